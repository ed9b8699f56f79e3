/*
 * Builds a checkable list from the intent's "Data" string array, marking an item checked when it
 * matches an entry of the "Checked" array, ignoring case. Tapping a row flips that item's check
 * mark and its stored value. Done and home both return the whole item list as the "match" extra
 * with result code 1. Done then finishes this screen, while home calls
 * AppData.finish_AllActivity_Except_HomeActivity. The activity joins AppData.arrLoadedActivity in
 * onCreate and leaves it in onDestroy, and each catch block finishes every activity in that list.
 */
package com.prirero;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.BaseObject.Searchuseruser;
import com.prirero.Constant.Constant;
import com.prirero.utility.AppData;

import java.util.ArrayList;

public class Profile_purposeans extends Activity {
	private ListView showlist;
	private Context SearchContext;
	private Searchuseruser m_Searchuseruser;
	/**
	 * Overwritten by every getView call, so it refers to the last row drawn.
	 */
	private TextView tv;
	private boolean IsSelectAll = false;
	ArrayList<Searchuseruser> arrSearchData = new ArrayList<Searchuseruser>();
	private String[] selectedvalues;
	private RelativeLayout select_all_lay;
	private Button settings_home_done;
	private int nSearchType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settingsmain);
		// Added before the try, so the catch below finishes this activity along with the rest.
		AppData.arrLoadedActivity.add(this);
		try {
			SearchContext = this;
			Constant.CONTEXT = SearchContext;
			Bundle bun = getIntent().getExtras();
			TextView tvscreen_name = (TextView) findViewById(R.id.home_top_text);
			tvscreen_name.setText(bun.getString("ScreenTitle"));
			select_all_lay=(RelativeLayout) findViewById(R.id.select_all_lay);
			// With the select-all row hidden, items can only be chosen row by row.
			select_all_lay.setVisibility(View.GONE);
	        // Must be present: LoadData reads its length, and a missing "Checked" extra ends in
	        // the catch below.
	        selectedvalues = bun.getStringArray("Checked");
	       
			
			// Runs before LoadScreen, because the adapter reads arrSearchData.
			LoadData(bun.getStringArray("Data"));

			showlist = (ListView) findViewById(R.id.ListViewSettings);

			Button home=(Button)findViewById(R.id.settingsMain_home);
			home.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i=new Intent();
					i.putExtra("match", arrSearchData);
					setResult(1,i);
					AppData.finish_AllActivity_Except_HomeActivity();
				}
			});
			
			
			settings_home_done=(Button)findViewById(R.id.settings_home_done);
			settings_home_done.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i=new Intent();
					// The list itself goes into the intent, and row taps change its items in
					// place, so the user's choices are returned.
					i.putExtra("match", arrSearchData);
					setResult(1,i);
					finish();
					
				}
			});

			LoadScreen();      
			checked();
		} catch (Exception e) {
			// on failure close every loaded screen
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity otherActivity = new Activity();
				otherActivity = AppData.arrLoadedActivity.get(i);
				otherActivity.finish();
			}
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		AppData.arrLoadedActivity.remove(this);
		super.onDestroy();
	}

	// builds the list items, marking those found in the checked values
	private void LoadData(String[] arrData) {
		// Example: "Data" {"Music","Sport"} with "Checked" {"music"} gives Music checked and Sport
		// unchecked. Duplicate entries in "Data" become separate items.
		for (int i = 0; i < arrData.length; i++) {
			boolean IsFound = false;
			Searchuseruser m_Searchuseruser;
			// With an empty "Checked" array, every item starts unchecked.
			if (0<selectedvalues.length) {
				for (int j = 0; j <= selectedvalues.length - 1; j++) {
					if (arrData[i].equalsIgnoreCase(selectedvalues[j])) {
						IsFound = true;
						break;
					}

				}
				if (IsFound) {
					m_Searchuseruser = new Searchuseruser(arrData[i],
							true);
				} else {
					m_Searchuseruser = new Searchuseruser(arrData[i],
							false);
				}
			} else {
				m_Searchuseruser = new Searchuseruser(arrData[i],
						false);
			}

			arrSearchData.add(m_Searchuseruser);
		}
	}

	private void LoadScreen() {
		// A cache color hint of 0 is transparent, so no solid color is drawn behind the rows while
		// scrolling.
		showlist.setCacheColorHint(0);
		showlist.setAdapter(new MyCustomAdapter());
	}

	class MyCustomAdapter extends BaseAdapter {
		public int getCount() {
			return arrSearchData.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int pos, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call; convertView is not reused.
			View v = getLayoutInflater().inflate(R.layout.settingsitem,
					parent, false);
			try {
				final ImageView iv = (ImageView) v
						.findViewById(R.id.settings_mainListRow_Image);
				v.setClickable(true);
				v.setFocusable(true);
				tv = (TextView) v
						.findViewById(R.id.settingsmainRow_txtVw_Name);
				Searchuseruser DataItem = arrSearchData.get(pos);
				tv.setText(DataItem.getSearchusername());

				if (DataItem.getValue() == true) {
					iv.setVisibility(View.VISIBLE);
					iv.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.check_mark));
				} else {
					iv.setVisibility(View.GONE);
				}
				// The tag carries this row's data item, so the listener toggles that object and
				// not whatever tv or row was drawn last.
				v.setTag(DataItem);
				v.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// toggle the check mark of the tapped item
						Searchuseruser obj = (Searchuseruser) v.getTag();
						// iv is the check mark captured for this row, so the view and the stored
						// value change together.
						if (obj.getValue() == true) {
							iv.setVisibility(View.GONE);
							obj.setValue(false);
						} else {
							iv.setVisibility(View.VISIBLE);
							iv.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.check_mark));
							obj.setValue(true);
						}

						checked();
					}
				});
			} catch (Exception e) {
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
					Activity otherActivity = new Activity();
					otherActivity = AppData.arrLoadedActivity.get(i);
					otherActivity.finish();
				}
				e.printStackTrace();
			}
			return v;
		}
	}

	/**
	 * Scans the items in order and returns at the first unchecked one; it reads values but changes
	 * nothing.
	 */
	private void checked() {
		try {
			for (int i = 0; i < arrSearchData.size(); i++) {
				Searchuseruser dt = arrSearchData.get(i);
				if (dt.getValue() == false) {
					return;
				}
			}
		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity otherActivity = new Activity();
				otherActivity = AppData.arrLoadedActivity.get(i);
				otherActivity.finish();
			}
			e.printStackTrace();
		}
	}

	/**
	 * Sets every item to the value of IsSelectAll, then installs a new adapter so that all rows
	 * are redrawn. With IsSelectAll true, three items all become checked.
	 */
	private void chktstview() {
		try {
			for (int i = 0; i < arrSearchData.size(); i++) {
				Searchuseruser dt = arrSearchData.get(i);
				if (IsSelectAll == true) {
					dt.setValue(true);
				} else {
					dt.setValue(false);
				}
			}
			showlist.setAdapter(new MyCustomAdapter());
			checked();
		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity otherActivity = new Activity();
				otherActivity = AppData.arrLoadedActivity.get(i);
				otherActivity.finish();
			}
			e.printStackTrace();
		}
	}
}
