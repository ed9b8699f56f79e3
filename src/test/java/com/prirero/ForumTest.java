/*
 * Drives the forum screens end to end against the shared in-process test server: helpers write
 * members, topics and posts directly into the server's store, the tests open the home tile, the
 * forum list, a topic and the older forum screens, and then check list contents, dialogs, toasts
 * and stored rows. Each setUp resets the static AppData flags and the thread type, then signs in a
 * new member, so tests that add topics of their own can find them by a name carrying that member's
 * id. Background loads are awaited through TestServer.waitFor, and every store access holds the
 * store's lock. Pages hold ten entries, and paging is started by drawing rows or by faking scroll
 * positions.
 */
package com.prirero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirero.BaseObject.AllThreadDetails;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Store;
import server.Store.Record;

@RunWith(RobolectricTestRunner.class)
public class ForumTest {

	/**
	 * Static so the static helpers can use it; setUp sets it before each test.
	 */
	static Store store;
	long me;

	@Before
	public void setUp() {
		store = TestServer.get().store;
		// These are static flags the forum screens read and set; clearing them before each test
		// keeps a timer, a load in progress or a checked state left by another test from changing
		// what this test sees.
		AppData.isAdvertisementsON = false;
		AppData.isTimerStart = false;
		AppData.istopictitleLoadMore = false;
		AppData.IsMoreLoadingRunning = false;
		AppData.isComingFromHome = false;
		AppData.isChecked = false;
		AllThreadDetails.setThreadType("");
		// The name is m plus nanoTime, so it starts with "m" and differs from every other test's
		// member.
		me = member("m" + System.nanoTime());
		new Prefs(RuntimeEnvironment.getApplication()).setUserID(me);
	}

	static long member(String name) {
		synchronized (store) {
			return store.add("member", new Record().with("name", name)).num("id");
		}
	}

	/** A topic of that member with n posts (the first one opens it); returns its id. */
	static String topic(String name, long poster, int posts) {
		synchronized (store) {
			String id = store.add("forum_topic", new Record().with("forum", 1).with("name", name).with("poster", poster)
					.with("date", "01/01/2026")).get("id");
			for (int i = 1; i <= posts; i++)
				post(id, poster, "post " + i, null);
			return id;
		}
	}

	static Record post(String topic, long user, String message, String quote) {
		synchronized (store) {
			Record p = new Record().with("topic", topic).with("user", user).with("message", message).with("date", "today");
			// The quote field holds the id of the quoted post and is only set when one is given.
			return store.add("forum_post", quote == null ? p : p.with("quote", quote));
		}
	}

	/**
	 * Holds the store lock while filtering, so the check does not race with the server changing
	 * the table.
	 */
	static List<Record> rows(String table, String key, Object value) {
		synchronized (store) {
			return store.all(table, key, value);
		}
	}

	/** The Forums tile on the home screen opens the forum with all topics. */
	static ForumMainActivity openForum() {
		// Starts from the home screen and uses the intent its Forums tile starts, so the forum
		// opens with the tile's own extras.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Intent started = TestServer.tile(home, ForumMainActivity.class);
		ForumMainActivity forum = Robolectric.buildActivity(ForumMainActivity.class, started).setup().get();
		// Waits until the first page of topics has loaded.
		assertTrue(TestServer.waitFor(() -> forum.arrAllThreadDetails.size() > 0));
		return forum;
	}

	/**
	 * Index of the topic by name in the loaded list, or -1 if it is not shown.
	 */
	static int row(ForumMainActivity forum, String topicName) {
		for (int i = 0; i < forum.arrAllThreadDetails.size(); i++)
			if (forum.arrAllThreadDetails.get(i).getTopicName().equals(topicName))
				return i;
		return -1;
	}

	static View rowView(ForumMainActivity forum, String topicName) {
		ListView list = (ListView) forum.findViewById(R.id.List_inflate);
		// Builds the row afresh (null convertView) from the current list data.
		return list.getAdapter().getView(row(forum, topicName), null, list);
	}

