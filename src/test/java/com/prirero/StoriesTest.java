/*
 * Robolectric tests of the story list (ActivityMainStory) and the chapter screen
 * (ActivityStoriesChapterDetails) against the test server's shared store. Each test logs in a
 * fresh member, seeds stories, chapters, comments and other records under the store's lock, then
 * clicks buttons, fills dialogs and builds rows through the adapters. Checks are made on toasts,
 * list contents, started intents, notices and store records, behind TestServer.waitFor wherever a
 * load runs asynchronously. Chapter screens are built by chapter, which keeps the latest
 * controller in a field so a test can pause and resume that screen.
 */
package com.prirero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;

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

@RunWith(RobolectricTestRunner.class)
public class StoriesTest {

	/**
	 * The server's store, shared by every test in the run; counts of lists not limited to the
	 * fresh member, such as the top stories, can include other tests' records.
	 */
	private Store store;
	/**
	 * Id of the member added by the latest logIn.
	 */
	private long me;

	@Before
	public void setUp() {
		store = TestServer.get().store;
		// A static flag, set before each test so every screen is built with advertisements off.
		AppData.isAdvertisementsON = false;
	}

	/** A fresh member, logged in as LoginActivity leaves it. */
	private long logIn(String name) {
		synchronized (store) {
			// The suffix keeps names distinct, e.g. "pager" with 5 members becomes "pager5".
			me = store.add("member", new Record().with("name", name + store.table("member").size())).num("id");
		}
		Prefs prefs = new Prefs(RuntimeEnvironment.getApplication());
		prefs.setUserID(me);
		HomeActivity.setUserCode(prefs);
		// A second call replaces me and the prefs, so in tests that log in twice the member added
		// last is the one logged in.
		return me;
	}

	/** A story of the member with one chapter per title; returns the story's id. */
	private String story(long uid, String cat, String name, String... chapters) {
		synchronized (store) {
			// The story's text is its name and each chapter's text is its title plus " text", e.g.
			// "Part B text".
			Record s = store.add("story", new Record().with("cat", cat).with("uid", uid).with("name", name).with("text", name));
			for (String title : chapters)
				store.add("chapter", new Record().with("story", s.get("id")).with("title", title).with("text", title + " text"));
			return s.get("id");
		}
	}

	private ActivityMainStory storyList() {
		ActivityMainStory activity = Robolectric.buildActivity(ActivityMainStory.class).setup().get();
		// The list has no adapter until its first load ends.
		assertTrue(TestServer.waitFor(() -> list(activity).getAdapter() != null));
		return activity;
	}

	private static ListView list(ActivityMainStory activity) {
		return (ListView) activity.findViewById(R.id.List_inflate);
	}

	private static void click(android.app.Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** The dialog on show once it holds the view. */
	private static Dialog dialogWith(int id) {
		// Dialogs are filled asynchronously, so wait until the latest one is showing and holds the
		// view; the story and chapter post dialogs both hold spinner_category.
		assertTrue(TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(id) != null));
		return ShadowDialog.getLatestDialog();
	}

