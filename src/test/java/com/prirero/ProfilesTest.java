/*
 * Tests ProfileTabActivity and its tabs, with the tab-host classes shadowed by RealTabHost and its
 * nested classes, and each tab's activity fetched from the local activity manager by tag. Each
 * test adds fresh members whose ids count up from 7001, puts the app into a logged-in state with
 * signIn, opens a profile, and then drives buttons, dialogs and grids. Outcomes are polled through
 * TestServer.waitFor until the toasts, view text or store rows match. Confirmations go through
 * yes, which also idles the main looper so that the click's posted work has run before the next
 * check.
 */
package com.prirero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import server.Store.Record;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class, RealTabHost.RealTabActivity.class,
		RealTabHost.TabContent.class })
public class ProfilesTest {

	// Static, so ids keep counting across the tests in one run; the first member gets 7001, and a
	// repeated base name still gives a distinct name, such as viewer7001 and viewer7002.
	private static long nextId = 7000;
	private Store store;

	@Before
	public void setUp() {
		store = TestServer.get().store;
		// arrLoadedActivity is a static AppData list, so it is cleared to keep activities from
		// earlier tests out of it.
		AppData.arrLoadedActivity.clear();
	}

	/** A new member of the replacement's store. */
	private Record member(String name) {
		// The increment and both uses of nextId happen under the store's lock, so the id and the
		// name suffix always match.
		synchronized (store) {
			return store.add("member", new Record().with("id", ++nextId).with("name", name + nextId).with("password", "pw")
					.with("gender", "Male").with("dob", "1990-01-01").with("online", 1));
		}
	}

	/** The app's state after that member logged in, as LoginActivity leaves it. */
	private void signIn(Record m) {
		Prefs prefs = new Prefs(RuntimeEnvironment.getApplication());
		// Sets the id and username in Prefs, the user code taken from them and the login flag, in
		// the same order HomeActivity.setUserCode needs: Prefs first.
		prefs.setUserID(m.num("id"));
		prefs.setUsername(m.get("name"));
		HomeActivity.setUserCode(prefs);
		AppData.isLoggedIn = true;
	}

