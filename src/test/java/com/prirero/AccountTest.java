/*
 * Robolectric tests that drive the login, sign-up, password recovery, home, logout, chat and
 * version-check screens against the shared store of TestServer, then check both what the screens
 * show and which records they changed. Each test seeds the store through member() or the default
 * preferences, builds an activity, and follows the flow by taking the next started Intent with
 * started() and building that screen in turn. Most checks on toasts, alerts, started screens and
 * store fields are polled through TestServer.waitFor instead of being read once. AppData holds
 * static state, so setUp clears its login flags and the version tests restore what they change in
 * finally blocks.
 */
package com.prirero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.prirero.Constant.Constant;
import com.prirero.Constant.UCGlobal;
import com.prirero.Constant.WebServiceURL;
import com.prirero.utility.AppData;
import com.prirero.utility.AppVersionService;
import com.prirero.utility.Prefs;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import server.Store.Record;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private Application app;
	private Store store;

	@Before
	public void setUp() {
		// The store is shared by every test, so records made here stay for later tests; each test
		// therefore uses member names of its own.
		store = TestServer.get().store;
		app = RuntimeEnvironment.getApplication();
		// AppData fields are static and outlive a test, so the login counter and flag are reset
		// before each one; tests then assert loginCheck becomes 1 after a logout or a refused
		// login.
		AppData.loginCheck = 0;
		AppData.isLoggedIn = false;
	}

	/** A new member of the replacement's store. */
	static Record member(Store store, String name) {
		// Adds under the store's monitor, as the other additions in this file do; the password is
		// the name plus "pw", so member "auto" gets "autopw", the value
		// storedCredentialsLogInThroughHome writes into the preferences.
		synchronized (store) {
			return store.add("member", new Record().with("name", name).with("password", name + "pw")
					.with("email", name + "@mail.example").with("country", 1).with("region", 1).with("city", 1));
		}
	}

	/** The session as the login form leaves it. */
	static Prefs logIn(Record member) throws Exception {
		// Fails the test unless the login reply parses, so a wrong name or password stops here
		// instead of leaving an empty session behind.
		assertTrue(UCGlobal.UserObj.ParseXMLData(WebServiceURL.GETLOGINURL(member.get("name"), member.get("password"))));
		Prefs prefs = new Prefs(RuntimeEnvironment.getApplication());
		// Copies the parsed user id, the value in AppData.isP, the country and the e-mail into
		// Prefs, then sets AppData.isLoggedIn, the flag that setUp clears.
		prefs.setUserID(UCGlobal.UserObj.getUserId());
		prefs.setP(AppData.isP);
		prefs.setCountryID(AppData.isCountryID);
		prefs.setUseremail(UCGlobal.UserObj.getUserEmail());
		AppData.isLoggedIn = true;
		return prefs;
	}

	static Intent started(Application app, Class<?> screen) {
		// A one-element array lets the lambda store the Intent it read; each poll consumes one
		// started Intent, so Intents for other screens started earlier are dropped until one for
		// the wanted class arrives.
		Intent[] intent = new Intent[1];
		assertTrue(TestServer.waitFor(() -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null
				&& intent[0].getComponent().getClassName().equals(screen.getName())));
		return intent[0];
	}

	static boolean toast(String text) {
		// Only the newest toast is compared, so a later toast replaces the one being waited for.
		return TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static boolean alert(String text) {
		// As with toasts, only the newest alert dialog is checked; its message is turned into a
		// String with String.valueOf before comparing, since getMessage returns a CharSequence.
		return TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& text.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
	}

	@Test
	public void storedCredentialsLogInThroughHome() {
		// Country is overwritten to 0 for this member; after the login the test expects
		// AppData.setProfileLocation to be true.
		Record member = member(store, "auto").with("country", 0);
		// The keys userid and password are the stored credentials LoginActivity reads on start,
		// which is why it goes on to HomeActivity without any click.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("userid", "auto").putString("password", "autopw").commit();
		Robolectric.buildActivity(LoginActivity.class).setup();
		Intent intent = started(app, HomeActivity.class);
		assertEquals("auto", intent.getStringExtra("userid"));
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
		assertTrue(TestServer.waitFor(() -> AppData.isLoggedIn));
		assertEquals(member.num("id"), new Prefs(app).getUserID());
		// The home screen built from the forwarded Intent is expected as the first entry of
		// AppData.arrLoadedActivity, and the member's online field as "1".
		assertEquals(home, AppData.arrLoadedActivity.get(0));
		assertEquals("1", member.get("online"));
		assertTrue(AppData.setProfileLocation);
	}

	@Test
	public void refusedAutoLoginReturnsToTheForm() {
		// The name nobody matches no member, so the login HomeActivity tries with these extras is
		// refused.
		Intent intent = new Intent(app, HomeActivity.class).putExtra("userid", "nobody").putExtra("password", "x");
		Robolectric.buildActivity(HomeActivity.class, intent).setup();
		started(app, LoginActivity.class);
		assertEquals(1, AppData.loginCheck);
	}

	private New_profile_create profileScreen(int mode) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Mode 0 opens sign-up; any other value opens password recovery; both lead to
		// New_profile_create, built from the Intent the login screen started.
		login.findViewById(mode == 0 ? R.id.txt_signUp : R.id.txt_forgetpass).performClick();
		return Robolectric.buildActivity(New_profile_create.class, shadowOf(login).getNextStartedActivity()).setup().get();
	}

	private void fillSignUp(New_profile_create screen, String name, String password, String email, String gender) {
		// ids and values are parallel arrays: entry i of values goes into the field ids[i], so
		// both must keep the same length and order; first name, last name and race are fixed.
		int[] ids = { R.id.editText_userName, R.id.editText_password, R.id.editText_signUp_email, R.id.editText_firstName,
				R.id.editText_lastName, R.id.editText_gender, R.id.editText_race };
		String[] values = { name, password, email, "New", "Member", gender, "Latino" };
		for (int i = 0; i < ids.length; i++)
			((EditText) screen.findViewById(ids[i])).setText(values[i]);
		screen.findViewById(R.id.button_signUp).performClick();
	}

	private static void pickDate(New_profile_create screen, int yearsAgo) {
		screen.findViewById(R.id.imageButton_calender).performClick();
		android.widget.DatePicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.datePicker);
		// Month 0 with day 2 is January 2 of the year yearsAgo back; for every date after January
		// 2 the age then equals yearsAgo, so 10 stays below 18 and 20 or 30 pass.
		picker.updateDate(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - yearsAgo, 0, 2);
		ShadowDialog.getLatestDialog().findViewById(R.id.saveBUT).performClick();
	}

	@Test
	public void signUpCreatesAMemberWhoCanLogIn() throws Exception {
		New_profile_create screen = profileScreen(0);
		// Opens the gender list and clicks its second row; fillSignUp later writes Female into the
		// gender field anyway.
		screen.findViewById(R.id.imageButton_genderArrow).performClick();
		android.widget.ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.listView_chapterDialog);
		choices.getAdapter().getView(1, null, choices).performClick();
		pickDate(screen, 30);
		// The date text the picker left is read back so the stored dob can be compared with it
		// exactly.
		String dob = ((EditText) screen.findViewById(R.id.editText_dateOfBirth)).getText().toString();
		fillSignUp(screen, "newbie", "newbie1", "newbie@mail.example", "Female");
		assertTrue(toast("Registration success."));
		Record member = store.find("member", "name", "newbie");
		assertEquals(dob, member.get("dob"));
		assertEquals("Female", member.get("gender"));
		logIn(member);
		assertEquals(member.num("id"), UCGlobal.UserObj.getUserId());
	}

	@Test
	public void signUpChecksAndTakenName() {
		New_profile_create screen = profileScreen(0);
		fillSignUp(screen, "x", "longer1", "x@mail.example", "Male");
		// No date has been picked yet, so the date-of-birth alert comes first, before any of the
		// other checks.
		assertTrue(alert("Please enter your date of birth."));
		pickDate(screen, 10);
		// Picking a date ten years back is refused at once with a toast, read directly since it is
		// shown on the click; the later twenty-year date stays set for the rest of the test.
		assertEquals("Age can not less than 18 years.", ShadowToast.getTextOfLatestToast());
		pickDate(screen, 20);
		// short has five characters, one below the six-character minimum the alert names.
		fillSignUp(screen, "x", "short", "x@mail.example", "Male");
		assertTrue(alert("Password should be minimum 6 characters."));
		fillSignUp(screen, "x", "longer1", "no-address", "Male");
		assertTrue(alert("Please enter valid email address."));
		// Gender sent as the word Gender is expected to be refused as no choice made.
		fillSignUp(screen, "x", "longer1", "x@mail.example", "Gender");
		assertTrue(alert("Please select a gender."));
		// This name is expected to exist in the store already, so only the taken-name alert
		// remains.
		fillSignUp(screen, "demo", "longer1", "x@mail.example", "Male");
		assertTrue(alert(" The user name demo is already taken. "));
	}

	@Test
	public void forgottenPasswordFromTheLoginAlert() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.textUserID)).setText("anna");
		((EditText) login.findViewById(R.id.textPassword)).setText("wrong");
		login.findViewById(R.id.login_btn).performClick();
		assertTrue(alert(app.getString(R.string.login_alert_message)));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Intent intent = started(app, New_profile_create.class);
		// The recovery screen is told its mode through the int extra password with the value 1; -1
		// would mean the extra is missing.
		assertEquals(1, intent.getIntExtra("password", -1));
		New_profile_create screen = Robolectric.buildActivity(New_profile_create.class, intent).setup().get();
		EditText email = (EditText) screen.findViewById(R.id.editText_email);
		email.setText("nobody@mail.example");
		screen.findViewById(R.id.button_findAccount).performClick();
		assertTrue(alert("No Account found for this email."));
		email.setText("anna@datingsite.example");
		screen.findViewById(R.id.button_findAccount).performClick();
		assertTrue(toast("Password send to your email address."));
		// The recovery is checked through the mail record the store saved for the member's
		// address, whose body must hold the password.
		assertTrue(store.find("mail", "to", "anna@datingsite.example").get("body").contains("anna123"));
	}

	@Test
	public void termsFromTheInfoDialog() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.btnInfo).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.txtTermsandPrivacy).performClick();
		New_profile_create terms = Robolectric.buildActivity(New_profile_create.class, started(app, New_profile_create.class)).setup().get();
		// The terms screen must load exactly Constant.TERM_SERVICE, which is then fetched for real
		// to check its text.
		assertEquals(Constant.TERM_SERVICE, shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());
		assertTrue(read(Constant.TERM_SERVICE).contains("Terms of Service"));
	}

	static String read(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			// The delimiter \A matches only at the start of input, so next() returns the whole
			// stream as one token; an empty stream makes next() throw NoSuchElementException.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}

	@Test
	public void homeShowsBadgeStoresLocationAndOpensTiles() throws Exception {
		Record member = member(store, "homer");
		Prefs prefs = logIn(member);
		synchronized (store) {
			// One unread message to this member, so the home badge is expected to show 1.
			store.add("message", new Record().with("from", 101).with("to", member.get("id")).with("read", 0));
		}
		// Coarse location is granted and a network fix at 40.5, -73.25 is simulated before the
		// home screen is built, so the home screen sees a location from its first start.
		shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(40.5);
		location.setLongitude(-73.25);
		LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(manager).simulateLocation(location);
		// With isLatLonFirst set, the home screen is expected to send the position, store 40.5 in
		// the member's lat and then clear the flag.
		AppData.isLatLonFirst = true;
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TextView badge = (TextView) home.findViewById(R.id.notificationCount);
		assertTrue(TestServer.waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString())));
		assertEquals(40.5, prefs.getLatitude(), 0);
		assertTrue(TestServer.waitFor(() -> "40.5".equals(member.get("lat")) && !AppData.isLatLonFirst));
		GridView grid = (GridView) home.findViewById(R.id.gridView1);
		// Clicking each grid position must start some activity; the Intent is consumed each time
		// so the next click is checked on its own.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			grid.performItemClick(null, i, i);
			assertTrue(shadowOf(home).getNextStartedActivity() != null);
		}
	}

	@Test
	public void logoutEndsTheSessionAndForgetsUnrememberedForm() throws Exception {
		Record member = member(store, "leaver");
		logIn(member);
		// The key chech set to false means the form is not remembered, so after logout the login
		// form must come up empty.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("chech", false).commit();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.home_logout).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		started(app, LoginActivity.class);
		// Logout is checked on the server as online "0", on AppData as loginCheck 1, and on the
		// home screen as finishing.
		assertEquals("0", member.get("online"));
		assertEquals(1, AppData.loginCheck);
		assertTrue(home.isFinishing());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("", ((EditText) login.findViewById(R.id.textUserID)).getText().toString());
		// Nothing is started, since with no remembered credentials the login screen waits for the
		// form.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void versionCheckKeepsThisBuildAndStopsADisabledOne() {
		// versionName is cleared first so its non-null value proves the service finished its
		// check.
		AppData.versionName = null;
		Robolectric.setupService(AppVersionService.class);
		assertTrue(TestServer.waitFor(() -> AppData.versionName != null));
		// With the version record enabled the service starts no screen.
		assertNull(shadowOf(app).getNextStartedActivity());
		// Setting status 0 on version 1_2 is expected to make the service start LoginActivity and
		// set AppData.isDisableVersion.
		Record version = store.find("version", "name", "1_2");
		version.with("status", 0);
		try {
			Robolectric.setupService(AppVersionService.class);
			started(app, LoginActivity.class);
			assertTrue(AppData.isDisableVersion);
			Robolectric.buildActivity(LoginActivity.class).setup();
			assertTrue(ShadowToast.getTextOfLatestToast().contains("disabled for maintainance"));
		} finally {
			// The version record and the static flag are shared with later tests, so they are put
			// back even when an assertion fails.
			version.with("status", 1);
			AppData.isDisableVersion = false;
		}
	}

	@Test
	public void disabledVersionKeepsARememberedMemberAtLogin() {
		member(store, "kept");
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("userid", "kept").putString("password", "keptpw").commit();
		// As AppVersionService leaves it before it starts LoginActivity
		AppData.isDisableVersion = true;
		try {
			LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			assertTrue(ShadowToast.getTextOfLatestToast().contains("disabled for maintainance"));
			assertNull(shadowOf(login).getNextStartedActivity());
			assertEquals("kept", ((EditText) login.findViewById(R.id.textUserID)).getText().toString());
		} finally {
			// Cleared in finally because AppData is static and would disable the version in later
			// tests.
			AppData.isDisableVersion = false;
		}
	}

	@Test
	public void chatTileOpensTheChatPage() throws Exception {
		Record member = member(store, "chatter");
		Prefs prefs = logIn(member);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.home_chat).performClick();
		WebViewActivity chat = Robolectric.buildActivity(WebViewActivity.class, started(app, WebViewActivity.class)).setup().get();
		String url = shadowOf((WebView) chat.findViewById(R.id.webView1)).getLastLoadedUrl();
		// The chat URL must carry app=1, the member's id and the P value that logIn saved in
		// Prefs, and the page it names must greet the member by name.
		assertTrue(url, url.contains("chat.php?app=1&uid=" + member.get("id") + "&p=" + prefs.getP()));
		assertTrue(read(url).contains("Hello chatter"));
	}
}
