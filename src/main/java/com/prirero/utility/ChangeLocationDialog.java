/*
 * A modal dialog that lets the user pick a new country, region and city, enter a zip code when the
 * country is the United States, and post the new location to a web service. Each list is fetched
 * by a WebServiceHelper task built with a parser, this dialog as its ProgressAction, and a type
 * code of 1, 2 or 3, and ReloadScreen reads the parsed data for that code. Region and city parsers
 * are kept in arrayState and arrayCity under their country and region ids, so a repeat pick reuses
 * a parsed list instead of fetching it again. The flags isCountryClick and isStateClick record
 * which button started a chain, and they decide whether a list is shown for picking or its first
 * entry is taken as the default. Callers must run createObjects before displayValues and
 * clickEvents, which use the views it looks up. Saving builds an XML body and posts it, and on a
 * zero response code it stores the ids in Prefs and closes the dialog.
 */
package com.prirero.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ParseException;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Xml;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.BaseObject.Onlineusercitydetails;
import com.prirero.BaseObject.Onlineusercityshow;
import com.prirero.BaseObject.Onlineusercountrydetails;
import com.prirero.BaseObject.Onlineusercountryshow;
import com.prirero.BaseObject.Onlineuserregiondetails;
import com.prirero.BaseObject.Onlineuserregionshow;
import com.prirero.Constant.UCGlobal;
import com.prirero.Constant.WebServiceURL;
import com.prirero.R;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.AllHttpResponseParser;
import com.prirero.parser.OnlineuserCountryparser;
import com.prirero.parser.OnlineuserRegionparser;
import com.prirero.parser.Onlineusercityparser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

/**
 * Implements ProgressAction so the fetch tasks started here can show and close a spinner and hand
 * their results to ReloadScreen; the two listener interfaces serve the city picker built in
 * CityDialog.
 */
