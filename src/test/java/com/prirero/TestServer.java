package com.prirero;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.prirero.utility.Prefs;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import server.Server;
import server.Store;

/** Starts the replacement server in-process, once, and points the app at it. */
public final class TestServer {

	private static Server server;

	private TestServer() {
	}

	public static synchronized Server get() {
		if (server == null) {
			try {
				server = new Server(Store.load()).start(0);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("prirero.server", server.address());
		}
		return server;
	}

	/** Taps the home screen's tile of that screen; returns the intent it started. */
	public static Intent tile(HomeActivity home, Class<?> screen) {
		GridView tiles = (GridView) home.findViewById(R.id.gridView1);
		for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
			tiles.performItemClick(null, i, i);
			Intent started = shadowOf(home).getNextStartedActivity();
			if (started.getComponent().getClassName().equals(screen.getName()))
				return started;
		}
		throw new AssertionError("no tile for " + screen);
	}

	/** The member's newest notice of that kind, as the Inbox opens it: the conversation's first row. */
	public static View notice(long to, String kind) {
		new Prefs(RuntimeEnvironment.getApplication()).setUserID(to);
		long from;
		synchronized (get().store) {
			from = get().store.find("member", "name", kind).num("id");
		}
		ListView list = ConversationTest.open(from, kind, 1, 1).findViewById(R.id.messageinboxshow_listView);
		return list.getAdapter().getView(0, null, list);
	}

	/** Runs the steps while that endpoint answers with a server error. */
	public static void failing(String endpoint, Runnable steps) {
		Server.Handler handler = get().handler(endpoint);
		get().on(endpoint, request -> {
			throw new IllegalStateException(endpoint + " is down");
		});
		try {
			steps.run();
		} finally {
			get().on(endpoint, handler);
		}
	}

	/** Whether every thread that ran the screen's own code has ended, within ten seconds. */
	public static boolean workersEnd(Class<?> screen) {
		return waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
				.anyMatch(frame -> frame.getClassName().startsWith(screen.getName() + "$"))));
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static boolean waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return true;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}
}
