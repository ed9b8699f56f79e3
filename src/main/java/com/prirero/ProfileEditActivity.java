/*
 * Single-value fields are kept in three parallel arrays, btnIds, tags and labels, plus values, all
 * indexed alike. Index i ties a button, its XML element, its label and its current text together.
 * onCreate starts the load with type 0. ReloadScreen fills values and the text boxes, editValue
 * and onActivityResult change that state, and AsyncProfileUpdate builds the XML on the UI thread
 * before posting it in the background. An exception while setting up or loading finishes every
 * activity in AppData.arrLoadedActivity.
 */
package com.prirero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.BaseObject.Searchuseruser;
import com.prirero.BaseObject.profileEditsetgetdata;
import com.prirero.Constant.Constant;
import com.prirero.Constant.WebServiceURL;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.AllHttpResponseParser;
import com.prirero.parser.profileEditparser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.prirero.utility.WebServiceHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Edits the signed-in member's own profile. The EditMyProfile record is loaded through
 * WebServiceHelper and profileEditparser; each button holds one field and asks for its new value,
 * InterestedIn is picked in Profile_purposeans, and Save posts the record back. After a saved
 * change AppData.isprofileedit makes HomeProfileActivity reload the profile.
 */
public class ProfileEditActivity extends Activity implements ProgressAction {
	Prefs mPrefs;
	WebServiceHelper obj_WebServiceHelper;
	ProgressDialog dialog;
	EditText firstnameans, lastnameans, WhatIamLookingforedit, ALittleAboutMeedit;
	Button InterestedInbtn;
	/**
	 * Comma-separated chosen interests, such as "Dating,Chat"; it is empty until the profile
	 * loads.
	 */
	String InterestedIn = "";
	/**
	 * Written by doInBackground and read by onPostExecute; it stays null when the post or the
	 * parse fails.
	 */
	HttpResponseMessage myAllHttpResponse;

	/**
	 * Button, EditMyProfile element and label of each single-value field, in the same order.
	 */
	int[] btnIds = { R.id.genderbtn, R.id.racebtn, R.id.zodiacbtn, R.id.heightbtn, R.id.Weightbtn, R.id.waistbtn,
			R.id.buildbtn, R.id.looksbtn, R.id.sextualorientationbtn, R.id.interestedintrangenderbtn, R.id.dicleanthbtn,
			R.id.dickthicknessbtn, R.id.cutbtn, R.id.sextualpositionbtn, R.id.stylebtn, R.id.hairbtn, R.id.tattoosbtn,
			R.id.unusualbtn, R.id.drinkbtn, R.id.smokebtn, R.id.drugbtn, R.id.hivbtn, R.id.Statusdecbtn,
			R.id.ClosetStatusbtn, R.id.ZipCodebtn, R.id.DateOfBirthbtn, R.id.ShoeSizebtn, R.id.Educationbtn,
			R.id.Spiritualitybtn };
	/**
	 * Must keep the same order as btnIds, labels and the getters in ReloadScreen. Index 3, for
	 * example, ties heightbtn, MyHeight and "Height" together.
	 */
	String[] tags = { "MyGender", "MyRace", "MyZodiacSign", "MyHeight", "MyWeight", "MyWaist", "MyBuild", "MyLooks",
			"MySexualOrientation", "InterestInTransgender", "MyDickLength", "MyDickThick", "MyCutUncut", "MySexPosition",
			"Style", "MyHairStyle", "MyTattoos", "MyPiercings", "IDrink", "ISmoke", "MyDrug", "HivStatus", "MyStatus",
			"MyClosetStatus", "ZipCode", "DateOfBirth", "ShoeSize", "Education", "spirituality" };
	String[] labels = { "Gender", "Race", "Zodiac Sign", "Height", "Weight", "Waist", "Build", "Looks",
			"Sexual Orientation", "Interested in Transgender", "Endowment", "Girth", "Cut/Uncut", "Position", "Style",
			"Hair", "Tattoos", "Unusual Piercings", "Drink", "Smoke", "Drugs", "HIV Status", "Status", "Closet Status",
			"Zip Code", "Date of Birth", "Shoe Size", "Education", "Spirituality" };
	/**
	 * One slot per tag. onCreate fills every slot with "" so a save before the load ends sends
	 * empty elements.
	 */
	String[] values = new String[tags.length];
	/**
	 * Options always offered in Profile_purposeans. Stored interests not in this list are appended
	 * to it when the picker opens.
	 */
	String[] interestedIn = new String[] { "Dating", "Friendship", "Relationship", "Chat", "Men in Group", "Threesome" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.profile_dit);
		AppData.arrLoadedActivity.add(this);
		// ReplyMessageShow reads the user id and shows its toast through Constant.CONTEXT.
		Constant.CONTEXT = this;
		mPrefs = new Prefs(getApplicationContext());
		Arrays.fill(values, "");
		try {
			firstnameans = (EditText) findViewById(R.id.firstnameans);
			lastnameans = (EditText) findViewById(R.id.lastnameans);
			WhatIamLookingforedit = (EditText) findViewById(R.id.WhatIamLookingforedit);
			ALittleAboutMeedit = (EditText) findViewById(R.id.ALittleAboutMeedit);
			InterestedInbtn = (Button) findViewById(R.id.InterestedInbtn);

			// the first public thumbnail handed on by HomeProfileActivity, if any
			ArrayList<String> profilePublicImageLists = getIntent().getStringArrayListExtra("profilePublicImageLists");
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.loading_image)
					.showImageForEmptyUri(R.drawable.nophoto)
					.showImageOnFail(R.drawable.error_image)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
			// With no list or an empty list, a null URI is passed, and the options show the
			// nophoto image for it.
			ImageLoader.getInstance().displayImage(profilePublicImageLists == null || profilePublicImageLists.isEmpty()
					? null : profilePublicImageLists.get(0), (ImageView) findViewById(R.id.edit_profile_iv), options);

