/*
 * Drives the conversation screen end to end against the shared in-process test server: each test
 * writes members, messages, blocks or grants straight into the server's store, opens
 * MessageshowActivity with the same extras the message list uses, clicks rows, dialogs and
 * buttons, and then checks toasts, list contents and the stored records. Store access always
 * happens under the store's lock. Screen results arrive asynchronously, so each check polls
 * through TestServer.waitFor. setUp signs in a fresh member and gives it a fresh partner, so tests
 * do not see each other's messages.
 */
package com.prirero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.prirero.BaseObject.MessageBase_ChildTagShow;
import com.prirero.utility.Prefs;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ConversationHandlers;
import server.Store;
import server.Store.Record;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

	/**
	 * Static so it keeps counting across tests; combined with System.nanoTime it keeps every
	 * generated member name distinct.
	 */
	private static int members;
	private Store store;
	private long me, other;
	private String otherName;

	@Before
	public void setUp() {
		// The store belongs to the server that the app talks to; records added here are what the
		// activities load.
		store = TestServer.get().store;
		me = member();
		other = member();
		// The conversation header and the open helper take the partner's stored name, so it is
		// read back instead of rebuilt.
		otherName = store.member(other).get("name");
		// The app reads the signed-in user from Prefs, so from here on every screen acts as me.
		new Prefs(RuntimeEnvironment.getApplication()).setUserID(me);
	}

	private long member() {
		synchronized (store) {
			// Locks the store because the server also reads and writes it; the new record's
			// generated id becomes the member id.
			return store.add("member", new Record().with("name", "conv" + (++members) + "_" + System.nanoTime())).num("id");
		}
	}

	/**
	 * Returns the stored record itself, so later tests can change its folder with with(...) or
	 * read back the folder the server wrote to it.
	 */
	private Record message(long from, long to, String body) {
		synchronized (store) {
			return store.add("message", new Record().with("from", from).with("to", to).with("body", body)
					.with("read", 0).with("folder", 1).with("time", "2026-01-01"));
		}
	}

	/** Opens the conversation with fromUser as MessageListActivity does, and waits for its rows. */
	static MessageshowActivity open(long fromUser, String name, int folder, int rows) {
		// checktype selects the folder (1 for most tests here, 4 for deleted), and fromuser and
		// fromusername name the partner.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageshowActivity.class)
				.putExtra("fromuser", fromUser).putExtra("fromusername", name).putExtra("checktype", folder)
				.putExtra("statustype", 0L);
		MessageshowActivity activity = Robolectric.buildActivity(MessageshowActivity.class, intent).setup().get();
		// Rows load in the background, so this waits until at least `rows` are in the adapter; it
		// does not ask for an exact count.
		assertTrue(TestServer.waitFor(() -> list(activity).getAdapter().getCount() >= rows));
		return activity;
	}

	private static ListView list(MessageshowActivity activity) {
		return (ListView) activity.findViewById(R.id.messageinboxshow_listView);
	}

	/**
	 * Passes a null convertView, so each call builds a new view from the adapter's current data;
	 * after any change, tests call this again instead of reusing an older row.
	 */
	private static View row(MessageshowActivity activity, int position) {
		ListView list = list(activity);
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Confirms the most recent AlertDialog by pressing its positive button.
	 */
	private static void yes() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private static boolean toast(String text) {
		// Compares in this order so that having no toast yet counts as a mismatch rather than an
		// error.
		return text.equals(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void conversationShowsNewestFirstAndPagesByTen() {
		// Odd i goes from other to me and even i from me to other, so both directions appear and
		// message 12 is the newest.
		for (int i = 1; i <= 12; i++)
			message(i % 2 == 0 ? me : other, i % 2 == 0 ? other : me, "message " + i);
		// One page holds 10 rows: the wait ends at 10, and the "view more" button stays visible
		// because 2 messages are left.
		MessageshowActivity activity = open(other, otherName, 1, 10);
		assertEquals("message 12", ((com.prirero.BaseObject.MessageBase_ChildTagShow) list(activity).getAdapter()
				.getItem(0)).getBody());
		View more = activity.findViewById(R.id.viewmore_button);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		// The second page adds the remaining 2 for 12 in all, and with nothing left the button is
		// hidden.
		assertTrue(TestServer.waitFor(() -> list(activity).getAdapter().getCount() == 12));
		assertEquals(View.GONE, more.getVisibility());
	}

	@Test
	public void replyRefusesEmptyTextAndSendsToTheOtherMember() {
		Record received = message(other, me, "hello");
		message(me, other, "mine");
		// Runs the same reply flow in folders 0 through 4; for folder 4 the received message is
		// first moved to folder 4 so the deleted view still shows a row.
		for (int folder = 0; folder <= 4; folder++) {
			if (folder == 4)
				received.with("folder", 4);
			MessageshowActivity activity = open(other, otherName, folder, 1);
			row(activity, 0).findViewById(R.id.reply_btn).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			EditText text = (EditText) dialog.findViewById(R.id.et_post_comments);
			if (folder < 4) {
				// The text watcher turns down '<' as soon as it is typed; the toast appears
				// without a send.
				text.setText("hi<");
				assertTrue(toast("The Letter is Not Accepted"));
				text.setText("");
				dialog.findViewById(R.id.btn_post_comment).performClick();
				assertTrue(toast("Please Write Some Text"));
			}
			text.setText("reply " + folder);
			dialog.findViewById(R.id.btn_post_comment).performClick();
			assertTrue(TestServer.waitFor(() -> toast("Message sent")));
			// Clears the last toast so the next iteration's wait cannot match this one's "Message
			// sent".
			ShadowToast.reset();
		}
		synchronized (store) {
			// The 6 messages to other are "mine" plus one reply from each of the five folders 0 to
			// 4.
			assertEquals(6, store.all("message", "to", other).size());
		}
	}

	@Test
	public void replyToAMemberWhoBlockedMeIsRefused() {
		message(other, me, "hello");
		synchronized (store) {
			// A block record by the partner against me is enough for the send to be refused.
			store.add("block", new Record().with("by", other).with("who", me));
		}
		MessageshowActivity activity = open(other, otherName, 1, 1);
		row(activity, 0).findViewById(R.id.reply_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_post_comments)).setText("hi");
		dialog.findViewById(R.id.btn_post_comment).performClick();
		assertTrue(TestServer.waitFor(() -> toast("Message not sent as user has blocked the sender")));
	}

	@Test
	public void rowBlocksSavesAndDeletes() {
		Record received = message(other, me, "hello");
		MessageshowActivity activity = open(other, otherName, 0, 1);
		// The cancel button blocks the partner; the wait also needs every shown dialog closed
		// before the next row action.
		row(activity, 0).findViewById(R.id.messageinboxshow_cancel).performClick();
		yes();
		assertTrue(TestServer.waitFor(() -> toast("Successfully blocked")
				&& ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
		// A new row is fetched because the earlier view was built before the block.
		row(activity, 0).findViewById(R.id.btn_save).performClick();
		yes();
		// Saving moves the received message to folder 2 in the store.
		assertTrue(TestServer.waitFor(() -> toast("Saved") && "2".equals(received.get("folder"))
				&& ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
		row(activity, 0).findViewById(R.id.messageinboxshow_forward).performClick();
		yes();
		// Deleting (folder 4) also closes the conversation; the block is checked afterwards to
		// make sure it was stored once.
		assertTrue(TestServer.waitFor(() -> toast("Deleted Successfully") && activity.isFinishing()));
		assertEquals("4", received.get("folder"));
		synchronized (store) {
			assertEquals(1, store.all("block", "by", String.valueOf(me)).size());
		}
		// Opened again in folder 4, the same button undeletes and puts the message back in folder
		// 1.
		MessageshowActivity deleted = open(other, otherName, 4, 1);
		row(deleted, 0).findViewById(R.id.messageinboxshow_forward).performClick();
		yes();
		assertTrue(TestServer.waitFor(() -> toast("Undeleted Successfully") && "1".equals(received.get("folder"))));
	}

	@Test
	public void optionsListOffersTheRowsActions() {
		message(other, me, "hello").with("folder", 2);
		// Set before opening so the options list is built with this access flag value.
		com.prirero.utility.AppData.grant_block_PrivateAccess = 0;
		MessageshowActivity activity = open(other, otherName, 2, 1);
		row(activity, 0).findViewById(R.id.btnoption).performClick();
		AlertDialog options = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// For a saved message (folder 2), the first option is Unsave; the last one is always
		// checked by position count.
		assertEquals("Unsave", options.getListView().getAdapter().getItem(0));
		assertEquals("Add as Friend", options.getListView().getAdapter().getItem(1));
		assertEquals("Request Private Access", options.getListView().getAdapter().getItem(
				options.getListView().getAdapter().getCount() - 1));
		synchronized (store) {
			// A grant from me to the partner is added first, so the block chosen next can be seen
			// to remove it.
			store.add("grant", new Record().with("owner", me).with("viewer", other));
		}
		shadowOf(options).clickOnItem(2);
		yes();
		assertTrue(TestServer.waitFor(() -> toast("Block successfully.")));
		synchronized (store) {
			assertEquals(0, store.all("grant", "owner", String.valueOf(me)).size());
		}
	}

	@Test
	public void optionRequestsPrivateAccessOnce() {
		message(other, me, "hello");
		MessageshowActivity activity = open(other, otherName, 1, 1);
		// Asks for private access twice: the first request is confirmed in an alert, and the
		// second gets the "already sent" toast with no new message.
		for (int i = 0; i < 2; i++) {
			row(activity, 0).findViewById(R.id.btnoption).performClick();
			AlertDialog options = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			shadowOf(options).clickOnItem(options.getListView().getAdapter().getCount() - 1);
			yes();
			if (i == 0)
				assertTrue(TestServer.waitFor(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog())
						.getMessage()).startsWith("Request has been sent.")));
		}
		assertTrue(TestServer.waitFor(() -> toast("Already sent the invitation to view all private images.")));
		synchronized (store) {
			// Only one request message marked with my id exists after the two attempts.
			assertEquals(1, store.all("message", "imagerequestbyid", String.valueOf(me)).size());
		}
	}

	@Test
	public void replyCarriesTheAttachmentAndTheUnlockBox() throws Exception {
		message(other, me, "hello");
		synchronized (store) {
			store.add("grant", new Record().with("owner", me).with("viewer", other));
		}
		MessageshowActivity activity = open(other, otherName, 1, 1);
		row(activity, 0).findViewById(R.id.reply_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The attachment button starts a picker for a result; the result is fed back through the
		// shadow activity below.
		dialog.findViewById(R.id.attachment_image).performClick();
		java.io.File image = java.io.File.createTempFile("photo", ".jpg");
		// Three bytes are enough; the file has to exist for the picked Uri to point at something.
		java.nio.file.Files.write(image.toPath(), new byte[] { 1, 2, 3 });
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), android.app.Activity.RESULT_OK,
				new Intent().setData(android.net.Uri.fromFile(image)));
		// The dialog shows a fixed attachment name, not the temp file's own name.
		assertEquals("attachment_image.jpg", ((android.widget.TextView) dialog.findViewById(R.id.attachment_text)).getText().toString());
		dialog.findViewById(R.id.unlock_private_images_image).performClick();
		((EditText) dialog.findViewById(R.id.et_post_comments)).setText("with photo");
		dialog.findViewById(R.id.btn_post_comment).performClick();
		assertTrue(TestServer.waitFor(() -> toast("Message sent")));
		synchronized (store) {
			assertTrue(store.find("message", "body", "with photo").containsKey("attachment"));
			// Ticking the unlock box before sending removes my grant to the partner, so no grants
			// are left.
			assertEquals(0, store.all("grant", "owner", String.valueOf(me)).size());
		}
	}

	@Test
	public void privateAccessRequestIsAcceptedFromTheNotification() {
		Record request;
		synchronized (store) {
			// The notification comes from a system sender; the extra fields make it a pending
			// private access request from the partner.
			request = ConversationHandlers.notify(store, me, "private_access_req", "asks").with("imagerequestbyid", other)
					.with("RequestStatus", 0);
		}
		// The conversation is opened with that system sender, whose id is read from the record's
		// from field.
		long system = Long.parseLong(request.get("from"));
		MessageshowActivity activity = open(system, "private_access_req", 1, 1);
		View row = row(activity, 0);
		assertEquals(View.VISIBLE, row.findViewById(R.id.ll_accept_deny).getVisibility());
		row.findViewById(R.id.btn_acceptRequest).performClick();
		// After accepting, the row stays (count 1) and its accept/deny bar is hidden in a row
		// built again.
		assertTrue(TestServer.waitFor(() -> toast("Request accepted") && list(activity).getAdapter().getCount() == 1
				&& row(activity, 0).findViewById(R.id.ll_accept_deny).getVisibility() == View.GONE));
		synchronized (store) {
			assertEquals(1, store.all("grant", "owner", String.valueOf(me)).size());
			// Accepting stores a grant from me and sends the partner one message.
			assertEquals(1, store.all("message", "to", String.valueOf(other)).size());
		}
		// The deny button is still found on a new row view; once the request is accepted, denying
		// is answered with "Failed".
		row(activity, 0).findViewById(R.id.btn_denyRequest).performClick();
		assertTrue(TestServer.waitFor(() -> toast("Failed")));
	}

	@Test
	public void chapterNotificationLooksUpTheStory() {
		long system;
		synchronized (store) {
			// StoryId 999999 points to no story, so tapping the title has to report that the story
			// is missing.
			system = ConversationHandlers.notify(store, me, "chapter_added", "new chapter").with("StoryId", 999999)
					.with("ChapterId", 1).with("AuthorID", other).with("StoryTitle", "Tale").num("from");
		}
		MessageshowActivity activity = open(system, "chapter_added", 1, 1);
		View title = row(activity, 0).findViewById(R.id.Story_Title_body);
		assertEquals("Tale", ((android.widget.TextView) title).getText().toString());
		title.performClick();
		assertTrue(TestServer.waitFor(() -> toast("No such story was found.")));
	}

	@Test
	public void rowOpensTheMessageInFullAndShowsItsDeletionAfter() {
		message(other, me, "hello");
		ActivityController<MessageshowActivity> conversation = Robolectric.buildActivity(
				MessageshowActivity.class, new Intent().putExtra("fromuser", other).putExtra("fromusername", otherName)
						.putExtra("checktype", 1)).setup();
		assertTrue(TestServer.waitFor(() -> list(conversation.get()).getAdapter().getCount() == 1));
		// A tap on the row's text (the body's WebView takes its own touches) reaches the list's item click.
		View root = conversation.get().getWindow().getDecorView();
		// Measures and lays out the window at 480 by 800 so rows get real positions for the touch
		// below.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		int[] at = new int[2];
		list(conversation.get()).getChildAt(0).findViewById(R.id.messageinboxshow_timeupdate).getLocationInWindow(at);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 2, at[1] + 2, 0));
		// Lets the main looper run for a second so the click's posted work and the start of the
		// next activity complete.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent started = shadowOf(conversation.get()).getNextStartedActivity();
		assertEquals(other, started.getLongExtra("fromuseridvalue", 0));
		assertEquals("hello", ((MessageBase_ChildTagShow) started.getSerializableExtra("totalmessage")).getBody());
		// The conversation is paused and stopped as if the full message screen had covered it.
		conversation.pause().stop();
		MessageFullMessageDisplay full = Robolectric.buildActivity(MessageFullMessageDisplay.class, started).setup().get();
		full.findViewById(R.id.messageinboxshow_forward).performClick();
		yes();
		assertTrue(TestServer.waitFor(() -> full.isFinishing()));
		// Coming back to the foreground reloads the list, which no longer holds the deleted
		// message.
		conversation.restart().start().resume();
		assertTrue(TestServer.waitFor(() -> list(conversation.get()).getAdapter().getCount() == 0));
	}

	@Test
	public void videoLinkOpensThePlayer() {
		// The poster attribute is empty; the body holds text before and after the video tag.
		message(me, other, "look [video poster=\"\"]http://www.youtube.com/watch?v=abc123[/video] here");
		MessageshowActivity activity = open(other, otherName, 3, 1);
		ViewGroup body = (ViewGroup) row(activity, 0).findViewById(R.id.message);
		// The body is split into three views: the text before, the video, and the text after; the
		// middle one is the video.
		assertEquals(3, body.getChildCount());
		body.getChildAt(1).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
		// The watch URL's v parameter abc123 becomes the embed URL youtube.com/embed/abc123.
		assertEquals("http://www.youtube.com/embed/abc123", started.getStringExtra("VIDEO_URL"));
	}
}
