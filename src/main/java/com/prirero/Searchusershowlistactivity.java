/*
 * Shows a checklist built from the "Data" string array in the Intent. Entries named in the
 * comma-separated "selectedValue" string start checked, and an "ALL" token checks everything.
 * arrSearchData holds each entry's flag; selectedValueArray holds the incoming tokens; IsSelectAll
 * mirrors whether every flag is on. Tapping a row flips one flag and the select-all row flips them
 * all; checked() then resyncs the select-all icon. Done returns the whole list with its flags as
 * result code 1.
 */
package com.prirero;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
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
import java.util.Arrays;

public class Searchusershowlistactivity extends Activity 
{
	private Context SearchContext;
	private TextView tv;
	RelativeLayout select_all_lay;
	private ListView showlist;
	/**
	 * Recomputed by checked(); the select-all click reads it to decide which way to toggle.
	 */
	private boolean IsSelectAll = true;
	private Button settings_home_done;
	private ImageView select_all_lay_Image;
	private int nSearchType;
	int i;
	ArrayList<Searchuseruser> arrSearchData = new ArrayList<Searchuseruser>();
	/**
	 * Tokens from "selectedValue". getSelectedData applies them once and clears them, and
	 * select-all reseeds them with a placeholder that matches no entry.
	 */
	String[] selectedValueArray;
	private Searchuseruser m_Searchuseruser;
	Searchuseruser dt;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settingsmain);
		// Registered before the try, so the catch's finish loop also closes this activity.
		AppData.arrLoadedActivity.add(this);
		try
		{							
			SearchContext= this;		
			Constant.CONTEXT=SearchContext;
			Bundle bun = getIntent().getExtras();
			TextView tv = (TextView)findViewById(R.id.home_top_text);
			tv.setText(bun.getString("ScreenTitle"));
			// Items and tokens must be loaded before LoadScreen sets the adapter, because getView
			// reads both.
			LoadData(bun.getStringArray("Data"));
			getSelectedData(bun.getString("selectedValue"));
			select_all_lay_Image= (ImageView)findViewById(R.id.select_all_lay_Image);	
			showlist = (ListView)findViewById(R.id.ListViewSettings);		
			select_all_lay = (RelativeLayout)findViewById(R.id.select_all_lay);			
			select_all_lay.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {					
					// Clearing with nulls keeps old tokens from being reapplied by getView. For
					// example, ["a","b"] becomes [" ", null] when deselecting or selecting.
					Arrays.fill(selectedValueArray, null);
					if(IsSelectAll)
					{
						select_all_lay_Image.setBackgroundResource(R.drawable.settings_off);
						for(i=0;i<arrSearchData.size();i++)
						{						
							dt= arrSearchData.get(i);
							dt.setValue(false);
						}
						selectedValueArray[0]=" ";
						IsSelectAll = false;
					}
					else
					{
						select_all_lay_Image.setBackgroundResource(R.drawable.settings_on);
						for(i=0;i<arrSearchData.size();i++)
						{							
							dt= arrSearchData.get(i);
							dt.setValue(true);
						}
						selectedValueArray[0]=" ";
						IsSelectAll = true;						
					}					
					// A new adapter forces every row to be rebuilt with the new flags.
					showlist.setAdapter(new MyCustomAdapter());					
					checked();
				}
			});	

			Button manuBtnHome = (Button)findViewById(R.id.settingsMain_home);
			manuBtnHome.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v)
				{
					AppData.finish_AllActivity_Except_HomeActivity();				
				}
			});

			settings_home_done = (Button)findViewById(R.id.settings_home_done);
			settings_home_done.setOnClickListener(new OnClickListener() {					
				@Override
				public void onClick(View arg0)
				{
					Intent i = new Intent();
					// Sends the full list, checked and unchecked alike; callers read each entry's
					// value flag.
					i.putExtra("match", arrSearchData);
					setResult(1, i);
					finish();
				}
			});				
			LoadScreen();		
			checked();	
		}
		catch(Exception e)
		{
			for(int i=0;i<AppData.arrLoadedActivity.size();i++)
			{
				Activity activity=new Activity();
				activity=AppData.arrLoadedActivity.get(i);
				activity.finish();				
			}
			e.printStackTrace();
		}
	}
	/**
	 * Example: "a,b" gives ["a","b"], and "" gives a one-element array [""]. A null extra throws
	 * here and lands in onCreate's catch.
	 */
	private void getSelectedData(String string) 
	{		
		selectedValueArray = string.split(",");
		// Tokens are applied once here and then cleared, so row builds keep the user's choices.
		for (String token : selectedValueArray)
		{
			for (Searchuseruser item : arrSearchData)
			{
				if (token.equals(item.getSearchusername()) || token.equals("ALL"))
				{
					item.setValue(true);
				}
			}
		}
		Arrays.fill(selectedValueArray, null);
	}
	/**
	 * Every entry starts unchecked; getSelectedData then turns on those matched by selectedValueArray.
	 */
	private void LoadData(String [] arrData)
	{
		for (int i = 0; i < arrData.length; i++)
		{						
			arrSearchData.add(new Searchuseruser(arrData[i], false));
		}	
	}
	private void LoadScreen()
	{
		showlist.setCacheColorHint(0);		
		showlist.setAdapter(new MyCustomAdapter());

	}
	/**
	 * bAll ends true only if every flag is true; the first false breaks out. An empty list leaves
	 * bAll false, so the icon shows off.
	 */
	private void checked() 
	{
		try
		{
			boolean bAll = false;
			for (int i = 0; i < arrSearchData.size(); i++)
			{							
				Searchuseruser dt = arrSearchData.get(i);
				if (dt.getValue() == false) 
				{
					bAll = false;
					break;
				} 
				else 
				{
					bAll = true;
				}
			}
			if (!bAll)
			{
				select_all_lay_Image.setBackgroundResource(R.drawable.settings_off);
				IsSelectAll = false;
			} 
			else 
			{
				select_all_lay_Image.setBackgroundResource(R.drawable.settings_on);
				IsSelectAll = true;
			}
		}
		catch(Exception ea)
		{
			for(int i=0;i<AppData.arrLoadedActivity.size();i++)
			{
				Activity activity=new Activity();
				activity=AppData.arrLoadedActivity.get(i);
				activity.finish();				
			}
			ea.printStackTrace();
		}

	}
	/**
	 * Sets every entry's flag to the current IsSelectAll value.
	 */
	private void chktstview()
	{
		try
		{
			for (int i = 0; i < arrSearchData.size(); i++)
			{							
				Searchuseruser dt = arrSearchData.get(i);
				if (IsSelectAll) 
				{
					dt.setValue(true);				

				}
				else 
				{
					dt.setValue(false);					
				}
			}			
		}
		catch(Exception eg)
		{
			for(int i=0;i<AppData.arrLoadedActivity.size();i++)
			{
				Activity activity=new Activity();
				activity=AppData.arrLoadedActivity.get(i);
				activity.finish();				
			}
			eg.printStackTrace();
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Item id 1 is matched in onOptionsItemSelected and routed to manuOption.
		menu.add(1, 1, 0, "Home");
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId())
		{
		case 1:
			manuOption();
			break;			
		default:
			break;

		}
		return super.onOptionsItemSelected(item);
	}
	private void manuOption() 
	{
		AppData.isneedrefresh = false;
		Intent i = new Intent(this,HomeActivity.class);
		// CLEAR_TOP closes the activities above an existing HomeActivity in the task and brings it
		// forward.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
	class MyCustomAdapter extends BaseAdapter 
	{
		@Override
		public int getCount()
		{
			return arrSearchData.size();
		}
		@Override
		public Object getItem(int arg0)
		{
			return null;
		}
		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{			
			// A fresh row is inflated on every call, ignoring convertView.
			LayoutInflater mInflater = getLayoutInflater();
			View row = mInflater.inflate(R.layout.settingsitem, parent, false);
			final ImageView iv = (ImageView)row.findViewById(R.id.settings_mainListRow_Image);
			try
			{
				row.setClickable(true);
				row.setFocusable(true);		
				tv = (TextView)row.findViewById(R.id.settingsmainRow_txtVw_Name);
				Searchuseruser DataItem = arrSearchData.get(position);
				// For each non-null token, entries whose name equals it are set true, and an "ALL"
				// token sets the current row true. Example: tokens ["b"] with items a, b, c set b
				// true on any row build.
				for (int i = 0; i < selectedValueArray.length; i++) 
				{
					for (int j = 0; j < arrSearchData.size(); j++) 
					{
						if (selectedValueArray[i] != null) 
						{
							if (selectedValueArray[i].equals(arrSearchData.get(j).getSearchusername())) 
							{
								arrSearchData.get(j).setValue(true);
							}
							if (selectedValueArray[i].equals("ALL")) 
							{
								DataItem.setValue(true);
								select_all_lay_Image.setBackgroundResource(R.drawable.settings_on);
							}
						}
					}						
				}	
				// Keeps the select-all icon in step with IsSelectAll, which checked() maintains.
				if (IsSelectAll) 
				{
					select_all_lay_Image.setBackgroundResource(R.drawable.settings_on);
				}

				tv.setText(DataItem.getSearchusername()); 
				if (DataItem.getValue())
				{
					iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_on));					
				} 
				else 
				{
					iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_off));					
				}
				// The tag carries this row's item so the click listener flips the right entry.
				row.setTag(DataItem);
				row.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						Searchuseruser obj = (Searchuseruser)v.getTag();
						if (obj.getValue()) 
						{
							iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_off));							
							obj.setValue(false);
						} else 
						{
							iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_on));								
							obj.setValue(true);
						}
						// After a single toggle, checked() decides whether the select-all icon
						// should now be on or off.
						checked();
					}
				});					
			}
			catch(Exception eg)
			{
				for(int i=0;i<AppData.arrLoadedActivity.size();i++)
				{
					Activity activity=new Activity();
					activity=AppData.arrLoadedActivity.get(i);
					activity.finish();				
				}
				eg.printStackTrace();
			}
			return row;
		}
	}
}
