/*
 * Runs one web request off the main thread, feeds the response XML to a caller-supplied SAX
 * handler, then asks a ProgressAction to reload its screen. The request is chosen by AppData
 * flags: a multipart POST of online user ids, a multipart POST of forum topic ids, or by default a
 * timed GET. onPostExecute shows a timeout dialog or a toast on error, calls
 * ReloadScreen(ProcessType) on success and then closes the progress. Callers read the parsed data
 * from the handler through GetParseData.
 */
package com.prirero.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.prirero.layout.ProgressAction;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.xml.sax.helpers.DefaultHandler;

public class WebServiceHelper extends AsyncTask<Boolean, Integer, WebServiceHelper.Result> {

	/**
	 * Activity that hosts the timeout dialog and the error toast in onPostExecute.
	 */
	private final Activity mContext;
	private String sURL = "";
	private int ProcessType = 0;
	/**
	 * Milliseconds, used as both the connect and the read timeout by the default load: 20000 ms is
	 * 20 seconds each.
	 */
	private int ConnectionTimeoutTime = 20000;
	/**
	 * Written on the worker thread on failure and read in onPostExecute, where a non-null value
	 * produces an error message.
	 */
	Exception exception;
	public WebServiceHelper(Activity context, Object parseHandler, String strURL,ProgressAction uiAction, int processType) {
		mContext = context;
		UIAction = uiAction;
		ParseHandler = parseHandler;
		// Spaces are the only characters escaped, so "a b" becomes "a%20b"; all other characters
		// pass through unchanged.
		sURL = strURL.replace(" ", "%20");
		ProcessType = processType;
	}

	public enum Result {
		REFRESH_OK, REFRESH_ERROR
	}

	private ProgressAction UIAction;
	/**
	 * Must be an org.xml.sax DefaultHandler because parse casts it; it holds the parsed result
	 * that GetParseData returns.
	 */
	private Object ParseHandler;

	public Object GetParseData() {
		return ParseHandler;
	}

