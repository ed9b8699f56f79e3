package com.prirero;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gcm.GCMBaseIntentService;
import com.prirero.BaseObject.MessageListCount;
import com.prirero.Constant.WebServiceURL;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;

/**
 * Receives the pushes the GCM client hands on: a registration id goes to the app's server, a message
 * brings the unread count up to date, posts the notification (id 239, cancelled by the message tabs)
 * and shows the NotifyActivity banner.
 */
public class GCMIntentService extends GCMBaseIntentService {

	public GCMIntentService() {
		super(CommonUtilities.SENDER_ID);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		AppData.deviceid = registrationId;
		ServerUtilities.register(context, registrationId);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		MessageListCount count = new MessageListCount();
		if (count.ParseXMLData(WebServiceURL.GETMESSAGECOUNTURL(new Prefs(context).getUserID(), 0)))
			AppData.isGCMUnreadMeaasgeCount = count.getUnreadCount();
		String text = AppData.isGCMUnreadMeaasgeCount + (AppData.isGCMUnreadMeaasgeCount > 1 ? " New Messages" : " New Message");

		Intent tabs = new Intent(context, horizontaltabactivity.class).putExtra("MessageType", 0);
		Notification.Builder builder = new Notification.Builder(context).setSmallIcon(R.drawable.app_icon)
				.setContentTitle(getString(R.string.app_name)).setContentText(text).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, 0, tabs, PendingIntent.FLAG_IMMUTABLE));
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel("messages", getString(R.string.gcm_message), NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId("messages");
		}
		manager.notify(239, builder.build());
		startActivity(new Intent(context, NotifyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	@Override
	protected void onError(Context context, String errorId) {
		CommonUtilities.displayMessage(context, getString(R.string.gcm_error, errorId));
	}
}
