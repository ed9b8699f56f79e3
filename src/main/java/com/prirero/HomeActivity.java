package com.prirero;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.Constant.UCGlobal;
import com.prirero.Constant.WebServiceURL;
import com.prirero.utility.AppData;
import com.prirero.utility.AppVersionService;
import com.prirero.utility.Prefs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The home screen: a tile for each part of the app. Reached after the login form, or straight
 * from LoginActivity with the stored "userid" and "password", in which case it logs in itself.
 */
public class HomeActivity extends Activity {

	/** The app user code and location that every request carries; never null. */
	public static String userCodeWithOutId = "", userCodeWithOut_latlong = "", userCodeWithId = "";

	private static HomeActivity home;

	/** Icon, title and screen of each tile. */
	private static final int[] TILE_ICONS = { R.drawable.new_profile_icon };
	private static final String[] TILE_NAMES = { "Profile" };
	private static final Class<?>[] TILE_SCREENS = { ProfileTabActivity.class };

	Prefs mPrefs;
	private GridView gridView;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Home is always the first loaded activity: finish_AllActivity_Except_HomeActivity keeps it
		AppData.arrLoadedActivity.clear();
		AppData.arrLoadedActivity.add(this);
		home = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mainmenu);
		mPrefs = new Prefs(getApplicationContext());
		setUserCode(mPrefs);

		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new TileAdapter(this));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openTile(position);
			}
		});

		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getString("userid") != null) {
			new AutoLogin().execute(extras.getString("userid"), extras.getString("password"));
		}
	}

	@Override
	protected void onDestroy() {
		if (home == this)
			home = null;
		super.onDestroy();
	}

	/** Builds the request suffixes from the stored app user code, location and member. */
	public static void setUserCode(Prefs prefs) {
		String code;
		try {
			code = URLEncoder.encode(prefs.getAPPUSERCODE(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			code = prefs.getAPPUSERCODE();
		}
		userCodeWithOut_latlong = "&app_user_code=" + code;
		userCodeWithOutId = userCodeWithOut_latlong + "&latitude=" + prefs.getLatitude() + "&longitude=" + prefs.getLongitude();
		userCodeWithId = "&uid=" + prefs.getUserID() + userCodeWithOutId;
	}

	/** A push banner opened: the home screen, if shown, brings its counts up to date. */
	public static void loadNotification() {
		if (home != null)
			((BaseAdapter) home.gridView.getAdapter()).notifyDataSetChanged();
	}

	private void openTile(int position) {
		startActivity(new Intent(this, TILE_SCREENS[position]));
	}

	/**
	 * Logs in with the stored name and password, as the login form does; a refused login goes back
	 * to the login form.
	 */
	private class AutoLogin extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(HomeActivity.this, "", "Please wait...");
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				return UCGlobal.UserObj.ParseXMLData(WebServiceURL.GETLOGINURL(params[0], params[1]));
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean loggedIn) {
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
			if (loggedIn) {
				mPrefs.setCityID(AppData.isCityID);
				mPrefs.setRegionID(AppData.isRegionID);
				mPrefs.setCountryID(AppData.isCountryID);
				mPrefs.setP(AppData.isP);
				mPrefs.setZipCode(AppData.isZipCode);
				mPrefs.setUserID(UCGlobal.UserObj.getUserId());
				mPrefs.setUseremail(UCGlobal.UserObj.getUserEmail());
				mPrefs.setUsername(UCGlobal.UserObj.getUserName());
				setUserCode(mPrefs);
				AppData.isLoggedIn = true;
				startService(new Intent(HomeActivity.this, AppVersionService.class));
			} else {
				AppData.loginCheck = 1;
				startActivity(new Intent(HomeActivity.this, LoginActivity.class));
				finish();
			}
		}
	}

	private static class TileAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		TileAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return TILE_NAMES.length;
		}

		public Object getItem(int position) {
			return TILE_NAMES[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = inflater.inflate(R.layout.menulayout, parent, false);
			((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(TILE_ICONS[position]);
			((TextView) convertView.findViewById(R.id.tvmaintxt)).setText(TILE_NAMES[position]);
			return convertView;
		}
	}
}
