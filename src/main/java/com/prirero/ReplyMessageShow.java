/*
 * Posts a multipart form with SendType "0" to the message URL in the background and reads the
 * response code from the XML reply. A toast on the UI thread then shows "Message sent" only for
 * code 0.
 */
package com.prirero;

import android.os.AsyncTask;
import android.util.Xml;
import android.widget.Toast;

import com.prirero.Constant.Constant;
import com.prirero.Constant.WebServiceURL;
import com.prirero.parser.AllHttpResponseParser;
import com.prirero.utility.Prefs;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Sends a reply to a member named by name: execute(friendName, text, subject). The member who
 * sends is the one logged in on Constant.CONTEXT; the answer is shown as a toast there.
 */
public class ReplyMessageShow extends AsyncTask<String, Void, Integer> {

	@Override
	protected Integer doInBackground(String... params) {
		try {
			HttpPost httppost = new HttpPost(WebServiceURL.GETMESSAGESENDURL());
			MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			// The sender id is read through Prefs on Constant.CONTEXT, so that context must be set
			// before execute.
			reqEntity.addPart("UserId", new StringBody(String.valueOf(new Prefs(Constant.CONTEXT).getUserID())));
			reqEntity.addPart("SendType", new StringBody("0"));
			reqEntity.addPart("FriendName", new StringBody(params[0]));
			reqEntity.addPart("MessageBody", new StringBody(params[1]));
			reqEntity.addPart("MessageSubject", new StringBody(params[2]));
			httppost.setEntity(reqEntity);
			HttpResponse response = new DefaultHttpClient().execute(httppost);
			AllHttpResponseParser parser = new AllHttpResponseParser();
			Xml.parse(EntityUtils.toString(response.getEntity()), parser);
			return parser.getMyAllHttpResponse().getResponseCode();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	@Override
	protected void onPostExecute(Integer code) {
		Toast.makeText(Constant.CONTEXT, code == 0 ? "Message sent" : "Failed", Toast.LENGTH_SHORT).show();
	}
}
