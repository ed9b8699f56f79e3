/*
 * Hosts five message-list tabs (Unread, Inbox, Saved, Sent, Deleted), each running
 * MessageListActivity with a MessageType extra equal to its tab index. onCreate sends the user to
 * login when AppData reports no session. It then registers the activity in AppData's shared list,
 * builds the tabs and picks the start tab from the launching intent or the unread count.
 * setTabColor keeps the selected tab highlighted, and any setup failure finishes every activity in
 * the shared list. A Home button and menu item lead back to HomeActivity.
 */
package com.prirero;

import android.app.NotificationManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.utility.AppData;

public class horizontaltabactivity extends TabActivity{
	/**
	 * Static so other classes can reach the caption and header buttons; each new instance
	 * overwrites them with its own views.
	 */
	public static TextView Text;
	public static  ImageButton message_home_sendmsg, imageButton_refresh; 
	public static  Button btn_home;
	private TabHost.TabSpec spec;
	private Intent intent;
	static TabHost tabHost;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// finish() only schedules closing, so onCreate returns straight after the login screen is
		// started.
		if(!AppData.isLoggedIn){
			startActivity(new Intent(this,LoginActivity.class));
			finish();
			return;
		}
		
		setContentView(R.layout.hometabcontrol);		
		// Because the activity is registered here, the catch blocks below, which finish every
		// listed activity, also close this one.
		AppData.arrLoadedActivity.add(this);
		int i;
		try {

			Text=(TextView) findViewById(R.id.caption_tv);
			message_home_sendmsg=(ImageButton) findViewById(R.id.message_home_sendmsg);
			imageButton_refresh=(ImageButton) findViewById(R.id.imageButton_refresh);

			//home button onclick method
			btn_home=(Button)findViewById(R.id.btn_hometabcontrol_home);
			btn_home.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AppData.finish_AllActivity_Except_HomeActivity();				
				}
			});
			// MESSAGE action
			tabHost = getTabHost();
			try
			{
				intent = new Intent().setClass(this, MessageListActivity.class);
				
				// Clears the notification with id 239 while the tabs are being built, before the
				// Unread tab is added.
				CancelNotification(horizontaltabactivity.this, 239);
				
				Bundle bun = new Bundle();
				bun.putInt("MessageType", 0);
				intent.putExtras(bun);				
				// Each tab has its own try, so one failing tab does not stop the rest. The
				// MessageType values 0 to 4 match the order in which tabs are added, and the
				// start-tab choice below relies on that.
				spec = tabHost.newTabSpec("Unread").setIndicator(new MyView1(this, "Unread")).setContent(intent);
				tabHost.addTab(spec);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			
			try{
				
				intent = new Intent().setClass(this, MessageListActivity.class);
				Bundle bun = new Bundle();
				bun.putInt("MessageType", 1);
				intent.putExtras(bun);				
				spec = tabHost.newTabSpec("Inbox").setIndicator(new MyView1(this, "Inbox")).setContent(intent);
				tabHost.addTab(spec);
				
			}
			catch (Exception e){
				e.printStackTrace();
			}
			
			try{
				
				intent = new Intent().setClass(this, MessageListActivity.class);
				Bundle bun = new Bundle();
				bun.putInt("MessageType", 2);
				intent.putExtras(bun);
				spec = tabHost.newTabSpec("Saved").setIndicator(new MyView1(this, "Saved")).setContent(intent);
				tabHost.addTab(spec);
			}
			catch (Exception e){
				e.printStackTrace();
			}
			
			try{
				
				intent = new Intent().setClass(this, MessageListActivity.class);
				Bundle bun = new Bundle();
				bun.putInt("MessageType", 3);
				intent.putExtras(bun);
				
				spec = tabHost.newTabSpec("Sent").setIndicator(new MyView1(this, "Sent")).setContent(intent);
				tabHost.addTab(spec);
				
			}
			catch (Exception e){
				e.printStackTrace();
			}
			try
			{
				intent = new Intent().setClass(this, MessageListActivity.class);
				Bundle bun = new Bundle();
				bun.putInt("MessageType", 4);
				intent.putExtras(bun);	
				spec = tabHost.newTabSpec("Deleted").setIndicator(new MyView1(this,"Deleted")).setContent(intent);
				tabHost.addTab(spec);	
				
			}
			catch (Exception e){
				e.printStackTrace();
			}
			
			// The launcher's MessageType doubles as the tab index, e.g. 3 opens Sent; an extras
			// bundle without that key gives 0, the Unread tab.
			if(getIntent().getExtras() != null)
				tabHost.setCurrentTab(getIntent().getExtras().getInt("MessageType"));
			else{
				// With no extras, pending unread messages open Unread (index 0), otherwise Inbox
				// (index 1).
				if(AppData.isGCMUnreadMeaasgeCount > 0)
					tabHost.setCurrentTab(0);
				else
					tabHost.setCurrentTab(1);
			}
					
			tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {														
				@Override
				public void onTabChanged(String tabId) {
					setTabColor(tabHost);					
				}
			});
			// Needed once here because the listener fires only on later changes, not for the tab
			// chosen above.
			setTabColor(tabHost);			
		} catch (Exception e) {
			for(i =0 ; i < AppData.arrLoadedActivity.size() ;i ++)
			{
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
	}
		
	public static void CancelNotification(horizontaltabactivity ctx, int notifyId) {
	    String ns = Context.NOTIFICATION_SERVICE;
	    NotificationManager nMgr = (NotificationManager) ctx.getSystemService(ns);
	    nMgr.cancel(notifyId);
	}
	
	void showToast(CharSequence msg) {
	    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Clears every tab indicator's background, then paints only the current one with the fixed
	 * ARGB colour, so exactly one tab is highlighted at a time.
	 */
	public static void setTabColor(TabHost tabhost) {
	    for(int i=0;i<tabhost.getTabWidget().getChildCount();i++) {
	        tabhost.getTabWidget().getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
	        
	    }
	    tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).setBackgroundColor(0xFF00008B);
	}
	
	/**
	 * Tab indicator view that shows the label as 12sp bold white text centred in a RelativeLayout.
	 */
	private class MyView1 extends RelativeLayout {
		public MyView1(Context context1,String str) {
			super(context1);
			int i;
			try
			{

		        RelativeLayout.LayoutParams rlparam = new RelativeLayout.LayoutParams(
		                 RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		         rlparam.addRule(RelativeLayout.CENTER_IN_PARENT);
		         
		         TextView tv = new TextView(context1);
		         tv.setText(str);
		         tv.setTextSize(12);
		         tv.setTextColor(Color.WHITE);
		         tv.setTypeface(Typeface.DEFAULT_BOLD);
		         addView(tv, rlparam);
		         
				
			}
			catch (Exception e) {
				for(i =0 ; i < AppData.arrLoadedActivity.size() ;i ++)
				{
					AppData.arrLoadedActivity.get(i).finish();
				}
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {				
		// Group 1, id 1; onOptionsItemSelected matches on this id.
		menu.add(1,1,0,"Home");
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:			
			manuOption();
			break;		
		}
		// The super call runs for every item, including Home after it has been handled.
		return super.onOptionsItemSelected(item);		
	}
	private void manuOption(){		
		AppData.isneedrefresh = false;		
		// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing HomeActivity in the
		// task, so the user returns to it instead of stacking another copy.
		Intent i = new Intent(horizontaltabactivity.this, HomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);			
		startActivity(i);		
	}
}