	@Override
	protected void onPreExecute() {
		try {
			UIAction.showProgress(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Result doInBackground(Boolean... params) {
		try {
			String xmldata ="";	
			// The AppData flags are global and checked in order, so when both load-more flags are
			// set only the online-user request runs.
			if(AppData.isOnlineLoadMore)
			{
				 xmldata = onlineSearch();
			}else if(AppData.istopictitleLoadMore)
			{
				 xmldata =topictitleload();
			}else{
				try {
					// Load errors here are stored in exception, so the task reports REFRESH_ERROR.
					xmldata = LoadXMLData(ConnectionTimeoutTime);
				} catch (Exception e) {
					e.printStackTrace();
					exception = e;
				}
			}
			// Only the default load and an I/O failure in onlineSearch set exception, so only
			// those failures skip parsing here.
			if (exception != null)
				return Result.REFRESH_ERROR;
			 
			parse(xmldata);
		} catch (Exception e) {
			exception = e;
			return Result.REFRESH_ERROR;
		}

		return Result.REFRESH_OK;
	}

	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		try {
			if(exception != null)
			{
				// SocketTimeoutException comes from URLConnection timeouts and
				// ConnectTimeoutException from the Apache client; either gets a modal dialog, and
				// any other error gets a long toast.
				if(exception instanceof SocketTimeoutException || exception instanceof ConnectTimeoutException)
				{
					final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			        builder.setMessage("Connection Timeout.")
			               .setTitle("")
			               .setCancelable(false)
			               .setPositiveButton("ok", new DialogInterface.OnClickListener() 
			               {
			                   @Override
			                   public void onClick(DialogInterface dialog, int id) 
			                   {
			                       dialog.cancel();
			                  }
			               });					        		  
			          builder.show();
				}
				else
					Toast.makeText(mContext, "No result found !", Toast.LENGTH_LONG).show();
			}
			// The screen reloads only after success, while the progress is closed after either
			// result unless a step above throws.
			if(result == Result.REFRESH_OK)
			{
				UIAction.ReloadScreen(ProcessType);
			}
			UIAction.CloseProgress();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	/**
	 * Variant of the load below without timeouts; it opens a connection and reads the body through
	 * url.openStream().
	 */
	protected String LoadXMLData() throws IOException {
		URL url = new URL(sURL);
		URLConnection conection = url.openConnection();
		conection.connect();

		InputStream input = new BufferedInputStream(url.openStream());
		ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

		byte[] buffer = new byte[1024];
		int len;
		while ((len = input.read(buffer)) != -1) {
		    byteBuffer.write(buffer, 0, len);
		 }		
		
		String text = new String(byteBuffer.toByteArray(), "UTF-8");
		text = text.replace("<br />", "\n");
     	text = text.replace("&", "&#38;");	
	
		input.close();
		return text;
	}

	protected String LoadXMLData(int iConnectionTimeoutTime) throws Exception {
		try {
			URL url = new URL(sURL);
			URLConnection conection = url.openConnection();
			conection.setConnectTimeout(iConnectionTimeoutTime);
			conection.setReadTimeout(iConnectionTimeoutTime);
			conection.connect();

			InputStream input = new BufferedInputStream(conection.getInputStream());
			ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

			byte[] buffer = new byte[1024];
			int len;
			try {
				while ((len = input.read(buffer)) != -1) {
					byteBuffer.write(buffer, 0, len);
				}
			} finally {
				input.close();
			}
			String text = null;
			try {
				text = new String(byteBuffer.toByteArray(), "UTF-8");
				// Line breaks become "\n" before parsing, and every "&" becomes "&#38;" so the
				// parser passes references through as text: "&#233;" arrives as "&#38;#233;" and
				// is reported as "&#233;".
				text = text.replace("<br />", "\n");
				text = text.replace("&", "&#38;");				
			} catch (Exception e) {
				e.printStackTrace();
			}
			input.close();
			return text;
		} catch (Exception ex) {
			throw ex;
		}

	}

	protected String onlineSearch() {
		
		String res = "";
		try {
			URL url = new URL(sURL);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setRequestMethod("POST");
			con.setDoInput(true);
			con.setDoOutput(true);
			con.connect();
			con.disconnect();
			// The actual request goes through DefaultHttpClient as a browser-compatible multipart
			// POST.
			HttpClient httpclient = new DefaultHttpClient();
	        HttpPost httppost = new HttpPost(sURL);
	        StringBody sbody = new StringBody(AppData.allIds);
	         MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
	         // AppData.allIds is sent as the single form field online_users_ids.
	         reqEntity.addPart("online_users_ids", sbody);
	         httppost.setEntity(reqEntity);
	         HttpResponse resp = httpclient.execute(httppost);
	         HttpEntity entity = resp.getEntity();
	         res  = EntityUtils.toString(entity);
		 	 res = AppData.toParsableXml(res);
		
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// MalformedURLException, ProtocolException, UnsupportedEncodingException and
			// ClientProtocolException are IOException subclasses caught above, so only other I/O
			// failures such as timeouts reach here and become the task's error.
			exception = e;
		}
		
		return res;
	}

	protected String topictitleload() {
		String res = "";
		try {
			URL url = new URL(sURL);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setRequestMethod("POST");
			con.setDoInput(true);
			con.setDoOutput(true);
			con.connect();
			con.disconnect();
			HttpClient httpclient = new DefaultHttpClient();
	        HttpPost httppost = new HttpPost(sURL);
	        StringBody sbody = new StringBody(AppData.alltopicIds);
	         MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
	         // AppData.alltopicIds is sent as the form field forum_topic_ids; this variant records
	         // no exception and returns "" on any caught failure.
	         reqEntity.addPart("forum_topic_ids", sbody);
	         httppost.setEntity(reqEntity);
	         HttpResponse resp = httpclient.execute(httppost);
	         HttpEntity entity = resp.getEntity();
	         res  = EntityUtils.toString(entity);
		 	 res = AppData.toParsableXml(res);
		
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return res;
	}
	public void parse(String XMLData) {

		try {
			// getBytes uses the platform default charset, which is UTF-8 on Android and matches
			// the UTF-8 decoding in LoadXMLData.
			ByteArrayInputStream bais = new ByteArrayInputStream(XMLData.getBytes());
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			sp.parse(bais, (DefaultHandler)ParseHandler);

		} catch (Exception ex) {			
			// Parse errors are only logged, so doInBackground still reports REFRESH_OK with
			// whatever the handler had collected.
			Log.e("TAF", "Could not refresh", ex);
		}

	}

}
