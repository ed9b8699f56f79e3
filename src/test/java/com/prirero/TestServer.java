package com.prirero;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import java.util.function.BooleanSupplier;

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
