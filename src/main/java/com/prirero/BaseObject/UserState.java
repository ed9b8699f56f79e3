package com.prirero.BaseObject;

/**
 * One row of the "state" table: a user's last selected tab and the url it showed.
 */
public class UserState {

	private long UserId;
	private String SelectedTab;
	private String Url;

	public long getUserId() {
		return UserId;
	}

	public void setSelectedTab(String SelectedTab) {
		this.SelectedTab = SelectedTab;
	}

	public String getSelectedTab() {
		return SelectedTab;
	}

	public void setUrl(String Url) {
		this.Url = Url;
	}

	public String getUrl() {
		return Url;
	}
}
