/*
 * Robolectric tests of the shows list (Shows_Activity) and a show's page (ShowsDetailsActivity)
 * against the in-process server's shared store. Each test logs in a fresh member by adding a
 * member record and writing its id to the prefs. It seeds categories, shows and comments straight
 * into the store, then drives the screens by clicking views and calling adapters' getView. Loads
 * run asynchronously, so every check of loaded data sits behind TestServer.waitFor. The helpers
 * chain: featured opens the list, pick switches category through its dialog, and open clicks a row
 * and builds the page from the intent that click started.
 */
package com.prirero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.prirero.youtubeplayer.YoutubePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import server.Store.Record;

@RunWith(RobolectricTestRunner.class)
public class ShowsTest {

	/**
	 * The server's store, shared by every test in the run, so earlier tests' records are still
	 * there; the seeding below writes to it inside synchronized (store).
	 */
	private Store store;
	/**
	 * Id of the member added by the latest logIn; checks on subscription records filter the store
	 * by it.
	 */
	private long me;

	@Before
	public void setUp() {
		store = TestServer.get().store;
	}

	/** A fresh member, logged in as LoginActivity leaves it. */
	private void logIn(String name) {
		synchronized (store) {
			// The name gets the member table's current size as a suffix, so repeated calls give
			// distinct names, e.g. "watcher" with 5 members becomes "watcher5"; size and add run
			// under one lock so no other add falls between them.
			me = store.add("member", new Record().with("name", name + store.table("member").size())).num("id");
		}
		// The id goes into the prefs before HomeActivity.setUserCode is handed those prefs.
		Prefs prefs = new Prefs(RuntimeEnvironment.getApplication());
		prefs.setUserID(me);
		HomeActivity.setUserCode(prefs);
	}

	/** A new category holding the named shows; returns its id. */
	private String category(String name, String... shows) {
		synchronized (store) {
			// The new category's id comes back as a string; each show's video address ends in "v="
			// plus the show name without spaces, so "Deep Sea" gives "DeepSea" and "Alps" gives
			// the "Alps" that the play test expects as VIDEO_ID.
			String cat = store.add("showcat", new Record().with("name", name)).get("id");
			for (String show : shows)
				store.add("show", new Record().with("cat", cat).with("name", show).with("text", show + " text")
						.with("video", "http://www.youtube.com/watch?v=" + show.replace(" ", "")));
			return cat;
		}
	}

	private static ListView list(Shows_Activity activity) {
		return (ListView) activity.findViewById(R.id.List_inflate);
	}

	private static int rows(Shows_Activity activity) {
		// Gives -1 while the list has no adapter yet, so a wait such as rows(activity) >= 2 keeps
		// failing instead of throwing until the first load sets one.
		return list(activity).getAdapter() == null ? -1 : list(activity).getAdapter().getCount();
	}

