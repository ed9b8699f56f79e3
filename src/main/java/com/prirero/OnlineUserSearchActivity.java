/*
 * Builds and runs a custom search for online members. Country, state and city come from the web
 * service in a chain, race, position and gender come from fixed lists, and miles and ages are
 * typed in. Each load starts one WebServiceHelper task tagged with a type from 1 to 4. The task
 * calls back into this activity's ProgressAction methods, and ReloadScreen reads that task's
 * parser according to the type. The chosen ids and the race index live in fields that the pickers
 * write and that form, saveForm and restoreForm read. Search always stores the form first, then
 * either fetches the results here or passes the form on to the results screen.
 */
package com.prirero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.prirero.BaseObject.Onlineusercitydetails;
import com.prirero.BaseObject.Onlineusercountrydetails;
import com.prirero.BaseObject.Onlineuserregiondetails;
import com.prirero.BaseObject.Searchuserparameters;
import com.prirero.Constant.WebServiceURL;
import com.prirero.DB.BaseSearchOnlineUserMain;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.OnlineuserCountryparser;
import com.prirero.parser.OnlineuserRegionparser;
import com.prirero.parser.Onlineusercityparser;
import com.prirero.parser.Onlineusershowparser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.prirero.utility.WebServiceHelper;

import java.util.ArrayList;

/**
 * The custom online search form: place, miles, race, position, gender, age range, public photos and
 * premium members. Search opens OnlineSegmentedRadioActivity with the form as "matchparameter";
 * started for a result (OnlineUserActivity's request 8) it answers the found users as "Onlineur".
 * The last form is kept in the SearchOnlineUser table.
 */
public class OnlineUserSearchActivity extends Activity implements ProgressAction {

	/**
	 * The race is stored and sent as an index into this array, not as text, so the order matters:
	 * "Latino" is 3. restoreForm turns a saved index back into a name through the same array.
	 */
	private static final String[] RACES = { "All", "Black", "Blatino", "Latino", "Black-White Mix", "White", "Asian",
			"Native Indian", "East Indian", "Indian", "Middle Eastern", "Blasian", "Other" };
	/**
	 * Position and gender are sent as the button's current text, so whatever string is shown,
	 * including the layout's initial label, becomes the parameter value.
	 */
	private static final String[] POSITIONS = { "All Position", "Top", "Versatile", "Bottom" };
	private static final String[] GENDERS = { "ALL", "Male", "Female", "Transgender" };

