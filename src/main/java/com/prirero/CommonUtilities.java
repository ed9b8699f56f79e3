/*
 * Holds the GCM sender ID and log tag, plus a helper that broadcasts a text message to whatever UI
 * is listening.
 */
package com.prirero;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {

	/**
	 * Google API project id registered to use GCM.
	 */
	public static final String SENDER_ID = new String("YOUR_GCM_SENDER_ID");

	/**
	 * Tag used on log messages.
	 */
	public static final String TAG = "PrireRo";

	/**
	 * Intent used to display a message in the screen.
	 */
	public static final String DISPLAY_MESSAGE_ACTION = "com.prirero.DISPLAY_MESSAGE";

	/**
	 * Intent's extra that contains the message to be displayed.
	 */
	public static final String EXTRA_MESSAGE = "message";

	/**
	 * Notifies UI to display a message.
	 * 
	 * @param context
	 *            application's context.
	 * @param message
	 *            message to be displayed.
	 */
	public static void displayMessage(Context context, String message) {
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		// The broadcast is implicit, so every receiver registered for DISPLAY_MESSAGE_ACTION
		// receives it and reads the text under EXTRA_MESSAGE.
		context.sendBroadcast(intent);
	}
}
