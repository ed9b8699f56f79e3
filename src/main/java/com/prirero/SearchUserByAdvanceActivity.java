/*
 * Builds the advanced search form around one Searchuserparameters object. Each CRITERIA row ties a
 * button to a picker screen, and the picker's answer is written back into that object through its
 * get/set methods, found by reflection. onCreate restores the saved form, wires the buttons and
 * shows the values. onResume takes over the container's shared search, reset and home buttons. A
 * search first saves the form to the database, then hands the whole parameters object to the
 * result screen.
 */
package com.prirero;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.prirero.BaseObject.Searchuserparameters;
import com.prirero.BaseObject.Searchuseruser;
import com.prirero.DB.BaseSearchUserMain;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;

import java.util.ArrayList;

/**
 * The "By Advance" tab of the user search: each criterion is picked in Searchusershowlistactivity,
 * the container's search button opens SearchuserresultshowActivity with the form ("Friends" 0).
 * The last form is kept in the SearchUser table.
 */
public class SearchUserByAdvanceActivity extends Activity {

	/**
	 * Age choices for both age buttons, filled below as "18" at index 0 up to "80" at index 62;
	 * the dialog's chosen index picks the string directly.
	 */
	private static final String[] AGES = new String[63];
	static {
		for (int i = 0; i < AGES.length; i++)
			AGES[i] = String.valueOf(18 + i);
	}

	/** Each criterion: its button, title, Searchuserparameters field and choices. */
	private static final Object[][] CRITERIA = {
		{ R.id.searchByAdvanceGenderBtn, "Gender", "Gender", new String[] { "Male", "Female", "Transgender" } },
		{ R.id.searchByAdvancePurposeBtn, "Transgender", "Transgender", new String[] { "Yes", "No" } },
		{ R.id.searchByAdvanceindicoupleBtn, "Individual/Couple", "Individual_Couple", new String[] { "Individual", "Couple" } },
		{ R.id.searchByAdvanceSexualityBtn, "Sexuality", "Sexuality", new String[] { "Gay", "Bisexual", "Straight", "Bi-Curious" } },
		{ R.id.searchByAdvancephotoesBtn, "Photos", "Photoes", new String[] { "With Photos", "Without Photos" } },
		{ R.id.searchByAdvanceethinticityBtn, "Ethnicity", "Ethinticity", new String[] { "Black", "Blatino", "Latino", "White", "Asian", "Indian", "Middle Eastern", "Other" } },
		{ R.id.searchByAdvancendowmentBtn, "Endowment", "Endowment", new String[] { "Small", "Average", "Large", "Extra Large" } },
		{ R.id.searchByAdvancegirthBtn, "Girth", "Girth", new String[] { "Thin", "Average", "Thick" } },
		{ R.id.searchByAdvancecutBtn, "Cut/Uncut", "Cut_Uncut", new String[] { "Cut", "Uncut" } },
		{ R.id.searchByAdvanceheightBtn, "Height", "Height", new String[] { "Under 5'5\"", "5'5\" - 6'0\"", "Over 6'0\"" } },
		{ R.id.searchByAdvanceprivacyBtn, "Privacy", "Privacy", new String[] { "Public", "Private" } },
		{ R.id.searchByAdvancepositionBtn, "Position", "Position", new String[] { "Top", "Versatile", "Bottom" } },
		{ R.id.searchByAdvancestatusBtn, "Status", "Status", new String[] { "Single", "Partnered", "Married" } },
		{ R.id.searchByAdvanceBuildBtn, "Build", "Build", new String[] { "Slim", "Average", "Athletic", "Muscular", "Large" } },
		{ R.id.searchByAdvancelooksBtn, "Looks", "Looks", new String[] { "Average", "Good Looking", "Very Good Looking" } },
		{ R.id.searchByAdvanceUserStatusBtn, "HIV Status", "Hiv_Status", new String[] { "Negative", "Positive", "Don't Know" } },
		{ R.id.searchByAdvanceDrinkBtn, "Drink", "Drink", new String[] { "Never", "Socially", "Often" } },
		{ R.id.searchByAdvanceSmokeBtn, "Smoke", "Smoke", new String[] { "Never", "Socially", "Often" } },
		{ R.id.searchByAdvanceStyleBtn, "Style", "Style", new String[] { "Casual", "Preppy", "Sporty", "Leather" } },
		{ R.id.searchByAdvancetattoesBtn, "Tattoos", "Tattoes", new String[] { "None", "Some", "Many" } },
		{ R.id.searchByAdvancestatusisBtn, "Status Is", "Status_is", new String[] { "Out", "Discreet" } },
		{ R.id.searchByAdvanceszodiacBtn, "Zodiac", "Zodiac", new String[] { "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces" } },
		{ R.id.searchByAdvancehearstyleBtn, "Hair Style", "Hair_Style", new String[] { "Short", "Long", "Shaved", "Bald" } },
		{ R.id.searchByAdvancesinterestedinBtn, "Interested In", "Interested_in", new String[] { "Dating", "Friendship", "Relationship", "Chat" } },
		{ R.id.searchByAdvanceseducationBtn, "Education", "Education", new String[] { "High School", "College", "University", "Post Graduate" } },
		{ R.id.searchByAdvancesshoesizeBtn, "Shoe Size", "Shoe_Size", new String[] { "Under 8", "8 - 11", "Over 11" } },
		{ R.id.searchByAdvancesspiritualityBtn, "Spirituality", "Spirituality", new String[] { "Christian", "Jewish", "Muslim", "Buddhist", "Hindu", "None" } },
		{ R.id.searchByAdvancesAccountTypeBtn, "Account Type", "AccountType", new String[] { "Regular Members", "Premium Members" } },
	};