	private ProfileTabActivity openProfile(Record owner) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileTabActivity.class);
		// With no owner there is no touid extra, and the screen shows the signed-in member's own
		// profile.
		if (owner != null)
			intent.putExtra("touid", owner.num("id")).putExtra("uname", owner.get("name"));
		return Robolectric.buildActivity(ProfileTabActivity.class, intent).setup().get();
	}

	private static Activity tab(ProfileTabActivity tabs, String tag) {
		return tabs.getLocalActivityManager().getActivity(tag);
	}

	private static String text(Activity a, int id) {
		// Looks views up through the window's decor view, which also works for the activity a tab
		// hosts.
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static void yes() {
		// Clicks the latest alert's positive button and then runs the main looper's queued work,
		// so anything the click posted has run when this returns.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean toast(String text) {
		return TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The profile tab once its profile has loaded. */
	private Activity loadedProfile(ProfileTabActivity tabs, String name) {
		Activity profile = tab(tabs, "Profile");
		// caption_tv holds the member's name once the profile has loaded, so the wait ends only
		// when the load is done.
		assertTrue(TestServer.waitFor(() -> text(profile, R.id.caption_tv).equals(name)));
		return profile;
	}

	private Activity openTab(ProfileTabActivity tabs, String tag) {
		// Switches tabs before fetching, so the activity returned is the one for the tab now
		// selected.
		tabs.getTabHost().setCurrentTabByTag(tag);
		return tab(tabs, tag);
	}

	private static int count(Activity a, int id) {
		AdapterView<?> grid = (AdapterView<?>) a.findViewById(id);
		// Counts 0 while no adapter is set, so waitFor can poll from before the first load without
		// a null dereference.
		return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
	}

	@Test
	public void homeTileOpensOwnProfileWithFiveTabs() {
		Record me = member("self");
		signIn(me);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		GridView grid = (GridView) home.findViewById(R.id.gridView1);
		// Tile position 0 on the home grid is the one that opens the signed-in member's own
		// profile.
		grid.performItemClick(null, 0, 0);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(ProfileTabActivity.class.getName(), intent.getComponent().getClassName());
		ProfileTabActivity tabs = Robolectric.buildActivity(ProfileTabActivity.class, intent).setup().get();
		assertEquals(5, tabs.getTabWidget().getTabCount());
		loadedProfile(tabs, me.get("name"));
	}

	@Test
	public void anotherMembersSettingsHideTabsAndMissingProfilesClose() {
		Record me = member("viewer"), other = member("private");
		// With these two settings at 0, another member sees only two of the five tabs.
		other.with("set.ShowFriendList", 0).with("set.TagBoardON", 0);
		signIn(me);
		assertEquals(2, openProfile(other).getTabWidget().getTabCount());
		// Id 99999 is never added to the store, so the profile tab shows the unavailable toast and
		// finishes.
		Record gone = new Record().with("id", 99999).with("name", "gone");
		Activity profile = tab(openProfile(gone), "Profile");
		assertTrue(toast("This profile is no longer available"));
		assertTrue(profile.isFinishing());
	}

	@Test
	public void ownerWhoBlockedTheViewerKeepsTheProfileClosed() {
		Record me = member("viewer"), other = member("blocker");
		// The owner blocked the viewer, so opening the profile shows an alert that keeps it
		// closed.
		store.add("block", new Record().with("by", other.get("id")).with("who", me.get("id")));
		signIn(me);
		openProfile(other);
		assertTrue(TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "You are currently blocked from accessing this profile"
				.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
	}

	@Test
	public void viewerWhoBlockedTheOwnerUnblocksFromTheProfile() {
		Record me = member("viewer"), other = member("blockee");
		// Here the viewer made the block, so the alert offers to unblock, and yes deletes the
		// block row.
		store.add("block", new Record().with("by", me.get("id")).with("who", other.get("id")));
		signIn(me);
		openProfile(other);
		assertTrue(TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && String.valueOf(
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("You currently have this user blocked.")));
		yes();
		assertTrue(toast("Successfully unblocked."));
		assertTrue(store.all("block", "by", me.get("id")).isEmpty());
	}

	@Test
	public void hiddenVisitorMustUnhideAndLeavesNoVisit() {
		Record me = member("hidden"), other = member("nohidden");
		// StealthModeON marks the viewer as hidden; this owner refuses hidden visitors, the tapped
		// button leaves the owner's name in place, and no visit row is written.
		me.with("set.StealthModeON", 1);
		signIn(me);
		Activity profile = tab(openProfile(other), "Profile");
		assertTrue(TestServer.waitFor(() -> text(profile, R.id.txt_isalreadyfriend).startsWith("This profile does not allow hidden visitors.")));
		profile.findViewById(R.id.btn_add_friend).performClick();
		assertEquals(other.get("name"), text(profile, R.id.caption_tv));
		assertTrue(store.all("visit", "owner", other.get("id")).isEmpty());
	}

	@Test
	public void ownProfileIsEditedAndTheChangeShowsNextTime() {
		Record me = member("editor");
		signIn(me);
		Activity profile = loadedProfile(openProfile(null), me.get("name"));
		// third_text on the member's own profile starts the edit screen.
		profile.findViewById(R.id.third_text).performClick();
		Intent intent = shadowOf(profile).getNextStartedActivity();
		ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class, intent).setup().get();
		assertTrue(TestServer.waitFor(() -> text(edit, R.id.usernameans).equals(me.get("name"))));
		edit.findViewById(R.id.heightbtn).performClick();
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("190 cm");
		yes();
		((EditText) edit.findViewById(R.id.firstnameans)).setText("Robin");
		edit.findViewById(R.id.InterestedInbtn).performClick();
		Intent pick = shadowOf(edit).getNextStartedActivity();
		Profile_purposeans picker = Robolectric.buildActivity(Profile_purposeans.class, pick).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.ListViewSettings);
		// Row 1 of the interests picker is Friendship, as the later check on InterestedIn shows.
		list.getAdapter().getView(1, null, list).performClick();
		picker.findViewById(R.id.settings_home_done).performClick();
		shadowOf(edit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		edit.findViewById(R.id.savebuttom).performClick();
		assertTrue(toast("Updated successfully"));
		// The saved values are read from me itself, the record the store updated, under the field
		// names MyHeight, first and InterestedIn.
		assertEquals("190 cm", me.get("MyHeight"));
		assertEquals("Robin", me.get("first"));
		assertEquals("Friendship", me.get("InterestedIn"));
		Activity again = loadedProfile(openProfile(null), me.get("name"));
		// A freshly opened profile must list the new height in its basic-info text.
		assertTrue(TestServer.waitFor(() -> text(again, R.id.profile_main_page_basic_all_text).contains("190 cm")));
	}

	@Test
	public void captionIsUpdated() {
		Record me = member("captioner");
		signIn(me);
		Activity profile = loadedProfile(openProfile(null), me.get("name"));
		// fourth_text opens a dialog whose post button stores the caption on the member's record.
		profile.findViewById(R.id.fourth_text).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_post_comments)).setText("New caption");
		dialog.findViewById(R.id.btn_post_comment).performClick();
		assertTrue(TestServer.waitFor(() -> "New caption".equals(me.get("caption"))));
	}

	@Test
	public void friendRequestBlockAndPrivateAccessFromAnotherProfile() {
		Record me = member("asker"), other = member("asked");
		// The viewer owns a private image, which is why the grant control is shown with the label
		// Unlock; the owner has private-image requests turned off.
		other.with("set.AllowPrivateImageRequests", 0);
		store.add("image", new Record().with("uid", me.get("id")).with("type", 1).with("private", 1));
		signIn(me);
		Activity profile = loadedProfile(openProfile(other), other.get("name"));
		profile.findViewById(R.id.btn_addAsFriend).performClick();
		yes();
		assertTrue(toast("Friend request sent."));
		assertEquals(1, store.all("friendrequest", "to", other.get("id")).size());
		// A second request while the first is pending is refused with this toast and leaves a
		// single request row.
		profile.findViewById(R.id.btn_addAsFriend).performClick();
		yes();
		assertTrue(toast("Friend request is still pending."));
		assertEquals("Unlock", text(profile, R.id.profile_main_page_textGrantPrivateAccess));
		profile.findViewById(R.id.profile_main_page_rlGrantPrivateAccess).performClick();
		yes();
		assertTrue(toast("Grant successfully."));
		assertEquals(1, store.all("grant", "viewer", other.get("id")).size());
		// The owner now gets a private image, and once the profile is reopened the request-access
		// control becomes visible and sends a message carrying the viewer's id as
		// imagerequestbyid.
		store.add("image", new Record().with("uid", other.get("id")).with("type", 1).with("private", 1));
		Activity again = loadedProfile(openProfile(other), other.get("name"));
		assertTrue(TestServer.waitFor(() -> again.findViewById(R.id.profile_main_page_rlRequestPrivateAccess).getVisibility() == View.VISIBLE));
		again.findViewById(R.id.profile_main_page_rlRequestPrivateAccess).performClick();
		yes();
		assertTrue(TestServer.waitFor(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("Request has been sent.")));
		assertTrue(store.all("message", "to", other.get("id")).stream().anyMatch(m -> me.get("id").equals(m.get("imagerequestbyid"))));
		// The block is made from the first profile instance; it stores a block on other and
		// finishes that screen.
		profile.findViewById(R.id.profile_main_page_rlBlockUnblock).performClick();
		yes();
		assertTrue(toast("Successfully blocked."));
		assertEquals(1, store.all("block", "who", other.get("id")).size());
		assertTrue(profile.isFinishing());
	}

	@Test
	public void ownerRelocksAllPrivateImages() {
		Record me = member("relocker"), other = member("granted");
		// One grant by me is enough to show the relock button, which deletes every grant whose
		// owner is me.
		store.add("grant", new Record().with("owner", me.get("id")).with("viewer", other.get("id")));
		signIn(me);
		Activity profile = loadedProfile(openProfile(null), me.get("name"));
		assertTrue(TestServer.waitFor(() -> profile.findViewById(R.id.btn_relock_all).getVisibility() == View.VISIBLE));
		profile.findViewById(R.id.btn_relock_all).performClick();
		assertTrue(toast("Successfully Relocked All Users"));
		assertTrue(store.all("grant", "owner", me.get("id")).isEmpty());
	}

	@Test
	public void messageFromAProfileReachesTheInbox() {
		Record me = member("sender"), other = member("inbox");
		signIn(me);
		Activity profile = loadedProfile(openProfile(other), other.get("name"));
		// button1 opens a message dialog; an empty post is refused at once, and the typed text
		// becomes the stored body.
		profile.findViewById(R.id.button1).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_post_comment).performClick();
		assertEquals("Please write some text", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.et_post_comments)).setText("Hi there");
		dialog.findViewById(R.id.btn_post_comment).performClick();
		assertTrue(toast("Message sent"));
		assertEquals("Hi there", store.all("message", "to", other.get("id")).get(0).get("body"));
	}

	@Test
	public void peepsAndRecentViewersGrids() {
		Record me = member("visitor"), owner = member("visited"), friend = member("peep");
		store.add("friend", new Record().with("a", owner.get("id")).with("b", friend.get("id")));
		signIn(me);
		// The visitor's opening of the profile is what makes the visit; signing in as the owner
		// then shows one peep, the friend, and one recent viewer, the visitor.
		loadedProfile(openProfile(owner), owner.get("name"));
		signIn(owner);
		ProfileTabActivity tabs = openProfile(null);
		Activity peeps = openTab(tabs, "My Peeps");
		assertTrue(TestServer.waitFor(() -> count(peeps, R.id.MyPeepsshow_gridView) == 1));
		Activity viewers = openTab(tabs, "Recent viewers");
		assertTrue(TestServer.waitFor(() -> count(viewers, R.id.messageinboxshow_GridVieww) == 1));
		GridView grid = (GridView) viewers.findViewById(R.id.messageinboxshow_GridVieww);
		View row = grid.getAdapter().getView(0, null, grid);
		assertEquals(me.get("name"), ((TextView) row.findViewById(R.id.textView1)).getText().toString());
	}

	@Test
	public void myPeepsLoadsTheNextPageAtTheEndOfTheGrid() {
		Record owner = member("popular");
		// Adds 41 friends, each a new fan member; the first page shows 40, and asking for row 39,
		// the last shown, loads the one left over.
		for (int i = 0; i < 41; i++)
			store.add("friend", new Record().with("a", member("fan").get("id")).with("b", owner.get("id")));
		signIn(owner);
		Activity peeps = openTab(openProfile(null), "My Peeps");
		assertTrue(TestServer.waitFor(() -> count(peeps, R.id.MyPeepsshow_gridView) == 40));
		GridView grid = (GridView) peeps.findViewById(R.id.MyPeepsshow_gridView);
		grid.getAdapter().getView(39, null, grid);
		assertTrue(TestServer.waitFor(() -> count(peeps, R.id.MyPeepsshow_gridView) == 41));
	}

	@Test
	public void tagIsPostedOnAnotherBoardAndDeletedByTheOwner() {
		Record me = member("tagger"), owner = member("board");
		signIn(me);
		Activity board = openTab(openProfile(owner), "Tag Board");
		board.findViewById(R.id.btnPostComment).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_post_comment).performClick();
		assertEquals("Please write some text", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.et_post_comments)).setText("Nice profile");
		dialog.findViewById(R.id.btn_post_comment).performClick();
		assertTrue(toast("Tag Posted Successfully"));
		// The tag is stored with the profile owner as owner and the posted words as its text.
		assertEquals("Nice profile", store.all("tag", "owner", owner.get("id")).get(0).get("text"));
		Record stranger = member("stranger");
		signIn(stranger);
		Activity other = openTab(openProfile(owner), "Tag Board");
		assertTrue(TestServer.waitFor(() -> count(other, R.id.List_inflate) == 1));
		ListView list = (ListView) other.findViewById(R.id.List_inflate);
		// A third member's tap on delete is refused with Not deleted; in the owner's own view the
		// delete control has a different id, tag_delete.
		list.getAdapter().getView(0, null, list).findViewById(R.id.tag_board_delete).performClick();
		yes();
		assertTrue(toast("Not deleted"));
		signIn(owner);
		Activity own = openTab(openProfile(null), "Tag Board");
		assertTrue(TestServer.waitFor(() -> count(own, R.id.List_inflate) == 1));
		list = (ListView) own.findViewById(R.id.List_inflate);
		list.getAdapter().getView(0, null, list).findViewById(R.id.tag_delete).performClick();
		yes();
		// showedToast checks every toast shown so far, so a later toast can't hide the success
		// message.
		assertTrue(TestServer.waitFor(() -> ShadowToast.showedToast("Tag deleted successfully")));
		assertTrue(store.all("tag", "owner", owner.get("id")).isEmpty());
		assertTrue(TestServer.waitFor(() -> count(own, R.id.List_inflate) == 0));
	}

	@Test
	public void blockedMemberIsSelectedAndUnblocked() {
		Record me = member("unblocker"), other = member("blocked");
		store.add("block", new Record().with("by", me.get("id")).with("who", other.get("id")));
		signIn(me);
		Activity blocked = openTab(openProfile(null), "Blocked Users");
		assertTrue(TestServer.waitFor(() -> count(blocked, R.id.blockedUser_gridView) == 1));
		GridView grid = (GridView) blocked.findViewById(R.id.blockedUser_gridView);
		// The first unblock-all tap comes before anything is selected; the long click on row 0
		// then selects the member, and the second tap removes the block.
		blocked.findViewById(R.id.button_unblockAll).performClick();
		grid.getAdapter().getView(0, null, grid).performLongClick();
		blocked.findViewById(R.id.button_unblockAll).performClick();
		assertTrue(toast("Successfully Unblocked"));
		assertTrue(store.all("block", "by", me.get("id")).isEmpty());
	}

	@Test
	public void aFailedUnblockClosesItsDialogAndTheRetrySendsTheSelectionAlone() {
		Record me = member("unblocker"), kept = member("blocked"), freed = member("blocked");
		// freed is blocked first, so with the grid in store order row 0 is freed and row 1 is
		// kept.
		store.add("block", new Record().with("by", me.get("id")).with("who", freed.get("id")));
		store.add("block", new Record().with("by", me.get("id")).with("who", kept.get("id")));
		signIn(me);
		Activity blocked = openTab(openProfile(null), "Blocked Users");
		assertTrue(TestServer.waitFor(() -> count(blocked, R.id.blockedUser_gridView) == 2));
		GridView grid = (GridView) blocked.findViewById(R.id.blockedUser_gridView);
		View first = grid.getAdapter().getView(0, null, grid), second = grid.getAdapter().getView(1, null, grid);
		// The long click on row 0 starts selecting and the click adds row 1; after the failed call
		// closes its dialog, both blocks remain, and clicking row 1 again drops it, so the retry
		// unblocks only freed.
		first.performLongClick();
		second.performClick();
		TestServer.failing("xml_block.php", () -> {
			blocked.findViewById(R.id.button_unblockAll).performClick();
			assertTrue(TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
		});
		assertEquals(2, store.all("block", "by", me.get("id")).size());
		second.performClick();
		blocked.findViewById(R.id.button_unblockAll).performClick();
		assertTrue(toast("Successfully Unblocked"));
		assertEquals(1, store.all("block", "by", me.get("id")).size());
		assertEquals(kept.get("id"), store.all("block", "by", me.get("id")).get(0).get("who"));
	}

	@Test
	public void selectAllTakesTheUsersBelowTheShownRows() {
		Record me = member("unblocker");
		for (int i = 0; i < 4; i++)
			store.add("block", new Record().with("by", me.get("id")).with("who", member("blocked").get("id")));
		signIn(me);
		Activity blocked = openTab(openProfile(null), "Blocked Users");
		assertTrue(TestServer.waitFor(() -> count(blocked, R.id.blockedUser_gridView) == 4));
		// Fewer than four cells are laid out, so select-all has to cover rows that were never
		// turned into views.
		assertTrue(((GridView) blocked.findViewById(R.id.blockedUser_gridView)).getChildCount() < 4);
		// Each select-all tap switches the unblock-all button: the first shows it, the second
		// hides it, and the third shows it again before the unblock.
		blocked.findViewById(R.id.button_selectAll).performClick();
		assertEquals(View.VISIBLE, blocked.findViewById(R.id.button_unblockAll).getVisibility());
		blocked.findViewById(R.id.button_selectAll).performClick();
		assertEquals(View.GONE, blocked.findViewById(R.id.button_unblockAll).getVisibility());
		blocked.findViewById(R.id.button_selectAll).performClick();
		blocked.findViewById(R.id.button_unblockAll).performClick();
		assertTrue(toast("Successfully Unblocked"));
		assertTrue(store.all("block", "by", me.get("id")).isEmpty());
	}

	@Test
	public void ratingDetailsOfOwnImages() {
		Record me = member("rated");
		Record image = store.add("image", new Record().with("uid", me.get("id")).with("type", 0));
		// Two ratings of 4 and 5 on one image give the row's average: (4 + 5) / 2 = 4.5.
		store.add("rating", new Record().with("image", image.get("id")).with("rate", 4));
		store.add("rating", new Record().with("image", image.get("id")).with("rate", 5));
		signIn(me);
		Activity profile = loadedProfile(openProfile(null), me.get("name"));
		profile.findViewById(R.id.fifth_text).performClick();
		Activity ratings = Robolectric.buildActivity(Profile_RatingDetails.class, shadowOf(profile).getNextStartedActivity()).setup().get();
		assertTrue(TestServer.waitFor(() -> count(ratings, R.id.RatingDetailshow_listView) == 1));
		ListView list = (ListView) ratings.findViewById(R.id.RatingDetailshow_listView);
		assertEquals("4.5", text(list.getAdapter().getView(0, null, list), R.id.tvratingText));
	}

	@Test
	public void anotherMembersProfileShowsAndRecordsTheVisit() {
		Record me = member("viewer"), other = member("owner");
		other.with("caption", "Hello there").with("MyHeight", "180 cm");
		signIn(me);
		ProfileTabActivity tabs = openProfile(other);
		Activity profile = tab(tabs, "Profile");
		assertTrue(TestServer.waitFor(() -> text(profile, R.id.caption_tv).equals(other.get("name"))));
		assertTrue(TestServer.waitFor(() -> text(profile, R.id.profile_main_page_basic_all_text).contains("180 cm")));
		// online 1, set in member, is what makes the position read Online; exactly one visit row
		// is recorded for the owner.
		assertEquals("Online", text(profile, R.id.profile_position));
		assertEquals(1, store.all("visit", "owner", other.get("id")).size());
	}
}
