/*
 * Drives the online-members screens and the member search against TestServer's data. setUp logs in
 * as member 101 with a fixed location and clears AppData's static search flags, which would
 * otherwise carry over between tests. Tests open OnlineSegmentedRadioActivity,
 * OnlineUserSearchActivity, SearchuserresultshowActivity or the advanced-search form, then poll
 * grid adapters until the expected counts appear. The exact counts, such as one match for ann or
 * member 103 in my city, depend on the members TestServer starts with, plus the members some tests
 * add.
 */
package com.prirero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirero.BaseObject.Searchuserparameters;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import server.Store.Record;

@RunWith(RobolectricTestRunner.class)
public class OnlineSearchTest {

	@Before
	public void logIn() {
		// Gets TestServer before any Prefs or screen is set up.
		TestServer.get();
		Prefs prefs = new Prefs(RuntimeEnvironment.getApplication());
		prefs.setUserID(101);
		// The stored latitude and longitude are the position the close-to-me list and the radius
		// search start from.
		prefs.setLatitude(40.73);
		prefs.setLongitude(-73.99);
		HomeActivity.setUserCode(prefs);
		AppData.isLoggedIn = true;
		// These static flags outlast each test, so all four are reset; isFromHome is not reset
		// here, and tests that build a screen without the home intent set it false themselves.
		AppData.isclicksearch = AppData.isFromSearch = AppData.isOnlineLoadMore = false;
	}

	private Intent fromHome(Class<?> screen) {
		// Builds HomeActivity and lets TestServer.tile give back the intent that the home screen
		// starts for that screen class.
		return TestServer.tile(Robolectric.buildActivity(HomeActivity.class).setup().get(), screen);
	}

