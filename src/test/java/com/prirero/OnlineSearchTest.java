package com.prirero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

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
public class OnlineSearchTest {

	@Before
	public void logIn() {
		TestServer.get();
		Prefs prefs = new Prefs(RuntimeEnvironment.getApplication());
		prefs.setUserID(101);
		prefs.setLatitude(40.73);
		prefs.setLongitude(-73.99);
		HomeActivity.setUserCode(prefs);
		AppData.isLoggedIn = true;
	}

	/** The home screen's tile of that screen, as started. */
	private Intent fromHome(Class<?> screen) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		GridView tiles = (GridView) home.findViewById(R.id.gridview);
		for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
			tiles.performItemClick(null, i, i);
			Intent started = shadowOf(home).getNextStartedActivity();
			if (started.getComponent().getClassName().equals(screen.getName()))
				return started;
		}
		throw new AssertionError("no tile for " + screen);
	}

	@Test
	public void closeToMeListsNearbyOnlineMembers() {
		OnlineSegmentedRadioActivity online = Robolectric.buildActivity(OnlineSegmentedRadioActivity.class,
				fromHome(OnlineSegmentedRadioActivity.class)).setup().get();
		GridView grid = (GridView) online.findViewById(R.id.gridView_online_closeBy);
		assertTrue(TestServer.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0));
	}

	@Test
	public void radiusMustBeAPositiveNumber() {
		AppData.isFromHome = false;
		OnlineSegmentedRadioActivity online = Robolectric.buildActivity(OnlineSegmentedRadioActivity.class).setup().get();
		EditText miles = (EditText) online.findViewById(R.id.editText_mile);
		miles.setText("");
		((Button) online.findViewById(R.id.button_ok)).performClick();
		assertEquals("Please enter some value.", ShadowToast.getTextOfLatestToast());
		miles.setText("0");
		((Button) online.findViewById(R.id.button_ok)).performClick();
		assertEquals("Please enter value which is greater than zero.", ShadowToast.getTextOfLatestToast());
	}
}
