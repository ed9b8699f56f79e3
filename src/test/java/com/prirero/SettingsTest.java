/*
 * Tests the settings list, the contact-us form, and the location and account dialogs against the
 * test server's Store. Most tests create a member record, log in, and click through real views.
 * Each test then checks the toast or alert text and the fields written back into the member's
 * Record. Visitor tests run logged out, because setUp clears the static login flag before each
 * test. The helpers build each screen or dialog with its layout ids and wait for data that arrives
 * off the test thread.
 */
package com.prirero;

import static com.prirero.AccountTest.alert;
import static com.prirero.AccountTest.logIn;
import static com.prirero.AccountTest.member;
import static com.prirero.AccountTest.started;
import static com.prirero.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prirero.utility.AppData;
import com.prirero.utility.ChangeLocationDialog;
import com.prirero.utility.ChangePasswordandEmailDialog;
import com.prirero.utility.F_Explorer;
import com.prirero.utility.Prefs;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import server.Store.Record;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private Application app;
	private Store store;

	@Before
	public void setUp() {
		store = TestServer.get().store;
		app = RuntimeEnvironment.getApplication();
		// AppData keeps static state, so this is cleared each time; tests that need a member call
		// logIn themselves.
		AppData.isLoggedIn = false;
	}

	/**
	 * The list is filled after the server answers, so this waits until the adapter exists and
	 * holds all 24 rows; calling it again builds a fresh screen that reloads saved values.
	 */
	private SettingActivity settings() {
		SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.ListViewSettings);
		assertTrue(TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 24));
		return screen;
	}

	/**
	 * getView with a null convertView inflates a new row for that position; clicking its on/off
	 * image runs the row's handler, and the tests read the result back from arrSettingsData.
	 */
	private void toggle(SettingActivity screen, int row) {
		ListView list = (ListView) screen.findViewById(R.id.ListViewSettings);
		list.getAdapter().getView(row, null, list).findViewById(R.id.settings_ImageOnOff).performClick();
	}

	@Test
	public void settingsAreSavedAndComeBack() throws Exception {
		Record member = member(store, "setter");
		logIn(member);
		SettingActivity screen = settings();
		assertTrue(screen.arrSettingsData.get(5).isChecked());
		toggle(screen, 5);
		// The flag is reset between the two toggles, so the assertion below shows the toggle of
		// row 1 alone sets it.
		AppData.isprofilesettingschange = false;
		toggle(screen, 1);
		assertTrue(AppData.isprofilesettingschange);
		screen.findViewById(R.id.settings_home_done).performClick();
		assertTrue(toast("Updated successfully"));
		assertEquals("0", member.get("set.ShowFriendList"));
		assertEquals("0", member.get("set.ViewNudeImagesON"));
		// A newly loaded screen shows row 5 unchecked, proving the change went to the server and
		// came back.
		assertTrue(!settings().arrSettingsData.get(5).isChecked());
	}

	@Test
	public void premiumRowsNeedAPremiumMember() throws Exception {
		Record member = member(store, "plain");
		logIn(member);
		SettingActivity screen = settings();
		toggle(screen, 3);
		assertTrue(alert("This feature is for Premium Members Only.  Upgrade now to get access."));
		assertTrue(!screen.arrSettingsData.get(3).isChecked());
		// Donation is read when the screen loads, so a new screen is built before the premium row
		// will accept a toggle.
		member.with("donation", 1);
		screen = settings();
		toggle(screen, 3);
		assertTrue(screen.arrSettingsData.get(3).isChecked());
	}

	@Test
	public void thePremiumSettingsStayAsTheyWereForAnUnpaidMember() throws Exception {
		Record member = member(store, "lapsed").with("donation", 1);
		logIn(member);
		SettingActivity screen = settings();
		toggle(screen, 3);
		toggle(screen, 5);
		// Donation is dropped after the toggles but before saving: the ordinary setting is still
		// saved as "0", while StealthModeON is never written.
		member.remove("donation");
		screen.findViewById(R.id.settings_home_done).performClick();
		assertTrue(toast("Updated successfully"));
		assertEquals("0", member.get("set.ShowFriendList"));
		assertEquals(null, member.get("set.StealthModeON"));
	}

	private ContactUsActivity contact(String message) {
		ContactUsActivity screen = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.contactus_note_edittext)).setText(message);
		return screen;
	}

	@Test
	public void visitorWritesToTheAdminWithAnAttachment() throws Exception {
		// The file explorer lists external storage, so storage is marked mounted and a three-byte
		// file is written there first.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File picture = new File(Environment.getExternalStorageDirectory(), "pictures/me.jpg");
		picture.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(picture)) {
			out.write(new byte[] { 1, 2, 3 });
		}
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.txt_contactUs).performClick();
		// The contact screen is built from the exact intent the login screen started.
		ContactUsActivity screen = Robolectric.buildActivity(ContactUsActivity.class, started(app, ContactUsActivity.class)).setup().get();
		screen.findViewById(R.id.tv_addAttachment).performClick();
		F_Explorer explorer = Robolectric.buildActivity(F_Explorer.class, started(app, F_Explorer.class)).setup().get();
		ListView files = explorer.getListView();
		// getPosition gives -1 when the path is not listed, and then the check on AttachmentFile
		// below fails.
		int row = ((android.widget.ArrayAdapter<String>) files.getAdapter()).getPosition(picture.getAbsolutePath());
		files.performItemClick(null, row, row);
		assertEquals(picture.getAbsolutePath(), AppData.AttachmentFile);
		((EditText) screen.findViewById(R.id.editText_contactUsEmail)).setText("visitor@mail.example");
		((EditText) screen.findViewById(R.id.editText_contactUs_UserName)).setText("visitor");
		((EditText) screen.findViewById(R.id.contactus_note_edittext)).setText("Hello admin");
		screen.findViewById(R.id.button_send).performClick();
		assertTrue(toast("Message sent"));
		// The visitor's name, address and text are joined into one body, and the record is looked
		// up by that body.
		Record message = store.find("message", "body", "From visitor <visitor@mail.example>: Hello admin");
		assertEquals("4346", message.get("to"));
		// The time must have the form yyyy-MM-dd HH:mm:ss, e.g. "2001-02-03 04:05:06".
		assertTrue(message.get("time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertTrue(message.get("attachment").endsWith("contact.jpg"));
	}

	@Test
	public void visitorFormChecks() {
		ContactUsActivity screen = contact("");
		((EditText) screen.findViewById(R.id.editText_contactUsEmail)).setText("nomail");
		// The address is checked before the text: "nomail" fails first, and a valid address then
		// hits the empty-text check.
		screen.findViewById(R.id.button_send).performClick();
		assertEquals("Please enter valid email address.", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.editText_contactUsEmail)).setText("a@mail.example");
		screen.findViewById(R.id.button_send).performClick();
		assertEquals("Please give some text to send your message !", ShadowToast.getTextOfLatestToast());
		EditText message = (EditText) screen.findViewById(R.id.contactus_note_edittext);
		// The pound sign is refused by the field's input handling, so only "Hi" stays and a
		// warning toast is shown.
		message.append("Hi\u00a3");
		assertEquals("Hi", message.getText().toString());
		assertEquals("The Letter is Not Accepted", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void memberWritesToTheAdminsInbox() throws Exception {
		Record member = member(store, "writer");
		logIn(member);
		ContactUsActivity screen = contact("Please help");
		// a picture from a provider other than the media store is copied and attached
		screen.findViewById(R.id.tv_addAttachment).performClick();
		Uri picked = Uri.parse("content://documents.example/picked");
		// The content URI is not a media-store one; its bytes are served by the shadow resolver,
		// and the picker result is handed back with the intent the screen started.
		shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[] { 1, 2, 3 }));
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
		screen.findViewById(R.id.button_send).performClick();
		assertTrue(toast("Message sent"));
		Record message = store.find("message", "body", "Please help");
		assertEquals(member.get("id"), message.get("from"));
		assertEquals("4346", message.get("to"));
		assertTrue(message.get("attachment").endsWith("attach_image.jpg"));
	}

	/**
	 * Builds the dialog with its layout ids, fills it with the given country and zip plus fixed
	 * state, city and id values, wires the clicks and shows it.
	 */
	private ChangeLocationDialog location(Activity activity, String country, String zip) {
		ChangeLocationDialog dialog = new ChangeLocationDialog(activity, R.layout.dialog_change_location);
		dialog.createObjects(R.id.textView_dialogHeader, R.id.linearLayout_changeLocation, R.id.textView_current_location_set,
				R.id.button_country, R.id.button_state, R.id.button_city, R.id.editText_zipcode, R.id.button_saveChange,
				R.id.linearLayout_state, R.id.linearLayout_city, R.id.linearLayout_zipcode);
		dialog.displayValues(country, "New York", "Buffalo", zip, "1", "1", "2");
		dialog.clickEvents(activity);
		dialog.show();
		return dialog;
	}

	@Test
	public void locationIsSavedWithAValidZip() throws Exception {
		Record member = member(store, "mover");
		Prefs prefs = logIn(member);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Each attempt uses a new dialog: "123" is rejected before anything is saved, and "14201"
		// is then accepted.
		location(activity, "United States", "123").findViewById(R.id.button_saveChange).performClick();
		assertEquals("Invalid ZipCode", ShadowToast.getTextOfLatestToast());
		location(activity, "United States", "14201").findViewById(R.id.button_saveChange).performClick();
		assertTrue(toast("Profile location changed successfully"));
		assertEquals("14201", member.get("zip"));
		assertEquals(1, prefs.getCountryID());
		assertEquals(1, prefs.getRegionID());
		assertTrue(AppData.isProfileLocationChange);
	}

	/** Picks a country in the location dialog once its list has come. */
	private static void country(ChangeLocationDialog dialog, int row) {
		// The country list loads in the background, and a click before it arrives opens no
		// chooser, so the button is clicked again until the latest dialog is the one titled
		// "Choose Country".
		assertTrue(TestServer.waitFor(() -> {
			dialog.findViewById(R.id.button_country).performClick();
			AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
			return chooser != null && "Choose Country".equals(String.valueOf(shadowOf(chooser).getTitle()));
		}));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
	}

	@Test
	public void countryChangeResetsRegionAndCity() throws Exception {
		Record member = member(store, "traveller");
		logIn(member);
		ChangeLocationDialog dialog = location(Robolectric.buildActivity(Activity.class).setup().get(), "United States", "14201");
		TextView city = (TextView) dialog.findViewById(R.id.button_city);
		country(dialog, 1);
		// Each country pick reloads the city button for that country, so it is awaited rather than
		// read at once.
		assertTrue(TestServer.waitFor(() -> city.getText().toString().equals("Toronto")));
		country(dialog, 0);
		assertTrue(TestServer.waitFor(() -> city.getText().toString().equals("New York City")));
		((EditText) dialog.findViewById(R.id.editText_zipcode)).setText("10001");
		dialog.findViewById(R.id.button_saveChange).performClick();
		assertTrue(toast("Profile location changed successfully"));
		// After going back to the first country, the region and city saved on the record are read
		// together as "1/1".
		assertEquals("1/1", member.get("region") + "/" + member.get("city"));
	}

	private ChangePasswordandEmailDialog account(Activity activity, String mode, int... fields) {
		ChangePasswordandEmailDialog dialog = new ChangePasswordandEmailDialog(activity, R.layout.changepassword_email);
		dialog.createObjects(R.id.textView_dialogHeader, R.id.linearLayout_changeEmail, R.id.textView_current_mail_set,
				R.id.editText_new_email, R.id.editText_confirm_email, R.id.linearLayout_passwordChange,
				R.id.editText_currentPassword, R.id.editText_new_password, R.id.editText_confirm_password,
				R.id.button_submitChangePassword);
		dialog.displayValues(mode);
		// The mode string picks the dialog's handler: "PASSWORD" gives 1 and anything else gives
		// 2.
		dialog.clickEvents(activity, mode.equals("PASSWORD") ? 1 : 2);
		dialog.show();
		return dialog;
	}

	private void submit(ChangePasswordandEmailDialog dialog, int[] ids, String... values) {
		// values pairs with ids by index and must be at least as long; any field not in ids keeps
		// its earlier text.
		for (int i = 0; i < ids.length; i++)
			((EditText) dialog.findViewById(ids[i])).setText(values[i]);
		dialog.findViewById(R.id.button_submitChangePassword).performClick();
	}

	@Test
	public void passwordChangeChecksTheCurrentOne() throws Exception {
		Record member = member(store, "keyholder");
		logIn(member);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		int[] ids = { R.id.editText_currentPassword, R.id.editText_new_password, R.id.editText_confirm_password };
		ChangePasswordandEmailDialog dialog = account(activity, "PASSWORD");
		// The right current password with a five-letter new one fails only the length rule.
		submit(dialog, ids, "keyholderpw", "short", "short");
		assertTrue(alert("Please enter minimum 6 characters for new password"));
		// Wrong current password with a valid new one: this check shows a toast, not an alert.
		submit(dialog, ids, "wrong", "newpass1", "newpass1");
		assertTrue(toast("Current password is invalid. "));
		submit(account(activity, "PASSWORD"), ids, "keyholderpw", "newpass1", "newpass1");
		assertTrue(toast("Successfully Changed"));
		assertEquals("newpass1", member.get("password"));
		// Logging in again with the updated record shows the new password is accepted.
		logIn(member);
	}

	@Test
	public void emailChangeNeedsTwoMatchingAddresses() throws Exception {
		Record member = member(store, "mailer");
		logIn(member);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		int[] ids = { R.id.editText_new_email, R.id.editText_confirm_email };
		ChangePasswordandEmailDialog dialog = account(activity, "EMAIL");
		submit(dialog, ids, "new@mail.example", "other@mail.example");
		// A mismatch gives an alert and saves nothing; the matching pair is then sent through the
		// same dialog.
		assertTrue(alert("New email and Confirm new email does not match"));
		submit(dialog, ids, "new@mail.example", "new@mail.example");
		assertTrue(toast("Successfully Changed"));
		assertEquals("new@mail.example", member.get("email"));
		// The change also reaches the app's in-memory user object, not only the server record.
		assertEquals("new@mail.example", com.prirero.Constant.UCGlobal.UserObj.getUserEmail());
	}
}