	@Test
	public void closeToMeListsNearbyOnlineMembers() {
		OnlineSegmentedRadioActivity online = Robolectric.buildActivity(OnlineSegmentedRadioActivity.class,
				fromHome(OnlineSegmentedRadioActivity.class)).setup().get();
		GridView grid = (GridView) online.findViewById(R.id.gridView_online_closeBy);
		assertTrue(TestServer.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0));
	}

	@Test
	public void radiusMustBeAPositiveNumber() {
		AppData.isFromHome = false;
		OnlineSegmentedRadioActivity online = Robolectric.buildActivity(OnlineSegmentedRadioActivity.class).setup().get();
		EditText miles = (EditText) online.findViewById(R.id.editText_mile);
		// An empty radius and a radius of 0 each get their own toast, and no search is started for
		// either.
		miles.setText("");
		((Button) online.findViewById(R.id.button_ok)).performClick();
		assertEquals("Please enter some value.", ShadowToast.getTextOfLatestToast());
		miles.setText("0");
		((Button) online.findViewById(R.id.button_ok)).performClick();
		assertEquals("Please enter value which is greater than zero.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myCityListsOnlineMembersOfMyCityAndOpensTheirProfile() {
		AppData.isFromHome = false;
		OnlineSegmentedRadioActivity online = Robolectric.buildActivity(OnlineSegmentedRadioActivity.class).setup().get();
		((Button) online.findViewById(R.id.button_myCity)).performClick();
		GridView grid = (GridView) online.findViewById(R.id.Grid_onlineuser);
		// My-city search must return exactly one member, whose cell is tapped next.
		assertTrue(TestServer.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1));
		// The tap target is the image holder in a cell made by getView, and the profile it opens
		// must carry touid 103.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.onlineuser_image_holder).performClick();
		Intent profile = shadowOf(online).getNextStartedActivity();
		assertEquals(ProfileTabActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(103, profile.getLongExtra("touid", 0));
	}

	@Test
	public void myCountryCountsAOnePageResultExactly() {
		Store store = TestServer.get().store;
		// The eleven members are added while holding the store's lock, so other code that locks
		// the store can't interleave with them.
		synchronized (store) {
			for (int i = 0; i < 11; i++)
				store.add("member", new Record().with("name", "compatriot" + i).with("gender", "Male").with("country", 1)
						.with("online", 1));
		}
		AppData.isFromHome = false;
		OnlineSegmentedRadioActivity online = Robolectric.buildActivity(OnlineSegmentedRadioActivity.class).setup().get();
		((Button) online.findViewById(R.id.button_myCountry)).performClick();
		Button count = (Button) online.findViewById(R.id.searchonlinecount);
		assertTrue(TestServer.waitFor(() -> count.getText().toString().contains(" of ")));
		// The regex needs the shown count and the total to be the same two-digit number from 10 to
		// 19, for example 12 of 12, so one page holds the whole result and nothing is counted
		// twice.
		assertTrue(count.getText().toString(), count.getText().toString().matches("(1\\d) of \\1"));
	}

	@Test
	public void customSearchFindsThePremiumMemberAndRemembersTheForm() {
		OnlineUserSearchActivity form = Robolectric.buildActivity(OnlineUserSearchActivity.class).setup().get();
		((CheckBox) form.findViewById(R.id.premiumMembersOnly_check)).setChecked(true);
		form.findViewById(R.id.onlineuser_search).performClick();
		Intent started = shadowOf(form).getNextStartedActivity();
		Searchuserparameters parameters = (Searchuserparameters) started.getSerializableExtra("matchparameter");
		// Checking premium-only sets the serialized parameter to the string 1 in the intent the
		// search starts.
		assertEquals("1", parameters.getPremiumMembersOnly());
		OnlineSegmentedRadioActivity online = Robolectric.buildActivity(OnlineSegmentedRadioActivity.class, started).setup().get();
		GridView grid = (GridView) online.findViewById(R.id.gridView_online_closeBy);
		assertTrue(TestServer.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1));
		// A second, fresh form shows the box still checked, so the form's state is kept outside
		// the activity instance.
		OnlineUserSearchActivity again = Robolectric.buildActivity(OnlineUserSearchActivity.class).setup().get();
		assertTrue(((CheckBox) again.findViewById(R.id.premiumMembersOnly_check)).isChecked());
	}

	private SearchuserresultshowActivity results(String name, int friends, Searchuserparameters parameters) {
		// The name to search for goes into the parameters' details; nameorusername 1 and the
		// Friends value are passed as extras next to them.
		parameters.setDetails(name);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchuserresultshowActivity.class);
		intent.putExtra("matchparameter", parameters);
		intent.putExtra("Friends", friends);
		intent.putExtra("nameorusername", 1);
		intent.putExtra("screenname", "Search Result");
		return Robolectric.buildActivity(SearchuserresultshowActivity.class, intent).setup().get();
	}

	@Test
	public void searchByUserNameShowsMatchesOrNoRecords() {
		GridView grid = (GridView) results("ann", 1, new Searchuserparameters()).findViewById(R.id.gridView_searchUserS);
		assertTrue(TestServer.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1));
		// The result of the second search is seen only through its toast, because no records come
		// back.
		results("nobody-by-that-name", 1, new Searchuserparameters());
		assertTrue(TestServer.waitFor(() -> "No Records Found".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void advancedSearchFiltersByGender() {
		Searchuserparameters parameters = new Searchuserparameters();
		parameters.setGender("Female");
		// A single space as details leaves the gender as the only real filter.
		GridView grid = (GridView) results(" ", 0, parameters).findViewById(R.id.gridView_searchUserS);
		assertTrue(TestServer.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1));
	}

	@Test
	public void advancedSearchPickerTakesATapAndSelectAll() {
		// The tab container is built from the home tile and set up before the form, but it isn't
		// kept.
		Robolectric.buildActivity(PrireRoTabContainerActivity.class, fromHome(PrireRoTabContainerActivity.class)).setup();
		SearchUserByAdvanceActivity form = Robolectric.buildActivity(SearchUserByAdvanceActivity.class).setup().get();
		Button gender = (Button) form.findViewById(R.id.searchByAdvanceGenderBtn);
		gender.performClick();
		Intent pick = shadowOf(form).getNextStartedActivity();
		Searchusershowlistactivity picker = Robolectric.buildActivity(Searchusershowlistactivity.class, pick).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.ListViewSettings);
		// Row 1 of the gender picker must be Female; its row view is made directly with getView.
		View female = list.getAdapter().getView(1, null, list);
		assertEquals("Female", ((TextView) female.findViewById(R.id.settingsmainRow_txtVw_Name)).getText().toString());
		// The two select-all taps and the tap on row 1 have to leave every gender except Female
		// chosen, which is what the button text checks.
		picker.findViewById(R.id.select_all_lay).performClick();
		picker.findViewById(R.id.select_all_lay).performClick();
		list.getAdapter().getView(1, null, list).performClick();
		picker.findViewById(R.id.settings_home_done).performClick();
		// The picker's result goes back to the form under the intent that started it, and the form
		// then writes it into the gender button.
		shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("Gender: Male,Transgender", gender.getText().toString());
	}

	@Test
	public void advancedSearchPagesToTheLastResult() {
		Store store = TestServer.get().store;
		synchronized (store) {
			// 36 matching members are added; the first page shows 24, and asking for the view of
			// row 23, the last shown, loads the other 12.
			for (int i = 0; i < 36; i++)
				store.add("member", new Record().with("name", "pager" + i).with("gender", "Transgender"));
		}
		Searchuserparameters parameters = new Searchuserparameters();
		parameters.setGender("Transgender");
		GridView grid = (GridView) results(" ", 0, parameters).findViewById(R.id.gridView_searchUserS);
		assertTrue(TestServer.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 24));
		grid.getAdapter().getView(23, null, grid);
		assertTrue(TestServer.waitFor(() -> grid.getAdapter().getCount() == 36));
	}
}
