/*
 * Drives the friends screens in Robolectric against the test server's shared Store. Each test
 * seeds members, friendships and requests straight into the store, or posts requests over HTTP
 * through call. It then builds the screen and polls its views until the loaded text appears. setUp
 * resets the static AppData loading flags and logs in a fresh member through Prefs, so each test
 * acts as its own user. A screen started by a click is taken from the shadow activity's next
 * started intent and then built from that intent, so the test follows the app's own path between
 * screens.
 */
package com.prirero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirero.BaseObject.FriendShow;
import com.prirero.Constant.UCGlobal;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import server.Store;
import server.Store.Record;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

	/**
	 * The test server's Store, which the server also reads while handling requests; every write in
	 * this file locks on it.
	 */
	private Store store;
	/**
	 * The logged-in member, created anew for each test, so lists and counts reflect only what that
	 * test seeded.
	 */
	private long me;

	@Before
	public void setUp() {
		store = TestServer.get().store;
		// These AppData flags are static and outlive any one activity, so a paging or note flag
		// left by an earlier test is cleared before the next one starts.
		AppData.IsMoreLoadingRunning = false;
		AppData.isOnlineLoadMore = false;
		AppData.addnotechek = false;
		me = member();
		logIn(me);
	}

	private void logIn(long id) {
		// Screens read the current user from Prefs, so changing it here switches which member the
		// screens opened afterwards act for.
		new Prefs(RuntimeEnvironment.getApplication()).setUserID(id);
	}

	/** A member of this test alone, whose birthday is the given number of days away. */
	private long member(int birthdayIn) {
		synchronized (store) {
			// The date of birth lies thirty years before the day birthdayIn days ahead, so the
			// birthday falls birthdayIn days from today; for example, 3 shows as "in 3 days" on
			// the birthday list.
			Record m = store.add("member", new Record().with("dob", LocalDate.now().plusDays(birthdayIn).minusYears(30)));
			// The name is built from the id the store assigns on add, giving names such as
			// member42 that the request screens' name field is compared against.
			return m.with("name", "member" + m.get("id")).num("id");
		}
	}

	private long member() {
		// Keeps the member's birthday far enough away that it stays out of the birthday count in
		// homeTileOpensFriendsWithTheirCounts.
		return member(100);
	}

	private void befriend(long a, long b) {
		synchronized (store) {
			// One row per friendship, with the two sides as a and b; tests store it in either
			// direction, as befriend(member(), me) does, and the screens count both.
			store.add("friend", new Record().with("a", a).with("b", b));
		}
	}

	/** Calls the replacement server as another client would, and gives the ResponseCode. */
	private static String call(String endpoint, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(TestServer.get().address() + "mobile/" + endpoint).openConnection();
		// A null form sends a plain GET, as the cancel call with query parameters uses; otherwise
		// writing the body makes HttpURLConnection send a POST.
		if (form != null) {
			c.setDoOutput(true);
			c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			// The regex keeps only the digits inside ResponseCode; if there is no such tag,
			// replaceAll returns the whole body, which then fails the caller's comparison.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?s).*<ResponseCode>(\\d+)</ResponseCode>.*", "$1");
		}
	}

	/** A friend request, as the profile and message screens post it. */
	private static String request(long from, long to) throws Exception {
		// The codes seen in these tests are 0 for a new request, 3 for a repeat, 4 once the two
		// are friends, and 5 after the receiver ignored it.
		return call("xml_PostFriendRequest.php", "XMLData=<?xml version='1.0' encoding='utf-8' ?><FriendRequest><UserId>" + from
				+ "</UserId><ToUid>" + to + "</ToUid></FriendRequest>");
	}

	private <T extends Activity> ActivityController<T> open(Class<T> screen, int type) {
		// Friends selects the list (0 all, 2 top, 3 private viewing, 5 received, 6 sent, 7
		// ignored, 8 declined, as these tests use it); Start and End ask for rows 1 to 10, the
		// first page.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("Friends", type).putExtra("Start", 1).putExtra("End", 10);
		// setup runs the lifecycle through resume, so the screen's first load has already been
		// started when this returns.
		return Robolectric.buildActivity(screen, intent).setup();
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static void waitFor(Activity activity, int id, String expected) {
		// The expected text doubles as the failure message, so a wait that times out names the
		// text that never appeared.
		assertTrue(expected, TestServer.waitFor(() -> expected.equals(text(activity, id))));
	}

	private static void waitForToast(String expected) {
		assertTrue(expected, TestServer.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast())));
	}

	/** A row of the screen's list, bound by the screen's own adapter. */
	private static View row(Activity activity, int listId, int position) {
		ListView list = activity.findViewById(listId);
		// Asking the adapter for a row is also how these tests scroll: binding the last loaded
		// row, such as row 9 of 10, makes the screen fetch its next page.
		return list.getAdapter().getView(position, null, list);
	}

	private static void click(View row, int id) {
		row.findViewById(id).performClick();
	}

	private static void yes() {
		// Confirms the newest dialog; each row action tested here asks for confirmation before it
		// calls the server.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	private static Intent started(Activity activity, Class<?> screen) {
		// getNextStartedActivity takes the intent off the queue, so each started screen is checked
		// once, in start order.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// If nothing was started, intent is null and this throws instead of asserting.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void homeTileOpensFriendsWithTheirCounts() throws Exception {
		// One friend of each kind makes every count distinct: soon is online with a birthday in 3
		// days, the second friendship runs the other way, member(31) falls outside the birthday
		// count, and one request comes in.
		long soon = member(3);
		befriend(me, soon);
		befriend(member(), me);
		befriend(me, member(31));
		request(member(), me);
		synchronized (store) {
			store.member(soon).with("online", 1);
		}
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		GridView grid = home.findViewById(R.id.gridView1);
		int tile = 0;
		// Finds the Friends tile by its adapter item rather than by a fixed position in the grid.
		while (!"Friends".equals(grid.getAdapter().getItem(tile)))
			tile++;
		grid.performItemClick(null, tile, tile);
		FriendsHomeActivity friends = Robolectric.buildActivity(FriendsHomeActivity.class, started(home, FriendsHomeActivity.class)).setup().get();
		// The other counts are read directly only after this one has arrived.
		waitFor(friends, R.id.allfriends_count_tv, "(3)");
		assertEquals("(1)", text(friends, R.id.friends_online_count_tv));
		assertEquals("(1)", text(friends, R.id.friends_request_count_tv));
		assertEquals("(0)", text(friends, R.id.top_friends_count_tv));
		assertEquals("(1)", text(friends, R.id.friends_birthday_count_tv));
		friends.findViewById(R.id.friends_birthdays).performClick();
		FriendDetailsActivity birthdays = Robolectric.buildActivity(FriendDetailsActivity.class, started(friends, FriendDetailsActivity.class)).setup().get();
		waitFor(birthdays, R.id.searchcount, "1 of 1");
		// Only soon qualifies as a birthday, so the single row reads "in 3 days".
		assertEquals("in 3 days", text(row(birthdays, R.id.List_inflate, 0), R.id.birthday_text));
	}

	@Test
	public void friendListPagesTenAtATimeWithItsCounter() {
		// Twelve friends give a first page of ten and then a second page of two.
		for (int i = 0; i < 12; i++)
			befriend(me, member());
		FriendDetailsActivity list = open(FriendDetailsActivity.class, 0).get();
		waitFor(list, R.id.searchcount, "10 of 12");
		// Binding row 9, the last row of the first page, triggers the load of the rest.
		row(list, R.id.List_inflate, 9);
		waitFor(list, R.id.searchcount, "12 of 12");
		assertEquals(12, ((ListView) list.findViewById(R.id.List_inflate)).getAdapter().getCount());
	}

	@Test
	public void topFriendPrivateViewingAndDeleteChangeTheLists() {
		befriend(me, member());
		FriendDetailsActivity all = open(FriendDetailsActivity.class, 0).get();
		waitFor(all, R.id.searchcount, "1 of 1");
		// frndzadd_btn makes the friend a top friend, so the top list (type 2) then holds one row.
		click(row(all, R.id.List_inflate, 0), R.id.frndzadd_btn);
		yes();
		waitForToast("Friends added successfully");

		FriendDetailsActivity top = open(FriendDetailsActivity.class, 2).get();
		waitFor(top, R.id.searchcount, "1 of 1");
		View row = row(top, R.id.List_inflate, 0);
		// A new top friend starts locked; unlocking changes the label to relock and adds the
		// friend to the private viewing list (type 3).
		assertEquals(top.getString(R.string.unlock), text(top, R.id.frnz_block_private_tv));
		click(row, R.id.frnz_block_private_tv);
		yes();
		waitForToast("Private Viewing Allowed");
		waitFor(top, R.id.frnz_block_private_tv, top.getString(R.string.relock));
		waitFor(open(FriendDetailsActivity.class, 3).get(), R.id.searchcount, "1 of 1");

		all = open(FriendDetailsActivity.class, 0).get();
		waitFor(all, R.id.searchcount, "1 of 1");
		// image_add deletes the friendship; the screen finishes itself, and a list opened
		// afterwards is empty.
		click(row(all, R.id.List_inflate, 0), R.id.image_add);
		yes();
		waitForToast("Friend deleted successfully");
		assertTrue(all.isFinishing());
		waitFor(open(FriendDetailsActivity.class, 0).get(), R.id.searchcount, "0 of 0");
	}

	@Test
	public void deletingAFriendshipAlreadyGoneIsRefused() {
		befriend(me, member());
		FriendDetailsActivity all = open(FriendDetailsActivity.class, 0).get();
		waitFor(all, R.id.searchcount, "1 of 1");
		synchronized (store) {
			// Removes the friendship behind the open screen (me is side a here), so the delete
			// finds nothing and the screen must stay open.
			store.table("friend").removeIf(f -> f.num("a") == me);
		}
		click(row(all, R.id.List_inflate, 0), R.id.image_add);
		yes();
		waitForToast("Not deleted");
		assertTrue(!all.isFinishing());
	}

	@Test
	public void savedNoteShowsNextTime() {
		befriend(me, member());
		ActivityController<FriendDetailsActivity> screen = open(FriendDetailsActivity.class, 0);
		FriendDetailsActivity list = screen.get();
		waitFor(list, R.id.searchcount, "1 of 1");
		click(row(list, R.id.List_inflate, 0), R.id.addedit_btn);
		FriendsAddNoteActivity note = Robolectric.buildActivity(FriendsAddNoteActivity.class, started(list, FriendsAddNoteActivity.class)).setup().get();
		((EditText) note.findViewById(R.id.adddnote_edittext)).setText("Met at the café, 5 & 6!");
		// The note set above holds é and & so it must come back unchanged through the form post
		// and the XML reply.
		note.findViewById(R.id.addnote_done).performClick();
		waitForToast("Added Succesfully.");

		// Pausing and resuming makes the list fetch its rows again, which the saved note must
		// survive.
		screen.pause().resume();
		// the list reloads: its row carries the note once the reload is in
		FriendShow[] friend = new FriendShow[1];
		// Rows are read inside the wait because the reload may replace the adapter; each attempt
		// opens the note screen and reads the note from the FriendShow extra passed to it.
		assertTrue(TestServer.waitFor(() -> {
			ListView rows = list.findViewById(R.id.List_inflate);
			if (rows.getAdapter() == null || rows.getAdapter().getCount() == 0)
				return false;
			click(row(list, R.id.List_inflate, 0), R.id.addedit_btn);
			Intent intent = shadowOf(list).getNextStartedActivity();
			// Each attempt consumes the intent it produced, so a later attempt never reads an
			// earlier, note-less FriendShow.
			return intent != null && (friend[0] = (FriendShow) intent.getSerializableExtra("FriendShow")).getNote() != null
					&& !friend[0].getNote().isEmpty();
		}));
		FriendShow friendShown = friend[0];
		assertEquals("Met at the café, 5 & 6!", friendShown.getNote());
	}

	@Test
	public void mutualFriendsOpenAndPage() {
		// a is a friend sharing twelve friends with me; together with one friend before and ten
		// after, me has 1 + 1 + 12 + 10 = 24 friends.
		long a = member();
		befriend(me, member());
		befriend(me, a);
		for (int i = 0; i < 12; i++) {
			long m = member();
			befriend(me, m);
			befriend(m, a);
		}
		for (int i = 0; i < 10; i++)
			befriend(me, member());
		FriendDetailsActivity list = open(FriendDetailsActivity.class, 0).get();
		waitFor(list, R.id.searchcount, "10 of 24");
		// Row 9 brings in the second page; row 19 later brings in the third.
		row(list, R.id.List_inflate, 9);
		waitFor(list, R.id.searchcount, "20 of 24");
		// Row 1 holds a, the second friendship added, whose mutual list has the twelve shared
		// members.
		click(row(list, R.id.List_inflate, 1), R.id.mutualfriend_btn);
		yes();
		waitForToast("Showing mutual friends");
		Intent intent = started(list, Friends_MutualFriends.class);
		assertEquals(12, intent.getLongExtra("FriendCount", 0));
		Friends_MutualFriends mutual = Robolectric.buildActivity(Friends_MutualFriends.class, intent).setup().get();
		assertEquals("10 of 12", text(mutual, R.id.searchcount));
		// a mutual request declined leaves the shown list paging as before
		click(row(mutual, R.id.List_inflate, 0), R.id.removefriend_btn);
		// Declining the dialog sends nothing, so the mutual list keeps paging over its twelve
		// rows.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		row(mutual, R.id.List_inflate, 9);
		waitFor(mutual, R.id.searchcount, "12 of 12");
		assertEquals(12, ((ListView) mutual.findViewById(R.id.List_inflate)).getAdapter().getCount());
		// the last row of the whole list ends the paging
		row(mutual, R.id.List_inflate, 11);
		waitForToast("All results displayed !!");
		assertTrue(!AppData.IsMoreLoadingRunning);
		// the friend list goes on from its own page after the mutual request
		row(list, R.id.List_inflate, 19);
		waitFor(list, R.id.searchcount, "24 of 24");
		assertEquals(24, ((ListView) list.findViewById(R.id.List_inflate)).getAdapter().getCount());

		// Row 0 is the first friend added, who shares no friends with me.
		click(row(list, R.id.List_inflate, 0), R.id.mutualfriend_btn);
		yes();
		waitForToast("No mutual friend found");
	}

	@Test
	public void acceptedRequestMakesBothFriends() throws Exception {
		long a = member();
		// A first request gets 0, and the same request repeated gets 3.
		assertEquals("0", request(a, me));
		assertEquals("3", request(a, me));
		// The request overview gets -1 as its type; tapping received must open the received list
		// with type 5.
		FriendRequestActivity counts = open(FriendRequestActivity.class, -1).get();
		waitFor(counts, R.id.friends_request_count_tv, "(1)");
		counts.findViewById(R.id.friends_requestreceived).performClick();
		Intent intent = started(counts, FriendRequestReceivedActivity.class);
		assertEquals(5, intent.getIntExtra("Friends", 0));
		FriendRequestReceivedActivity received = Robolectric.buildActivity(FriendRequestReceivedActivity.class, intent).setup().get();
		waitFor(received, R.id.searchcount, "1 of 1");
		assertEquals("member" + a, text(received, R.id.frnz_name));
		// ischecked is static, so it is cleared first to show that accepting is what sets it.
		UCGlobal.ischecked = false;
		click(row(received, R.id.request_List_inflate, 0), R.id.Button01);
		yes();
		waitForToast("Friend request accepted");
		waitFor(received, R.id.searchcount, "0 of 0");
		assertTrue(UCGlobal.ischecked);
		// Code 4 shows the accept made the two friends, so a's request back is refused.
		assertEquals("4", request(me, a));
		// Logging in as a shows the same friendship from the other side.
		logIn(a);
		waitFor(open(FriendDetailsActivity.class, 0).get(), R.id.searchcount, "1 of 1");
	}

	@Test
	public void requestListPagesTenAtATime() throws Exception {
		for (int i = 0; i < 12; i++)
			request(member(), me);
		FriendRequestReceivedActivity received = open(FriendRequestReceivedActivity.class, 5).get();
		waitFor(received, R.id.searchcount, "10 of 12");
		// Binding row 9 loads the last two of twelve requests.
		row(received, R.id.request_List_inflate, 9);
		waitFor(received, R.id.searchcount, "12 of 12");
		assertEquals(12, ((ListView) received.findViewById(R.id.request_List_inflate)).getAdapter().getCount());
	}

	@Test
	public void ignoredThenDeniedRequestShowsAsDeclinedToItsSender() throws Exception {
		long a = member();
		request(a, me);
		FriendRequestReceivedActivity received = open(FriendRequestReceivedActivity.class, 5).get();
		waitFor(received, R.id.searchcount, "1 of 1");
		click(row(received, R.id.request_List_inflate, 0), R.id.ignored_request);
		yes();
		waitForToast("Friend request ignored");
		// A repeat request after the receiver ignored it gets code 5.
		assertEquals("5", request(a, me));

		// Type 7 lists ignored requests; denying one there removes it, and the sender then sees it
		// as declined under type 8.
		FriendRequestReceivedActivity ignored = open(FriendRequestReceivedActivity.class, 7).get();
		waitFor(ignored, R.id.searchcount, "1 of 1");
		click(row(ignored, R.id.request_List_inflate, 0), R.id.Button02);
		yes();
		waitForToast("Friend request denied");
		waitFor(ignored, R.id.searchcount, "0 of 0");

		logIn(a);
		FriendRequestReceivedActivity declined = open(FriendRequestReceivedActivity.class, 8).get();
		waitFor(declined, R.id.searchcount, "1 of 1");
		assertEquals("member" + me, text(declined, R.id.frnz_name));
		click(row(declined, R.id.request_List_inflate, 0), R.id.declinedme_mutualfriend_btn);
		yes();
		waitForToast("No mutual friend found");
		// Even with no mutual friends, the button opens the mutual screen with the decliner's id.
		assertEquals(me, started(declined, Friends_MutualFriends.class).getLongExtra("Friendidpassed", 0));
	}

	@Test
	public void sentRequestIsCancelledAndAWithdrawnOneCannotBeAccepted() throws Exception {
		long a = member(), b = member();
		// me sends to a and b sends to me, so the sent list (type 6) holds only the first.
		request(me, a);
		request(b, me);
		FriendRequestReceivedActivity sent = open(FriendRequestReceivedActivity.class, 6).get();
		waitFor(sent, R.id.searchcount, "1 of 1");
		click(row(sent, R.id.request_List_inflate, 0), R.id.Button01);
		yes();
		waitForToast("Friend request cancelled");
		waitFor(sent, R.id.searchcount, "0 of 0");

		FriendRequestReceivedActivity received = open(FriendRequestReceivedActivity.class, 5).get();
		waitFor(received, R.id.searchcount, "1 of 1");
		// b withdraws its request through the server directly, so the received screen still shows
		// a row whose accept then fails with "Not done".
		assertEquals("0", call("xml_CancelRequest.php?uid=" + b + "&ToUid=" + me, null));
		click(row(received, R.id.request_List_inflate, 0), R.id.Button01);
		yes();
		waitForToast("Not done");
	}

	@Test
	public void rowOpensMessageAndProfile() {
		long a = member();
		befriend(me, a);
		FriendDetailsActivity list = open(FriendDetailsActivity.class, 0).get();
		waitFor(list, R.id.searchcount, "1 of 1");
		View row = row(list, R.id.List_inflate, 0);
		// message_btn passes the whole FriendShow, while the cc view passes only the friend's id
		// as touid.
		click(row, R.id.message_btn);
		FriendShow friend = (FriendShow) started(list, FriendsSendMessageActivity.class).getSerializableExtra("FriendShow");
		assertEquals(a, friend.getFriendId());
		click(row, R.id.cc);
		assertEquals(a, started(list, ProfileTabActivity.class).getLongExtra("touid", 0));
	}
}