public class ChangeLocationDialog extends Dialog implements ProgressAction,
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Set in the constructor by casting the given Context; it is used for toasts, resources, the
	 * picker dialogs and the network check.
	 */
	private Activity context;
	/**
	 * The searchable city picker made by CityDialog; the cancel button and an item click both
	 * cancel it.
	 */
	private Dialog dialog;

	/**
	 * Created only when showProgress runs with AppData.isLOADING set, so CloseProgress must allow
	 * it to be null.
	 */
	private ProgressDialog pdialog;
	/**
	 * Each Load method replaces this with a new task, and ReloadScreen reads GetParseData from it,
	 * so the data read comes from the task started most recently.
	 */
	private WebServiceHelper obj_WebServiceHelper;

	/**
	 * The chosen country entry; its id selects the cached region parser in arrayState and goes
	 * into the region URL.
	 */
	private Onlineusercountrydetails m_Onlineusercountrydetails;
	/**
	 * The chosen region entry; its id selects the cached city parser in arrayCity and goes into
	 * the city URL.
	 */
	private Onlineuserregiondetails m_Onlineuserregiondetails;

	private Onlineusercountryshow m_Onlineusercountryshow;
	private Onlineuserregionshow m_Onlineuserregionshow;

	/**
	 * Name and id arrays run in parallel: index i in a name array and in the matching id array
	 * describe the same entry, so a list position picks both.
	 */
	private String[] arrcountryname = null;
	private Long[] arrcountryid = null;
	private String[] arrregionname = null;
	private Long[] arrregionid = null;
	private String[] arrcityname = null;
	private Long[] arrcityid = null;
	private String[] lv_arr = {};

	private String strcountry;
	private String zip;
	/**
	 * Set by LoadState and LoadCity just before ReloadScreen runs; when true, ReloadScreen takes
	 * the list from the cache instead of from the task that just ended.
	 */
	private boolean isAlreadyCityParsed = false;
	private boolean isAlreadyStateParsed = false;
	/**
	 * One parser per fetched country or region, found again by its countryId or regionId field.
	 */
	private ArrayList<OnlineuserRegionparser> arrayState = new ArrayList<OnlineuserRegionparser>();
	private ArrayList<Onlineusercityparser> arrayCity = new ArrayList<Onlineusercityparser>();
	private Onlineusercityshow m_Onlineusercityshow = null;

	private HttpResponseMessage objHttpResponseMessage = new HttpResponseMessage();

	/**
	 * Ids of the current selection. cityId starts from the stored preference, regionId from the
	 * saved location shown, and 0 means no city is chosen.
	 */
	long countryId = 0, cityId = 0, regionId = 0;

	/**
	 * Backs the city picker list; the search box filters it, so positions passed to onItemClick
	 * are positions in the filtered list.
	 */
	ArrayAdapter<String> adapter = null;
	/**
	 * Set by the country and state buttons, and cleared by the city button, to tell ReloadScreen
	 * whether to take defaults or open a picker.
	 */
	boolean isCountryClick = false, isStateClick = false;
	Button btnCountry, btnState, btnCity, btn_submit,
			btnSaveChange;
	private TextView textView_header;
	LinearLayout ll_city, ll_zipcode, ll_state;
	TextView txtCurrentlocation, tv_currentEmail;
	Prefs mPrefs;
	private String prevCountry, prevState;
	EditText et_zipCode;
	/**
	 * Names sent in the posted XML; a list pick sets them, and the save button overwrites them
	 * from the button text.
	 */
	String cityoriginal;
	String stateoriginal;
	String cuntryoriginal;

	/**
	 * Builds a titleless dialog from the given layout that can't be cancelled by back or by
	 * outside touch, and starts the country fetch at once. The context must be an Activity, since
	 * it is cast to one.
	 */
	public ChangeLocationDialog(Context context, int dialog_layout) {

		super(context);

		try {

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(dialog_layout);
			setCancelable(false);
			setCanceledOnTouchOutside(false);
			this.context = (Activity) context;
			mPrefs = new Prefs(context);
			m_Onlineusercountrydetails = new Onlineusercountrydetails();
			m_Onlineuserregiondetails = new Onlineuserregiondetails();
			// Seeding cityId from the stored preference means a save without a new city pick posts
			// the stored city id.
			cityId = mPrefs.getCityID();
			// Fetching countries here means the list for Opencountryname is usually ready before
			// the country button is tapped.
			LoadDataCountry();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Shows a saved location on the buttons and the summary line. The three id strings must parse
	 * as longs, since each becomes a button tag; a parse failure jumps to the catch and leaves the
	 * remaining buttons unchanged. For example country "India", state ": Kerala" and city "Kochi"
	 * give the summary "India,Kerala,Kochi".
	 */
	public void displayValues(String country, String state, String city,
			String zip, String cntrId, String sateId, String cityId) {

		textView_header.setText(context.getResources().getString(
				R.string.changeLocation));

		// The zip row is only shown for the United States; for any other country the field is also
		// cleared so no old zip is posted.
		if (country.equalsIgnoreCase("United States".trim())) {
			ll_zipcode.setVisibility(View.VISIBLE);
			et_zipCode.setText(zip);
		} else {
			ll_zipcode.setVisibility(View.GONE);
			et_zipCode.setText("");
		}

		String strlocation = null;
		if (country != null) {
			strlocation = country;
		}
		try {
			// A leading ": " marker is removed before the state is joined; an empty state or city
			// adds no comma.
			if (state.contains(": ")) {
				state = state.replace(": ", "");
			}
			if (!state.equals("")) {
				strlocation = strlocation + "," + state;
			}
			if (city.contains(": ")) {
				city = city.replace(": ", "");
			}
			if (!city.equals("")) {
				strlocation = strlocation + "," + city;
			}
			if (strlocation.contains(":")) {
				strlocation = strlocation.replace(":", "");
			}
			this.zip = zip;

			if (country.length() > 0 || country != null) {
				if (country.contains(":")) {
					country = country.replaceAll(":", "");
				}
				btnCountry.setText(truncateString(country));
				// Button tags hold the ids: LoadState and LoadCity read them when the selected
				// entry has no positive id, and post sends the country and state tags.
				btnCountry.setTag(Long.valueOf(cntrId));
				prevCountry = country;
			}
			if (state.length() > 0 || state != null) {
				if (state.contains(":")) {
					state = state.replaceAll(":", "");
				}
				btnState.setText(truncateString(state));
				btnState.setTag(Long.valueOf(sateId));
				// regionId is also what LoadCity stores on a new city parser, so the cache lookup
				// for this saved region works.
				regionId = Long.valueOf(sateId);
				prevState = state;

			}
			if (city != null) {
				if (city.contains(":")) {
					city = city.replaceAll(":", "");
				}
				btnCity.setText(truncateString(city));
				btnCity.setTag(Long.valueOf(cityId));

			}
			txtCurrentlocation.setText(strlocation);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Wires the country, state, city and save buttons; createObjects must have run first, or the
	 * button fields are null.
	 */
	public void clickEvents(final Context c) {

		btnCountry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Setting isLOADING asks showProgress to show a spinner for the fetch this click
				// starts.
				AppData.isLOADING = true;

				try {
					if (AppData.isOnline(context)) {
						// Marks the chain as started from country, so the region and city defaults
						// are taken without pickers; the city cache is emptied as well.
						isCountryClick = true;
						arrayCity.clear();
                        prevCountry = btnCountry.getText().toString();
						Opencountryname();
					} else {
						AppData.showToast(context);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});

		btnState.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A state pick should default the city, so the country flag is cleared and the
				// state flag set before the region list loads.
				isCountryClick = false;
				isStateClick = true;
				prevState = btnState.getText().toString();
				stateList();
			}
		});

		btnCity.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppData.isLOADING = true;

				try {
					// With both flags cleared, ReloadScreen(3) opens the city picker instead of
					// taking the first city.
					isStateClick = false;
					isCountryClick = false;
					LoadCity();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});

		btnSaveChange.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cuntryoriginal = btnCountry.getText().toString();
				stateoriginal = btnState.getText().toString();
				cityoriginal = btnCity.getText().toString();

				// A country is required; for the United States the zip must also be non-empty, at
				// least five characters and not "00000", so "1234" is rejected and "12345" is
				// posted.
				if (cuntryoriginal.equals("")) {
					Toast.makeText(context, "Please fill the Country",
							Toast.LENGTH_SHORT).show();
				} else {
					if (btnCountry.getText().toString()
							.equalsIgnoreCase("United States")) {

						String getValue = et_zipCode.getText().toString();
						if (getValue.equalsIgnoreCase("")) {
							Toast.makeText(context, "Invalid ZipCode",
									Toast.LENGTH_SHORT).show();
						} else {
							if (getValue.length() < 5 ||getValue.equals("00000")) {
								Toast.makeText(context, "Invalid ZipCode",
										Toast.LENGTH_SHORT).show();
							} else {
								post();
							}
						}

					} else {
						post();
					}
				}
			}
		});

	}

	/**
	 * Checks connectivity before asking LoadState for the region list; offline, only the toast
	 * from AppData is shown.
	 */
	protected void stateList() {
		AppData.isLOADING = true;
		try {
			if (AppData.isOnline(context)) {
				LoadState();
			} else {
				AppData.showToast(context);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Shows a cancelable spinner only when a click has set AppData.isLOADING, then clears the
	 * flag, so each click gets at most one spinner.
	 */
	@Override
	public void showProgress(AsyncTask<?, ?, ?> task) {

		if (AppData.isLOADING) {
			pdialog = ProgressDialog.show(context, "", "Loading...", true);
			pdialog.setCancelable(true);
			AppData.isLOADING = false;
		}
	}

	@Override
	public void CloseProgress() {

		if (pdialog != null)
			pdialog.dismiss();
	}

	/**
	 * Receives results by type code: 1 stores the country list, 2 builds the region picker, 3
	 * builds the city picker; other codes do nothing.
	 */
	@Override
	public void ReloadScreen(int Type) {

		switch (Type) {
		case 1: {
			try {
				m_Onlineusercountryshow = new Onlineusercountryshow();
				// Only stores the list; Opencountryname builds the picker from it when the country
				// button is tapped.
				OnlineuserCountryparser my_countrynameDataParser = (OnlineuserCountryparser) obj_WebServiceHelper
						.GetParseData();
				m_Onlineusercountryshow = my_countrynameDataParser
						.getMyAllCountryDataSet();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
			break;

		case 2: {
			try {
				// Cached path: the parser whose countryId matches the chosen country supplies the
				// region list.
				if (isAlreadyStateParsed) {
					for (int i = 0; i < arrayState.size(); i++) {
						if (arrayState.get(i).countryId == m_Onlineusercountrydetails.getCountryID()) {
							m_Onlineuserregionshow = arrayState.get(i)
									.getMyAllRegionDataSet();
						}
					}
				} else {
					// Fresh path: the new parser is cached first, so the next pick for this
					// country skips the fetch.
					arrayState.add((OnlineuserRegionparser) obj_WebServiceHelper
							.GetParseData());
					OnlineuserRegionparser my_regionnameDataParser = (OnlineuserRegionparser) obj_WebServiceHelper
							.GetParseData();
					m_Onlineuserregionshow = my_regionnameDataParser
							.getMyAllRegionDataSet();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("Choose Region");

				arrregionname = new String[m_Onlineuserregionshow
						.getRegionToList().size()];
				arrregionid = new Long[m_Onlineuserregionshow.getRegionToList()
						.size()];
				for (int i = 0; i < m_Onlineuserregionshow.getRegionToList()
						.size(); i++) {
					arrregionid[i] = m_Onlineuserregionshow.getRegionToList()
							.get(i).getRegionID();
					arrregionname[i] = m_Onlineuserregionshow.getRegionToList()
							.get(i).getRegionDescription();
				}

				/* set default */
				if (isCountryClick && arrregionname.length > 0) {
					stateoriginal = arrregionname[0];
					regionId = arrregionid[0];
					m_Onlineuserregiondetails = m_Onlineuserregionshow.getRegionToList().get(0);
					btnState.setText(truncateString(arrregionname[0]));
					btnState.setTag(arrregionid[0]);
					cityId = 0;
				}

				// A region pick updates the selection, then finds the region entry whose name
				// matches the picked name and loads its cities.
				builder.setItems(arrregionname,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								stateoriginal = arrregionname[whichButton];
								regionId = arrregionid[whichButton];

								btnState.setText(truncateString(arrregionname[whichButton]));
								btnState.setTag(arrregionid[whichButton]);

								String str = new String(
										arrregionname[whichButton]);

								ArrayList<Onlineuserregiondetails> regionList = m_Onlineuserregionshow.getRegionToList();
								arrregionname = new String[regionList.size()];
								Onlineuserregiondetails m_regionObj;

								for (int i = 0; i < regionList.size(); i++) {
									m_regionObj = regionList.get(i);
									arrregionname[i] = m_regionObj.getRegionDescription();
									if (str.equals(arrregionname[i])) {
										m_Onlineuserregiondetails = m_regionObj;
										LoadCity();
									}

								}

							}
						})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										dialog.cancel();
									}
								});

				// After a country pick no region picker is shown; the chain goes on to LoadCity so
				// a default city is taken as well.
				if (!isCountryClick) {
					builder.show();
				} else {
					LoadCity();
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
			break;

		case 3: {
			try {
				// Cached path: the parser whose regionId matches the chosen region supplies the
				// city list.
				if (isAlreadyCityParsed) {
					for (int i = 0; i < arrayCity.size(); i++) {
						if (arrayCity.get(i).regionId == m_Onlineuserregiondetails
								.getRegionID()) {
							m_Onlineusercityshow = arrayCity.get(i)
									.getMyAllCityDataSet();
						}
					}
				} else {
					arrayCity.add((Onlineusercityparser) obj_WebServiceHelper
							.GetParseData());
					Onlineusercityparser my_citynameDataParser = (Onlineusercityparser) obj_WebServiceHelper
							.GetParseData();
					m_Onlineusercityshow = my_citynameDataParser
							.getMyAllCityDataSet();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			try {

				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("Choose City");

				arrcityname = new String[m_Onlineusercityshow.getCityToList()
						.size()];
				arrcityid = new Long[m_Onlineusercityshow.getCityToList().size()];
				for (int i = 0; i < m_Onlineusercityshow.getCityToList().size(); i++) {
					arrcityname[i] = m_Onlineusercityshow.getCityToList()
							.get(i).getCityDescription();
					arrcityid[i] = m_Onlineusercityshow.getCityToList().get(i)
							.getCityID();
				}

				/* set default */
				if (isStateClick && arrcityname.length > 0) {
					cityoriginal = arrcityname[0];
					cityId = arrcityid[0];
					btnCity.setText(truncateString(arrcityname[0]));
					btnCity.setTag(arrcityid[0]);
				} else if (isCountryClick && arrcityname.length > 0) {
					cityoriginal = arrcityname[0];
					cityId = arrcityid[0];
					btnCity.setText(truncateString(arrcityname[0]));
					btnCity.setTag(arrcityid[0]);

				} else if (arrcityname.length == 0) {
					btnCity.setText("");
					cityId = 0;
				}

				// The searchable picker opens only when the city button started the load and there
				// is at least one city.
				if (!isStateClick && !isCountryClick && arrcityname.length > 0) {
					CityDialog();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
			break;
		}
	}

	/**
	 * Shortens button text to 14 characters plus "..."; for example "United Kingdom of GB" becomes
	 * "United Kingdom...", and text of 14 characters or fewer is kept whole.
	 */
	private String truncateString(String str) {
		if (str.length() > 14) {
			str = str.substring(0, 14) + "...";
		}

		return str;
	}

	/**
	 * Reuses a cached region parser when one matches the chosen country; otherwise it falls back
	 * to the country button tag for the id, fetches the region list, and tags the new parser with
	 * that country id so it can be found again.
	 */
	private void LoadState() {

		try {
			m_Onlineuserregionshow = new Onlineuserregionshow();

			for (int i = 0; i < arrayState.size(); i++) {
				if (arrayState.get(i).countryId == m_Onlineusercountrydetails
						.getCountryID()) {
					isAlreadyStateParsed = true;
					ReloadScreen(2);
					return;
				}
			}

			isAlreadyStateParsed = false;

			if (m_Onlineusercountrydetails.getCountryID() <= 0) {
				m_Onlineusercountrydetails.setCountryID((Long) btnCountry
						.getTag());
			}

			String statename_link = WebServiceURL
					.GETONLINEUSER_REGIONNAMEURL(m_Onlineusercountrydetails
							.getCountryID());
			OnlineuserRegionparser my_regionnameDataParser = new OnlineuserRegionparser();
			my_regionnameDataParser.countryId = m_Onlineusercountrydetails
					.getCountryID();

			obj_WebServiceHelper = new WebServiceHelper(context,
					my_regionnameDataParser, statename_link, this, 2);
			// From Honeycomb on, execute() runs tasks one at a time, so the thread pool is named
			// to let this fetch run beside others.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
				obj_WebServiceHelper.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			else
				obj_WebServiceHelper.execute();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Same pattern as LoadState for cities: reuse the cached parser for the chosen region, or
	 * fetch with ids taken from the selection or, when those are not positive, from the country
	 * and state button tags.
	 */
	private void LoadCity() {
		try {
			m_Onlineusercityshow = new Onlineusercityshow();

			for (int i = 0; i < arrayCity.size(); i++) {
				if (arrayCity.get(i).regionId == m_Onlineuserregiondetails
						.getRegionID()) {
					isAlreadyCityParsed = true;
					ReloadScreen(3);
					return;
				}
			}

			isAlreadyCityParsed = false;
            if (m_Onlineusercountrydetails != null && m_Onlineuserregiondetails != null) {

                if (m_Onlineusercountrydetails.getCountryID() <= 0) {
                    m_Onlineusercountrydetails.setCountryID((Long) btnCountry.getTag());
                }
                if (m_Onlineuserregiondetails.getRegionID() <= 0) {
                    m_Onlineuserregiondetails.setRegionID((Long) btnState.getTag());
                }

                String cityname_link = WebServiceURL.GETONLINEUSER_CITYNAMEURL(
                        m_Onlineusercountrydetails.getCountryID(),
                        m_Onlineuserregiondetails.getRegionID());
                Onlineusercityparser my_citynameDataParser = new Onlineusercityparser();
                // The cache key is the regionId field, which each region pick and default sets,
                // not the id read from the selected entry.
                my_citynameDataParser.regionId = regionId;

                obj_WebServiceHelper = new WebServiceHelper(context,
                        my_citynameDataParser, cityname_link, this, 3);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
                    obj_WebServiceHelper.executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR);
                else
                    obj_WebServiceHelper.execute();
            }
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Starts the country fetch for the logged-in user; type code 1 makes ReloadScreen store the
	 * parsed list.
	 */
	private void LoadDataCountry() {
		try {

			String countryname_link = WebServiceURL
					.GETONLINEUSER_COUNTRYNAMEURL(UCGlobal.UserObj.getUserId());
			OnlineuserCountryparser my_countrynameDataParser = new OnlineuserCountryparser();

			obj_WebServiceHelper = new WebServiceHelper(context,
					my_countrynameDataParser, countryname_link, this, 1);

			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
				obj_WebServiceHelper.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			else
				obj_WebServiceHelper.execute();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds the country picker from the list stored by ReloadScreen(1). A pick sets the country
	 * button and countryId, finds the entry with the same name, shows or hides the zip row, and
	 * loads that country's regions.
	 */
	private void Opencountryname() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("Choose Country");

			arrcountryname = new String[m_Onlineusercountryshow
					.getCountryToList().size()];
			arrcountryid = new Long[m_Onlineusercountryshow.getCountryToList()
					.size()];
			for (int i = 0; i < m_Onlineusercountryshow.getCountryToList()
					.size(); i++) {
				arrcountryname[i] = m_Onlineusercountryshow.getCountryToList()
						.get(i).getCountryDescription();
				arrcountryid[i] = m_Onlineusercountryshow.getCountryToList()
						.get(i).getCountryID();

			}

			builder.setItems(arrcountryname,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							cuntryoriginal = arrcountryname[whichButton];

							btnCountry
									.setText(truncateString(arrcountryname[whichButton]));
							btnCountry.setTag(arrcountryid[whichButton]);
							countryId = arrcountryid[whichButton];
							strcountry = new String(arrcountryname[whichButton]);

							ArrayList<Onlineusercountrydetails> t_countryList = m_Onlineusercountryshow
									.getCountryToList();
							arrcountryname = new String[t_countryList.size()];
							Onlineusercountrydetails m_countryObj;
							for (int i = 0; i < t_countryList.size(); i++) {
								m_countryObj = t_countryList.get(i);

								arrcountryname[i] = m_countryObj
										.getCountryDescription();
								// The entry is matched by name, and the break stops at the first
								// match, so only one region load is started.
								if (strcountry.equals(arrcountryname[i])) {
									m_Onlineusercountrydetails = m_countryObj;
									if ((m_countryObj.getCountryDescription())
											.equalsIgnoreCase("United States")) {

										ll_zipcode.setVisibility(View.VISIBLE);
										et_zipCode.setText("");
									} else {
										et_zipCode.setText("");
										ll_zipcode.setVisibility(View.GONE);
									}
									stateList();
									break;
								}
							}
						}
					})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.cancel();
								}
							});
			builder.show();
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	/**
	 * Sends the chosen location as XML in a form field named XMLData; a 200 status hands the body
	 * to ParseXMLProfileDATA, and any other status shows a failure toast. Offline, only the
	 * AppData toast is shown.
	 */
	private void post() {
		try {

			if (AppData.isOnline(context)) {

				String strzip = "";
				strzip = et_zipCode.getText().toString();

				String link = WebServiceURL.getCHANGEPROFILELOCATION();
				// Each value goes through xmlText, so a null tag gives an empty element and
				// characters such as "&" are escaped; a cityId of 0 is sent as
				// "<CityId>0</CityId>".
				String xmldata = "<?xml version='1.0' encoding='utf-8'?>"
						+ "<ChangedProfileLocation>"
						+ "<UserId>"
						+ xmlText(mPrefs.getUserID())
						+ "</UserId>"
						+ "<Country>"
						+ xmlText(cuntryoriginal)
						+ "</Country>"
						+ "<State>"
						+ xmlText(stateoriginal)
						+ "</State>"
						+ "<City>"
						+ xmlText(cityoriginal)
						+ "</City>"
						+ "<CountryId>"
						+ xmlText(btnCountry.getTag())
						+ "</CountryId>"
						+ "<StateId>"
						+ xmlText(btnState.getTag())
						+ "</StateId>"
						+ "<CityId>"
						+ xmlText(cityId)
						+ "</CityId>"
						+ "<ZipCode>"
						+ xmlText(strzip)
						+ "</ZipCode>" + "</ChangedProfileLocation>";

				if (xmldata.contains("null")) {
					xmldata = xmldata.replace("null", "");
				}

				// The whole XML string is URL-encoded because the body is sent as
				// application/x-www-form-urlencoded.
				String xmlstring = "XMLData="
						+ URLEncoder.encode(xmldata, "UTF-8");

				HttpPost httpPost = new HttpPost(link);
				httpPost.setHeader("User-Agent",
						"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
				httpPost.setHeader("Accept",
						"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
				httpPost.setHeader("Content-Type",
						"application/x-www-form-urlencoded");

				StringEntity tmp = null;
				try {
					tmp = new StringEntity(xmlstring, HTTP.UTF_8);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				httpPost.setEntity(tmp);

				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpContext localContext = new BasicHttpContext();
				HttpResponse response = httpClient.execute(httpPost,
						localContext);
				// The body is read whatever the status, so the connection's entity is consumed in
				// both branches.
				int s = response.getStatusLine().getStatusCode();
				HttpEntity entity = response.getEntity();
				String data = _getResponseBody(entity);

				if (s == 200) {
					ParseXMLProfileDATA(data);
				} else {
					Toast.makeText(context, "Profile change failed",
							Toast.LENGTH_LONG).show();
				}
			} else {
				AppData.showToast(context);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns "" for null, otherwise the value's text with HTML escaping; for example "A&B"
	 * becomes "A&amp;B" and the Long 42 becomes "42".
	 */
	private String xmlText(Object value) {
		if (value == null) {
			return "";
		}
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	/**
	 * Parses the reply with AllHttpResponseParser; a response code of 0 means success, which
	 * stores the chosen ids and zip in Prefs, sets the AppData location flags and closes the
	 * dialog, while any other code shows "Update failed".
	 */
	public void ParseXMLProfileDATA(String data_Profile) {
		try {

			AllHttpResponseParser obj_AllHttpResponseParser = new AllHttpResponseParser();
			Xml.parse(data_Profile, obj_AllHttpResponseParser);
			objHttpResponseMessage = obj_AllHttpResponseParser
					.getMyAllHttpResponse();

			if (objHttpResponseMessage.getResponseCode() == 0) {
				Toast.makeText(context,
						"Profile location changed successfully",
						Toast.LENGTH_LONG).show();
				// The country tag is cast to Long, so it must hold a Long set by displayValues or
				// a country pick.
				mPrefs.setCountryID((Long) btnCountry.getTag());
				mPrefs.setRegionID(regionId);
				mPrefs.setCityID(cityId);
				mPrefs.setZipCode(et_zipCode.getText().toString());

				AppData.setProfileLocation = false;
				AppData.isProfileLocationChange = true;
				dismiss();
			} else {
				Toast.makeText(context, "Update failed", Toast.LENGTH_LONG)
						.show();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reads the whole entity into a String in 1024-char chunks, decoding with the Content-Type
	 * charset or the HttpCore default when none is given. A null entity or a declared length above
	 * Integer.MAX_VALUE throws, an unknown length of -1 passes, a null stream gives "", and the
	 * reader is closed even when a read fails.
	 */
	@SuppressWarnings("deprecation")
	public String _getResponseBody(final HttpEntity entity) throws IOException,
			ParseException {

		if (entity == null)
			throw new IllegalArgumentException("HTTP entity may not be null");

		InputStream instream = entity.getContent();
		if (instream == null)
			return "";
		if (entity.getContentLength() > Integer.MAX_VALUE)
			throw new IllegalArgumentException(
					"HTTP entity too large to be buffered in memory");
		String charset = getContentCharSet(entity);
		if (charset == null)
			charset = HTTP.DEFAULT_CONTENT_CHARSET;
		Reader reader = new InputStreamReader(instream, charset);
		StringBuilder buffer = new StringBuilder();
		try {
			char[] tmp = new char[1024];
			int l;
			while ((l = reader.read(tmp)) != -1) {
				buffer.append(tmp, 0, l);
			}
		} finally {
			reader.close();
		}
		return buffer.toString();
	}

	/**
	 * Returns the charset parameter of the first Content-Type element; for "text/xml;
	 * charset=utf-8" it returns "utf-8", and it returns null when there is no header or no charset
	 * parameter.
	 */
	public String getContentCharSet(final HttpEntity entity)
			throws ParseException {

		if (entity == null)
			throw new IllegalArgumentException("HTTP entity may not be null");

		String charset = null;
		if (entity.getContentType() != null) {
			HeaderElement values[] = entity.getContentType().getElements();
			if (values.length > 0) {
				NameValuePair param = values[0].getParameterByName("charset");
				if (param != null) {
					charset = param.getValue();
				}
			}
		}
		return charset;
	}

	/**
	 * Opens a new city picker each time, listing arrcityname; each change in the search box
	 * filters the adapter, so the list shrinks to the matching names.
	 */
	public void CityDialog() {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.city_dialog);
		dialog.show();

		EditText inputSearch = (EditText) dialog
				.findViewById(R.id.edittextView_chapterHeading);

		Button btn_cancel = (Button) dialog.findViewById(R.id.btn_city_cancel);
		ListView lstV = (ListView) dialog
				.findViewById(R.id.listView_cityDialog);

		btn_cancel.setOnClickListener(this);
		adapter = new ArrayAdapter<String>(context, R.layout.category_inflate,
				R.id.tv_category, arrcityname);
		lstV.setAdapter(adapter);

		lstV.setOnItemClickListener(this);
		inputSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				adapter.getFilter().filter(cs);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
	}

	/**
	 * Only the picker's cancel button is handled; other views fall through to the default.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_city_cancel:
			dialog.cancel();
			break;
		default:
			break;
		}

	}

	/**
	 * Reads the picked name from the adapter rather than from arrcityname, because a filtered
	 * list's positions differ from the full array's.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int whichButton,
                            long id) {

		cityoriginal = adapter.getItem(whichButton);
		for (int i = 0; i < m_Onlineusercityshow.getCityToList().size(); i++) {
			if (m_Onlineusercityshow.getCityToList().get(i)
					.getCityDescription() == adapter.getItem(whichButton)) {
				cityId = m_Onlineusercityshow.getCityToList().get(i)
						.getCityID();
			}
		}

		// The button tag takes cityId, which keeps its previous value when no list entry matches
		// the picked name.
		btnCity.setText(truncateString(adapter.getItem(whichButton)));
		btnCity.setTag(Long.valueOf(cityId));

		dialog.cancel();

		Onlineusercitydetails m_cityObj;
		String str = new String(arrcityname[whichButton]);

		ArrayList<Onlineusercitydetails> t_cityList = m_Onlineusercityshow
				.getCityToList();
		arrcityname = new String[t_cityList.size()];
		for (int i = 0; i < t_cityList.size(); i++) {
			m_cityObj = t_cityList.get(i);
			arrcityname[i] = m_cityObj.getCityDescription();
			str.equals(arrcityname[i]);
		}

	}

	/**
	 * Looks up the dialog's views by the ids the caller passes; it must run before displayValues
	 * and clickEvents. The zip row starts hidden until a United States location is shown or
	 * picked.
	 */
	public void createObjects(int textView_dialogHeader,
			int linearlayoutChangelocation, int textviewCurrentLocationSet,
			int buttonCountry, int buttonState, int buttonCity,
			int edittextZipcode, int buttonSavechange, int linearlayoutState,
			int linearlayoutCity, int linearlayoutZipcode) {

		textView_header = (TextView) findViewById(textView_dialogHeader);

		txtCurrentlocation = (TextView) findViewById(textviewCurrentLocationSet);
		btnCountry = (Button) findViewById(buttonCountry);
		btnState = (Button) findViewById(buttonState);
		btnCity = (Button) findViewById(buttonCity);
		et_zipCode = (EditText) findViewById(edittextZipcode);
		btnSaveChange = (Button) findViewById(buttonSavechange);
		ll_state = (LinearLayout) findViewById(linearlayoutState);
		ll_city = (LinearLayout) findViewById(linearlayoutCity);
		ll_zipcode = (LinearLayout) findViewById(linearlayoutZipcode);

		ll_zipcode.setVisibility(View.GONE);

	}
}