	private static View row(Shows_Activity activity, int position) {
		// Builds a fresh row view with no view to reuse; asking for the last loaded row is also
		// how these tests make the list fetch its next page.
		return list(activity).getAdapter().getView(position, null, list(activity));
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static boolean toast(String text) {
		// Gives false when no toast has been shown, since equals on null is false.
		return text.equals(ShadowToast.getTextOfLatestToast());
	}

	/** The shows screen as Home opens it, on the featured list. */
	private Shows_Activity featured() {
		// The featured list holds two shows in these tests, so waiting for at least two rows waits
		// for the first load to finish.
		Shows_Activity activity = Robolectric.buildActivity(Shows_Activity.class).setup().get();
		assertTrue(TestServer.waitFor(() -> rows(activity) >= 2));
		return activity;
	}

	/** Picks the named category in the category dialog. */
	private static void pick(Shows_Activity activity, String name) {
		activity.findViewById(R.id.btn_SearchByCategoty).performClick();
		// The category dialog fills in asynchronously, so wait until the latest dialog holds the
		// category list before reading it.
		assertTrue(TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.lv_category) != null));
		ListView categories = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_category);
		// Every row is checked and every match clicked; with no match nothing is clicked and the
		// header assertion below fails.
		for (int i = 0; i < categories.getAdapter().getCount(); i++) {
			View row = categories.getAdapter().getView(i, null, categories);
			if (text(row, R.id.tv_category).equals(name))
				row.performClick();
		}
		// Picking a category puts its name into the screen's header.
		assertEquals(name, text(activity.getWindow().getDecorView(), R.id.tv_categoryValues));
	}

	@Test
	public void homeTileOpensTheFeaturedList() {
		logIn("watcher");
		// Set to true first so the check after the tile shows that opening the shows screen sets
		// it back to false.
		AppData.isFromMessage = true;
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TestServer.tile(home, Shows_Activity.class);
		assertEquals(false, AppData.isFromMessage);

		Shows_Activity activity = featured();
		assertEquals("Featured Shows/Videos", text(activity.getWindow().getDecorView(), R.id.tv_categoryValues));
		// The featured list's first row is the seeded "Stand-up Night" show.
		assertEquals("Stand-up Night", text(row(activity, 0), R.id.tv_MovieShowName));
		// The featured list shows no star; the star opens the category subscribe button used in
		// subscribeACategoryFromTheListAndFromAShow.
		assertEquals(View.GONE, activity.findViewById(R.id.showsMain_ImageButton_star).getVisibility());
	}

	@Test
	public void aCategoryPagesThroughItsVideosAndFeaturedReturns() {
		logIn("browser");
		// Twelve episodes: more than one page of ten, leaving two for the second page.
		String[] names = new String[12];
		for (int i = 0; i < 12; i++)
			names[i] = "Episode " + (i + 1);
		category("Cartoons", names);
		org.robolectric.android.controller.ActivityController<Shows_Activity> controller = Robolectric.buildActivity(Shows_Activity.class).setup();
		Shows_Activity activity = controller.get();
		assertTrue(TestServer.waitFor(() -> rows(activity) >= 2));
		pick(activity, "Cartoons");
		// Pages hold ten, newest first, so the first page ends at Episode 3 and row 0 is Episode
		// 12.
		assertTrue(TestServer.waitFor(() -> rows(activity) == 10));
		assertEquals("Episode 12", text(row(activity, 0), R.id.tv_MovieShowName));
		// Building row 9, the last of the first page, starts loading the next page, which brings
		// the count to 12 with Episode 1 last.
		row(activity, 9);
		assertTrue(TestServer.waitFor(() -> rows(activity) == 12));
		assertEquals("Episode 1", text(row(activity, 11), R.id.tv_MovieShowName));
		// Building the last row when nothing is left gives the end-of-results toast instead of
		// another load.
		row(activity, 11);
		assertTrue(toast("All results displayed"));
		// the end of the list leaves no paging under way: the show opened next loads; back on the
		// list, it shows again from the first window
		open(activity, 0);
		// Pausing and resuming after a show was opened reloads the list from its first page of
		// ten.
		controller.pause().resume();
		assertTrue(TestServer.waitFor(() -> rows(activity) == 10));

		pick(activity, "Featured Shows/Videos");
		// Back on featured the list drops to its two shows and the star is hidden again.
		assertTrue(TestServer.waitFor(() -> rows(activity) == 2));
		assertEquals(View.GONE, activity.findViewById(R.id.showsMain_ImageButton_star).getVisibility());
	}

	@Test
	public void subscribeACategoryFromTheListAndFromAShow() {
		logIn("subscriber");
		// The category id is kept to check the subscription record the click writes.
		String cat = category("Documentaries", "Deep Sea");
		Shows_Activity activity = featured();
		pick(activity, "Documentaries");
		assertTrue(TestServer.waitFor(() -> rows(activity) == 1));
		activity.findViewById(R.id.showsMain_ImageButton_star).performClick();
		TextView subscribe = (TextView) activity.findViewById(R.id.button_subscribe);
		assertEquals("Subscribe", subscribe.getText().toString());
		subscribe.performClick();
		assertTrue(TestServer.waitFor(() -> toast("Subscribed successfully.")));
		assertEquals("Unsubscribe", subscribe.getText().toString());
		// The member's first showsub record holds the subscribed category's id.
		assertEquals(cat, store.all("showsub", "uid", String.valueOf(me)).get(0).get("cat"));

		// The show's page reflects the subscription made from the list, offering Unsubscribe;
		// unsubscribing there removes the member's only showsub record.
		ShowsDetailsActivity details = open(activity, 0);
		TextView again = (TextView) details.findViewById(R.id.button_subscribe);
		assertEquals("Unsubscribe", again.getText().toString());
		again.performClick();
		// The expected toast text begins with a space and is matched exactly.
		assertTrue(TestServer.waitFor(() -> toast(" Unsubscribed successfully.")));
		assertEquals(0, store.all("showsub", "uid", String.valueOf(me)).size());
	}

	@Test
	public void votesCountOncePerShow() {
		logIn("voter");
		Shows_Activity activity = featured();
		// Row 1 of the featured list is expected to be the show whose id is 2, the show whose
		// votes are counted below.
		row(activity, 1).findViewById(R.id.img_thumbs_up).performClick();
		assertTrue(TestServer.waitFor(() -> toast("Vote sent")));
		// Waits for the list to reload with row 1's count equal to the number of up votes the
		// store holds for show 2.
		assertTrue(TestServer.waitFor(() -> rows(activity) == 2 && text(row(activity, 1), R.id.tv_cmt_no1).equals(
				String.valueOf(store.all("showvote", "show", "2").stream().filter(v -> v.get("up").equals("1")).count()))));
		// Cleared so the next check can only pass on a toast from the second click.
		ShadowToast.reset();
		// A thumbs-down after a thumbs-up on the same show is refused: a member votes once per
		// show, in either direction.
		row(activity, 1).findViewById(R.id.img_thumps_dwn).performClick();
		assertTrue(TestServer.waitFor(() -> toast("Already voted")));
	}

	/** Opens the show at that row of the list. */
	private ShowsDetailsActivity open(Shows_Activity activity, int position) {
		// The click only starts an intent under Robolectric, so the page is built here from that
		// intent and returned once its comment list has an adapter.
		row(activity, position).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		ShowsDetailsActivity details = Robolectric.buildActivity(ShowsDetailsActivity.class, intent).setup().get();
		assertTrue(TestServer.waitFor(() -> comments(details).getExpandableListAdapter() != null));
		return details;
	}

	private static ExpandableListView comments(ShowsDetailsActivity activity) {
		return (ExpandableListView) activity.findViewById(R.id.List_inflate);
	}

	/** The show's page: the comment list's header. */
	private static View header(ShowsDetailsActivity activity) {
		// Position 0 of the flat adapter is the list's header, which holds the show's description,
		// thumbnail and episodes link.
		return comments(activity).getAdapter().getView(0, null, comments(activity));
	}

	@Test
	public void aShowsPageDescribesPlaysAndLinksItsEpisodes() {
		logIn("viewer");
		String cat = category("Travel", "Alps");
		Shows_Activity activity = featured();
		pick(activity, "Travel");
		assertTrue(TestServer.waitFor(() -> rows(activity) == 1));
		ShowsDetailsActivity details = open(activity, 0);
		View head = header(details);
		assertEquals("Alps text", text(head, R.id.tv_descrp));
		assertEquals("View all episodes of : Travel", text(head, R.id.tv_headtitle));
		// The thumbnail of a show with a "v=" address starts YoutubePlayer with the part after
		// "v=" as VIDEO_ID.
		head.findViewById(R.id.thumb_video_img).performClick();
		Intent play = shadowOf(details).getNextStartedActivity();
		assertEquals(YoutubePlayer.class.getName(), play.getComponent().getClassName());
		assertEquals("Alps", play.getStringExtra("VIDEO_ID"));
		// The header title starts Shows_Activity with the show's category id under the
		// "categotyId" extra; that screen then lists the category's one show.
		head.findViewById(R.id.tv_headtitle).performClick();
		Intent episodes = shadowOf(details).getNextStartedActivity();
		assertEquals(cat, episodes.getStringExtra("categotyId"));
		Shows_Activity category = Robolectric.buildActivity(Shows_Activity.class, episodes).setup().get();
		assertTrue(TestServer.waitFor(() -> rows(category) == 1));
		assertEquals("Travel", text(category.getWindow().getDecorView(), R.id.tv_categoryValues));

		// Row 1 of the featured list has a direct video file address rather than a "v=" one, so
		// its thumbnail starts an ACTION_VIEW intent on that address instead of the player.
		ShowsDetailsActivity live = open(featured(), 1);
		header(live).findViewById(R.id.thumb_video_img).performClick();
		Intent browse = shadowOf(live).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals("http://videos.datingsite.example/live-session.mp4", browse.getDataString());
	}

	@Test
	public void postQuoteAndDeleteComments() {
		logIn("critic");
		category("Cooking", "Pasta");
		Shows_Activity activity = featured();
		pick(activity, "Cooking");
		assertTrue(TestServer.waitFor(() -> rows(activity) == 1));
		ShowsDetailsActivity details = open(activity, 0);
		// Posting with an empty field is refused with a toast and writes nothing.
		details.findViewById(R.id.postcomments_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_post_comment).performClick();
		assertTrue(toast("Please write some text"));
		((EditText) dialog.findViewById(R.id.et_post_comments)).setText("Tasty & quick!");
		dialog.findViewById(R.id.btn_post_comment).performClick();
		assertTrue(toast("Comment Posted Successfully"));
		assertTrue(TestServer.waitFor(() -> comments(details).getExpandableListAdapter().getGroupCount() == 1));
		// Child 0 of group 0 is the posted comment itself.
		View child = comments(details).getExpandableListAdapter().getChildView(0, 0, true, null, comments(details));
		assertEquals("Tasty\u00A0&\u00A0quick!", text(child, R.id.tv_quotes).trim());

		View group = comments(details).getExpandableListAdapter().getGroupView(0, true, null, comments(details));
		// The quote icon opens the same post dialog, this time replying to comment 0.
		group.findViewById(R.id.img_quote).performClick();
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_post_comments)).setText("Agreed ");
		((android.widget.Gallery) dialog.findViewById(R.id.gallery)).performItemClick(null, com.prirero.adapter.SmileyAdapter.selectedPosition, 0);
		dialog.findViewById(R.id.btn_post_comment).performClick();
		// The reply adds a second group, and group 0 now has two children: the quoted comment and
		// the reply.
		assertTrue(TestServer.waitFor(() -> comments(details).getExpandableListAdapter().getGroupCount() == 2));
		assertEquals(2, comments(details).getExpandableListAdapter().getChildrenCount(0));
		TextView reply = (TextView) comments(details).getExpandableListAdapter().getChildView(0, 1, true, null, comments(details))
				.findViewById(R.id.tv_quotes);
		// The smiley chosen in the gallery becomes an ImageSpan in the reply's text.
		android.text.style.ImageSpan smiley = ((android.text.Spanned) reply.getText()).getSpans(0, reply.length(), android.text.style.ImageSpan.class)[0];
		// The span's source is the smileys address plus selectedPosition + 1, so position 0 gives
		// "1.gif".
		assertEquals(com.prirero.Constant.Constant.SMILIES_URL + (com.prirero.adapter.SmileyAdapter.selectedPosition + 1) + ".gif", smiley.getSource());

		group = comments(details).getExpandableListAdapter().getGroupView(1, true, null, comments(details));
		// Group 1 is the logged-in member's own reply, so its close icon shows; the positive
		// button of the confirm dialog deletes it.
		assertEquals(View.VISIBLE, group.findViewById(R.id.Img_view_close).getVisibility());
		group.findViewById(R.id.Img_view_close).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(TestServer.waitFor(() -> toast("You have deleted the comment successfully")));
		// After the delete the list reloads with one group left.
		assertTrue(TestServer.waitFor(() -> comments(details).getExpandableListAdapter().getGroupCount() == 1));
	}

	@Test
	public void quotingACommentIsANoticeToItsAuthorThatOpensTheShow() {
		logIn("comic");
		// The author's id is kept because the next logIn overwrites me.
		long author = me;
		category("Magic", "Card Tricks");
		synchronized (store) {
			// The author's comment is seeded straight into the store, with the show found by name.
			store.add("showcomment", new Record().with("show", store.find("show", "name", "Card Tricks").get("id"))
					.with("uid", author).with("text", "Watch the left hand").with("date", "2026-12-01"));
		}
		// A second member logs in so the quote comes from someone other than the author.
		logIn("fan");
		Shows_Activity activity = featured();
		pick(activity, "Magic");
		assertTrue(TestServer.waitFor(() -> rows(activity) == 1));
		ShowsDetailsActivity details = open(activity, 0);
		comments(details).getExpandableListAdapter().getGroupView(0, true, null, comments(details)).findViewById(R.id.img_quote).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_post_comments)).setText("Nice trick");
		dialog.findViewById(R.id.btn_post_comment).performClick();
		assertTrue(TestServer.waitFor(() -> comments(details).getExpandableListAdapter().getGroupCount() == 2));
		// TestServer.notice gives the notice view that the author receives, of kind
		// movie_show_quote.
		View notice = TestServer.notice(author, "movie_show_quote");
		assertEquals("Card Tricks", text(notice, R.id.tv_MovieShowName));
		notice.findViewById(R.id.tv_MovieShowName).performClick();
		Intent show = AccountTest.started(RuntimeEnvironment.getApplication(), ShowsDetailsActivity.class);
		// The started intent carries the show id as a long under "VideoId"; the store keeps ids as
		// strings, hence the String.valueOf.
		assertEquals(store.find("show", "name", "Card Tricks").get("id"), String.valueOf(show.getLongExtra("VideoId", 0)));
	}

	@Test
	public void commentThreadsPage() {
		logIn("reader");
		category("Poetry", "Sonnets");
		Shows_Activity activity = featured();
		pick(activity, "Poetry");
		assertTrue(TestServer.waitFor(() -> rows(activity) == 1));
		synchronized (store) {
			String show = store.find("show", "name", "Sonnets").get("id");
			// Twelve comments by member 102; i % 9 + 1 keeps the day a single digit from 1 to 9 (i
			// = 9 gives 1, i = 12 gives 4).
			for (int i = 1; i <= 12; i++)
				store.add("showcomment", new Record().with("show", show).with("uid", 102).with("text", "Line " + i).with("date", "2026-12-0" + (i % 9 + 1)));
		}
		ShowsDetailsActivity details = open(activity, 0);
		// open has already waited for the adapter, and the first page holds ten threads.
		assertEquals(10, comments(details).getExpandableListAdapter().getGroupCount());
		// Building group 9, the last of the first page, loads the remaining two.
		comments(details).getExpandableListAdapter().getGroupView(9, true, null, comments(details));
		assertTrue(TestServer.waitFor(() -> comments(details).getExpandableListAdapter().getGroupCount() == 12));
		// Asks for the last group at most twice, each time waiting until
		// AppData.IsMoreLoadingRunning is false, and stops as soon as the end toast shows.
		for (int i = 0; i < 2 && !toast("All results displayed"); i++) {
			comments(details).getExpandableListAdapter().getGroupView(11, true, null, comments(details));
			TestServer.waitFor(() -> !AppData.IsMoreLoadingRunning);
		}
		assertTrue(toast("All results displayed"));
		// Reaching the end leaves all twelve threads and loads nothing more.
		assertEquals(12, comments(details).getExpandableListAdapter().getGroupCount());
		// after a post the threads start again at the first page and page on from there
		details.findViewById(R.id.postcomments_btn).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_post_comments)).setText("Coda");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_post_comment).performClick();
		// After the post the thirteen threads show again from a first page of ten; building group
		// 9 then loads the other three.
		assertTrue(TestServer.waitFor(() -> comments(details).getExpandableListAdapter().getGroupCount() == 10));
		comments(details).getExpandableListAdapter().getGroupView(9, true, null, comments(details));
		assertTrue(TestServer.waitFor(() -> comments(details).getExpandableListAdapter().getGroupCount() == 13));
		// the end of the threads leaves no paging under way: the next show's page loads
		open(activity, 0);
	}

	@Test
	public void deletingACommentGoneMeanwhileSaysSo() {
		logIn("deleter");
		category("Gardening", "Roses");
		// The member's own comment is seeded, so its close icon is offered on the page.
		Record mine;
		synchronized (store) {
			mine = store.add("showcomment", new Record().with("show", store.find("show", "name", "Roses").get("id"))
					.with("uid", me).with("text", "Soon gone").with("date", "2026-12-01"));
		}
		Shows_Activity activity = featured();
		pick(activity, "Gardening");
		assertTrue(TestServer.waitFor(() -> rows(activity) == 1));
		ShowsDetailsActivity details = open(activity, 0);
		synchronized (store) {
			// The record is removed after the page has loaded it, so the page still offers the
			// delete that the server can no longer find.
			store.table("showcomment").remove(mine);
		}
		comments(details).getExpandableListAdapter().getGroupView(0, true, null, comments(details)).findViewById(R.id.Img_view_close).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(TestServer.waitFor(() -> toast("No such comment was found")));
	}
}
