/*
 * Drives the push path in Robolectric: registration and message intents go to the GCM client's
 * broadcast receiver, and the service it starts is run by hand. The test logs a store member in
 * and pushes a registration id. It waits until the id has reached both the member's record and
 * GCMRegistrar. Then it adds two unread messages to the store and pushes a message. It checks the
 * unread count, the posted notification, the banner activity's text, and where a tap on the banner
 * leads.
 */
package com.prirero;

import static com.prirero.AccountTest.logIn;
import static com.prirero.AccountTest.member;
import static com.prirero.AccountTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.prirero.utility.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;
import server.Store.Record;

/** The push path: the GCM client's receiver hands its intents to GCMIntentService. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * Robolectric only records startService calls, so the receiver's started intent is taken from
	 * the shadow, checked to name GCMIntentService, and delivered through onStart with start id 1;
	 * the category must be the app's package for the receiver to route it.
	 */
	private Intent push(Application app, String action, String extra, String value) {
		new com.google.android.gcm.GCMBroadcastReceiver().onReceive(app,
				new Intent(action).putExtra(extra, value).addCategory("com.prirero"));
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildIntentService(GCMIntentService.class, service).create().get().onStart(service, 1);
		return service;
	}

	@Test
	public void registrationGoesToTheServerAndAMessageShowsTheBanner() throws Exception {
		Store store = TestServer.get().store;
		Application app = RuntimeEnvironment.getApplication();
		Record member = member(store, "pushed");
		logIn(member);
		push(app, "com.google.android.c2dm.intent.REGISTRATION", "registration_id", "reg-42");
		// Polled, not asserted once, because the server round trip need not be done when push
		// returns.
		assertTrue(TestServer.waitFor(() -> GCMRegistrar.isRegisteredOnServer(app)));
		assertEquals("reg-42", member.get("regid"));
		assertEquals("reg-42", GCMRegistrar.getRegistrationId(app));

		// Both inserts are made while holding the store's monitor, so other code that locks the
		// same store sees them together.
		synchronized (store) {
			store.add("message", new Record().with("from", 101).with("to", member.get("id")).with("read", 0));
			store.add("message", new Record().with("from", 102).with("to", member.get("id")).with("read", 0));
		}
		push(app, "com.google.android.c2dm.intent.RECEIVE", "message", "new message");
		Intent banner = started(app, NotifyActivity.class);
		// Two is the pair of records added above with read 0.
		assertEquals(2, AppData.isGCMUnreadMeaasgeCount);
		NotificationManager manager = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		assertTrue(shadowOf(manager).getNotification(239) != null);
		NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class, banner).setup().get();
		assertEquals("2 New Messages", ((TextView) notify.findViewById(R.id.Notify_txt_msgCount)).getText().toString());
		notify.findViewById(R.id.Notify_rl_msg).performClick();
		// The -1 default makes a missing MessageType extra fail the check instead of reading as 0.
		assertEquals(0, started(app, horizontaltabactivity.class).getIntExtra("MessageType", -1));
	}
}
