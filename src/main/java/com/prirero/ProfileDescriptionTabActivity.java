/*
 * Tab screen with six tabs, each hosting an activity: HomeProfileActivity,
 * Profile_recentViewersActivity, and four tabs that all use notinappactivity. Each tab indicator
 * is a MyView1 with a small white bold label. The back button finishes every tracked activity
 * except the home one, and the options menu offers a return to HomeActivity.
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
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.prirero.utility.AppData;

public class ProfileDescriptionTabActivity extends TabActivity {
	public ProfileDescriptionTabActivity profiletabOBJ;
	private Intent intent;
	private TabHost.TabSpec spec;
	/**
	 * This field is static, so the host can be reached from other classes in the package, and each
	 * new instance replaces it.
	 */
	static TabHost tabHost;
	private Button albumback;

	/*
	 * Builds the tabs, each with a MyView1 indicator.
	 */

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		try {

			profiletabOBJ = this;
			setContentView(R.layout.profiledescribtion);

			// Registered in the list so that AppData's bulk-finish calls also close this screen.
			AppData.arrLoadedActivity.add(this);

			albumback = (Button) findViewById(R.id.albumback);
			albumback.setOnClickListener(new View.OnClickListener() {

				public void onClick(View arg0) {
					AppData.finish_AllActivity_Except_HomeActivity();
				}
			});

			// TabActivity finds the TabHost by the id android:id/tabhost in the layout set above,
			// so the layout must use that id.
			tabHost = getTabHost();

			// The intent field is reassigned for each tab, but each spec keeps the Intent it was
			// given, so later reassignments do not change earlier tabs.
			intent = new Intent().setClass(this, HomeProfileActivity.class);

			// Each tab gets a distinct tag string even where the activity repeats, because TabHost
			// tells tabs apart by tag.
			spec = tabHost.newTabSpec("Besic").setIndicator(
					new MyView1(this, "Besic")).setContent(intent);
			tabHost.addTab(spec);

			intent = new Intent().setClass(this, notinappactivity.class);
			spec = tabHost.newTabSpec("My Peeps").setIndicator(
					new MyView1(this, "My Peeps")).setContent(intent);
			tabHost.addTab(spec);

			intent = new Intent().setClass(this,
					Profile_recentViewersActivity.class);
			spec = tabHost.newTabSpec("Recent viewers").setIndicator(
					new MyView1(this, "Recent viewers")).setContent(intent);
			tabHost.addTab(spec);

			intent = new Intent().setClass(this, notinappactivity.class);
			spec = tabHost.newTabSpec("Tag Board").setIndicator(
					new MyView1(this, "Tag Board")).setContent(intent);
			tabHost.addTab(spec);

			intent = new Intent().setClass(this, notinappactivity.class);
			spec = tabHost.newTabSpec("Tag Boardggg").setIndicator(
					new MyView1(this, "Tag Boardggg")).setContent(intent);
			tabHost.addTab(spec);

			intent = new Intent().setClass(this, notinappactivity.class);
			spec = tabHost.newTabSpec("Tag Boardhhh").setIndicator(
					new MyView1(this, "Tag Boardhhh")).setContent(intent);
			tabHost.addTab(spec);

		} catch (Exception e) {

			// If setContentView threw, this activity was not yet added to the list, so this loop
			// does not finish it.
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}

			e.printStackTrace();
		}
	}
	/**
	 * Adds a Home entry to the options menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "Home");
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(
			MenuItem item) {
		switch (item.getItemId()) {

		case Menu.FIRST:
			manuOption();
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);

	}

	private void manuOption() {

		AppData.isneedrefresh = false;
		Intent i = new Intent(this, HomeActivity.class);
		// CLEAR_TOP brings an existing HomeActivity to the front and finishes everything above it,
		// including this tab screen.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);

	}
	/*
	 * Tab indicator view holding a small white bold label.
	 */

	private class MyView1 extends RelativeLayout {
		public MyView1(Context c, String title) {
			super(c);
			TextView tv1 = new TextView(c);
			tv1.setText(title);
			// setTextSize with one argument takes scaled pixels, so the size of 10 follows the
			// user's font-scale setting.
			tv1.setTextSize(10);
			tv1.setTextColor(Color.WHITE);

			// A null family combined with BOLD gives the default typeface in bold.
			tv1.setTypeface(null, Typeface.BOLD);
			addView(tv1);
		}
	}
}
