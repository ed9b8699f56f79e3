/*
 * Tests the message folder tabs, row deletion and the group message against the shared Store,
 * reusing MessagesTest's static helpers for members, messages, inbox reads and menu choices. Those
 * helpers read the store from a static field, which setUp fills. folder opens the tab screen for a
 * message type, takes the current tab's intent from Robolectric's shadow TabHost, builds that
 * MessageListActivity itself and waits for an exact row count.
 */
package com.prirero;

import static com.prirero.MessagesTest.inbox;
import static com.prirero.MessagesTest.member;
import static com.prirero.MessagesTest.message;
import static com.prirero.MessagesTest.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import server.Store.Record;

/** The folders (tabs), deleting rows and the group message. */
@RunWith(RobolectricTestRunner.class)
public class MessageFoldersTest {

	private Store store;

	@Before
	public void setUp() {
		store = TestServer.get().store;
		MessagesTest.store = store;
	}

	/** The folder tab the tab screen shows (Robolectric's TabHost keeps the tab's intent), once loaded. */
	private MessageListActivity folder(int type, int rows) {
		horizontaltabactivity tabs = Robolectric.buildActivity(horizontaltabactivity.class,
				new Intent().putExtra("MessageType", type)).setup().get();
		ShadowTabHost host = Shadow.extract(tabs.getTabHost());
		ShadowTabHost.ShadowTabSpec tab = Shadow.extract(host.getCurrentTabSpec());
		MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, tab.getContentAsIntent()).setup().get();
		ListView view = list.findViewById(R.id.List_inflate);
		// Waiting for an exact count also fails a folder that lists too many rows, not only too
		// few.
		assertTrue(TestServer.waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() == rows));
		return list;
	}

	private static TextView row(MessageListActivity list, int position, int id) {
		ListView view = list.findViewById(R.id.List_inflate);
		// Each call binds a fresh row view through the adapter, so the text is what the adapter
		// puts there.
		return view.getAdapter().getView(position, null, view).findViewById(id);
	}

	@Test
	public void homeTileOpensTheFoldersAndEachListsItsRows() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The Home tile for the folders passes no extras.
		assertEquals(null, TestServer.tile(home, horizontaltabactivity.class).getExtras());
		long me = member("fdMe", true), anna = member("fdAnna", false);
		message(anna, me, "one");
		message(anna, me, "two");
		message(me, anna, "back");
		// Type 0 groups unread messages by sender: fdAnna's two make one row marked "2 new", and
		// count_button shows 1.
		MessageListActivity unread = folder(0, 1);
		assertEquals("fdAnna", row(unread, 0, R.id.messageinbox_username).getText().toString());
		assertEquals("2 new", row(unread, 0, R.id.messageinbox_newmessages).getText().toString());
		assertEquals("1", ((TextView) unread.findViewById(R.id.count_button)).getText().toString());
		message(member("fdBob", false), me, "new");
		// The refresh button is a static field of the tab screen; after it, fdBob's message adds a
		// second unread row.
		horizontaltabactivity.imageButton_refresh.performClick();
		ListView view = unread.findViewById(R.id.List_inflate);
		assertTrue(TestServer.waitFor(() -> view.getAdapter().getCount() == 2));
		// Type 3 holds the one message me sent back, and type 2 is expected empty.
		folder(3, 1);
		folder(2, 0);
	}

	@Test
	public void pagingLoadsTheNextTwenty() {
		long me = member("fdPager", true);
		// Twenty-five senders give one inbox row each, so the first page of twenty leaves five for
		// the next.
		for (int i = 0; i < 25; i++)
			message(member("fdPage" + i, false), me, "hi");
		MessageListActivity inbox = folder(1, 20);
		ListView view = inbox.findViewById(R.id.List_inflate);
		// Binding row 19, the last one loaded, fetches the remaining five.
		view.getAdapter().getView(19, null, view);
		assertTrue(TestServer.waitFor(() -> view.getAdapter().getCount() == 25));
		assertEquals(25, view.getCount());
	}

	@Test
	public void deleteAndUndeleteMoveTheRows() {
		long me = member("fdDel", true), x = member("fdX", false);
		message(x, me, "bye");
		MessageListActivity inbox = folder(1, 1);
		inbox.findViewById(R.id.option_button).performClick();
		// With nothing checked the delete is refused before any dialog appears.
		choose("Delete Selected");
		assertEquals("Nothing Selected", ShadowToast.getTextOfLatestToast());
		ListView view = inbox.findViewById(R.id.List_inflate);
		((CheckBox) view.getAdapter().getView(0, null, view).findViewById(R.id.messageinbox_check)).setChecked(true);
		inbox.findViewById(R.id.option_button).performClick();
		choose("Delete Selected");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Deleting moves the message to folder 4 in the store rather than removing it, and its row
		// leaves the inbox.
		assertTrue(TestServer.waitFor(() -> "4".equals(inbox(me).get(0).get("folder")) && view.getAdapter().getCount() == 0));
		MessageListActivity deleted = folder(4, 1);
		deleted.findViewById(R.id.option_button).performClick();
		choose("Check All");
		deleted.findViewById(R.id.option_button).performClick();
		choose("Undelete Selected");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(TestServer.waitFor(() -> "Undeleted Successfully".equals(ShadowToast.getTextOfLatestToast())));
		// Undelete puts the message back in folder 1, the inbox.
		assertEquals("1", inbox(me).get(0).get("folder"));
	}

	@Test
	public void listingTheFoldersBringsTheDaysBirthdayNoticesOnce() {
		// A date thirty years before today makes today the birthday of both members.
		String today = java.time.LocalDate.now().minusYears(30).toString();
		long me = member("bdMe", true), pal = member("bdPal", false);
		store.member(me).with("dob", today);
		store.member(pal).with("dob", today);
		store.add("friend", new Record().with("a", pal).with("b", me));
		folder(0, 2);
		// Listing two folders must still leave only two notices, one for the friend's birthday and
		// one for me.
		folder(1, 2);
		assertEquals(2, inbox(me).size());
		assertEquals("Today is bdPal's birthday.", ((TextView) TestServer.notice(me, "birthday_alert")
				.findViewById(R.id.System_message_body)).getText().toString());
		assertEquals("Happy birthday, bdMe!", ((TextView) TestServer.notice(me, "happy_birthday")
				.findViewById(R.id.System_message_body)).getText().toString());
	}

	@Test
	public void selectAllBarPicksEveryFriendOnItsFirstTap() {
		long me = member("saMe", true), a = member("saA", false), b = member("saB", false);
		store.add("friend", new Record().with("a", me).with("b", a));
		store.add("friend", new Record().with("a", b).with("b", me));
		MessageGroupMessageSelection picker = Robolectric.buildActivity(MessageGroupMessageSelection.class).setup().get();
		ListView view = picker.findViewById(R.id.messagesendselection_listView);
		assertTrue(TestServer.waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() == 2));
		// One tap on the bar must check both friends, whichever side of the friendship row me is
		// on.
		picker.findViewById(R.id.message_selectallbar).performClick();
		for (int i = 0; i < 2; i++)
			assertTrue(((CheckBox) view.getAdapter().getView(i, null, view).findViewById(R.id.message_namecheck)).isChecked());
	}

	@Test
	public void groupMessageOnAFreshStartGoesToEachPickedFriend() {
		long me = member("gmMe", true), a = member("gmA", false), b = member("gmB", false);
		store.add("friend", new Record().with("a", me).with("b", a));
		store.add("friend", new Record().with("a", me).with("b", b));
		// A fresh start: the tab screen, whose header buttons the group message shares, not opened yet.
		horizontaltabactivity.message_home_sendmsg = null;
		// With both static header buttons cleared, the group message must work without the tab
		// screen having set them.
		horizontaltabactivity.btn_home = null;
		MessageActivity menu = Robolectric.buildActivity(MessageActivity.class,
				TestServer.tile(Robolectric.buildActivity(HomeActivity.class).setup().get(), MessageActivity.class)).setup().get();
		menu.findViewById(R.id.message_groupmessagelayout).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		MessageGroupMessage group = Robolectric.buildActivity(MessageGroupMessage.class, started).setup().get();
		// Sending with nobody picked only shows a toast; the send-to button then opens the picker,
		// which MessagesTest.pick works.
		group.findViewById(R.id.message_home_sendmsg).performClick();
		assertTrue(TestServer.waitFor(() -> "No friend selected".equals(ShadowToast.getTextOfLatestToast())));
		group.findViewById(R.id.sendmessagepage_sendtobutton).performClick();
		MessagesTest.pick(group, MessageGroupMessageSelection.class, true);
		((EditText) group.findViewById(R.id.sendmessagepage_messagebody)).setText("party at 8");
		group.findViewById(R.id.message_home_sendmsg).performClick();
		// Each picked friend receives exactly one message carrying the typed body.
		assertTrue(TestServer.waitFor(() -> inbox(a).size() == 1 && inbox(b).size() == 1));
		assertEquals("party at 8", inbox(a).get(0).get("body"));
	}
}
