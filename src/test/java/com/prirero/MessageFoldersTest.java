package com.prirero;

import static com.prirero.MessagesTest.inbox;
import static com.prirero.MessagesTest.member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prirero.BaseObject.MessageBase_ChildTagShow;
import com.prirero.BaseObject.Message_Base;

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

/** The folders (tabs), deleting rows, one message in full and the group message. */
@RunWith(RobolectricTestRunner.class)
public class MessageFoldersTest {

	private Store store;

	@Before
	public void setUp() {
		store = TestServer.get().store;
		MessagesTest.store = store;
	}

	private Record message(long from, long to, String body) {
		return store.add("message", new Record().with("from", from).with("to", to).with("body", body)
				.with("time", System.currentTimeMillis()).with("read", 0));
	}

	/** The folder tab the tab screen shows (Robolectric's TabHost keeps the tab's intent), once loaded. */
	private MessageListActivity folder(int type, int rows) {
		horizontaltabactivity tabs = Robolectric.buildActivity(horizontaltabactivity.class,
				new Intent().putExtra("MessageType", type)).setup().get();
		ShadowTabHost host = Shadow.extract(tabs.getTabHost());
		ShadowTabHost.ShadowTabSpec tab = Shadow.extract(host.getCurrentTabSpec());
		MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, tab.getContentAsIntent()).setup().get();
		ListView view = list.findViewById(R.id.List_inflate);
		assertTrue(TestServer.waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() == rows));
		return list;
	}

	private static TextView row(MessageListActivity list, int position, int id) {
		ListView view = list.findViewById(R.id.List_inflate);
		return view.getAdapter().getView(position, null, view).findViewById(id);
	}

	@Test
	public void homeTileOpensTheFoldersAndEachListsItsRows() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		android.widget.GridView grid = home.findViewById(R.id.gridview);
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			if ("Messages".equals(grid.getAdapter().getItem(i)))
				grid.performItemClick(null, i, i);
		assertEquals(horizontaltabactivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		long me = member("fdMe", true), anna = member("fdAnna", false);
		message(anna, me, "one");
		message(anna, me, "two");
		message(me, anna, "back");
		MessageListActivity unread = folder(0, 1);
		assertEquals("fdAnna", row(unread, 0, R.id.messageinbox_username).getText().toString());
		assertEquals("2 new", row(unread, 0, R.id.messageinbox_newmessages).getText().toString());
		assertEquals("1", ((TextView) unread.findViewById(R.id.count_button)).getText().toString());
		folder(3, 1);
		folder(2, 0);
	}

	@Test
	public void pagingLoadsTheNextTwenty() {
		long me = member("fdPager", true);
		for (int i = 0; i < 25; i++)
			message(member("fdPage" + i, false), me, "hi");
		MessageListActivity inbox = folder(1, 20);
		ListView view = inbox.findViewById(R.id.List_inflate);
		view.getAdapter().getView(19, null, view);
		assertTrue(TestServer.waitFor(() -> view.getAdapter().getCount() == 25));
	}

	private void choose(String option) {
		AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
		for (int i = 0; i < options.getListView().getCount(); i++)
			if (option.equals(options.getListView().getItemAtPosition(i)))
				shadowOf(options).clickOnItem(i);
	}

	@Test
	public void deleteAndUndeleteMoveTheRows() {
		long me = member("fdDel", true), x = member("fdX", false);
		message(x, me, "bye");
		MessageListActivity inbox = folder(1, 1);
		inbox.findViewById(R.id.option_button).performClick();
		choose("Delete Selected");
		assertEquals("Nothing Selected", ShadowToast.getTextOfLatestToast());
		ListView view = inbox.findViewById(R.id.List_inflate);
		((CheckBox) view.getAdapter().getView(0, null, view).findViewById(R.id.messageinbox_check)).setChecked(true);
		inbox.findViewById(R.id.option_button).performClick();
		choose("Delete Selected");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(TestServer.waitFor(() -> "1".equals(inbox(me).get(0).get("deleted")) && view.getAdapter().getCount() == 0));
		MessageListActivity deleted = folder(4, 1);
		deleted.findViewById(R.id.option_button).performClick();
		choose("Check All");
		deleted.findViewById(R.id.option_button).performClick();
		choose("Undelete Selected");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(TestServer.waitFor(() -> "Undeleted Successfully".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("0", inbox(me).get(0).get("deleted"));
	}

	private MessageFullMessageDisplay fullMessage(long me, Record m, int folder) {
		MessageBase_ChildTagShow row = new MessageBase_ChildTagShow();
		row.setMessageID(m.num("id"));
		row.setFromUserID(m.num("from"));
		row.setBody(m.get("body"));
		row.setMilesAway("");
		Message_Base base = new Message_Base();
		base.setMessageType(folder);
		base.setUserId(me);
		Intent intent = new Intent().putExtra("fromuser", m.num("from")).putExtra("fromuseridvalue", m.num("from"))
				.putExtra("fromusername", "them").putExtra("checktype", folder)
				.putExtra("totalmessage", row).putExtra("totalmessageshow", base);
		return Robolectric.buildActivity(MessageFullMessageDisplay.class, intent).setup().get();
	}

	@Test
	public void fullMessageRepliesAndRefusesEmptyText() {
		long me = member("fmMe", true), them = member("fmThem", false);
		MessageFullMessageDisplay activity = fullMessage(me, message(them, me, "question"), 1);
		activity.findViewById(R.id.reply_btn).performClick();
		Dialog reply = ShadowDialog.getLatestDialog();
		reply.findViewById(R.id.btn_post_comment).performClick();
		assertEquals("Please Write Some Text", ShadowToast.getTextOfLatestToast());
		((EditText) reply.findViewById(R.id.et_post_comments)).setText("answer");
		reply.findViewById(R.id.btn_post_comment).performClick();
		assertTrue(TestServer.waitFor(() -> inbox(them).size() == 1 && activity.isFinishing()));
		assertEquals("answer", inbox(them).get(0).get("body"));
		assertEquals("1", inbox(me).get(0).get("replied"));
	}

	@Test
	public void videoLinkOpensThePlayer() {
		long me = member("fmVideo", true), them = member("fmVideoFrom", false);
		MessageFullMessageDisplay activity = fullMessage(me, message(them, me, "look [video poster=\""
				+ TestServer.get().address() + "none.jpg\"]http://www.youtube.com/watch?v=abc123[/video] ok"), 1);
		activity.findViewById(R.id.thumb_video_img).performClick();
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("http://www.youtube.com/embed/abc123", play.getStringExtra("VIDEO_URL"));
	}

	@Test
	public void fullMessageBlocksSavesAndForwards() {
		long me = member("fmBlock", true), them = member("fmSpam", false), pal = member("fmPal", false);
		store.add("friend", new Record().with("a", me).with("b", pal));
		Record m = message(them, me, "spam");
		MessageFullMessageDisplay activity = fullMessage(me, m, 1);
		activity.findViewById(R.id.messageinboxshow_cancel).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(TestServer.waitFor(() -> store.all("block", "by", me).size() == 1));
		activity = fullMessage(me, m, 1);
		activity.findViewById(R.id.reply_btn).performClick();
		Dialog reply = ShadowDialog.getLatestDialog();
		((EditText) reply.findViewById(R.id.et_post_comments)).setText("stop");
		reply.findViewById(R.id.btn_post_comment).performClick();
		assertTrue(TestServer.waitFor(() -> "Message not sent as user has been blocked by the sender".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(inbox(them).isEmpty());
		activity = fullMessage(me, m, 1);
		activity.findViewById(R.id.btnoption).performClick();
		choose("Save");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(TestServer.waitFor(() -> "1".equals(m.get("saved"))));
		activity = fullMessage(me, m, 2);
		activity.findViewById(R.id.btnoption).performClick();
		choose("Forward");
		AlertDialog forward = (AlertDialog) ShadowDialog.getLatestDialog();
		forward.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(TestServer.waitFor(() -> "Select your friend".equals(ShadowToast.getTextOfLatestToast())));
		activity.findViewById(R.id.btnoption).performClick();
		choose("Forward");
		forward = (AlertDialog) ShadowDialog.getLatestDialog();
		forward.findViewById(R.id.messageforwardselection_friendshow).performClick();
		assertTrue(TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listView_frwrdfrndDialog) != null));
		ListView friends = ShadowDialog.getLatestDialog().findViewById(R.id.listView_frwrdfrndDialog);
		friends.performItemClick(null, 0, 0);
		forward.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(TestServer.waitFor(() -> inbox(pal).size() == 1));
		assertEquals("spam", inbox(pal).get(0).get("body"));
	}

	@Test
	public void groupMessageGoesToEachPickedFriend() {
		long me = member("gmMe", true), a = member("gmA", false), b = member("gmB", false);
		store.add("friend", new Record().with("a", me).with("b", a));
		store.add("friend", new Record().with("a", me).with("b", b));
		folder(1, 0);
		MessageActivity menu = Robolectric.buildActivity(MessageActivity.class).setup().get();
		menu.findViewById(R.id.message_groupmessagelayout).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		MessageGroupMessage group = Robolectric.buildActivity(MessageGroupMessage.class, started).setup().get();
		group.findViewById(R.id.message_home_sendmsg).performClick();
		assertTrue(TestServer.waitFor(() -> "No friend selected".equals(ShadowToast.getTextOfLatestToast())));
		group.findViewById(R.id.sendmessagepage_sendtobutton).performClick();
		MessagesTest.pick(group, MessageGroupMessageSelection.class, true);
		((EditText) group.findViewById(R.id.sendmessagepage_messagebody)).setText("party at 8");
		group.findViewById(R.id.message_home_sendmsg).performClick();
		assertTrue(TestServer.waitFor(() -> inbox(a).size() == 1 && inbox(b).size() == 1));
		assertEquals("party at 8", inbox(a).get(0).get("body"));
	}
}