	Prefs mPrefs;
	private Button btnCountry, btnState, btnCity, btnRace, btnPosition, btnGender;
	private EditText etMiles, etAgeFrom, etAgeTo;
	private CheckBox chkPublicPhotos, chkPremium;
	/**
	 * Holds the task of the latest load. ReloadScreen asks it for the parsed data, so a newer load
	 * replaces the one whose result is read.
	 */
	private WebServiceHelper webservicedetails;
	private ProgressDialog pdialog;
	private ArrayList<Onlineusercountrydetails> countries;
	private ArrayList<Onlineuserregiondetails> regions;
	private ArrayList<Onlineusercitydetails> cities;
	/**
	 * Ids of the chosen places, where 0 means none is chosen. The state picker needs countryId to
	 * be non-zero, the city picker needs regionId to be non-zero, and a new higher choice resets
	 * the lower ids to 0.
	 */
	private long countryId, regionId, cityId;
	/**
	 * Index into RACES; it defaults to 0, "All", until a race is picked or restored.
	 */
	private int race;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_online_users);
		// Registered in AppData.arrLoadedActivity so it can be finished together with the others;
		// onDestroy removes it again.
		AppData.arrLoadedActivity.add(this);
		mPrefs = new Prefs(getApplicationContext());

		btnCountry = (Button) findViewById(R.id.onlineuser_countrytxt);
		btnState = (Button) findViewById(R.id.onlineuser_regionsearch);
		btnCity = (Button) findViewById(R.id.onlineuser_citysearch);
		btnRace = (Button) findViewById(R.id.onlineuser_racesearch);
		btnPosition = (Button) findViewById(R.id.onlineuser_positionsearch);
		btnGender = (Button) findViewById(R.id.onlineuser_gendersearch);
		etMiles = (EditText) findViewById(R.id.onlineuser_milessearch);
		etAgeFrom = (EditText) findViewById(R.id.onlineuser_agesearchfrom);
		etAgeTo = (EditText) findViewById(R.id.onlineuser_agesearchto);
		chkPublicPhotos = (CheckBox) findViewById(R.id.publicphotoes_check);
		chkPremium = (CheckBox) findViewById(R.id.premiumMembersOnly_check);

		btnCountry.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				load(WebServiceURL.GETONLINEUSER_COUNTRYNAMEURL(mPrefs.getUserID()), new OnlineuserCountryparser(), 1);
			}
		});
		btnState.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The region list is fetched per country, so the click does nothing until a
				// country has been picked or restored.
				if (countryId != 0)
					load(WebServiceURL.GETONLINEUSER_REGIONNAMEURL(countryId), new OnlineuserRegionparser(), 2);
			}
		});
		btnCity.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The city URL needs both the country id and the region id.
				if (regionId != 0)
					load(WebServiceURL.GETONLINEUSER_CITYNAMEURL(countryId, regionId), new Onlineusercityparser(), 3);
			}
		});
		btnRace.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				choose("Race", RACES, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						race = which;
						btnRace.setText(RACES[which]);
					}
				});
			}
		});
		btnPosition.setOnClickListener(chooseText("Position", POSITIONS, btnPosition));
		btnGender.setOnClickListener(chooseText("Gender", GENDERS, btnGender));
		findViewById(R.id.onlineuser_search).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				search();
			}
		});
		// Restored only after all views are found, because restoreForm writes into them.
		restoreForm();
	}

	/**
	 * Returns a listener that shows the list and writes the picked item into the button. No index
	 * is kept, because position and gender are sent as text.
	 */
	private View.OnClickListener chooseText(final String title, final String[] items, final Button button) {
		return new View.OnClickListener() {
			public void onClick(View v) {
				choose(title, items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						button.setText(items[which]);
					}
				});
			}
		};
	}

	private void choose(String title, String[] items, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(this).setTitle(title).setItems(items, listener).show();
	}

	/**
	 * When offline, only a toast appears and no request starts. The type is handed through
	 * WebServiceHelper to ReloadScreen, which uses it to cast the parser.
	 */
	private void load(String url, Object parser, int type) {
		if (!AppData.isOnline(this)) {
			AppData.showToast(this);
			return;
		}
		// showProgress consumes this flag, so the loading dialog opens once for this request.
		AppData.isLOADING = true;
		webservicedetails = new WebServiceHelper(this, parser, url, this, type);
		webservicedetails.execute();
	}

	/** The form as search parameters; the two check boxes as "1"/"0". */
	private Searchuserparameters form() {
		Searchuserparameters parameters = new Searchuserparameters();
		// Ids go out as decimal strings, so "no choice" is sent as "0".
		parameters.setCountry(String.valueOf(countryId));
		parameters.setState(String.valueOf(regionId));
		parameters.setCity(String.valueOf(cityId));
		parameters.setMiles(etMiles.getText().toString().trim());
		parameters.setRace(String.valueOf(race));
		parameters.setPosition(btnPosition.getText().toString());
		parameters.setGender(btnGender.getText().toString());
		parameters.setAgefrom(etAgeFrom.getText().toString().trim());
		parameters.setAgeto(etAgeTo.getText().toString().trim());
		parameters.setPublicPhotoes(chkPublicPhotos.isChecked() ? "1" : "0");
		parameters.setPremiumMembersOnly(chkPremium.isChecked() ? "1" : "0");
		return parameters;
	}

	private void search() {
		Searchuserparameters parameters = form();
		// Saving before the branch means both the result path and the results-screen path keep the
		// latest form.
		saveForm(parameters);
		// getCallingActivity is non-null only when this activity was started with
		// startActivityForResult.
		if (getCallingActivity() != null) {
			// OnlineUserActivity waits for the found users themselves
			load(WebServiceURL.GETONLINEUSER_CUSTOMURL(mPrefs.getUserID(), parameters.getCountry(), parameters.getState(),
					parameters.getCity(), parameters.getMiles(), parameters.getRace(), parameters.getPosition(),
					parameters.getGender(), parameters.getAgefrom(), parameters.getAgeto(), "1-20", 1,
					Long.valueOf(parameters.getPublicPhotoes()), Long.valueOf(parameters.getPremiumMembersOnly())),
					new Onlineusershowparser(), 4);
			return;
		}
		// CLEAR_TOP brings an existing results screen to the front with the activities above it
		// removed, and finish takes this form off the stack.
		AppData.isclicksearch = true;
		AppData.isFromSearch = true;
		Intent intent = new Intent(this, OnlineSegmentedRadioActivity.class);
		intent.putExtra("matchparameter", parameters);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * Keeps one row per user: the row is inserted when none exists and updated otherwise. The
	 * order is the three place labels, gender, the two ages, the three ids, miles, race index,
	 * position, the two check box flags and an empty fifteenth value. restoreForm reads back the
	 * same positions.
	 */
	private void saveForm(Searchuserparameters p) {
		int userId = (int) mPrefs.getUserID();
		BaseSearchOnlineUserMain db = new BaseSearchOnlineUserMain(this);
		String[] v = { btnCountry.getText().toString(), btnState.getText().toString(), btnCity.getText().toString(),
				p.getGender(), p.getAgefrom(), p.getAgeto(), p.getCountry(), p.getState(), p.getCity(), p.getMiles(),
				p.getRace(), p.getPosition(), p.getPublicPhotoes(), p.getPremiumMembersOnly(), "" };
		// A null result means this user has no saved row yet.
		if (db.getDetailsByUserId(String.valueOf(userId)) == null)
			db.insertData(userId, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14]);
		else
			db.UpdateTable(userId, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14]);
	}

	/** Puts the last saved form back (values in the table's column order). */
	private void restoreForm() {
		ArrayList<String> v = new BaseSearchOnlineUserMain(this).getDetailsByUserId(String.valueOf(mPrefs.getUserID()));
		// A missing or short row leaves the layout defaults in place.
		if (v == null || v.size() < 15)
			return;
		btnCountry.setText(v.get(0));
		btnState.setText(v.get(1));
		btnCity.setText(v.get(2));
		btnGender.setText(v.get(3));
		etAgeFrom.setText(v.get(4));
		etAgeTo.setText(v.get(5));
		// Restoring the ids lets the state and city pickers work again without choosing the
		// country once more.
		countryId = Long.valueOf(v.get(6));
		regionId = Long.valueOf(v.get(7));
		cityId = Long.valueOf(v.get(8));
		etMiles.setText(v.get(9));
		race = Integer.valueOf(v.get(10));
		// For example, a saved "3" shows "Latino".
		btnRace.setText(RACES[race]);
		btnPosition.setText(v.get(11));
		chkPublicPhotos.setChecked("1".equals(v.get(12)));
		chkPremium.setChecked("1".equals(v.get(13)));
	}

	@Override
	protected void onDestroy() {
		AppData.arrLoadedActivity.remove(this);
		super.onDestroy();
	}

	/**
	 * Opens the dialog only when load has just set isLOADING, then clears the flag so it opens
	 * once.
	 */
	public void showProgress(AsyncTask<?, ?, ?> task) {
		if (AppData.isLOADING) {
			pdialog = ProgressDialog.show(this, "", "Loading...", true);
			AppData.isLOADING = false;
		}
	}

	/**
	 * pdialog stays null until the first dialog is shown.
	 */
	public void CloseProgress() {
		if (pdialog != null)
			pdialog.dismiss();
	}

	/**
	 * Dispatches on the type given in load. Types 1 to 3 fill a picker whose choice stores an id
	 * and label. Type 4 returns the found users to the caller and closes. Any exception, such as a
	 * missing data set, ends in the "No result found" toast.
	 */
	public void ReloadScreen(int type) {
		try {
			Object parser = webservicedetails.GetParseData();
			if (type == 1) {
				countries = ((OnlineuserCountryparser) parser).getMyAllCountryDataSet().getCountryToList();
				String[] names = new String[countries.size()];
				for (int i = 0; i < names.length; i++)
					names[i] = countries.get(i).getCountryDescription();
				choose("Choose Country", names, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						countryId = countries.get(which).getCountryID();
						btnCountry.setText(countries.get(which).getCountryDescription());
						// For example, switching from one country to another sets regionId and
						// cityId to 0. The city button then does nothing until a state of the new
						// country is chosen.
						regionId = cityId = 0;
						btnState.setText("State");
						btnCity.setText("City");
					}
				});
			} else if (type == 2) {
				regions = ((OnlineuserRegionparser) parser).getMyAllRegionDataSet().getRegionToList();
				String[] names = new String[regions.size()];
				for (int i = 0; i < names.length; i++)
					names[i] = regions.get(i).getRegionDescription();
				choose("Choose State", names, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						regionId = regions.get(which).getRegionID();
						btnState.setText(regions.get(which).getRegionDescription());
						cityId = 0;
						btnCity.setText("City");
					}
				});
			} else if (type == 3) {
				cities = ((Onlineusercityparser) parser).getMyAllCityDataSet().getCityToList();
				String[] names = new String[cities.size()];
				for (int i = 0; i < names.length; i++)
					names[i] = cities.get(i).getCityDescription();
				choose("Choose City", names, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						cityId = cities.get(which).getCityID();
						btnCity.setText(cities.get(which).getCityDescription());
					}
				});
			} else if (type == 4) {
				Intent result = new Intent();
				// The caller reads the found users from the "Onlineur" extra.
				result.putExtra("Onlineur", ((Onlineusershowparser) parser).getMyAllOnlineDataSet().getArrOnlineShowCount());
				setResult(RESULT_OK, result);
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "No result found", Toast.LENGTH_SHORT).show();
		}
	}
}
