package com.prirero;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;
import com.prirero.Constant.Constant;
import com.prirero.utility.Prefs;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Registers this device's GCM registration id with the app's server.
 */
public final class ServerUtilities {

	/**
	 * Posts the registration id and the member's id to the server; on success the device is
	 * marked as registered there.
	 */
	public static boolean register(final Context context, final String regId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("regId", regId));
		params.add(new BasicNameValuePair("uid", String.valueOf(new Prefs(context).getUserID())));
		try {
			HttpPost post = new HttpPost(Constant.URL_GCM);
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = new DefaultHttpClient().execute(post);
			if (response.getStatusLine().getStatusCode() == 200) {
				GCMRegistrar.setRegisteredOnServer(context, true);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
