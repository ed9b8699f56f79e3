/*
 * Drives the app's message screens against TestServer's store: each test writes members and any
 * friend, block or message rows straight into the store, opens a screen, clicks its views, and
 * then checks the latest toast and the message rows the server wrote. The package-level static
 * helpers member, inbox, message, pick and choose all use the static store that setUp reassigns
 * before each test. Sends finish after the click returns, so outcomes are polled through
 * TestServer.waitFor. The full-message tests follow a set order: conversation, tapped row, full
 * message, then its dialogs.
 */
package com.prirero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;


import com.prirero.BaseObject.FriendShow;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import server.Store.Record;

/** Sending messages (a friend's row, the compose screen and its friend picker) and one message in full. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	/**
	 * Static so the static helpers can use it; it is null until setUp has run once, and each later
	 * setUp replaces it with the store of TestServer.get().
	 */
	static Store store;

	@Before
	public void setUp() {
		store = TestServer.get().store;
	}

	/** A new member of the replacement's store, logged in on the app side when asked. */
	static long member(String name, boolean logIn) {
		// Only name and password are stored; the new id is read back from the added record with
		// num, and each test passes names of its own such as fsMe.
		long id = store.add("member", new Record().with("name", name).with("password", "x")).num("id");
		// The app's side of a login takes two steps: the user id kept in Prefs and the global
		// AppData.isLoggedIn flag. Neither is reset afterwards, so they stay set until another
		// login overwrites them.
		if (logIn) {
			new Prefs(RuntimeEnvironment.getApplication()).setUserID(id);
			AppData.isLoggedIn = true;
		}
		return id;
	}

	static List<Record> inbox(long to) {
		// Matches on the to field alone, so it returns every message addressed to that member from
		// any screen; the tests read get(0) because each member is fresh and gets at most the rows
		// the test sends.
		return store.all("message", "to", to);
	}

	private FriendsSendMessageActivity friendsSend(long friend) {
		// Only the id and display name are filled in the FriendShow extra, and the name is made up
		// from the id, so id 42 gives friend42.
		FriendShow show = new FriendShow();
		show.setFriendId(friend);
		show.setFriendname("friend" + friend);
		return Robolectric.buildActivity(FriendsSendMessageActivity.class,
				new Intent().putExtra("FriendShow", show)).setup().get();
	}

	@Test
	public void friendsRowSendsToTheFriendsInbox() {
		long me = member("fsMe", true), friend = member("fsFriend", false);
		FriendsSendMessageActivity activity = friendsSend(friend);
		((EditText) activity.findViewById(R.id.friends_sendmessage_edittextdown)).setText("Hello there");
		activity.findViewById(R.id.friends_sendmessage_done).performClick();
		// The test takes the screen finishing as the sign that the send came back, and only then
		// checks the toast and the new row.
		assertTrue(TestServer.waitFor(() -> activity.isFinishing()));
		assertEquals("Message sent", ShadowToast.getTextOfLatestToast());
		assertEquals(me, inbox(friend).get(0).num("from"));
		// Only the start of the body is checked, so any text the app adds after the typed words
		// still passes.
		assertTrue(inbox(friend).get(0).get("body").startsWith("Hello"));
	}

	@Test
	public void friendsRowRefusesEmptyTextAndInsertsSmileys() {
		member("fsEmpty", true);
		long friend = member("fsEmptyFriend", false);
		FriendsSendMessageActivity activity = friendsSend(friend);
		// Done with an empty field is refused at once with a toast, and the empty inbox at the end
		// shows that nothing was sent.
		activity.findViewById(R.id.friends_sendmessage_done).performClick();
		assertEquals("Please write some message to send", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.add_smiley).performClick();
		Gallery gallery = activity.findViewById(R.id.gallery);
		// The adapter's static selectedPosition is set to 1 to match the item click at position 1,
		// so both say the second smiley was chosen.
		com.prirero.adapter.SmileyAdapter.selectedPosition = 1;
		gallery.performItemClick(null, 1, 1);
		// The expected text is the code of the second entry in a fresh Smiley list, and the field
		// must hold exactly that code, since it was empty before.
		String code = new Smiley().getAdd_smiley().get(1).getSmiley_id();
		assertEquals(code, ((EditText) activity.findViewById(R.id.friends_sendmessage_edittextdown)).getText().toString());
		assertTrue(inbox(friend).isEmpty());
	}

	@Test
	public void aBlockedSenderIsTold() {
		long me = member("fsBlocked", true), friend = member("fsBlocker", false);
		// With by set to the friend and who set to me, the friend is the one who blocked; the
		// screen still finishes, but with the blocked toast and no stored message.
		store.add("block", new Record().with("by", friend).with("who", me));
		FriendsSendMessageActivity activity = friendsSend(friend);
		((EditText) activity.findViewById(R.id.friends_sendmessage_edittextdown)).setText("Hi");
		activity.findViewById(R.id.friends_sendmessage_done).performClick();
		assertTrue(TestServer.waitFor(() -> activity.isFinishing()));
		assertEquals("Message not sent as user has blocked sender", ShadowToast.getTextOfLatestToast());
		assertTrue(inbox(friend).isEmpty());
	}

	/** Picks every friend in the picker (ProfileTest) and hands its result to the compose screen. */
	static void pick(Activity composer, Class<? extends Activity> picker, boolean any) {
		// The picker is built without an intent, apart from the composer, and the two are joined
		// only by receiveResult below.
		Activity list = Robolectric.buildActivity(picker).setup().get();
		ListView view = list.findViewById(R.id.messagesendselection_listView);
		// Waits until the friend list has loaded at least one row, because with no rows there is
		// nothing to pick.
		assertTrue(TestServer.waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() > 0));
		if (any) {
			// Each row is made directly with getView and its CheckBox clicked; when any is false,
			// done is pressed with nothing chosen.
			for (int i = 0; i < view.getAdapter().getCount(); i++)
				((CheckBox) view.getAdapter().getView(i, null, view).findViewById(R.id.message_namecheck)).performClick();
		}
		list.findViewById(R.id.settingdetails_done).performClick();
		// Gives the picker's result code and intent to the composer as if the composer had started
		// the picker with that intent, which is how its result handling runs here.
		shadowOf(composer).receiveResult(new Intent(composer, picker), shadowOf(list).getResultCode(),
				shadowOf(list).getResultIntent());
	}

	@Test
	public void composeScreenSendsToThePickedFriends() {
		long me = member("psMe", true), a = member("psA", false), b = member("psB", false);
		// One friendship has me as a and one has me as b, so the picker has to list friends from
		// both sides for both names to appear.
		store.add("friend", new Record().with("a", me).with("b", a));
		store.add("friend", new Record().with("a", b).with("b", me));
		profileSendMessageActivity activity = Robolectric.buildActivity(profileSendMessageActivity.class).setup().get();
		activity.findViewById(R.id.sendmessagepage_sendtobutton).performClick();
		// The send-to button starts the picker class this test then builds itself.
		assertEquals(ProfileTest.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		pick(activity, ProfileTest.class, true);
		// Chosen names come back comma-joined with no spaces, in list order.
		assertEquals("psA,psB", ((Button) activity.findViewById(R.id.message_senduseredit)).getText().toString());
		((EditText) activity.findViewById(R.id.sendmessagepage_messagebody)).setText("To you both & more");
		activity.findViewById(R.id.contactushome_done).performClick();
		assertTrue(TestServer.waitFor(() -> inbox(a).size() == 1 && inbox(b).size() == 1));
		assertEquals("To you both & more", inbox(b).get(0).get("body"));
		assertTrue(TestServer.waitFor(() -> "Message sent".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(TestServer.workersEnd(profileSendMessageActivity.class));
	}

	@Test
	public void composeScreenWithoutAPickRefuses() {
		member("psNone", true);
		profileSendMessageActivity activity = Robolectric.buildActivity(profileSendMessageActivity.class).setup().get();
		((TextView) activity.findViewById(R.id.sendmessagepage_messagebody)).setText("Nobody");
		activity.findViewById(R.id.contactushome_done).performClick();
		// No friend was picked, so the send is refused; the toast is polled because it can appear
		// after the click returns.
		assertTrue(TestServer.waitFor(() -> "No friend selected".equals(ShadowToast.getTextOfLatestToast())));
	}

	static Record message(long from, long to, String body) {
		// read 0 and folder 1 make an unread message in folder 1, the folder fullMessage opens
		// first; the Save option later moves it to folder 2.
		return store.add("message", new Record().with("from", from).with("to", to).with("body", body)
				.with("read", 0).with("folder", 1));
	}

	static void choose(String option) {
		// Clicks every list item whose text equals option, so a missing option does nothing and a
		// repeated one is clicked once per copy.
		AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
		for (int i = 0; i < options.getListView().getCount(); i++)
			if (option.equals(options.getListView().getItemAtPosition(i)))
				shadowOf(options).clickOnItem(i);
	}

	/** Opens the conversation with the message's sender in that folder and taps its newest row. */
	private MessageFullMessageDisplay fullMessage(Record m, int folder) {
		// Opens the conversation with the sender's id under the name them; position 0 is the row
		// that is tapped, and the intent it starts builds the full message screen.
		MessageshowActivity conversation = ConversationTest.open(m.num("from"), "them", folder, 1);
		((ListView) conversation.findViewById(R.id.messageinboxshow_listView)).performItemClick(null, 0, 0);
		return Robolectric.buildActivity(MessageFullMessageDisplay.class, shadowOf(conversation).getNextStartedActivity()).setup().get();
	}

	@Test
	public void fullMessageRepliesAndRefusesEmptyText() {
		long me = member("fmMe", true), them = member("fmThem", false);
		MessageFullMessageDisplay activity = fullMessage(message(them, me, "question"), 1);
		activity.findViewById(R.id.reply_btn).performClick();
		// The reply button opens a dialog, and its post button refuses empty text before anything
		// is sent.
		Dialog reply = ShadowDialog.getLatestDialog();
		reply.findViewById(R.id.btn_post_comment).performClick();
		assertEquals("Please Write Some Text", ShadowToast.getTextOfLatestToast());
		((EditText) reply.findViewById(R.id.et_post_comments)).setText("answer");
		reply.findViewById(R.id.btn_post_comment).performClick();
		assertTrue(TestServer.waitFor(() -> inbox(them).size() == 1 && activity.isFinishing()));
		assertEquals("answer", inbox(them).get(0).get("body"));
		// The original message is marked replied in the store, and the value reads back as the
		// string 1.
		assertEquals("1", inbox(me).get(0).get("replied"));
	}

	@Test
	public void videoAndTopicLinksOpenTheirScreens() {
		long me = member("fmVideo", true), them = member("fmVideoFrom", false);
		// The body carries one topic block and one video block; the poster points at none.jpg on
		// the test server's own address.
		MessageFullMessageDisplay activity = fullMessage(message(them, me, "see [topic id=\"1\"]Welcome[/topic], look [video poster=\""
				+ TestServer.get().address() + "none.jpg\"]http://www.youtube.com/watch?v=abc123[/video] ok"), 1);
		// Both blocks are cut out of the text loaded into the WebView, and the rest is wrapped in
		// single spaces, giving " see , look  ok ".
		assertEquals(" see , look  ok ", shadowOf((android.webkit.WebView) ((android.view.ViewGroup) activity.findViewById(R.id.message))
				.getChildAt(0)).getLastLoadDataWithBaseURL().data);
		activity.findViewById(R.id.thumb_video_img).performClick();
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
		// The watch link is rewritten to the embed form, so v=abc123 becomes embed/abc123.
		assertEquals("http://www.youtube.com/embed/abc123", play.getStringExtra("VIDEO_URL"));
		activity.findViewById(R.id.topic_redirect_name).performClick();
		Intent topic = shadowOf(activity).getNextStartedActivity();
		assertEquals(AllThreadsDetailsTwo.class.getName(), topic.getComponent().getClassName());
		// The topic's quoted id "1" reaches the topic screen as the long extra 1.
		assertEquals(1, topic.getLongExtra("TopicId", 0));
	}

	@Test
	public void fullMessageBlocksSavesAndForwards() {
		long me = member("fmBlock", true), them = member("fmSpam", false), pal = member("fmPal", false);
		store.add("friend", new Record().with("a", me).with("b", pal));
		Record m = message(them, me, "spam");
		MessageFullMessageDisplay activity = fullMessage(m, 1);
		// The cancel button asks for confirmation, and the positive button stores a block made by
		// me.
		activity.findViewById(R.id.messageinboxshow_cancel).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(TestServer.waitFor(() -> store.all("block", "by", me).size() == 1));
		activity = fullMessage(m, 1);
		activity.findViewById(R.id.reply_btn).performClick();
		Dialog reply = ShadowDialog.getLatestDialog();
		((EditText) reply.findViewById(R.id.et_post_comments)).setText("stop");
		reply.findViewById(R.id.btn_post_comment).performClick();
		// Once me has blocked them, replying to them is refused with this wording, not the one in
		// aBlockedSenderIsTold, and nothing reaches their inbox.
		assertTrue(TestServer.waitFor(() -> "Message not sent as user has been blocked by the sender".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(inbox(them).isEmpty());
		activity = fullMessage(m, 1);
		activity.findViewById(R.id.btnoption).performClick();
		choose("Save");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Reads folder from m itself, so this relies on the store updating the same Record that
		// message returned.
		assertTrue(TestServer.waitFor(() -> "2".equals(m.get("folder"))));
		// The message is now opened from folder 2, the folder Save moved it to.
		activity = fullMessage(m, 2);
		activity.findViewById(R.id.btnoption).performClick();
		choose("Forward");
		AlertDialog forward = (AlertDialog) ShadowDialog.getLatestDialog();
		forward.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming a forward with no friend chosen is refused with this toast.
		assertTrue(TestServer.waitFor(() -> "Select your friend".equals(ShadowToast.getTextOfLatestToast())));
		activity.findViewById(R.id.btnoption).performClick();
		choose("Forward");
		forward = (AlertDialog) ShadowDialog.getLatestDialog();
		// Opens the friend list dialog and taps row 0; pal is me's only friend, so row 0 must be
		// pal before the forward dialog is confirmed.
		forward.findViewById(R.id.messageforwardselection_friendshow).performClick();
		assertTrue(TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listView_frwrdfrndDialog) != null));
		ListView friends = ShadowDialog.getLatestDialog().findViewById(R.id.listView_frwrdfrndDialog);
		friends.performItemClick(null, 0, 0);
		forward.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(TestServer.waitFor(() -> inbox(pal).size() == 1));
		assertEquals("spam", inbox(pal).get(0).get("body"));
	}
}