	private static boolean toast(String text) {
		return text.equals(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void homeTileOpensTheListWhichPagesThroughMyStories() {
		long uid = logIn("pager");
		// Twelve stories: a first page of ten, newest first, and two more.
		for (int i = 1; i <= 12; i++)
			story(uid, "1", "Paged " + i, "Only chapter");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TestServer.tile(home, ActivityMainStory.class);

		ActivityMainStory activity = storyList();
		click(activity, R.id.button_myStory);
		assertTrue(TestServer.waitFor(() -> list(activity).getAdapter().getCount() == 10));
		assertEquals("My Stories", ((TextView) activity.findViewById(R.id.home_top_text)).getText().toString());
		ListAdapter adapter = list(activity).getAdapter();
		assertEquals("Paged 12", ((TextView) adapter.getView(0, null, list(activity)).findViewById(R.id.tv_storyTittle)).getText().toString());
		// Building row 9, the last of the first page, starts loading the next page.
		adapter.getView(9, null, list(activity));
		// a story tapped while the next page still loads opens, and that page still comes
		assertNotNull(openFirstRow(activity));
		assertTrue(TestServer.waitFor(() -> list(activity).getAdapter().getCount() == 12));
		// Building the last row when nothing is left gives the end-of-results toast.
		list(activity).getAdapter().getView(11, null, list(activity));
		assertTrue(toast("All results displayed"));
		// the end of the list leaves no paging under way: the story opened next shows its chapter
		chapter(openFirstRow(activity));
	}

	private static String first(ActivityMainStory activity) {
		// Title of the list's first row.
		return text(list(activity).getAdapter().getView(0, null, list(activity)), R.id.tv_storyTittle);
	}

	@Test
	public void friendsFavouritesAndTopStories() {
		long uid = logIn("moder");
		long pal;
		synchronized (store) {
			pal = store.add("member", new Record().with("name", "pal" + uid)).num("id");
			// The friend record links the new member (a) to the logged-in one (b), so the friends
			// list shows that member's story.
			store.add("friend", new Record().with("a", pal).with("b", uid));
		}
		String palStory = story(pal, "1", "Pal's Tale", "One");
		// A story by member 102 that the logged-in member has in favourites through the storyfav
		// record below.
		String liked = story(102, "1", "Liked Tale", "One");
		synchronized (store) {
			store.add("storyfav", new Record().with("story", liked).with("uid", uid));
			// Fifty up thumbs from distinct members 5000 to 5049 on the first chapter of the
			// friend's story, which puts it first among the top stories with 50 shown in its row.
			for (int i = 0; i < 50; i++)
				store.add("storythumb", new Record().with("kind", "chapter").with("uid", 5000 + i).with("up", 1)
						.with("target", store.all("chapter", "story", palStory).get(0).get("id")));
		}
		ActivityMainStory activity = storyList();
		click(activity, R.id.button_myFriends);
		assertTrue(TestServer.waitFor(() -> list(activity).getAdapter().getCount() == 1 && first(activity).equals("Pal's Tale")));
		// Once the friends list is shown, its button is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.button_myFriends).getVisibility());
		click(activity, R.id.button_myFavorites);
		assertTrue(TestServer.waitFor(() -> list(activity).getAdapter().getCount() == 1 && first(activity).equals("Liked Tale")));
		click(activity, R.id.button_topStory);
		assertTrue(TestServer.waitFor(() -> list(activity).getAdapter().getCount() > 1 && first(activity).equals("Pal's Tale")));
		assertEquals("50", text(list(activity).getAdapter().getView(0, null, list(activity)), R.id.tv_cmt_no1));
	}

	@Test
	public void searchByCategoryAuthorAndText() {
		long uid = logIn("searcher");
		story(uid, "2", "Funny Penguins", "One");
		story(uid, "3", "Penguins at Sea", "One");
		ActivityMainStory activity = storyList();
		click(activity, R.id.button_search);
		Dialog dialog = dialogWith(R.id.spinner_category);
		Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner_category);
		// The category spinner starts with "All".
		assertEquals("All", spinner.getAdapter().getItem(0));
		// Funny Penguins matches the author and the text as well, so the category at position 3 is
		// what leaves Penguins at Sea the only result.
		spinner.setSelection(3);
		// The condition is always false and the result is ignored, so the call is used only for
		// the waiting it does.
		TestServer.waitFor(() -> false);
		((EditText) dialog.findViewById(R.id.editText_title)).setText("searcher");
		((EditText) dialog.findViewById(R.id.et_post_comments)).setText("penguins");
		dialog.findViewById(R.id.btn_post).performClick();
		// Author and text both have to match for the story to be found.
		assertTrue(TestServer.waitFor(() -> list(activity).getAdapter().getCount() == 1));
		assertEquals("Penguins at Sea", ((TextView) list(activity).getAdapter().getView(0, null, list(activity))
				.findViewById(R.id.tv_storyTittle)).getText().toString());
		// a found story of one's own takes a chapter, not another search
		list(activity).getAdapter().getView(0, null, list(activity)).findViewById(R.id.tv_addChapter).performClick();
		// The add-chapter dialog shares the story dialog's layout, told apart by its header text.
		assertEquals("Add a Chapter", text(dialogWith(R.id.spinner_category), R.id.textView_header));
	}

	@Test
	public void postAStoryThenAChapter() {
		long uid = logIn("poster");
		// Ten stories by member 102, so with other tests' stories in the store the list has more
		// than one page.
		for (int i = 0; i < 10; i++)
			story(102, "1", "Older " + i, "One");
		ActivityMainStory activity = storyList();
		// the second page is told to the list; posting from it shows the list again from its first page
		boolean[] told = { false };
		// The observer notes any change the adapter reports; the one-element array lets the
		// anonymous class write the flag.
		list(activity).getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				told[0] = true;
			}
		});
		list(activity).getAdapter().getView(9, null, list(activity));
		// Passes once the second page is loaded and the adapter has reported it to its observers.
		assertTrue(TestServer.waitFor(() -> list(activity).getAdapter().getCount() > 10 && told[0]));
		click(activity, R.id.button_addStory);
		Dialog dialog = dialogWith(R.id.spinner_category);
		// With the title and text empty, posting is refused with a toast.
		dialog.findViewById(R.id.btn_post).performClick();
		assertTrue(toast("Please enter the title and comment."));
		((EditText) dialog.findViewById(R.id.editText_title)).setText("Tales & Tails");
		((EditText) dialog.findViewById(R.id.et_post_comments)).setText("Once upon a <b>time</b>");
		dialog.findViewById(R.id.btn_post).performClick();
		// Markup such as "<b>" in the text is refused, while "&" in the title and text passes.
		assertTrue(toast("Story message contains an illegal text."));
		((EditText) dialog.findViewById(R.id.et_post_comments)).setText("Once upon a time & place");
		dialog.findViewById(R.id.btn_post).performClick();
		assertTrue(toast("Post Successfully."));
		// After the post the list shows again from its first page, with the new story on top.
		assertTrue(TestServer.waitFor(() -> list(activity).getAdapter().getCount() > 0 && text(list(activity).getAdapter()
				.getView(0, null, list(activity)), R.id.tv_storyTittle).equals("Tales & Tails")));
		Record posted = store.find("story", "name", "Tales & Tails");
		// The posted story belongs to the logged-in member; the store holds ids as strings.
		assertEquals(String.valueOf(uid), posted.get("uid"));

		click(activity, R.id.button_myStory);
		assertTrue(TestServer.waitFor(() -> list(activity).getAdapter().getCount() == 1));
		View row = list(activity).getAdapter().getView(0, null, list(activity));
		// A row of one's own story offers adding a chapter.
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_addChapter).getVisibility());
		row.findViewById(R.id.tv_addChapter).performClick();
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText_title)).setText("Chapter Two");
		((EditText) dialog.findViewById(R.id.et_post_comments)).setText("And then...");
		dialog.findViewById(R.id.btn_post).performClick();
		assertTrue(toast("Post Successfully."));
		// The story now has its first chapter, made with the post, and Chapter Two.
		assertEquals(2, store.all("chapter", "story", posted.get("id")).size());
		// the list loads again after the post: the test ends once it has, so no late answer reaches the next test
		assertTrue(TestServer.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
	}

	@Test
	public void aNewChapterIsANoticeToTheStorysSubscribersThatOpensTheChapter() {
		// The reader logs in first and the author last, so the author is the one posting.
		long reader = logIn("subscriber"), author = logIn("serialist");
		String id = story(author, "1", "Serial", "Part 1");
		synchronized (store) {
			// The reader subscribes to the author's story.
			store.add("storysub", new Record().with("story", id).with("uid", reader));
		}
		ActivityMainStory activity = storyList();
		click(activity, R.id.button_myStory);
		assertTrue(TestServer.waitFor(() -> list(activity).getAdapter().getCount() == 1));
		list(activity).getAdapter().getView(0, null, list(activity)).findViewById(R.id.tv_addChapter).performClick();
		Dialog dialog = dialogWith(R.id.spinner_category);
		((EditText) dialog.findViewById(R.id.editText_title)).setText("Part 2");
		((EditText) dialog.findViewById(R.id.et_post_comments)).setText("Continued.");
		dialog.findViewById(R.id.btn_post).performClick();
		assertTrue(toast("Post Successfully."));
		// TestServer.notice gives the notice view the reader receives, of kind chapter_added, with
		// the new chapter's title.
		View notice = TestServer.notice(reader, "chapter_added");
		assertEquals("Part 2", text(notice, R.id.Chapter_Title_body));
		notice.findViewById(R.id.Chapter_Title_body).performClick();
		// AccountTest.started gives the intent that clicking the notice started, which then builds
		// the chapter screen.
		ActivityStoriesChapterDetails details = chapter(AccountTest.started(RuntimeEnvironment.getApplication(), ActivityStoriesChapterDetails.class));
		assertEquals("Part 2", text(details.linearLayoutHeader, R.id.textView_chapterHeader));
	}

	@Test
	public void aNewStoryIsANoticeToTheAuthorsSubscribers() {
		long reader = logIn("follower"), author = logIn("novelist");
		String first = story(author, "1", "First Book", "One");
		synchronized (store) {
			store.add("storysub", new Record().with("story", first).with("uid", reader));
			// Both the reader and the author are subscribed to the author's first story.
			store.add("storysub", new Record().with("story", first).with("uid", author));
		}
		ActivityMainStory activity = storyList();
		click(activity, R.id.button_addStory);
		Dialog dialog = dialogWith(R.id.spinner_category);
		((EditText) dialog.findViewById(R.id.editText_title)).setText("Second Book");
		((EditText) dialog.findViewById(R.id.et_post_comments)).setText("It begins.");
		dialog.findViewById(R.id.btn_post).performClick();
		assertTrue(toast("Post Successfully."));
		View notice = TestServer.notice(reader, "story_added");
		assertEquals("Second Book", text(notice, R.id.Story_Title_body));
		notice.findViewById(R.id.Story_Title_body).performClick();
		ActivityStoriesChapterDetails details = chapter(AccountTest.started(RuntimeEnvironment.getApplication(), ActivityStoriesChapterDetails.class));
		// The new story opens on its first chapter, whose text is the story text posted.
		assertEquals("It begins.", text(details.linearLayoutHeader, R.id.textView_chapterDetails));
		synchronized (store) {
			// The author, though subscribed, gets no message about the author's own new story.
			assertEquals(0, store.all("message", "to", String.valueOf(author)).size());
		}
	}

	/** Opens the story list's first row; returns what it starts. */
	private Intent openFirstRow(ActivityMainStory activity) {
		// A story with one chapter starts the chapter screen, and one with several shows a chapter
		// dialog instead; the wait ends on either.
		list(activity).getAdapter().getView(0, null, list(activity)).performClick();
		Intent[] started = new Intent[1];
		TestServer.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
				|| ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listView_chapterDialog) != null);
		// The array lets the lambda keep the intent it took; it stays null when the dialog came up
		// instead.
		return started[0];
	}

	/**
	 * The controller of the chapter screen built last, so a test can pause and resume it.
	 */
	private org.robolectric.android.controller.ActivityController<ActivityStoriesChapterDetails> controller;

	private ActivityStoriesChapterDetails chapter(Intent intent) {
		controller = Robolectric.buildActivity(ActivityStoriesChapterDetails.class, intent).setup();
		ActivityStoriesChapterDetails activity = controller.get();
		// linearLayoutHeader is set once the chapter has loaded, and the checks read the chapter
		// from it.
		assertTrue(TestServer.waitFor(() -> activity.linearLayoutHeader != null));
		return activity;
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void aStoryOfSeveralChaptersListsThemAndOneOfOneOpensDirectly() {
		long uid = logIn("reader");
		String several = story(uid, "1", "Two Parts", "Part A", "Part B");
		ActivityMainStory activity = storyList();
		click(activity, R.id.button_myStory);
		assertTrue(TestServer.waitFor(() -> list(activity).getAdapter().getCount() == 1));
		// Two chapters: the row opens a dialog and starts nothing.
		assertEquals(null, openFirstRow(activity));
		ListView chapters = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView_chapterDialog);
		assertEquals(2, chapters.getAdapter().getCount());
		View second = chapters.getAdapter().getView(1, null, chapters);
		// Chapters are listed as their number, a dot, a space and the title.
		assertEquals("2. Part B", text(second, R.id.tv_category));
		second.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The started intent carries the story id as a long under "storyId".
		assertEquals(several, String.valueOf(intent.getLongExtra("storyId", 0)));

		ActivityStoriesChapterDetails details = chapter(intent);
		assertEquals("2. ", text(details.linearLayoutHeader, R.id.textView_chapterNumber));
		assertEquals("Part B text", text(details.linearLayoutHeader, R.id.textView_chapterDetails));
		// Opening the chapter counts as one view.
		assertEquals("1", text(details.linearLayoutHeader, R.id.tv_views));
		// The last chapter hides its next button, while the previous button loads chapter 1.
		assertEquals(View.INVISIBLE, details.linearLayoutHeader.findViewById(R.id.button_next).getVisibility());
		details.linearLayoutHeader.findViewById(R.id.button_previous).performClick();
		assertTrue(TestServer.waitFor(() -> text(details.linearLayoutHeader, R.id.textView_chapterHeader).equals("Part A")));
		assertEquals("1. ", text(details.linearLayoutHeader, R.id.textView_chapterNumber));

		// The one-chapter story is newest, so it is the first row and starts the chapter screen
		// directly.
		story(uid, "1", "One Part", "Only");
		ActivityMainStory again = storyList();
		click(again, R.id.button_myStory);
		assertTrue(TestServer.waitFor(() -> list(again).getAdapter().getCount() == 2));
		Intent direct = openFirstRow(again);
		assertNotNull(direct);
		assertEquals(ActivityStoriesChapterDetails.class.getName(), direct.getComponent().getClassName());
	}

	/** The chapter screen of a new one-chapter story by anna (102), as the story list opens it. */
	private ActivityStoriesChapterDetails openChapter(String name) {
		// A one-chapter story by member 102 whose chapter has the story's name as its title; the
		// intent carries both ids as longs, as the list sends them.
		String id = story(102, "1", name, name);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityStoriesChapterDetails.class)
				.putExtra("storyId", Long.parseLong(id))
				.putExtra("chapterId", Long.parseLong(store.all("chapter", "story", id).get(0).get("id")));
		return chapter(intent);
	}

	@Test
	public void aLongChapterWithNoSpaceToSplitAtShowsWhole() {
		// Six hundred characters with no space in them.
		String id = story(102, "1", "Unbroken", "Unbroken"), text = "x".repeat(600);
		synchronized (store) {
			// Changes the stored chapter's text in place.
			store.all("chapter", "story", id).get(0).with("text", text);
		}
		ActivityStoriesChapterDetails details = chapter(new Intent(RuntimeEnvironment.getApplication(), ActivityStoriesChapterDetails.class)
				.putExtra("storyId", Long.parseLong(id))
				.putExtra("chapterId", Long.parseLong(store.all("chapter", "story", id).get(0).get("id"))));
		// Text with nowhere to split is shown whole, in one view.
		assertEquals(text, text(details.linearLayoutHeader, R.id.textView_chapterDetails));
	}

	private static ExpandableListView comments(ActivityStoriesChapterDetails activity) {
		return (ExpandableListView) activity.findViewById(R.id.expandableListView);
	}

	private static View group(ActivityStoriesChapterDetails activity, int position) {
		// Builds group views fresh, with no view to reuse.
		return comments(activity).getExpandableListAdapter().getGroupView(position, true, null, comments(activity));
	}

	@Test
	public void commentOnAChapterAndQuoteAComment() {
		logIn("commenter");
		ActivityStoriesChapterDetails details = openChapter("Talk About It");
		click(details, R.id.button_postComment);
		Dialog dialog = dialogWith(R.id.gallery_chapterComment);
		EditText text = (EditText) dialog.findViewById(R.id.et_post_comments);
		dialog.findViewById(R.id.btn_post).performClick();
		assertTrue(toast("Please enter the comment."));
		// Typing "<" gives a toast and the character is removed, leaving "Nice ".
		text.setText("Nice <");
		assertTrue(toast("The Letter is Not Accepted"));
		assertEquals("Nice ", text.getText().toString());
		android.widget.Gallery gallery = (android.widget.Gallery) dialog.findViewById(R.id.gallery_chapterComment);
		gallery.performItemClick(null, com.prirero.adapter.SmileyAdapter.selectedPosition, 0);
		// Clicking a smiley adds it to the text as "[img]" plus the smiley's file name plus
		// "[/img]".
		assertTrue(text.getText().toString().matches("Nice \\[img\\]\\d+\\.gif\\[/img\\]"));
		dialog.findViewById(R.id.btn_post).performClick();
		assertTrue(toast("Post Successfully."));
		assertTrue(TestServer.waitFor(() -> comments(details).getExpandableListAdapter().getGroupCount() == 1));
		assertEquals("Nice\u00A0\uFFFC", text(group(details, 0), R.id.tv_last_quote));

		((ActivityStoriesChapterDetails.ViewWrapperGroup) group(details, 0).getTag()).imageView_story_quote.performClick();
		dialog = dialogWith(R.id.gallery_chapterComment);
		((EditText) dialog.findViewById(R.id.et_post_comments)).setText("Agreed");
		dialog.findViewById(R.id.btn_post).performClick();
		assertTrue(TestServer.waitFor(() -> comments(details).getExpandableListAdapter().getGroupCount() == 2));
		// The reply is the second group, and its one child is the comment it quotes.
		assertEquals(1, comments(details).getExpandableListAdapter().getChildrenCount(1));
		// a row of a conversation without quotes, drawn again for one with a quote, hides its text
		View reused = comments(details).getExpandableListAdapter().getGroupView(1, true, group(details, 0), comments(details));
		assertEquals(View.GONE, reused.findViewById(R.id.relative_below).getVisibility());
		View quote = comments(details).getExpandableListAdapter().getChildView(1, 0, true, null, comments(details));
		// The child shows the quoted comment in tv_quotes and the reply in tv_last_quote.
		assertEquals("Nice\u00A0\uFFFC", text(quote, R.id.tv_quotes));
		assertEquals("Agreed", text(quote, R.id.tv_last_quote));

		click(details, R.id.button_postComment);
		dialog = dialogWith(R.id.gallery_chapterComment);
		((EditText) dialog.findViewById(R.id.et_post_comments)).setText("[img]120.gif[/img]");
		// A text of nothing but smiley markup is accepted and shown as the image alone.
		dialog.findViewById(R.id.btn_post).performClick();
		assertTrue(TestServer.waitFor(() -> comments(details).getExpandableListAdapter().getGroupCount() == 3));
		assertEquals("\uFFFC", text(group(details, 2), R.id.tv_last_quote));
	}

	@Test
	public void thumbsOnAChapterAndACommentCountOnce() {
		long uid = logIn("rater");
		ActivityStoriesChapterDetails details = openChapter("Rate Me");
		// Thumbs up on the chapter is counted; a thumbs down afterwards is refused.
		details.linearLayoutHeader.findViewById(R.id.ll_thumbsUp).performClick();
		assertTrue(toast("ThumbsUp successfully."));
		assertTrue(TestServer.waitFor(() -> text(details.linearLayoutHeader, R.id.tv_thumbsUp).equals("1")));
		details.linearLayoutHeader.findViewById(R.id.img_thumps_dwn).performClick();
		assertTrue(toast("You already rated this chapter."));

		synchronized (store) {
			// A comment by member 102 is seeded on this chapter, and init reloads the screen to
			// show it.
			store.add("storycomment", new Record().with("story", details.storyId).with("chapter", details.chapterId)
					.with("uid", 102).with("text", "First!").with("date", "2026-12-01 09:00"));
		}
		details.init();
		assertTrue(TestServer.waitFor(() -> comments(details).getExpandableListAdapter().getGroupCount() == 1));
		// Thumbs down on the comment sets its down count to 1; a thumbs up afterwards is refused
		// with the same toast text and the up count stays 0.
		group(details, 0).findViewById(R.id.img_thumps_dwn).performClick();
		assertTrue(toast("ThumbsDown successfully."));
		assertTrue(TestServer.waitFor(() -> comments(details).getExpandableListAdapter().getGroupCount() == 1
				&& text(group(details, 0), R.id.tv_cmt_no2).equals("1")));
		group(details, 0).findViewById(R.id.img_thumbs_up).performClick();
		assertTrue(toast("You already rated this chapter."));
		assertEquals("0", text(group(details, 0), R.id.tv_cmt_no1));
	}

	@Test
	public void favouriteAndSubscribeThenUndo() {
		long uid = logIn("fan");
		ActivityStoriesChapterDetails details = openChapter("Keep Me");
		// The story record, found by the id the screen holds.
		Record story = store.find("story", "id", details.storyId);
		click(details, R.id.btn_addRemove_favorite);
		assertTrue(toast("Story successfully added to favourites."));
		// The button text switches once the server has answered.
		assertTrue(TestServer.waitFor(() -> text(details.getWindow().getDecorView(), R.id.btn_addRemove_favorite).equals("Remove Favorites")));
		assertEquals(1, store.all("storyfav", "uid", String.valueOf(uid)).size());
		click(details, R.id.btn_subscribe_author);
		assertTrue(toast("Subscribed successfully."));
		assertTrue(TestServer.waitFor(() -> text(details.getWindow().getDecorView(), R.id.btn_subscribe_author).equals("Unsubscribe Author")));
		// Subscribing to the author writes a storysub record holding this story's id.
		assertEquals(story.get("id"), store.all("storysub", "uid", String.valueOf(uid)).get(0).get("story"));

		click(details, R.id.btn_addRemove_favorite);
		assertTrue(toast("Story successfully removed from favourites."));
		assertTrue(TestServer.waitFor(() -> text(details.getWindow().getDecorView(), R.id.btn_addRemove_favorite).equals("Add Favorites")));
		click(details, R.id.btn_subscribe_author);
		// The expected toast text begins with a space and is matched exactly.
		assertTrue(toast(" Unsubscribed successfully."));
		// Undoing both leaves the member no favourite and no subscription records.
		assertEquals(0, store.all("storyfav", "uid", String.valueOf(uid)).size() + store.all("storysub", "uid", String.valueOf(uid)).size());
	}

	@Test
	public void avatarsOpenProfiles() {
		logIn("visitor");
		ActivityStoriesChapterDetails details = openChapter("Faces");
		synchronized (store) {
			// A comment by member 101, whose avatar should open that member's profile.
			store.add("storycomment", new Record().with("story", details.storyId).with("chapter", details.chapterId)
					.with("uid", 101).with("text", "Hello").with("date", "2026-12-01 09:00"));
		}
		details.init();
		assertTrue(TestServer.waitFor(() -> comments(details).getExpandableListAdapter().getGroupCount() == 1));
		group(details, 0).findViewById(R.id.iv_UserImage).performClick();
		Intent profile = shadowOf(details).getNextStartedActivity();
		assertEquals(ProfileTabActivity.class.getName(), profile.getComponent().getClassName());
		// The profile screen gets the member's id as a long under "touid".
		assertEquals(101, profile.getLongExtra("touid", 0));
		// back from the profile, a reload keeps one chapter header
		controller.pause().resume();
		details.init();
		assertTrue(TestServer.waitFor(() -> comments(details).getExpandableListAdapter().getGroupCount() == 1));
		assertEquals(1, comments(details).getHeaderViewsCount());

		ActivityMainStory list = storyList();
		// The newest story, by member 102 and made by openChapter above, is the list's first row;
		// its avatar opens that member's profile with the id and the name.
		list(list).getAdapter().getView(0, null, list(list)).findViewById(R.id.iv_user).performClick();
		profile = shadowOf(list).getNextStartedActivity();
		assertEquals(102, profile.getLongExtra("touid", 0));
		assertEquals("anna", profile.getStringExtra("uname"));
	}
}
