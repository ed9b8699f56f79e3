/*
 * Stand-in for the Crittercism crash-report client (a crash-report service that can't be had
 * here): it reports nothing.
 */
package com.crittercism.app;

import android.content.Context;

public class Crittercism {

	public static void init(Context context, String appId) {
	}
}
