package com.prirero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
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

import server.Store;
import server.Store.Record;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class, RealTabHost.RealTabActivity.class,
		RealTabHost.TabContent.class })
public class ProfilesTest {

	private static long nextId = 7000;
	private Store store;

	@Before
	public void setUp() {
		store = TestServer.get().store;
		AppData.arrLoadedActivity.clear();
	}

	/** A new member of the replacement's store. */
	private Record member(String name) {
		synchronized (store) {
			return store.add("member", new Record().with("id", ++nextId).with("name", name + nextId).with("password", "pw")
					.with("gender", "Male").with("dob", "1990-01-01").with("online", 1));
		}
	}

	/** The app's state after that member logged in, as LoginActivity leaves it. */
	private void signIn(Record m) {
		Prefs prefs = new Prefs(RuntimeEnvironment.getApplication());
		prefs.setUserID(m.num("id"));
		prefs.setUsername(m.get("name"));
		HomeActivity.setUserCode(prefs);
		AppData.isLoggedIn = true;
	}

	private ProfileTabActivity openProfile(Record owner) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileTabActivity.class);
		if (owner != null)
			intent.putExtra("touid", owner.num("id")).putExtra("uname", owner.get("name"));
		return Robolectric.buildActivity(ProfileTabActivity.class, intent).setup().get();
	}

	private static Activity tab(ProfileTabActivity tabs, String tag) {
		return tabs.getLocalActivityManager().getActivity(tag);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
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
		assertEquals("Online", text(profile, R.id.profile_position));
		assertEquals(1, store.all("visit", "owner", other.get("id")).size());
	}
}