	/**
	 * Set in onCreate before restoreForm, which reads the member id from it.
	 */
	Prefs mPrefs;
	/**
	 * Every button label is drawn from this object and search passes it on whole; reset swaps in a
	 * new instance.
	 */
	private Searchuserparameters parameters = new Searchuserparameters();
	private Button btnAgeFrom, btnAgeTo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchadvance);
		mPrefs = new Prefs(getApplicationContext());
		// Needs mPrefs from the line above, and runs before showForm so the first labels show the
		// saved values rather than fresh defaults.
		restoreForm();
		for (int i = 0; i < CRITERIA.length; i++) {
			final Object[] criterion = CRITERIA[i];
			// The row's index doubles as the request code, which onActivityResult uses to find the
			// same row again; both are copied to finals for the anonymous listener.
			final int request = i;
			findViewById((Integer) criterion[0]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(SearchUserByAdvanceActivity.this, Searchusershowlistactivity.class);
					intent.putExtra("ScreenTitle", (String) criterion[1]);
					intent.putExtra("Data", (String[]) criterion[3]);
					// The current value is the string onActivityResult last stored, such as
					// "Male,Female" or "ALL", or whatever restoreForm or a fresh
					// Searchuserparameters holds.
					intent.putExtra("selectedValue", get((String) criterion[2]));
					startActivityForResult(intent, request);
				}
			});
		}
		btnAgeFrom = (Button) findViewById(R.id.searchByAdvanceAgeFromBtn);
		btnAgeTo = (Button) findViewById(R.id.searchByAdvanceAgeToBtn);
		btnAgeFrom.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				chooseAge(true);
			}
		});
		btnAgeTo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				chooseAge(false);
			}
		});
		// Labels read every field, so a CRITERIA row whose field name has no matching getter fails
		// here, on first display.
		showForm();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The container's buttons are shared by both tabs: this tab wires them while it is shown
		PrireRoTabContainerActivity.searchuser_searchbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				search();
			}
		});
		PrireRoTabContainerActivity.resetbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Reset clears only the in-memory form; the saved row stays until the next search
				// overwrites it.
				parameters = new Searchuserparameters();
				showForm();
			}
		});
		PrireRoTabContainerActivity.Homebtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AppData.finish_AllActivity_Except_HomeActivity();
			}
		});
	}

	private void chooseAge(final boolean from) {
		new AlertDialog.Builder(this).setTitle(from ? "Age From" : "Age To")
				.setItems(AGES, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped row's index into AGES, so the first row stores "18"
						// and the last "80".
						if (from)
							parameters.setAgefrom(AGES[which]);
						else
							parameters.setAgeto(AGES[which]);
						showForm();
					}
				}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 with data is taken; a cancelled picker leaves the criterion
		// unchanged, and request codes beyond the table are ignored.
		if (resultCode != 1 || data == null || requestCode >= CRITERIA.length)
			return;
		@SuppressWarnings("unchecked")
		ArrayList<Searchuseruser> match = (ArrayList<Searchuseruser>) data.getSerializableExtra("match");
		// Example for Gender's three choices: ticking Male and Female stores "Male,Female", while
		// ticking all three or none stores "ALL".
		StringBuilder chosen = new StringBuilder();
		// Joins the names of the ticked items with commas, in list order.
		for (Searchuseruser item : match)
			if (item.getValue())
				chosen.append(chosen.length() > 0 ? "," : "").append(item.getSearchusername());
		// All or none chosen: the criterion doesn't narrow the search
		set((String) CRITERIA[requestCode][2],
				chosen.length() == 0 || chosen.toString().split(",").length == match.size() ? "ALL" : chosen.toString());
		showForm();
	}

	private String get(String field) {
		try {
			// Reflection on the row's field name, so "Gender" calls getGender(); the getter must
			// take no arguments and return a String, or the lookup or cast fails.
			return (String) Searchuserparameters.class.getMethod("get" + field).invoke(parameters);
		} catch (Exception e) {
			// Any lookup or call failure becomes an unchecked exception, so a misspelt field name
			// in CRITERIA or restoreForm stops the activity instead of being skipped.
			throw new IllegalStateException(e);
		}
	}

	private void set(String field, String value) {
		try {
			// Calls set<field>(String), for example setGender("ALL"); the setter must take exactly
			// one String.
			Searchuserparameters.class.getMethod("set" + field, String.class).invoke(parameters, value);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void showForm() {
		// Each label reads "title: value", such as "Gender: Male,Female".
		for (Object[] criterion : CRITERIA)
			((Button) findViewById((Integer) criterion[0])).setText(criterion[1] + ": " + get((String) criterion[2]));
		((Button) findViewById(R.id.searchByAdvanceAgeFromBtn)).setText("Age From: " + parameters.getAgefrom());
		((Button) findViewById(R.id.searchByAdvanceAgeToBtn)).setText("Age To: " + parameters.getAgeto());
	}

	private void search() {
		// Saved before leaving, so the next visit to this tab starts from this form through
		// restoreForm.
		saveForm();
		Intent i = new Intent(this, SearchuserresultshowActivity.class);
		Bundle bun = new Bundle();
		bun.putSerializable("matchparameter", parameters);
		bun.putInt("Friends", 0);
		i.putExtras(bun);
		i.putExtra("screenname", "Search Result");
		startActivity(i);
		// Registers this screen in the shared AppData activity list after the result screen is
		// started.
		AppData.arrLoadedActivity.add(this);
	}

	/** The form in the SearchUser table's column order. */
	private String[] row() {
		Searchuserparameters p = parameters;
		// The 38 values must stay in the order insertData and UpdateTable take them; the last
		// three repeat Country, State and City as indices 35 to 37.
		return new String[] { p.getMiles(), p.getCountry(), p.getState(), p.getCity(), p.getGender(), p.getTransgender(),
				p.getIndividual_Couple(), p.getSexuality(), p.getPhotoes(), p.getEthinticity(), p.getEndowment(),
				p.getGirth(), p.getCut_Uncut(), p.getHeight(), p.getPrivacy(), p.getPosition(), p.getStatus(),
				p.getAgefrom(), p.getAgeto(), p.getBuild(), p.getLooks(), p.getHiv_Status(), p.getDrink(), p.getSmoke(),
				p.getStyle(), p.getTattoes(), p.getStatus_is(), p.getZodiac(), p.getHair_Style(), p.getInterested_in(),
				p.getEducation(), p.getShoe_Size(), p.getSpirituality(), p.getAccountType(), p.getSearchby(),
				p.getCountry(), p.getState(), p.getCity() };
	}

	private void saveForm() {
		// The stored id is a long; it is narrowed to int for the table's calls.
		int userId = (int) mPrefs.getUserID();
		BaseSearchUserMain db = new BaseSearchUserMain(this);
		String[] v = row();
		// One row per member: the first search inserts it, and later searches update the same row
		// with all 38 values.
		if (db.getDetailsByUserId(String.valueOf(userId)) == null)
			db.insertData(userId, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13],
					v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24], v[25], v[26], v[27],
					v[28], v[29], v[30], v[31], v[32], v[33], v[34], v[35], v[36], v[37]);
		else
			db.UpdateTable(userId, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13],
					v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24], v[25], v[26], v[27],
					v[28], v[29], v[30], v[31], v[32], v[33], v[34], v[35], v[36], v[37]);
	}

	/** Puts the last saved form back: the table gives the values in insert order, AccountType last. */
	private void restoreForm() {
		ArrayList<String> v = new BaseSearchUserMain(this).getDetailsByUserId(String.valueOf(mPrefs.getUserID()));
		// With no saved row, or one shorter than 38 values, the fresh defaults stay in place.
		if (v == null || v.size() < 38)
			return;
		// These names map positions 0 to 32 of the saved values onto setters, so their order must
		// follow the table's column order.
		String[] fields = { "Miles", "Country", "State", "City", "Gender", "Transgender", "Individual_Couple", "Sexuality",
				"Photoes", "Ethinticity", "Endowment", "Girth", "Cut_Uncut", "Height", "Privacy", "Position", "Status",
				"Agefrom", "Ageto", "Build", "Looks", "Hiv_Status", "Drink", "Smoke", "Style", "Tattoes", "Status_is",
				"Zodiac", "Hair_Style", "Interested_in", "Education", "Shoe_Size", "Spirituality" };
		// After the loop, Searchby is read from position 33 and AccountType from position 37;
		// positions 34 to 36 are not read back.
		for (int i = 0; i < fields.length; i++)
			set(fields[i], v.get(i));
		set("Searchby", v.get(33));
		set("AccountType", v.get(37));
	}
}
