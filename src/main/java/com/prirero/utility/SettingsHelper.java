/*
 * Mirrors the fields of the global UCGlobal.SettingObj as static boolean flags that other code
 * reads directly. GetSettings copies the getters into the flags, and Parse fetches a settings
 * document, replaces SettingObj and then calls GetSettings. Run as an AsyncTask, it calls Parse on
 * a worker thread for the current user's id and copies the flags again on the main thread after
 * success.
 */
package com.prirero.utility;

import android.os.AsyncTask;

import com.prirero.Constant.UCGlobal;
import com.prirero.Constant.WebServiceURL;
import com.prirero.parser.SettingsParser;

public class SettingsHelper extends AsyncTask<Boolean, Integer, SettingsHelper.Result>{

	public static boolean isRecentVisitorsO=false;
	public static boolean isShowTagBoard=false;
	public static boolean ismypeeps=false;
	public static boolean isAllowImagetag=false;
	public static boolean isAllowFriendRequests=false;
	public static boolean isProfileprivate=false;
	public static boolean isAllowHiddenVisitors=false;
	
	/**
	 * UCGlobal.SettingObj must be non-null here, otherwise the first getter call throws
	 * NullPointerException.
	 */
	public static void GetSettings()
	{
		isRecentVisitorsO = UCGlobal.SettingObj.isRecentVisitorsON();	
		isShowTagBoard = UCGlobal.SettingObj.isTagBoardON();
		ismypeeps = UCGlobal.SettingObj.isShowFriendList();	
		isAllowImagetag = UCGlobal.SettingObj.isImageCommentsON();	
		isAllowFriendRequests = UCGlobal.SettingObj.isAllowFriendRequests();
		isProfileprivate = UCGlobal.SettingObj.isMyProfilePrivate();
		isAllowHiddenVisitors = UCGlobal.SettingObj.isAllowHiddenVisitors();
	}
	/**
	 * Fetches and parses the settings at sURL, replaces UCGlobal.SettingObj and refreshes the
	 * flags; any failure is only printed, so the previous flags stay. Returns whether it worked.
	 */
	public static boolean Parse(String sURL)
	{
		try 
		{
			SettingsParser m_AllSettingsParser = new SettingsParser();
			m_AllSettingsParser = (SettingsParser) AppData.getParseResult(sURL, m_AllSettingsParser);	
			UCGlobal.SettingObj = m_AllSettingsParser.getMyAllSettingsDataSet();	
			GetSettings();
			return true;
		}catch (Exception ex)	{
			ex.printStackTrace();
			return false;
		}
	}
	
	public enum Result {
	    REFRESH_OK,
	    REFRESH_ERROR
	  }
	@Override
	protected Result doInBackground(Boolean... params) {
		try
		{					
				// Requires UCGlobal.UserObj to be set; a failure while building the URL is caught
				// below and reported as REFRESH_ERROR.
				String sURL = WebServiceURL.GETSETTINGSURL(UCGlobal.UserObj.getUserId());	
				if (!Parse(sURL))
				{
					return Result.REFRESH_ERROR;
				}
		} 
		catch (Exception e)
		{
			return Result.REFRESH_ERROR;
		}
		return Result.REFRESH_OK;
	}
	
	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		if(result == Result.REFRESH_OK)
		{
			GetSettings();	
		}
	}

	/**
	 * Loads the settings for any given user id, not only the current one, into the same global
	 * SettingObj and flags; the success result is discarded.
	 */
	public static void getname(long id) {
		String sURL = WebServiceURL.GETSETTINGSURL(id);	
		Parse(sURL);
	}

}
