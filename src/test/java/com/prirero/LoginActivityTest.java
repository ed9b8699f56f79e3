/*
 * Checks the login screen against the test server's seeded data: logIn builds the screen, fills
 * both fields and taps login, and each test then polls for the start of HomeActivity, an alert, or
 * a toast. The demo member logs in with demo123 and is expected to be user 101.
 */
package com.prirero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.prirero.utility.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store.Record;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Before
	public void setUp() {
		// Only makes sure the shared test server is running; these tests rely on its seeded demo
		// member.
		TestServer.get();
	}

	private LoginActivity logIn(String name, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.textUserID)).setText(name);
		((EditText) activity.findViewById(R.id.textPassword)).setText(password);
		((Button) activity.findViewById(R.id.login_btn)).performClick();
		return activity;
	}

	@Test
	public void memberLogsInAndReachesHome() {
		LoginActivity activity = logIn("demo", "demo123");
		Intent[] started = new Intent[1];
		// The intent is kept inside the wait because getNextStartedActivity removes it from the
		// queue.
		assertTrue(TestServer.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
				&& started[0].getComponent().getClassName().equals(HomeActivity.class.getName())));
		assertEquals(101, new Prefs(RuntimeEnvironment.getApplication()).getUserID());
	}

	@Test
	public void wrongPasswordShowsTheLoginAlert() {
		logIn("demo", "wrong");
		String message = RuntimeEnvironment.getApplication().getString(R.string.login_alert_message);
		assertTrue(TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
	}

	@Test
	public void aRetiredVersionIsStoppedAtLogin() {
		// Row 2 of the version table is the one this app checks at login; status and action 0 with
		// an error text make login show that text and start nothing.
		Record own = TestServer.get().store.table("version").get(2);
		own.with("status", 0).with("action", 0).with("error", "Retired.");
		try {
			LoginActivity activity = logIn("demo", "demo123");
			assertTrue(TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& "Retired.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
			assertNull(shadowOf(activity).getNextStartedActivity());
		} finally {
			// Restored in finally because the same store serves every later test.
			own.with("status", 1).with("action", 1).remove("error");
		}
	}

	@Test
	public void emptyUserNameIsRefused() {
		logIn("", "demo123");
		// The empty name is refused on the screen itself, so the toast is read without waiting on
		// the server.
		assertEquals("Please enter Username.", ShadowToast.getTextOfLatestToast());
	}
}
