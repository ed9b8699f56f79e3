/*
 * Hosts a two-tab user search screen, with the advanced search first and the search by user name
 * second, each tab running its own activity. The search, home and reset buttons are kept in public
 * static fields, so other classes can reach them. Each tab change repaints the tab indicators so
 * that only the current one is coloured, and hides the soft keyboard. The options menu offers a
 * single Home item, which returns to HomeActivity with the back stack above it cleared. If setup
 * throws, every activity in AppData.arrLoadedActivity is finished.
 */
package com.prirero;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.prirero.utility.AppData;

public class PrireRoTabContainerActivity extends TabActivity {

	public TabHost tabHost;
	public PrireRoTabContainerActivity mainTabController;
	private Intent intent;
	public static Button searchuser_searchbtn;
	public static Button Homebtn;
	public static Button resetbtn;
	private TabSpec spec;
	
    public void onCreate(Bundle icicle) {
		   
		  
		 super.onCreate(icicle);
		 this.mainTabController = this;
		 
		 setContentView(R.layout.search_user); // here we refer to the layout viewGroup
		 
		 // Registering here lets the AppData and exit helpers finish this container together with
		 // the other screens.
		 AppData.arrLoadedActivity.add(this);
		 
		//=============for start intent for activity in the Tabhost
			
		try
		   { 
			searchuser_searchbtn = (Button) findViewById(R.id.searchforuser_searchbtn);
			Homebtn = (Button) findViewById(R.id.Homebtn);
			resetbtn = (Button) findViewById(R.id.resetbtn);
			tabHost = getTabHost();

			// Tab for By Advance Tab
			// ================================================================================
			intent = new Intent().setClass(this,
					SearchUserByAdvanceActivity.class);
			spec = tabHost
					.newTabSpec("By Advance")
					.setIndicator(
							new MyView1(this, "By Advance"))
					.setContent(intent);
			tabHost.addTab(spec);

			// Tab for By User Name Tab
			// ================================================================================
			intent = new Intent().setClass(this,
					SearchUserByUsernameActivity.class);
			spec = tabHost
					.newTabSpec("By User Name")
					.setIndicator(
							new MyView1(this, "By User Name"))
					.setContent(intent);
			tabHost.addTab(spec);

			
			 // The first tab is selected before the listener is attached, so the call to
			 // setTabColor after the listener is what colours the first tab at startup.
			 tabHost.setCurrentTab(0);
			// ======================================================================
			// For Change Color while click on the tabhost button
			tabHost.setOnTabChangedListener(new OnTabChangeListener() {
				@Override
				public void onTabChanged(String tabId) {
					setTabColor(tabHost);
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// Hides any keyboard left open by the previous tab's input fields.
					imm.hideSoftInputFromWindow(tabHost.getApplicationWindowToken(), 0);
				}
			});
			
			
			 // call for change color which tabhostbutton will be click 
			 setTabColor(tabHost);	
			 
		 }
		 catch(Exception ex)
		 {
			 // Finishes every registered activity, this one included, when tab setup fails.
			 for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {

					Activity activity = new Activity();
					activity = AppData.arrLoadedActivity.get(i);
					activity.finish();
				}
			 ex.printStackTrace();
			 
		 }
		
	  }
    
    /**
     * First resets every indicator to transparent and then paints only the current one. Without
     * the reset, a tab selected earlier would keep its colour.
     */
    public static void setTabColor(TabHost tabhost) {
		
    		 //For change touch event color of TabHost buton
		     
		     for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) 
	         { 

		         
	    	    tabhost.getTabWidget().getChildAt(i).setBackgroundColor(Color.TRANSPARENT);	       
	         }
		     
		     tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).setBackgroundColor(0xFF00008B);
		     
	         
	     }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(1, 1, 0, "Home");
		return true;
	}
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
    	// The id 1 here matches the item id given to menu.add in onCreateOptionsMenu.
    	switch (item.getItemId()) {
		case 1: {
			
			 manuOption();
			 break;
		}

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
      private void manuOption()
       {
    	   // The refresh flag is cleared before HomeActivity is reached again.
    	   AppData.isneedrefresh = false;
  		   Intent i = new Intent(mainTabController, HomeActivity.class);
	 	   // With FLAG_ACTIVITY_CLEAR_TOP, an existing HomeActivity is brought forward and the
	 	   // activities above it are finished.
	 	   i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	       startActivity(i);
				
       }
      
      /**
       * The indicator view for a tab: its label in 15sp bold white text, centred in a
       * RelativeLayout sized to its content.
       */
      private class MyView1 extends RelativeLayout {
  		public MyView1(Context c, String s) {
  			super(c);
  			RelativeLayout.LayoutParams rlparam = new RelativeLayout.LayoutParams(
  					ViewGroup.LayoutParams.WRAP_CONTENT,
  					ViewGroup.LayoutParams.WRAP_CONTENT);
  			rlparam.addRule(RelativeLayout.CENTER_IN_PARENT);
  			TextView tv = new TextView(c);
  			tv.setText(s);
  			tv.setTextSize(15);
  			tv.setTextColor(Color.WHITE);
  			tv.setTypeface(Typeface.DEFAULT_BOLD);
  			addView(tv, rlparam);
  		}
  	}
   
  }
