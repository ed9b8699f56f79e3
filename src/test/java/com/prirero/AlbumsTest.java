/*
 * Robolectric tests of the photo album: tab counts, paging of another member's grid, private-image
 * grants, the full-screen viewer with its comments, rating, changing an image's state, and uploads
 * from the gallery and the camera. member() seeds the shared TestServer store with a member and
 * images and can make that member the current user, tabs() opens the tab host and waits until four
 * tabs exist, and tabScreen() reaches the activity behind a tab. Each test then clicks through the
 * screens, takes every started Intent with next() to build the following screen, and polls toasts,
 * adapters and store records through TestServer.waitFor.
 */
package com.prirero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.prirero.utility.Prefs;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import eu.janmuller.android.simplecropimage.CropImage;

import server.Store;
import server.Store.Record;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class, RealTabHost.RealTabActivity.class,
		RealTabHost.TabContent.class })
public class AlbumsTest {

	private Store store;

	@Before
	public void setUp() {
		// The store is shared across tests and keeps every record, so each test makes fresh
		// members through member() instead of reusing ones.
		store = TestServer.get().store;
	}

	/** A new member with the given number of public and private images; logged in when me. */
	private long member(int publicImages, int privateImages, boolean me) {
		long id;
		synchronized (store) {
			// The name from System.nanoTime keeps members apart across tests sharing one store.
			id = store.add("member", new Record().with("name", "m" + System.nanoTime())).num("id");
			// The first publicImages images get type 0 and private 0, the rest type 1 and private
			// 1; member(22, 2, ...) thus yields 22 public and 2 private images, all with the same
			// file.
			for (int i = 0; i < publicImages + privateImages; i++)
				store.add("image", new Record().with("uid", id).with("type", i < publicImages ? 0 : 1)
						.with("private", i < publicImages ? 0 : 1).with("file", "/none.jpg").with("time", System.currentTimeMillis()));
		}
		if (me) {
			Prefs prefs = new Prefs(RuntimeEnvironment.getApplication());
			prefs.setUserID(id);
			prefs.setUsername("me");
			// Stores the member as the Prefs user and hands the Prefs to HomeActivity.setUserCode,
			// so later screens act for this member.
			HomeActivity.setUserCode(prefs);
		}
		return id;
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent[] intent = new Intent[1];
		// Fails if the next started screen is not of the wanted type, then builds that screen from
		// the started Intent so it gets the same extras.
		assertTrue(TestServer.waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null));
		assertEquals(type.getName(), intent[0].getComponent().getClassName());
		return Robolectric.buildActivity(type, intent[0]).setup().get();
	}

	/** The label of one of the four tabs. */
	private static String tab(TabHost host, int index) {
		// Each tab indicator is a ViewGroup whose first child is the label TextView, such as
		// All\nImages\n(22).
		return String.valueOf(((TextView) ((ViewGroup) host.getTabWidget().getChildAt(index)).getChildAt(0)).getText());
	}

	/** The screen a tab hosts, started as the TabHost starts it. */
	private static AllImagesDetailsActivity tabScreen(TabHost host, String tag) {
		// Switching tabs starts the tab's activity inside the TabActivity, which is then fetched
		// from its LocalActivityManager under the same tag.
		host.setCurrentTabByTag(tag);
		return (AllImagesDetailsActivity) ((TabActivity) host.getContext()).getLocalActivityManager().getActivity(tag);
	}


	private static Intent album(long owner) {
		// touid names the album's owner; opening with these extras views another member's album,
		// while an Intent without them opens the current user's own album.
		return new Intent(RuntimeEnvironment.getApplication(), Album_tabhost_activity.class).putExtra("touid", owner)
				.putExtra("uname", "them").putExtra("userprofile", 1);
	}

	private static TabHost tabs(Intent intent) {
		TabHost host = Robolectric.buildActivity(Album_tabhost_activity.class, intent).setup().get().getTabHost();
		// At least four tab indicators must exist before the labels are read.
		assertTrue(TestServer.waitFor(() -> host.getTabWidget().getChildCount() >= 4));
		return host;
	}

	private static boolean toast(String text) {
		return TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static void yes() {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void anotherMembersPrivateImagesNeedTheirGrantAndTheGridPages() {
		long owner = member(22, 2, false);
		long me = member(0, 0, true);
		TabHost host = tabs(album(owner));
		// Before any grant only the 22 public images are counted under All, while the Private tab
		// still shows the 2 private ones.
		assertEquals("All\nImages\n(22)", tab(host, 0));
		assertEquals("Private\nImages\n(2)", tab(host, 2));
		tabScreen(host, "Private Images");
		// Opening the Private tab without a grant shows only this refusal.
		assertTrue(toast("This user has not granted you permission to access his/her private images."));

		synchronized (store) {
			// A grant from the owner to the current member; the album is reopened so the counts
			// are loaded again.
			store.add("grant", new Record().with("owner", owner).with("viewer", me));
		}
		host = tabs(album(owner));
		assertEquals("All\nImages\n(24)", tab(host, 0));
		AllImagesDetailsActivity all = tabScreen(host, "All Images");
		GridView grid = all.findViewById(R.id.gv_albumThumb);
		// The grid first holds 20 images; asking for the view of position 19, the last loaded, is
		// expected to load the rest, bringing the count to 24 and the footer to 24 of 24.
		assertTrue(TestServer.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 20));
		grid.getAdapter().getView(19, null, grid);
		assertTrue(TestServer.waitFor(() -> grid.getAdapter().getCount() == 24));
		assertEquals("24 of 24", ((TextView) all.findViewById(R.id.searchcount)).getText().toString());
	}

	/** The own album's list of one tab, as opened from home. */
	private ListView ownList(String tag) {
		TabHost host = tabs(new Intent(RuntimeEnvironment.getApplication(), Album_tabhost_activity.class));
		ListView list = tabScreen(host, tag).findViewById(R.id.images_inflate);
		// Returns only once the tab's list has at least one row.
		assertTrue(TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
		return list;
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private Record comment(Record image, long author) {
		synchronized (store) {
			// Comments made here are approved, so they count in the lists without the owner's
			// approval.
			return store.add("comment", new Record().with("image", image.get("id")).with("uid", author).with("text", "hi")
					.with("time", 0).with("approved", 1));
		}
	}

	private static Album_Image_ShowActivity viewer(AbsListView list, int position, int images) {
		// Clicks the image holder in the row or cell at position, then waits until the viewer's
		// pager holds the expected number of images.
		list.getAdapter().getView(position, null, list).findViewById(R.id.publicimages_holder1).performClick();
		Album_Image_ShowActivity viewer = next((Activity) list.getContext(), Album_Image_ShowActivity.class);
		ViewPager pager = viewer.findViewById(R.id.ImageSwitcher);
		assertTrue(TestServer.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == images));
		return viewer;
	}

	private static void post(Album_Image_ShowActivity viewer, String text) {
		viewer.findViewById(R.id.postcommentsbtn).performClick();
		// The comment dialog is the newest dialog right after the button click.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_post_comments)).setText(text);
		dialog.findViewById(R.id.btn_post_comment).performClick();
	}

	/** Opens the comments of the image shown and asks to delete the first. */
	private static void deleteFirstComment(Album_Image_ShowActivity viewer) {
		viewer.findViewById(R.id.viewcommentsbtn).performClick();
		ListView comments = viewer.findViewById(R.id._listView);
		// Waits for exactly one comment, since row 0 must be the one to delete.
		assertTrue(TestServer.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1));
		row(comments, 0).findViewById(R.id.Cross_imageview).performClick();
		yes();
	}

	@Test
	public void viewerSwipesPostsAndDeletesComments() {
		long me = member(2, 0, true);
		// Store order puts the older image first; the viewer opened on list row 0 shows the newer
		// one, so the posted comment is expected on newer.
		Record older = store.all("image", "uid", me).get(0), newer = store.all("image", "uid", me).get(1);
		comment(older, 102);
		Album_Image_ShowActivity viewer = viewer(ownList("All Images"), 0, 2);
		// A single space is refused, so the check trims the text before testing for empty.
		post(viewer, " ");
		assertEquals("Please write some text", ShadowToast.getTextOfLatestToast());
		post(viewer, "nice photo & frame");
		assertTrue(toast("Comment posted  successfully"));
		assertEquals("nice photo & frame", store.all("comment", "image", newer.get("id")).get(0).get("text"));

		((ViewPager) viewer.findViewById(R.id.ImageSwitcher)).setCurrentItem(1);
		deleteFirstComment(viewer);
		assertTrue(toast("Friend deleted successfully"));
		assertEquals(0, store.all("comment", "image", older.get("id")).size());
	}

	@Test
	public void onAnotherMembersImageACommentWaitsForApprovalAndOthersCommentsStay() {
		// The current member is not the owner, so a new comment waits for the owner's approval and
		// a comment by member 102 may not be deleted.
		long owner = member(1, 0, false);
		member(0, 0, true);
		comment(store.all("image", "uid", owner).get(0), 102);
		GridView grid = tabScreen(tabs(album(owner)), "All Images").findViewById(R.id.gv_albumThumb);
		assertTrue(TestServer.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1));
		grid.getAdapter().getView(0, null, grid).performClick();
		Album_Image_ShowActivity viewer = next((Activity) grid.getContext(), Album_Image_ShowActivity.class);
		ViewPager pager = viewer.findViewById(R.id.ImageSwitcher);
		assertTrue(TestServer.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1));
		post(viewer, "hello");
		assertTrue(toast("Your comment will have to first be approved by the user before it will appear on his/her profile. Only tags from friends will automatically be posted"));
		deleteFirstComment(viewer);
		assertTrue(toast("Not deleted"));
	}

	@Test
	public void ownImagesAreMadePrivatePublicDefaultAndDeleted() {
		long me = member(3, 1, true);
		ListView list = ownList("Public Images");
		// Public row 0 is made private; the screen then restarts the album, and the new tab host
		// counts 2 private images, 1 more than the seed.
		row(list, 0).findViewById(R.id.publicimages_btn2).performClick();
		yes();
		assertTrue(toast("Successfully Privated"));
		TabHost host = tabs(shadowOf((Activity) list.getContext()).getNextStartedActivity());
		assertEquals("Private\nImages\n(2)", tab(host, 2));

		list = ownList("Private Images");
		row(list, 0).findViewById(R.id.publicimages_btn2).performClick();
		yes();
		assertTrue(toast("Successfully Public"));

		list = ownList("Public Images");
		// Row 1 of the public list is made default, and exactly one of this member's images must
		// carry isdefault 1.
		row(list, 1).findViewById(R.id.publicimages_btn).performClick();
		yes();
		assertTrue(toast("Made Default Successfully"));
		assertEquals(1, store.all("image", "isdefault", "1").stream().filter(i -> i.num("uid") == me).count());

		list = ownList("All Images");
		row(list, 0).findViewById(R.id.publicimagedetails).performClick();
		yes();
		assertTrue(toast("Image deleted successfully"));
		// Deleting All row 0 drops the member's images from 4 to 3.
		assertEquals(3, store.all("image", "uid", me).size());
	}

	@Test
	public void imageIsRatedAndCommentedAndItsCommentsShown() {
		long me = member(1, 0, true);
		ListView list = ownList("Public Images");
		row(list, 0).findViewById(R.id.publicimages_btn3).performClick();
		RateCommentActivity rate = next((Activity) list.getContext(), RateCommentActivity.class);
		TextView average = rate.findViewById(R.id.album_post_commentleft_tv1);
		assertTrue(TestServer.waitFor(() -> average.getText().toString().equals("Average Rating for this image: 0.0")));
		// The seventh bubble is expected to store a rate of 8.0 for the image.
		rate.findViewById(R.id.album_comment_imageviewbubbles7).performClick();
		assertTrue(toast("Rate Uploaded  successfullY"));
		Record image = store.all("image", "uid", me).get(0);
		assertEquals("8.0", store.all("rating", "image", image.get("id")).get(0).get("rate"));
		// While xml_PostRate.php is made to fail, another rating must report Could not upload.
		TestServer.failing("xml_PostRate.php", () -> {
			rate.findViewById(R.id.album_comment_imageviewbubbles2).performClick();
			assertTrue(toast("Could not upload"));
		});

		((EditText) rate.findViewById(R.id.album_postcomment_edttxt3)).setText("great shot");
		rate.findViewById(R.id.postcomment_albumbottombtn3).performClick();
		assertTrue(toast("Comment Uploaded  successfullY"));
		// Asserted between the comment post and the next click, so the comments list is opened
		// only after TestServer.workersEnd reports true for RateCommentActivity.
		assertTrue(TestServer.workersEnd(RateCommentActivity.class));
		rate.findViewById(R.id.postcomment_albumbottombtn4).performClick();
		ListView comments = next(rate, CommentsViewActivity.class).findViewById(R.id.list_comants);
		assertTrue(TestServer.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1));

		list = ownList("All Images");
		row(list, 0).findViewById(R.id.publicimages_btn3).performClick();
		// a failed load closes its dialog, and with no rating loaded a comment is reported as not sent
		Activity images = (Activity) list.getContext();
		// With xml_ViewPostRating.php failing, the rating screen opens without a rating loaded.
		TestServer.failing("xml_ViewPostRating.php", () -> {
			RateCommentActivity unrated = next(images, RateCommentActivity.class);
			assertTrue(TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
			((EditText) unrated.findViewById(R.id.album_postcomment_edttxt3)).setText("again");
			unrated.findViewById(R.id.postcomment_albumbottombtn3).performClick();
			assertTrue(toast("Could not upload"));
		});
	}


	/** The picture library's stand-in: one picture, whose bytes the test registers. */
	public static class Pictures extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query, whatever its uri or selection, returns one row whose DATA column is the
			// same fixed path.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { "/sdcard/picked.jpg" });
			return cursor;
		}

		/**
		 * All other calls answer fixed values: the type is always image/jpeg, insert gives null
		 * and delete and update change 0 rows.
		 */
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void uploadedImageIsStoredAndCountedInTheAlbum() throws Exception {
		long me = member(1, 0, true);
		Album_tabhost_activity album = Robolectric.buildActivity(Album_tabhost_activity.class,
				new Intent(RuntimeEnvironment.getApplication(), Album_tabhost_activity.class)).setup().get();
		TabHost host = album.getTabHost();
		assertTrue(TestServer.waitFor(() -> host.getTabWidget().getChildCount() == 4));
		album.findViewById(R.id.albumdetails_done).performClick();
		UploadImageActivity upload = next(album, UploadImageActivity.class);
		// The upload screen opens with a dialog at once; it is kept so its first item can be
		// clicked later, after a newer dialog was shown.
		AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
		upload.findViewById(R.id.btn_test).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		upload.findViewById(R.id.btn_uploadimage).performClick();
		// Uploading before any picture is chosen gives only this toast.
		assertEquals("Please capture a image to upload.", ShadowToast.getTextOfLatestToast());

		Uri picture = Uri.parse("content://albums.pictures/1");
		Robolectric.setupContentProvider(Pictures.class, "albums.pictures");
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		// The JPEG bytes of a 40 by 30 image are registered for the picture uri, so opening that
		// uri through the resolver yields them.
		shadowOf(upload.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(jpeg.toByteArray()));
		shadowOf(options).clickOnItem(0);
		// The started gallery request is answered with RESULT_OK and the picture uri as its data.
		shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		upload.findViewById(R.id.btn_uploadimage).performClick();
		assertTrue(toast("Image Uploaded Successfully"));
		// The new image joins the seeded one, so the member has 2 images and the All tab, again
		// selected, shows (2).
		assertEquals(2, store.all("image", "uid", me).size());
		assertTrue(TestServer.waitFor(() -> host.getTabWidget().getChildCount() == 4 && tab(host, 0).endsWith("(2)")));
		assertEquals("All\nImages\n(2)", tab(host, 0));
		assertTrue(host.getTabWidget().getChildAt(0).isSelected());
	}


	@Test
	public void cameraPictureFromHomeIsCroppedRotatedAndUploadedAsPrivate() throws Exception {
		long me = member(0, 0, true);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		UploadImageActivity upload = Robolectric.buildActivity(UploadImageActivity.class,
				TestServer.tile(home, UploadImageActivity.class)).setup().get();
		for (File disk : new File[] { Environment.getExternalStorageDirectory(), Environment.getRootDirectory() })
			ShadowStatFs.registerStats(disk, 100000, 100000, 100000);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent camera = shadowOf(upload).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg",
				new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, new Intent());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent cropping = shadowOf(upload).getNextStartedActivity();
		CropImage crop = Robolectric.buildActivity(CropImage.class, cropping).setup().get();
		// The crop screen's buttons are found by their text among the touchable views of the first
		// child of the content view.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
		for (View button : buttons.getTouchables())
			if ("Crop".equals(((TextView) button).getText().toString()))
				button.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		shadowOf(upload).receiveResult(cropping, Activity.RESULT_OK, new Intent());
		upload.findViewById(R.id.button_rotate).performClick();
		upload.findViewById(R.id.btn_test).performClick();
		// The second privacy choice is expected to store the image with private set to 1.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		upload.findViewById(R.id.btn_uploadimage).performClick();
		assertTrue(toast("Image Uploaded Successfully"));
		assertTrue(TestServer.waitFor(() -> store.all("image", "uid", me).size() == 1));
		assertEquals("1", store.all("image", "uid", me).get(0).get("private"));
	}

	@Test
	public void ownAlbumFromHomeShowsTheTabsWithCounts() {
		long me = member(2, 1, true);
		synchronized (store) {
			// One more public image with time 0 and no type: the tabs must show All (4), Private
			// (1) and New (3), so the New tab leaves this image out.
			store.add("image", new Record().with("uid", me).with("private", 0).with("file", "/old.jpg").with("time", 0));
		}
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// TestServer.tile gives the Intent the home screen starts for its album tile.
		AlbumHomeActivity albumHome = Robolectric.buildActivity(AlbumHomeActivity.class,
				TestServer.tile(home, AlbumHomeActivity.class)).setup().get();
		Album_tabhost_activity album = next(albumHome, Album_tabhost_activity.class);
		TabHost host = album.getTabHost();
		assertTrue(TestServer.waitFor(() -> host.getTabWidget().getChildCount() == 4));
		assertEquals("All\nImages\n(4)", tab(host, 0));
		assertEquals("Private\nImages\n(1)", tab(host, 2));
		assertEquals("New\nImages\n(3)", tab(host, 3));
		ListView list = tabScreen(host, "All Images").findViewById(R.id.images_inflate);
		assertTrue(TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4));
	}
}
