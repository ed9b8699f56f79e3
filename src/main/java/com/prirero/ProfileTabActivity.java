/*
 * Builds a tabbed profile screen in which each tab hosts another activity, and each tab gets the
 * viewed user's id, name and back value from the launching intent. Which tabs appear depends on
 * whether the profile is the user's own (proid 0 or equal to the stored user id) and on flags in
 * SettingsHelper, read after SettingsHelper.getname is called. The static tabHost is shared by
 * setTabColor and onTabCounr. The activity registers itself in AppData.mTabCounr so that
 * onTabCounr can enable or disable every tab.
 */
package com.prirero;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.prirero.BaseObject.FriendShow;
import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.prirero.utility.SettingsHelper;

import java.util.ArrayList;

public class ProfileTabActivity extends TabActivity implements HomeProfileActivity.tabCount	{
	
	public ProfileTabActivity profiletabOBJ;
	int id = 0;
	private long proid;
	static TabHost tabHost;
	Prefs mPrefs;
	ArrayList<FriendShow> obj_FriendShow;
	private TabHost.TabSpec spec;
	private Intent intent;
	LinearLayout.LayoutParams paramDesign;
	ProgressDialog pgdialog;
	HttpResponseMessage responsereference;
	private long back_id;
	private String friendname;
	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		profiletabOBJ =this;
		mPrefs = new Prefs(getApplicationContext());
		
		// If there are no extras, bun is null and getLong throws; the catch leaves proid at 0, so
		// the screen is built as the user's own profile.
		try{
			Bundle bun= getIntent().getExtras();
			 proid=bun.getLong("touid");
			 		 			 
			 // A viewed id of 4346 opens ContactUsActivity unless the current user is 4346.
			 // finish() only schedules the close, so the rest of onCreate still runs.
			 if(proid == 4346){
				 if(mPrefs.getUserID() == 4346){
					 
				 }else{
					 Intent i = new Intent();
					 i.setClass(profiletabOBJ, ContactUsActivity.class);
					 startActivity(i);
					 finish();
				 }
			 }
			 
			 // The back value is read under the key "back" but is passed on to every tab under
			 // "m_back".
			 back_id = bun.getLong("back");
			 friendname=bun.getString("uname");
			 
			 }catch(Exception e){
			 e.printStackTrace();
			 }
		setContentView(R.layout.profile_main);

		AppData.mTabCounr =this;
		
		// A proid of 0 stands for the user's own profile, so the stored user id is used in its
		// place.
		if(proid!=0){
			SettingsHelper.getname(proid);
		}else{
			SettingsHelper.getname(mPrefs.getUserID());
		}
		tabHost = getTabHost();

		// Tab for My Profile
		intent = new Intent();
		Bundle bun=new Bundle();
		bun.putLong("touid",proid);
		bun.putString("uname", friendname);
		bun.putLong("m_back", back_id);
		intent.setClass(this, HomeProfileActivity.class);
		intent.putExtras(bun);
		spec = tabHost
				.newTabSpec("Profile")
				.setIndicator(
						new MyView1(this, "Profile", R.drawable.profile_icon,Color.WHITE))
				.setContent(intent);
		tabHost.addTab(spec);
		
