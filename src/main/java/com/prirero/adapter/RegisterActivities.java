/*
 * Keeps a process-wide list of registered activities so that removeAllActivities can finish all of
 * them at once and then empty the list.
 */
package com.prirero.adapter;

import android.app.Activity;

import java.util.Vector;

public final class RegisterActivities {

	public static Vector<Activity> activityStore = new Vector<Activity>();

	private RegisterActivities() {

	}

	public static void registerActivity(Activity context) {

		// Registering the same activity twice adds it twice, so finish is called on it twice.
		activityStore.addElement(context);
	}

	public static Vector<Activity> getAllActivities() {
		return activityStore;
	}

	public static void removeAllActivities() {

		for (int i = 0; i < activityStore.size(); i++) {
			activityStore.elementAt(i).finish();
		}

		System.runFinalization();
		// The list is cleared only after every stored activity has had finish called.
		activityStore.removeAllElements();

	}

}
