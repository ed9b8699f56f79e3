/*
 * Composes a message to one or more friends and posts it as XML to the send-message web service.
 * The user picks recipients in ProfileTest, and its result fills the recipient text, the checked
 * count and friendsSelected. The done button runs Sendmessagemethod, which checks connectivity on
 * a background thread and hands control back to a Handler that builds and posts the XML. The reply
 * is read by _getResponseBody and getContentCharSet, then parsed into responsereference, whose
 * code decides the toast. Failures in most steps finish every activity in AppData's shared list.
 */
package com.prirero;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.prirero.BaseObject.FriendShow;
import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.Constant.WebServiceURL;
import com.prirero.parser.AllHttpResponseParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

public class profileSendMessageActivity extends Activity {
	
	public Button albumback;
	Prefs mPrefs;
	/**
	 * Set from getParent(), so it is null unless this activity runs inside a parent activity such
	 * as a tab host.
	 */
	static Context _parentClass;
	private Button contactushome_done,sendmessagepage_sendtobutton,message_senduseredit;
	/**
	 * Static reference to the most recently created instance.
	 */
	public static profileSendMessageActivity obj_MessageGroupMessage;
	public ImageButton message_home_sendmsg;	
	private EditText sendmessagepage_messagebody;
    private FriendShow m_FriendShow;
	/**
	 * The full list returned by the picker; both the recipient text and the XML use only the
	 * entries marked checked.
	 */
	ArrayList<FriendShow> obj_FriendShow;
	/**
	 * Number of checked friends from the last picker result; a value of 1 selects SendType 0 in
	 * the request, any other value SendType 1.
	 */
	private int count;
	/**
	 * Becomes true on any picker result with code 1, even one with nothing checked, and is never
	 * reset.
	 */
	private boolean friendsSelected = false;
	/**
	 * Holds the last parsed server response; ParseXMLADDNOTEDATA reuses it and
	 * ParseXMLRESPONSEDATA replaces it.
	 */
	HttpResponseMessage responsereference;
	ProgressDialog pgdialog;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.profile_send_message);       
        mPrefs=new Prefs(getApplicationContext());
        try {
        	
        	_parentClass=getParent();
			obj_MessageGroupMessage = this;
			sendmessagepage_messagebody=(EditText) findViewById(R.id.sendmessagepage_messagebody);			
			message_senduseredit=(Button) findViewById(R.id.message_senduseredit);
			
			sendmessagepage_sendtobutton=(Button)findViewById(R.id.sendmessagepage_sendtobutton);
	        sendmessagepage_sendtobutton.setOnClickListener(new View.OnClickListener() {
				
	        	@Override
				public void onClick(View v) {
					
					Intent intent = new Intent();
					intent.setClass(profileSendMessageActivity.this, ProfileTest.class);
					// Request code 1; onActivityResult checks only the result code.
					startActivityForResult(intent,1);
					// Added on every press, so the shared list can hold this activity several
					// times.
					AppData.arrLoadedActivity.add(profileSendMessageActivity.this);
					
				}
			});        	
	        
			contactushome_done=(Button)findViewById(R.id.contactushome_done);
			contactushome_done.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Sendmessagemethod();
				}
			});   
			
			Button contactus_home_cancel=(Button) findViewById(R.id.contactus_home_cancel);
			contactus_home_cancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}		
		
        
		catch (Exception e) {
			AppData.arrLoadedActivity.add(this);

			int i;
			for (i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}
        
    }
    
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}   
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// ProfileTest reports a selection with result code 1; any other code leaves the earlier
		// recipients in place.
		if (resultCode == 1) {
			// Get String data from Intent
			String Str="";
			
			obj_FriendShow = (ArrayList<FriendShow>) data.getSerializableExtra("match");
			friendsSelected = true;
			// Joins checked names with commas and counts them, e.g. checked A, B and C give
			// "A,B,C" and count 3. count is reset to 1 only when the first checked name is found,
			// so with none checked it keeps its earlier value.
			for(int i=0;i<obj_FriendShow.size();i++){
				m_FriendShow=obj_FriendShow.get(i);
				if(m_FriendShow.isIschecked())
				{
					if(Str.length()>0){
						Str=Str+","+m_FriendShow.getFriendname();
						count++;
					}else{
						Str=Str + m_FriendShow.getFriendname();
						count = 1;
					}
					
				}					
			}					
			message_senduseredit.setText(Str);
		}
	}
        
	
	private void Sendmessagemethod(){
		
		// The handler below dismisses this dialog on the offline, no-friend, non-200 and
		// parsed-reply paths.
		pgdialog = ProgressDialog.show(profileSendMessageActivity.this, "", "Loading....", true);
		// Created on the calling UI thread, so handleMessage, including the HTTP post, runs on
		// that thread. A message carrying the key "Message" means the device was offline.
		final Handler MainThreadHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (!msg.getData().containsKey("Message")) {				
					if(friendsSelected)	{
						// Builds, for two checked friends, e.g.
						// <SendMessage><UserId>7</UserId><SendType>1</SendType><MessageBody>Hi</MessageBody><SendToFriend><FriendId>3</FriendId><FriendId>9</FriendId></SendToFriend></SendMessage>;
						// htmlEncode keeps markup characters in the values from breaking the XML.
						StringBuilder xmlStringBuilder = new StringBuilder();
						xmlStringBuilder.append("<?xml version='1.0' encoding='utf-8' ?>");
						xmlStringBuilder.append("<SendMessage><UserId>"+TextUtils.htmlEncode(String.valueOf(mPrefs.getUserID()))+"</UserId><SendType>");

						if(count == 1)
							xmlStringBuilder.append(0+"</SendType><MessageBody>");
						else xmlStringBuilder.append(1+"</SendType><MessageBody>");

						xmlStringBuilder.append(TextUtils.htmlEncode(sendmessagepage_messagebody.getText().toString())+"</MessageBody><SendToFriend>");

						for(int i = 0 ; i<obj_FriendShow.size();i++){

							m_FriendShow = obj_FriendShow.get(i);
							if(m_FriendShow.isIschecked())
							{							
								xmlStringBuilder.append("<FriendId>"+TextUtils.htmlEncode(String.valueOf(m_FriendShow.getFriendId()))+"</FriendId>");
							}					
						}

						xmlStringBuilder.append("</SendToFriend></SendMessage>");
						String xmlString = xmlStringBuilder.toString();
					
						HttpPost httpPost = new HttpPost(WebServiceURL.GETMESSAGESENDURL());
						httpPost.setHeader("User-Agent",
						"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
						httpPost.setHeader("Accept",
						"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
						httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
				
						StringEntity tmp = null;
						try {
							// The whole XML is sent as one form field, XMLData, URL-encoded in
							// UTF-8 to match the form Content-Type header.
							tmp = new StringEntity("XMLData=" + URLEncoder.encode(xmlString, HTTP.UTF_8),HTTP.UTF_8);
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
		
						httpPost.setEntity(tmp);
		
						DefaultHttpClient httpClient = new DefaultHttpClient();
				
						// Create local HTTP context
						HttpContext localContext = new BasicHttpContext();
				
						HttpResponse response;
						try {
							response = httpClient.execute(httpPost, localContext);
						
							int s = response.getStatusLine().getStatusCode();
							HttpEntity entity = response.getEntity();
					
							// The body is read before the status check, so it is consumed whatever
							// the status.
							String data = _getResponseBody(entity);
							if (s == 200) {
								try {
									ParseXMLRESPONSEDATA(data);	
									pgdialog.dismiss();
								} catch (Exception e) {
										e.printStackTrace();
								}
							} else {
								Toast.makeText(profileSendMessageActivity.this,"Internal error",Toast.LENGTH_LONG).show();
								pgdialog.dismiss();
							}
						} catch (ClientProtocolException e) {
							// A protocol error adds this activity to the shared list and closes
							// every listed activity; an IOException is reported like a failed answer.
							int i;
							AppData.arrLoadedActivity.add(profileSendMessageActivity.this);

							for (i = 0; i < AppData.arrLoadedActivity.size(); i++) {
								Activity activity = new Activity();
								activity = AppData.arrLoadedActivity.get(i);
								activity.finish();
							}
							e.printStackTrace();
						} catch (IOException e) {
							Toast.makeText(profileSendMessageActivity.this,"Internal error",Toast.LENGTH_LONG).show();
							pgdialog.dismiss();
							e.printStackTrace();
						}
					}					
					else {
						pgdialog.dismiss();
						Toast.makeText(profileSendMessageActivity.this, "No friend selected", Toast.LENGTH_SHORT).show();
					}
					
				}
			else 
		{
			pgdialog.dismiss();
			AppData.showToast(profileSendMessageActivity.this);
		}
	  }
	};

	// Runs the connectivity check and ParseXMLADDNOTEDATA off the UI thread, then signals the
	// handler.
	Thread bgThread = new Thread() {

		@Override
		public void run() {
				
			if (AppData.isOnline(profileSendMessageActivity.this)) {
				try {
						// Looper.prepare gives this thread its own message queue; it is quit before
						// Looper.loop, so the loop returns and the thread ends.
						Looper.prepare();
						ParseXMLADDNOTEDATA(WebServiceURL.GETMESSAGESENDURL());
						Message msg = MainThreadHandler.obtainMessage();
						MainThreadHandler.sendMessage(msg);
						Looper.myLooper().quit();
						Looper.loop();
						 } catch (Exception e) {
						e.getMessage();
					} 
				} else {
						// In the offline case, the "Message" key steers the handler to its
						// dismiss-and-toast branch.
						Bundle bun = new Bundle();
						bun.putSerializable("Message", 1);
						Message msg = MainThreadHandler.obtainMessage();
						msg.setData(bun);
						MainThreadHandler.sendMessage(msg);
			   
				}
			}
		};

		bgThread.start();
	}
	
	/**
	 * Fetches and parses the reply from URL through AppData.getParseResult with an
	 * AllHttpResponseParser. When an earlier response exists it is handed to the reader first, and
	 * whatever the reader then holds becomes responsereference.
	 */
	protected void ParseXMLADDNOTEDATA(String URL) {
		try {
			if (AppData.isOnline(this)) {

				AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
				AllHttpResponseParser reader = (AllHttpResponseParser) AppData.getParseResult(URL,m_topfriensParser);
				if (responsereference != null)
					reader.setMyAllHttpResponse(responsereference);

				responsereference = reader.getMyAllHttpResponse();
			} else {
				AppData.showToast(this);
			}
		} catch (Exception ex) {
			AppData.arrLoadedActivity.add(this);
			int i;
			for (i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			ex.printStackTrace();
		}
	}
	
	/**
	 * Parses the reply text with android.util.Xml's SAX parser into a fresh AllHttpResponseParser
	 * and replaces responsereference with its result.
	 */
	public void ParseXMLRESPONSEDATA(String data) {
		try {

			/* Get result from server */
			AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
			android.util.Xml.parse(data, m_topfriensParser);

			responsereference = m_topfriensParser.getMyAllHttpResponse();
		
			// Response code 0 means the message was sent; on any other code the dialog is
			// dismissed here as well as by the caller.
			if(responsereference.getResponseCode()==0){
				Toast.makeText(this, "Message sent",Toast.LENGTH_SHORT).show();
			}
			else {
				Toast.makeText(this, "Sending cancelled",Toast.LENGTH_SHORT).show();
				pgdialog.dismiss();
			}
		}
		catch (Exception ex) {
			AppData.arrLoadedActivity.add(this);
			int i;
			for (i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			ex.printStackTrace();
		}		
	}
	/**
	 * Reads the entity fully into a String in the charset named by its Content-Type, falling back
	 * to HTTP.DEFAULT_CONTENT_CHARSET when none is given; a null content stream yields an empty
	 * string.
	 */
	public String _getResponseBody(final HttpEntity entity) throws IOException,
	ParseException {

		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		InputStream instream = entity.getContent();
		if (instream == null) {
			return "";
		}

		// A length of -1 means unknown and passes; only a declared length above Integer.MAX_VALUE
		// is refused, since the result must fit in one String.
		if (entity.getContentLength() > Integer.MAX_VALUE) {
			throw new IllegalArgumentException(
			"HTTP entity too large to be buffered in memory");
		}

		String charset = getContentCharSet(entity);

		if (charset == null) {
			charset = HTTP.DEFAULT_CONTENT_CHARSET;
		}

		Reader reader = new InputStreamReader(instream, charset);

		StringBuilder buffer = new StringBuilder();
		try {
			char[] tmp = new char[1024];
			int l;
			// Copies in 1024-char chunks until read returns -1; the finally block closes the
			// reader, and with it the stream, even when a read fails.
			while ((l = reader.read(tmp)) != -1) {
				buffer.append(tmp, 0, l);
			}
		} finally {
			reader.close();
		}
		return buffer.toString();
	}

	/**
	 * Returns the charset parameter of the first Content-Type element, e.g. "text/xml;
	 * charset=utf-8" gives "utf-8"; returns null when the header or the parameter is absent.
	 */
	public String getContentCharSet(final HttpEntity entity)
	throws ParseException {

		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		String charset = null;
		if (entity.getContentType() != null) {
			HeaderElement values[] = entity.getContentType().getElements();
			if (values.length > 0) {
				NameValuePair param = values[0].getParameterByName("charset");
				if (param != null) {
					charset = param.getValue();
				}
			}
		}
		return charset;
	}   
    
}
