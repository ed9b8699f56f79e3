package com.prirero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForumTest {

	@Before
	public void setUp() {
		TestServer.get();
		AppData.isAdvertisementsON = false;
		AppData.isTimerStart = false;
		AppData.istopictitleLoadMore = false;
		AppData.IsMoreLoadingRunning = false;
		AppData.isComingFromHome = false;
		logIn(101);
	}

	static void logIn(long uid) {
		new Prefs(RuntimeEnvironment.getApplication()).setUserID(uid);
	}

	/** The Forums tile on the home screen opens the forum with all topics. */
	private ForumMainActivity openForum() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		grid.performItemClick(null, 0, 0);
		Intent started = shadowOf(home).getNextStartedActivity();
		ForumMainActivity forum = Robolectric.buildActivity(ForumMainActivity.class, started).setup().get();
		TestServer.waitFor(() -> forum.arrAllThreadDetails.size() > 0);
		return forum;
	}

	@Test
	public void forumsTileListsAllTopics() {
		ForumMainActivity forum = openForum();
		ListView list = (ListView) forum.findViewById(R.id.List_inflate);
		assertTrue(list.getAdapter().getCount() > 0);
		View row = list.getAdapter().getView(forum.arrAllThreadDetails.size() - 1, null, list);
		assertEquals("Welcome to the forum", ((TextView) row.findViewById(R.id.tv_header)).getText().toString());
		assertEquals("[Forum : General ]", ((TextView) row.findViewById(R.id.tv_forum)).getText().toString());
	}
}