			for (int i = 0; i < btnIds.length; i++) {
				// The loop index is copied into a final local so each listener edits its own
				// field.
				final int index = i;
				findViewById(btnIds[i]).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						editValue(index);
					}
				});
			}

			InterestedInbtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// the offered items, plus any chosen earlier that the list lacks
					ArrayList<String> data = new ArrayList<String>(Arrays.asList(interestedIn));
					// An empty InterestedIn splits into one empty string, which the trim check
					// skips. "Dating,Hiking" adds "Hiking" as a seventh item.
					for (String s : InterestedIn.split(",")) {
						if (s.trim().length() > 0 && !data.contains(s.trim()))
							data.add(s.trim());
					}
					Intent i = new Intent(ProfileEditActivity.this, Profile_purposeans.class);
					i.putExtra("ScreenTitle", "Interested In");
					i.putExtra("Data", data.toArray(new String[data.size()]));
					// The checked names go out untrimmed, as they are stored.
					i.putExtra("Checked", InterestedIn.split(","));
					// The picker's answer is matched in onActivityResult by result code 1; the
					// request code is not checked.
					startActivityForResult(i, 1);
				}
			});

			((Button) findViewById(R.id.savebuttom)).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (AppData.isOnline(ProfileEditActivity.this)) {
						// The thread pool lets the save run even if another AsyncTask is still
						// busy.
						new AsyncProfileUpdate().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						AppData.showToast(ProfileEditActivity.this);
					}
				}
			});

			((Button) findViewById(R.id.btn_profileEdit_home)).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					AppData.finish_AllActivity_Except_HomeActivity();
				}
			});

			if (AppData.isOnline(ProfileEditActivity.this)) {
				// Type 0 is passed through, but ReloadScreen does not look at it.
				obj_WebServiceHelper = new WebServiceHelper(ProfileEditActivity.this, new profileEditparser(),
						WebServiceURL.MAINEDIT(mPrefs.getUserID()), ProfileEditActivity.this, 0);
				obj_WebServiceHelper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				AppData.showToast(ProfileEditActivity.this);
			}
		} catch (Exception e) {
			// A setup failure closes every tracked activity, this one included.
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
	}

	@Override
	public void showProgress(AsyncTask<?, ?, ?> task) {
		// A new dialog opens on each call, and CloseProgress dismisses the latest one.
		dialog = ProgressDialog.show(ProfileEditActivity.this, "", "Loading....", true);
	}

	@Override
	public void CloseProgress() {
		dialog.dismiss();
	}

	@Override
	public void ReloadScreen(int Type) {
		try {
			profileEditparser obj_parse = (profileEditparser) obj_WebServiceHelper.GetParseData();
			// Only the first record of the parsed list is used.
			profileEditsetgetdata obj = obj_parse.getMydataedit().getAllProfileEditData().get(0);
			String[] loaded = { obj.getMyGender(), obj.getMyRace(), obj.getMyZodiacSign(), obj.getMyHeight(),
					obj.getMyWeight(), obj.getMyWaist(), obj.getMyBuild(), obj.getMyLooks(), obj.getMySexualOrientation(),
					obj.getInterestInTransgender(), obj.getMyDickLength(), obj.getMyDickThick(), obj.getMyCutUncut(),
					obj.getMySexPosition(), obj.getStyle(), obj.getMyHairStyle(), obj.getMyTattoos(), obj.getMyPiercings(),
					obj.getIDrink(), obj.getISmoke(), obj.getMyDrug(), obj.getHivStatus(), obj.getMyStatus(),
					obj.getMyClosetStatus(), obj.getZipCode(), obj.getDateOfBirth(), obj.getShoeSize(), obj.getEducation(),
					obj.getSpirituality() };
			for (int i = 0; i < loaded.length; i++) {
				// A null field becomes "" so the button never shows "null" and the save encodes an
				// empty element.
				values[i] = loaded[i] == null ? "" : loaded[i];
				showValue(i);
			}
			((TextView) findViewById(R.id.usernameans)).setText(obj.getUserName());
			firstnameans.setText(obj.getMyFirstName());
			lastnameans.setText(obj.getMyLastName());
			WhatIamLookingforedit.setText(obj.getLookingFor());
			ALittleAboutMeedit.setText(obj.getAboutMe());
			InterestedIn = obj.getInterestedIn() == null ? "" : obj.getInterestedIn();
			InterestedInbtn.setText("Interested In: " + InterestedIn);
		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
	}

	/**
	 * Shows the field as "Label: value", for example "Height: 6'1".
	 */
	private void showValue(int i) {
		((Button) findViewById(btnIds[i])).setText(labels[i] + ": " + values[i]);
	}

	/**
	 * Opens a text box prefilled with the current value. OK stores the trimmed text and Cancel
	 * keeps the old one. Nothing is sent until Save.
	 */
	private void editValue(final int i) {
		final EditText et = new EditText(this);
		et.setText(values[i]);
		new AlertDialog.Builder(this).setTitle(labels[i]).setView(et)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						values[i] = et.getText().toString().trim();
						showValue(i);
					}
				}).setNegativeButton("Cancel", null).show();
	}

	/**
	 * Profile_purposeans returns the whole list under "match" with result code 1; the checked
	 * names become the comma separated InterestedIn.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Profile_purposeans answers with result code 1, not RESULT_OK.
		if (resultCode == 1 && data != null) {
			ArrayList<Searchuseruser> match = (ArrayList<Searchuseruser>) data.getSerializableExtra("match");
			String Str = "";
			for (int i = 0; i < match.size(); i++) {
				if (match.get(i).getValue()) {
					// Joins the checked names with commas and no spaces: checking "Dating" and
					// "Chat" gives "Dating,Chat". Unchecked names are dropped.
					Str = Str.length() > 0 ? Str + "," + match.get(i).getSearchusername() : match.get(i).getSearchusername();
				}
			}
			InterestedIn = Str;
			InterestedInbtn.setText("Interested In: " + InterestedIn);
		}
	}

	/**
	 * htmlEncode escapes markup characters so typed text stays inside its element: "A&B" becomes
	 * <AboutMe>A&amp;B</AboutMe>.
	 */
	private String tag(String name, String value) {
		return "<" + name + ">" + TextUtils.htmlEncode(value) + "</" + name + ">";
	}

	/**
	 * Posts the record as URL-encoded XMLData and reads the ResponseCode of the reply; 0 is saved.
	 */
	class AsyncProfileUpdate extends AsyncTask<Void, Void, String> {
		ProgressDialog pd = new ProgressDialog(ProfileEditActivity.this);
		String requestText;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd.setMessage("Loading...");
			pd.setCancelable(false);
			pd.show();
			// Built here because onPreExecute runs on the UI thread and may read the views;
			// doInBackground only uses the finished string.
			requestText = "<?xml version='1.0' encoding='utf-8' ?><EditMyProfile>" + tag("UserId", String.valueOf(mPrefs.getUserID()))
					+ tag("MyFirstName", firstnameans.getText().toString().trim())
					+ tag("MyLastName", lastnameans.getText().toString().trim());
			// Appends one element per tag, in array order, between the names and InterestedIn.
			for (int i = 0; i < tags.length; i++) {
				requestText = requestText + tag(tags[i], values[i]);
			}
			requestText = requestText + tag("InterestedIn", InterestedIn)
					+ tag("LookingFor", WhatIamLookingforedit.getText().toString().trim())
					+ tag("AboutMe", ALittleAboutMeedit.getText().toString().trim()) + "</EditMyProfile>";
		}

		@Override
		protected String doInBackground(Void... params) {
			// Cleared first so an earlier success is not read after a failed attempt.
			myAllHttpResponse = null;
			try {
				HttpPost httppost = new HttpPost(WebServiceURL.MAINPROFILEEDIT(mPrefs.getUserID()));
				httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");
				// The form body is one field, XMLData, whose value is the URL-encoded XML.
				httppost.setEntity(new StringEntity("XMLData=" + URLEncoder.encode(requestText, "UTF-8"), "UTF-8"));
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse httpResponse = httpclient.execute(httppost);
				String res = EntityUtils.toString(httpResponse.getEntity());
				AllHttpResponseParser my_AllHttpResponseParser = new AllHttpResponseParser();
				Xml.parse(res, my_AllHttpResponseParser);
				myAllHttpResponse = my_AllHttpResponseParser.getMyAllHttpResponse();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The outcome travels in myAllHttpResponse, not in the returned value.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (pd.isShowing()) {
				pd.dismiss();
			}
			// On code 0 the screen closes and the profile is marked edited. Otherwise it stays
			// open with the edits, so Save can be tried again.
			if (myAllHttpResponse != null && myAllHttpResponse.getResponseCode() == 0) {
				Toast.makeText(getApplicationContext(), "Updated successfully", Toast.LENGTH_LONG).show();
				AppData.isprofileedit = true;
				finish();
			} else {
				Toast.makeText(getApplicationContext(), "Could not update", Toast.LENGTH_LONG).show();
			}
		}
	}
}