			// On another user's profile, the peeps tab is added only when ismypeeps is set. On the
			// user's own profile it is always added, in white when the setting is on and grey when
			// it is off.
			if(proid!=0&&proid!=mPrefs.getUserID()){//touser profile
				if(proid!=0||mPrefs.getUserID()!=0){//guest user
				if(SettingsHelper.ismypeeps){//check mypeeps settings is on or off
					 showMyPeeps(Color.WHITE,R.drawable.mypeeps_icon);
				}
				}
				}else{//userprofile
				if(SettingsHelper.ismypeeps){//check mypeeps settings is on or off
					 showMyPeeps(Color.WHITE,R.drawable.mypeeps_icon);
				}else{
				showMyPeeps(Color.GRAY,R.drawable.mypeeps_icon_gray);
				}
				}
			// Follows the same rule as the peeps tab: hidden on other profiles when the setting is
			// off, and greyed on the user's own profile.
			if(proid!=0&&proid!=mPrefs.getUserID()){//touser profile
				if(proid!=0||mPrefs.getUserID()!=0){//guest user
				if(SettingsHelper.isRecentVisitorsO){//check recentvisitors settings is on or off
					showRecentViewers(Color.WHITE,R.drawable.recent_visitors_icon);
				}
				}
				}else{//userprofile
				if(SettingsHelper.isRecentVisitorsO){//check recentvisitors settings is on or off
					showRecentViewers(Color.WHITE,R.drawable.recent_visitors_icon);
				}else{
				showRecentViewers(Color.GRAY,R.drawable.recent_visitors_icon_over);
				}
		     }
		// The tag board tab depends only on isShowTagBoard, whoever the profile belongs to. Adding
		// it sets AppData.istagboardchange.
		if(SettingsHelper.isShowTagBoard){	
			intent = new Intent();
			Bundle sub=new Bundle();
			sub.putLong("touid",proid);
			sub.putString("uname", friendname);
			sub.putLong("m_back", back_id);
			intent.setClass(this, profile_tag_board.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(sub);
			AppData.istagboardchange=true;//for tag board checking 
		spec = tabHost
				.newTabSpec("Tag Board")
				.setIndicator(
						new MyView1(this, "Tag Board", R.drawable.tagbord_icon,Color.WHITE))
				.setContent(intent);
		tabHost.addTab(spec);
		}
		// The blocked users tab is added only for the user's own profile.
		if(proid==0||proid==mPrefs.getUserID()){
			// Tab for blocked users
			intent = new Intent();
			Bundle blockBun=new Bundle();
			blockBun.putLong("touid",proid);
			blockBun.putString("uname", friendname);
			blockBun.putLong("m_back", back_id);
			intent.setClass(ProfileTabActivity.this, BlockedUserActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(blockBun);
			spec = tabHost
					.newTabSpec("Blocked Users")
					.setIndicator(
							new MyView1(this, "Blocked Users", R.drawable.block_user,Color.WHITE))
					.setContent(intent);
			tabHost.addTab(spec);
			
			}
		// Colouring must run after all tabs exist because it loops over every tab view. The
		// listener repeats it on each switch so that only the new current tab is highlighted.
		setTabColor(tabHost);
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			public void onTabChanged(String tabId) {
				
				tabHost=getTabHost();
				setTabColor(tabHost);

			}
		});
	}
	/**
	 * White is the label colour and ID is the icon drawable, so callers can show the tab greyed.
	 * Adding the tab also sets AppData.ismypeepschange.
	 */
	private void showMyPeeps(int White, int ID) {
		intent = new Intent();
		Bundle b=new Bundle();
		b.putLong("touid",proid);
		b.putString("uname", friendname);
		b.putLong("m_back", back_id);
		intent.setClass(this, ProfilePeepsActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(b);
		spec = tabHost.newTabSpec("My Peeps").setIndicator(new MyView1(ProfileTabActivity.this, "My Peeps", ID, White)).setContent(intent);
		AppData.ismypeepschange=true;//for my peeps checking 
		tabHost.addTab(spec);
		
		
	}

	/** #recentViewers - TAB **/
	private void showRecentViewers(int White, int ID) { 
		
		// Builds the recent viewers tab with the same extras as the other tabs; the caller picks
		// the colour and icon.
		intent = new Intent();
		Bundle un=new Bundle();
		un.putLong("touid",proid);//touser id
		un.putString("uname", friendname);
		un.putLong("m_back", back_id);
		intent.setClass(ProfileTabActivity.this, Profile_recentViewersActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(un);
		spec = tabHost
				.newTabSpec("Recent viewers")
				.setIndicator(new MyView1(this, "Recent viewers", ID, White))
				.setContent(intent);
		tabHost.addTab(spec);
		
	}
	/** #setTabColor - function to color the selected and unselected Tabs **/
	public static void setTabColor(TabHost tabhost) {
	      // First clears every tab's background, then paints only the current tab dark blue (argb
	      // 255, 0, 0, 139).
	      for(int i=0;i<tabhost.getTabWidget().getChildCount();i++){
	    	  
	        tabhost.getTabWidget().getChildAt(i).setBackgroundColor(Color.TRANSPARENT); // unselected
	      }
	        
	      
	      tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).setBackgroundColor(Color.argb(255, 0, 0, 139)); // selected
	    }

	/** #myview - inner class to set design for view **/
	private class MyView1 extends RelativeLayout {

		/**
		 * Stacks the icon over a bold 10sp single-line label. The image's id is set to drawableId
		 * so the label's BELOW rule can refer to it.
		 */
		public MyView1(Context c, String label, int drawableId, int Color) {

			super(c);
			ImageView iv = new ImageView(c);
			iv.setImageResource(drawableId);
			iv.setId(drawableId);
			TextView tv = new TextView(c);
			tv.setSingleLine(true);
			tv.setText(label);
			tv.setPadding(0, 0, 0, 0);
			tv.setTextSize(10);
			tv.setTextColor(Color);
			tv.setTypeface(null, Typeface.BOLD);

			RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			barParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			
			barParams.setMargins(1, 0, 0, 0);

			RelativeLayout.LayoutParams barParams1 = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			barParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
			barParams1.addRule(RelativeLayout.BELOW, drawableId);

			addView(iv, barParams);
			addView(tv, barParams1);
		}

	}

	/** #ontabcounr - overridden method to enable or disable the tabs **/
	public void onTabCounr() {

		// Works as a toggle. When istabclickable is true, every tab is disabled and the flag is
		// reset to false, so the next call enables every tab again unless the flag has been set
		// once more.
		if (AppData.istabclickable) {
			for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
				tabHost.getTabWidget().getChildTabViewAt(i).setEnabled(false);
			}

			AppData.istabclickable = false;
		}else {
			for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
				tabHost.getTabWidget().getChildTabViewAt(i).setEnabled(true);
			}
		}
	}

}