	static void click(android.app.Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * The most recently shown dialog, whichever screen opened it.
	 */
	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Opens the topic from its row in the forum list. */
	static AllThreadsDetailsTwo openTopic(ForumMainActivity forum, String topicName) {
		// Clicking the row's relative layout starts the topic screen; its intent is then built
		// into a real activity.
		rowView(forum, topicName).findViewById(R.id.relative).performClick();
		Intent started = shadowOf(forum).getNextStartedActivity();
		AllThreadsDetailsTwo topic = Robolectric.buildActivity(AllThreadsDetailsTwo.class, started).setup().get();
		assertTrue(TestServer.waitFor(() -> topic.arrList.size() > 0));
		return topic;
	}

	@Test
	public void forumsTileListsAllTopics() {
		topic("Tile " + me, me, 2);
		ForumMainActivity forum = openForum();
		View row = rowView(forum, "Tile " + me);
		// The seeded forum 1 is shown as General; with 2 posts the replies column shows 1, because
		// the first post opens the topic.
		assertEquals("[Forum : General ]", ((TextView) row.findViewById(R.id.tv_forum)).getText().toString());
		assertEquals("m", ((TextView) row.findViewById(R.id.tv_author_name)).getText().toString().substring(0, 1));
		assertEquals("1", ((TextView) row.findViewById(R.id.tv_replies)).getText().toString());
	}

	@Test
	public void myTopicsAndSearchesNarrowTheList() {
		String mine = "Mine " + me;
		topic(mine, me, 1);
		ForumMainActivity forum = openForum();
		click(forum, R.id.btn_myThread);
		// The new member has exactly one topic, so "my topics" narrows the list to that one row.
		assertTrue(TestServer.waitFor(() -> forum.arrAllThreadDetails.size() == 1 && row(forum, mine) == 0));

		click(forum, R.id.btn_searchbyauthor);
		((EditText) dialog().findViewById(R.id.edt_tpoicbytitle)).setText("admin");
		dialog().findViewById(R.id.button_search_forum_user_topicbytitle_dialog).performClick();
		// Searching by the author admin finds the seeded welcome topic and drops this member's
		// topic.
		assertTrue(TestServer.waitFor(() -> row(forum, "Welcome to the forum") >= 0 && row(forum, mine) < 0));

		click(forum, R.id.btn_searchbytitle);
		((EditText) dialog().findViewById(R.id.edt_tpoicbytitle)).setText(mine);
		dialog().findViewById(R.id.button_search_forum_user_topicbytitle_dialog).performClick();
		assertTrue(TestServer.waitFor(() -> forum.arrAllThreadDetails.size() == 1 && row(forum, mine) == 0));
	}

	@Test
	public void scrollingDownLoadsTheNextTopics() {
		// Creates topics 0 to 11 in order, so topic 11 is the newest.
		for (int i = 0; i < 12; i++)
			topic("Paging " + me + " " + i, me, 1);
		ForumMainActivity forum = openForum();
		// The first page holds 10 topics, newest first: topics 11 down to 2.
		assertEquals(10, forum.arrAllThreadDetails.size());
		ListView list = (ListView) forum.findViewById(R.id.List_inflate);
		// Drawing a row partway down the first page is enough to start loading the next page.
		list.getAdapter().getView(5, null, list);
		// The second page brings topics 1 and 0, so topic 0 ends at index 11 and topic 1 at index
		// 10.
		assertTrue(TestServer.waitFor(() -> row(forum, "Paging " + me + " 0") == 11));
		assertEquals("Paging " + me + " 1", forum.arrAllThreadDetails.get(10).getTopicName());
	}

	@Test
	public void watchListAddAndRemoveFromTheList() {
		String name = "Watch " + me;
		String id = topic(name, me, 1);
		ForumMainActivity forum = openForum();
		int size = forum.arrAllThreadDetails.size();
		TextView label = (TextView) rowView(forum, name).findViewById(R.id.tv_watch_list);
		assertEquals("[ Add To Watch List ]", label.getText().toString());
		// The label toggles in place: the watch row is stored, the text flips to Remove, and the
		// list keeps its size.
		label.performClick();
		assertTrue(TestServer.waitFor(() -> rows("forum_watch", "topic", id).size() == 1));
		assertEquals("[ Remove From Watch List ]", label.getText().toString());
		assertEquals(size, forum.arrAllThreadDetails.size());

		click(forum, R.id.btn_watchList);
		// The watch list shows only watched topics, so this topic is the one and only row;
		// removing it there deletes the stored watch row.
		assertTrue(TestServer.waitFor(() -> forum.arrAllThreadDetails.size() == 1 && row(forum, name) == 0));
		rowView(forum, name).findViewById(R.id.tv_watch_list).performClick();
		assertTrue(TestServer.waitFor(() -> rows("forum_watch", "topic", id).isEmpty()));
	}

	@Test
	public void newTopicIsCheckedThenPostedThenWaitsItsTurn() {
		ForumMainActivity forum = openForum();
		click(forum, R.id.btn_addTopic);
		Dialog dialog = dialog();
		EditText subject = (EditText) dialog.findViewById(R.id.editText_subject);
		EditText message = (EditText) dialog.findViewById(R.id.et_post_comments);
		subject.setText("New " + me);
		// A subject with no message is refused with a toast before anything is sent.
		dialog.findViewById(R.id.btn_post_submit).performClick();
		assertEquals("Please write some text", ShadowToast.getTextOfLatestToast());
		message.setText("a<");
		// A '<' typed into the message is removed at once and reported with a toast, leaving "a".
		assertEquals("a", message.getText().toString());
		assertEquals("The Letter is Not Accepted", ShadowToast.getTextOfLatestToast());
		// '&' and '!' are accepted.
		message.setText("Hello & welcome!");
		dialog.findViewById(R.id.btn_post_submit).performClick();
		assertEquals("New Topic Added Successfully", ShadowToast.getTextOfLatestToast());
		// The new topic is newest, so it appears at row 0; exactly one topic is stored for this
		// poster.
		assertTrue(TestServer.waitFor(() -> row(forum, "New " + me) == 0));
		assertEquals(1, rows("forum_topic", "poster", me).size());

		click(forum, R.id.btn_addTopic);
		// After a topic is posted, a second one is refused for 30 minutes; inside the topic, the
		// new topic button gives a 5 minute wait instead.
		assertEquals("Please wait for 30 minutes", ShadowToast.getTextOfLatestToast());
		click(openTopic(forum, "New " + me), R.id.btn_newTopic);
		assertEquals("Please wait for 5 minute", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void quotedMeAndMentionsShowThePostsWithPaging() {
		String other = String.valueOf(member("q" + me));
		String t = topic("Quotes " + me, me, 1);
		Record mine = rows("forum_post", "topic", t).get(0);
		for (int i = 0; i < 11; i++)
			post(t, Long.parseLong(other), "quoting " + i, mine.get("id"));
		post(t, Long.parseLong(other), "hi @" + store.member(me).get("name") + "!", null);
		ForumMainActivity forum = openForum();
		click(forum, R.id.btn_quotedMe);
		// The quoted me list shows 10 posts on its first page.
		assertTrue(TestServer.waitFor(() -> forum.arrList.size() == 10));
		assertTrue(forum.linearlayout.getChildCount() > 0);
		// The test puts groupPos on the last of the ten rows and fakes a scroll to the very bottom
		// (content bottom minus view height) to load the next page.
		forum.groupPos = 9;
		forum.onScrollChanged(forum.scrollView, 0, forum.linearlayout.getBottom() - forum.scrollView.getHeight(), 0, 0);
		assertTrue(TestServer.waitFor(() -> forum.arrList.size() == 11));
		// Newest first, so the eleventh entry is the oldest quote, "quoting 0".
		assertEquals("quoting 0", forum.arrList.get(10).getTopicRight().getForumCommentUserComment());
		String quoted = forum.arrList.get(0).getTopicRight().getTopicMessagePostId();
		// Quoting from the first row posts a reply whose quote field holds that row's post id.
		forum.linearlayout.getChildAt(0).findViewById(R.id.ll_img_quote).performClick();
		((EditText) dialog().findViewById(R.id.et_post_comments)).setText("quoted back");
		dialog().findViewById(R.id.btn_post_comment).performClick();
		assertEquals("Comment posted successfully", ShadowToast.getTextOfLatestToast());
		List<Record> posts = rows("forum_post", "topic", t);
		assertEquals(quoted, posts.get(posts.size() - 1).get("quote"));
		// After the post, the list is loaded again; the wait checks its new size and that "quoting
		// 0" is still the last entry.
		assertTrue(TestServer.waitFor(() -> forum.arrList.size() == 9
				&& forum.arrList.get(8).getTopicRight().getForumCommentUserComment().equals("quoting 0")));
		click(forum, R.id.btn_allThread);
		assertTrue(TestServer.waitFor(() -> row(forum, "Quotes " + me) == 0));

		click(forum, R.id.btn_mentions);
		assertTrue(TestServer.waitFor(() -> forum.arrList.size() == 1));
		// The mentions view shows the one mentioning post and retitles the screen "Mentions".
		assertEquals("Mentions", ((TextView) forum.findViewById(R.id.hometoptext)).getText().toString());
	}

	@Test
	public void forumSettingsLoadAndUpdate() {
		synchronized (store) {
			// A stored setting with video on lets the dialog's loaded state be checked against the
			// store.
			store.add("forum_setting", new Record().with("member", me).with("video", 1));
		}
		ForumMainActivity forum = openForum();
		click(forum, R.id.btn_user_setting);
		// The settings dialog fills its boxes only after loading, so the wait includes finding the
		// video box.
		assertTrue(TestServer.waitFor(() -> dialog() != null && dialog().findViewById(R.id.checkBox_VideosTurnOFF) != null));
		Dialog dialog = dialog();
		assertTrue(((CheckBox) dialog.findViewById(R.id.checkBox_VideosTurnOFF)).isChecked());
		assertFalse(((CheckBox) dialog.findViewById(R.id.checkBox_ImagesTurnOFF)).isChecked());
		((CheckBox) dialog.findViewById(R.id.checkBox_ImagesTurnOFF)).setChecked(true);
		dialog.findViewById(R.id.button_update_forum_user_setting_dialog).performClick();
		assertTrue(TestServer.waitFor(() -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast())));
		Record s = rows("forum_setting", "member", me).get(0);
		// After update, image is on, video keeps its stored 1, and signature, never set, is stored
		// as 0.
		assertEquals("1", s.get("image"));
		assertEquals("1", s.get("video"));
		assertEquals("0", s.get("signature"));
	}

	@Test
	public void topicShowsItsPostsWithPagingBothWays() {
		String name = "Long " + me;
		// With 25 posts, the first page shows posts 1 to 10.
		topic(name, me, 25);
		AllThreadsDetailsTwo topic = openTopic(openForum(), name);
		assertEquals(10, topic.arrList.size());
		assertEquals(name, ((TextView) topic.findViewById(R.id.home_top_text)).getText().toString());
		topic.groupPos = 9;
		topic.onScrollChanged(topic.scrollView, 0, topic.linearlayout.getBottom() - topic.scrollView.getHeight(), 0, 0);
		// Scrolling to the bottom appends posts 11 to 20.
		assertTrue(TestServer.waitFor(() -> topic.arrList.size() == 20));

		// Moving to the last page shows the final 10, posts 16 to 25.
		click(topic, R.id.btn_moveLast);
		assertTrue(TestServer.waitFor(() -> topic.arrList.size() == 10
				&& topic.arrList.get(9).getTopicRight().getForumCommentUserComment().equals("post 25")));
		// A scroll to the top loads the page before, giving 20 entries that start at post 6 (posts
		// 6 to 25).
		topic.onScrollChanged(topic.scrollView, 0, 0, 0, 0);
		assertTrue(TestServer.waitFor(() -> topic.arrList.size() == 20
				&& topic.arrList.get(0).getTopicRight().getForumCommentUserComment().equals("post 6")));

		// Moving to the first page brings back posts 1 to 10.
		click(topic, R.id.btn_moveFirst);
		assertTrue(TestServer.waitFor(() -> topic.arrList.size() == 10
				&& topic.arrList.get(0).getTopicRight().getForumCommentUserComment().equals("post 1")));
	}

	@Test
	public void avatarsOpenProfilesAndVideoLinksThePlayer() {
		String name = "Video " + me;
		String t = topic(name, me, 1);
		// The two video posts each carry a different video id, so each thumbnail can be matched to
		// its own link.
		post(t, me, "look [video poster=\"http://127.0.0.1/p.jpg\"]http://www.youtube.com/watch?v=abc123[/video]", null);
		post(t, me, "and [video poster=\"http://127.0.0.1/q.jpg\"]http://www.youtube.com/watch?v=def456[/video]", null);
		AllThreadsDetailsTwo topic = openTopic(openForum(), name);
		assertTrue(TestServer.waitFor(() -> topic.arrList.size() == 3));
		// Child 0 is the opening post; its avatar opens the profile of the post's author.
		topic.linearlayout.getChildAt(0).findViewById(R.id.iv_UserImage).performClick();
		Intent profile = shadowOf(topic).getNextStartedActivity();
		assertEquals(ProfileTabActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(me, profile.getLongExtra("touid", 0));
		topic.linearlayout.getChildAt(1).findViewById(R.id.thumb_video_img).performClick();
		Intent video = shadowOf(topic).getNextStartedActivity();
		assertEquals("abc123", video.getStringExtra("VIDEO_ID"));
		// the next post shows its own video alone
		assertEquals(1, thumbnails(topic.linearlayout.getChildAt(2)));
		topic.linearlayout.getChildAt(2).findViewById(R.id.thumb_video_img).performClick();
		assertEquals("def456", shadowOf(topic).getNextStartedActivity().getStringExtra("VIDEO_ID"));
	}

	/** The video thumbnails among a shown post's views. */
	static int thumbnails(View view) {
		// A thumbnail counts once and its children are not searched; other view groups are summed
		// recursively.
		if (view.getId() == R.id.thumb_video_img)
			return 1;
		int count = 0;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				count += thumbnails(((ViewGroup) view).getChildAt(i));
		return count;
	}

	@Test
	public void replyAndQuoteShowInTheTopic() {
		String name = "Reply " + me;
		String t = topic(name, me, 1);
		AllThreadsDetailsTwo topic = openTopic(openForum(), name);
		click(topic, R.id.postcomments_btn);
		Dialog dialog = dialog();
		// Sending an empty comment gives a toast and posts nothing.
		dialog.findViewById(R.id.btn_post_comment).performClick();
		assertEquals("Please write some text", ShadowToast.getTextOfLatestToast());
		EditText comment = (EditText) dialog.findViewById(R.id.et_post_comments);
		comment.setText("Thanks ");
		Gallery gallery = (Gallery) dialog.findViewById(R.id.gallery);
		// Picking the first smiley appends its image tag to the typed text.
		gallery.performItemClick(null, 0, 0);
		assertEquals("Thanks [img]1.gif[/img]", comment.getText().toString());
		dialog.findViewById(R.id.btn_post_comment).performClick();
		assertEquals("Comment posted successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(TestServer.waitFor(() -> topic.arrList.size() == 2));

		topic.linearlayout.getChildAt(0).findViewById(R.id.ll_img_quote).performClick();
		dialog = dialog();
		((EditText) dialog.findViewById(R.id.et_post_comments)).setText("Quoted you");
		dialog.findViewById(R.id.btn_post_comment).performClick();
		assertTrue(TestServer.waitFor(() -> topic.arrList.size() == 3));
		List<Record> posts = rows("forum_post", "topic", t);
		// The third post (the quote) stores the first post's id as its quote.
		assertEquals(posts.get(0).get("id"), posts.get(2).get("quote"));
		// The quote list holds one entry more than the quoted posts it shows, so one quoted post
		// gives a size of 2.
		assertEquals(1, topic.arrList.get(2).getTopicRight().getArrquote().size() - 1);
	}

	@Test
	public void refusedPostsAreReportedAsRefused() {
		String name = "Gone " + me;
		String t = topic(name, me, 1);
		ForumMainActivity forum = openForum();
		AllThreadsDetailsTwo topic = openTopic(forum, name);
		synchronized (store) {
			// Removes the topic from under the open screen so the server refuses the comment that
			// follows.
			store.table("forum_topic").remove(store.find("forum_topic", "id", t));
		}
		click(topic, R.id.postcomments_btn);
		((EditText) dialog().findViewById(R.id.et_post_comments)).setText("anyone?");
		ShadowToast.reset();
		dialog().findViewById(R.id.btn_post_comment).performClick();
		// The refused comment gives no toast at all, and no post is stored, leaving only the
		// opening one.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows("forum_post", "topic", t).size());

		// Signs in as a user id that the test never created, so the new topic is refused.
		new Prefs(RuntimeEnvironment.getApplication()).setUserID(me + 100000);
		click(forum, R.id.btn_addTopic);
		((EditText) dialog().findViewById(R.id.editText_subject)).setText("Nobody's");
		((EditText) dialog().findViewById(R.id.et_post_comments)).setText("text");
		dialog().findViewById(R.id.btn_post_submit).performClick();
		assertEquals("Problem Occurred!Try again later", ShadowToast.getTextOfLatestToast());
		// A refused topic does not start the waiting timer.
		assertFalse(AppData.isTimerStart);
	}

	@Test
	public void offlineAndEmptyListsAreReported() {
		ForumMainActivity forum = openForum();
		click(forum, R.id.btn_quotedMe);
		// The new member is quoted nowhere, and the empty result is reported with this toast.
		assertTrue(TestServer.waitFor(() -> "Problem accessing web service. Please try it again."
				.equals(ShadowToast.getTextOfLatestToast())));
		ConnectivityManager network = (ConnectivityManager) forum.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the next request is not sent; an alert with the connection
		// message is shown instead.
		shadowOf(network).setActiveNetworkInfo(null);
		click(forum, R.id.btn_myThread);
		assertEquals(forum.getString(R.string.InternetConnectionChecking),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void pollVoteThenResults() {
		// The seeded welcome topic has a poll, so its poll button is visible.
		AllThreadsDetailsTwo topic = openTopic(openForum(), "Welcome to the forum");
		assertEquals(View.VISIBLE, topic.findViewById(R.id.btnPoll).getVisibility());
		click(topic, R.id.btnPoll);
		Dialog options = dialog();
		options.findViewById(R.id.btn_submit).performClick();
		assertEquals("Please select any option", ShadowToast.getTextOfLatestToast());
		ListView list = (ListView) options.findViewById(R.id.lv_option);
		// The option row at position 1 holds a view with id 1; clicking it selects that option.
		list.getAdapter().getView(1, null, list).findViewById(1).performClick();
		options.findViewById(R.id.btn_submit).performClick();
		Dialog results = dialog();
		assertTrue(((TextView) results.findViewById(R.id.tv_votecount)).getText().toString().startsWith("Total Votes : "));
		assertEquals(1, rows("forum_vote", "member", me).size());
		// Position 1 is stored as option 2.
		assertEquals("2", rows("forum_vote", "member", me).get(0).get("option"));

		click(topic, R.id.btnPoll);
		// After voting, the poll button opens the results directly, and no second vote is stored.
		assertTrue(dialog().findViewById(R.id.tv_votecount) != null);
		assertEquals(1, rows("forum_vote", "member", me).size());
	}

	@Test
	public void watchStarAndShareInTheTopic() {
		String name = "Star " + me;
		String t = topic(name, me, 11);
		AllThreadsDetailsTwo topic = openTopic(openForum(), name);
		// starred while the next page of posts loads: both arrive
		topic.groupPos = 9;
		topic.onScrollChanged(topic.scrollView, 0, topic.linearlayout.getBottom() - topic.scrollView.getHeight(), 0, 0);
		click(topic, R.id.btn_watch_list);
		assertTrue(TestServer.waitFor(() -> rows("forum_watch", "topic", t).size() == 1 && topic.arrList.size() == 11));
		click(topic, R.id.btn_watch_list);
		assertTrue(TestServer.waitFor(() -> rows("forum_watch", "topic", t).isEmpty()));

		click(topic, R.id.btn_share);
		AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		// Share item 0 copies the topic's viewtopic URL to the clipboard.
		shadowOf(share).clickOnItem(0);
		ClipboardManager clipboard = (ClipboardManager) topic.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("board/viewtopic.php?t=" + t));
		assertEquals("Url is Copied", ShadowToast.getTextOfLatestToast());
		click(topic, R.id.btn_share);
		// Share item 1 starts a chooser whose wrapped intent is a send action.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent chooser = shadowOf(topic).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
	}

	@Test
	public void olderForumScreensReachTheListsTheTopicAndTheQuotes() {
		String t = topic("Old " + me, me, 1);
		// The third post quotes the first and has a video; the fourth mentions this member and has
		// two videos, so the mention and quote screens each get one post.
		post(t, member("o" + me), "quote [video poster=\"http://127.0.0.1/c.jpg\"]http://www.youtube.com/watch?v=third3[/video] end",
				rows("forum_post", "topic", t).get(0).get("id"));
		post(t, member("p" + me), "@" + store.member(me).get("name") + " see [video poster=\"http://127.0.0.1/a.jpg\"]"
				+ "http://www.youtube.com/watch?v=first1[/video] and [video poster=\"http://127.0.0.1/b.jpg\"]"
				+ "http://www.youtube.com/watch?v=second2[/video]", null);
		ForumActivity start = Robolectric.buildActivity(ForumActivity.class).setup().get();
		click(start, R.id.btn_allThread);
		AllThreadActivity all = Robolectric.buildActivity(AllThreadActivity.class, shadowOf(start).getNextStartedActivity())
				.setup().get();
		assertTrue(TestServer.waitFor(() -> all.arrAllThreadDetails.size() > 0));
		ListView list = (ListView) all.findViewById(R.id.List_inflate);
		// Row 0 here is this test's topic, which shows all 3 posts when opened.
		list.getAdapter().getView(0, null, list).performClick();
		AllThreadsDetailsTwo topic = Robolectric.buildActivity(AllThreadsDetailsTwo.class,
				shadowOf(all).getNextStartedActivity()).setup().get();
		assertTrue(TestServer.waitFor(() -> topic.arrList.size() == 3));
		assertEquals("Old " + me, ((TextView) topic.findViewById(R.id.home_top_text)).getText().toString());

		click(start, R.id.btn_quotedMe);
		QuotedMe quoted = Robolectric.buildActivity(QuotedMe.class, shadowOf(start).getNextStartedActivity()).setup().get();
		assertTrue(TestServer.waitFor(() -> quoted.arrList.size() == 1));
		// a video link shows as its thumbnail and not as text, however often the post is drawn
		ExpandableListView quotes = (ExpandableListView) quoted.findViewById(R.id.List_inflate);
		for (int i = 0; i < quotes.getExpandableListAdapter().getChildrenCount(0); i++) {
			// Each child row is drawn twice, and the video URL must not show as text either time.
			assertFalse(shown(quotes, i).contains("watch?v="));
			assertFalse(shown(quotes, i).contains("watch?v="));
		}
		click(start, R.id.btn_mentions);
		Mentions mentions = Robolectric.buildActivity(Mentions.class, shadowOf(start).getNextStartedActivity()).setup().get();
		assertTrue(TestServer.waitFor(() -> mentions.arrList.size() == 1));
		// The mention post's text starts with '@'.
		assertEquals(0, mentions.arrList.get(0).getTopicRight().getForumCommentUserComment().indexOf("@"));
		// each thumbnail opens its own video, however often the row is drawn
		ExpandableListView rows = (ExpandableListView) mentions.findViewById(R.id.List_inflate);
		// Drawn once before the check so the following draw is the second one.
		shown(rows, 0);
		assertFalse(shown(rows, 0).contains("watch?v="));
		View row = rows.getExpandableListAdapter().getChildView(0, 0, true, null, rows);
		// The mention post has two video thumbnails, and the first opens the first video.
		assertEquals(2, thumbnails(row));
		row.findViewById(R.id.thumb_video_img).performClick();
		assertEquals("first1", shadowOf(mentions).getNextStartedActivity().getStringExtra("VIDEO_ID"));
	}

	/** The text that the first post's child row shows last, drawn anew. */
	static String shown(ExpandableListView rows, int child) {
		// Draws child `child` of group 0 anew and takes the tv_quotes container.
		ViewGroup quotes = (ViewGroup) rows.getExpandableListAdapter().getChildView(0, child, true, null, rows).findViewById(R.id.tv_quotes);
		// The last child of that container is a WebView; its most recent loadDataWithBaseURL data
		// is the text it shows.
		return shadowOf((WebView) quotes.getChildAt(quotes.getChildCount() - 1)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void mentionsPageOnAfterAnEdit() {
		String t = topic("Mentioned " + me, me, 1);
		long other = member("n" + me);
		// Eleven mentions: one more than a page.
		for (int i = 0; i < 11; i++)
			post(t, other, "@" + store.member(me).get("name") + " " + i, null);
		ForumActivity start = Robolectric.buildActivity(ForumActivity.class).setup().get();
		click(start, R.id.btn_mentions);
		Mentions mentions = Robolectric.buildActivity(Mentions.class, shadowOf(start).getNextStartedActivity()).setup().get();
		ExpandableListView rows = (ExpandableListView) mentions.findViewById(R.id.List_inflate);
		assertTrue(TestServer.waitFor(() -> mentions.arrList.size() == 10));
		// Drawing group 9, the last of the first page, loads the 11th mention.
		rows.getExpandableListAdapter().getGroupView(9, true, null, rows);
		assertTrue(TestServer.waitFor(() -> mentions.arrList.size() == 11));
		rows.getExpandableListAdapter().getGroupView(0, true, null, rows).findViewById(R.id.iv_edit_Quote).performClick();
		((EditText) dialog().findViewById(R.id.et_post_comments)).setText("new caption");
		// Saving an edit reloads the list from its first page, so it shrinks to 10; drawing group
		// 9 again pages on to 11.
		dialog().findViewById(R.id.btn_post_comment).performClick();
		assertEquals("Edit Successfully", ShadowToast.getTextOfLatestToast());
		// the list starts again at its first page and pages on from there
		assertTrue(TestServer.waitFor(() -> mentions.arrList.size() == 10));
		rows.getExpandableListAdapter().getGroupView(9, true, null, rows);
		assertTrue(TestServer.waitFor(() -> mentions.arrList.size() == 11));
	}

	@Test
	public void allThreadsOpenAgainAfterTheLastPageWasReached() {
		for (int i = 0; i < 11; i++)
			topic("Paged " + i + " " + me, me, 1);
		ForumActivity start = Robolectric.buildActivity(ForumActivity.class).setup().get();
		click(start, R.id.btn_allThread);
		Intent intent = shadowOf(start).getNextStartedActivity();
		AllThreadActivity all = Robolectric.buildActivity(AllThreadActivity.class, intent).setup().get();
		ListView list = (ListView) all.findViewById(R.id.List_inflate);
		// Keeps drawing the last loaded row, each time after the previous load has finished, until
		// the screen reports that all results are shown.
		while (!"All results displayed".equals(ShadowToast.getTextOfLatestToast())) {
			assertTrue(TestServer.waitFor(() -> !AppData.IsMoreLoadingRunning && all.arrAllThreadDetails.size() > 0));
			list.getAdapter().getView(all.arrAllThreadDetails.size() - 1, null, list);
		}
		// A new screen built from the same intent must load rows again even though the earlier one
		// reached the last page.
		AllThreadActivity again = Robolectric.buildActivity(AllThreadActivity.class, intent).setup().get();
		ListView shown = (ListView) again.findViewById(R.id.List_inflate);
		assertTrue(TestServer.waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getCount() > 0));
	}
}
