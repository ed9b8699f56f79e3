package com.prirero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.prirero.utility.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import server.Store.Record;

@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {

	private Store store;

	@Before
	public void setUp() {
		store = TestServer.get().store;
	}

	/** A new member with the given number of public and private images; logged in when me. */
	private long member(int publicImages, int privateImages, boolean me) {
		long id;
		synchronized (store) {
			id = store.add("member", new Record().with("name", "m" + System.nanoTime())).num("id");
			for (int i = 0; i < publicImages + privateImages; i++)
				store.add("image", new Record().with("uid", id).with("type", i < publicImages ? 0 : 1)
						.with("private", i < publicImages ? 0 : 1).with("file", "/none.jpg").with("time", System.currentTimeMillis()));
		}
		if (me) {
			Prefs prefs = new Prefs(RuntimeEnvironment.getApplication());
			prefs.setUserID(id);
			prefs.setUsername("me");
			HomeActivity.setUserCode(prefs);
		}
		return id;
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent[] intent = new Intent[1];
		assertTrue(TestServer.waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null));
		assertEquals(type.getName(), intent[0].getComponent().getClassName());
		return Robolectric.buildActivity(type, intent[0]).setup().get();
	}

	/** The label of one of the four tabs last built (Robolectric's TabHost keeps the tab buttons as its children). */
	private static String tab(TabHost host, int index) {
		return String.valueOf(((TextView) ((ViewGroup) host.getChildAt(host.getChildCount() - 4 + index)).getChildAt(0)).getText());
	}

	/** The screen a tab hosts, started as the TabHost starts it. */
	private static AllImagesDetailsActivity tabScreen(TabHost host, String tag) {
		return Robolectric.buildActivity(AllImagesDetailsActivity.class,
				shadowOf(shadowOf(host).getSpecByTag(tag)).getContentAsIntent()).setup().get();
	}

	@Test
	public void ownAlbumFromHomeShowsTheTabsWithCounts() {
		member(2, 1, true);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		GridView tiles = home.findViewById(R.id.gridview);
		tiles.performItemClick(null, 0, 0);
		AlbumHomeActivity albumHome = next(home, AlbumHomeActivity.class);
		Album_tabhost_activity album = next(albumHome, Album_tabhost_activity.class);
		TabHost host = album.getTabHost();
		assertTrue(TestServer.waitFor(() -> host.getChildCount() == 4));
		assertEquals("All\nImages\n(3)", tab(host, 0));
		assertEquals("Private\nImages\n(1)", tab(host, 2));
		ListView list = tabScreen(host, "All Images").findViewById(R.id.images_inflate);
		assertTrue(TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
	}
}
