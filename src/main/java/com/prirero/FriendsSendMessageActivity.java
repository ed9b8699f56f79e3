/*
 * Lets the user write a message to one friend, passed in as a serialized FriendShow extra, and
 * posts it to the message-send web service. onCreate fills the recipient field and wires up the
 * smiley gallery and the cancel and done buttons. The done button starts AsyncFriendsSendMessage,
 * whose background step builds a multipart POST and stores the HTTP status and reply body in the
 * statusCode and data fields. onPostExecute reads those fields back on the UI thread, parses a 200
 * reply into a response code that picks the toast shown, and then closes the screen. Most failures
 * add this activity to AppData.arrLoadedActivity and finish every activity in that list.
 */
package com.prirero;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Xml;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.FriendShow;
import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.BaseObject.Smiley_setget;
import com.prirero.Constant.UCGlobal;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.adapter.SmileyAdapter;
import com.prirero.parser.AllHttpResponseParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

/**
 * Implements onNotifySmileyMessage so the SmileyAdapter can hand a chosen smiley back through
 * onDsiplayMessage.
 */
public class FriendsSendMessageActivity extends Activity implements onNotifySmileyMessage {

	Prefs mPrefs;
	ProgressDialog processdialog;
	EditText friends_sendmessage_edittextup;
	EditText friends_sendmessage_edittextdown;
	HttpResponseMessage myAllHttpResponse;
	/**
	 * Body of the last 200 reply. It is written on the background thread and read in
	 * onPostExecute, and is left unchanged when the status is not 200.
	 */
	String data="";
	FriendShow mFriend;
	/**
	 * Parsed reply object, reused as the starting state for the next parse in ParseXMLADDNOTEDATA.
	 */
	HttpResponseMessage responsereference;
	private TextView add_smiley;
	/**
	 * Holds the message text as it stood just before a smiley id is appended to it.
	 */
	private String smileyId;
	private String text;
	int responseCode;
	/**
	 * Status of the last POST. It is set in the background and checked in onPostExecute, and
	 * starts at 0 until a request completes.
	 */
	private int statusCode;
	private boolean watcherAdded;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.friends_sendmessage);
		mPrefs=new Prefs(getApplicationContext());

		try {
			
			// If the intent carries no extras, getExtras() returns null and this line throws,
			// which ends in the catch below.
			mFriend=(FriendShow)getIntent().getExtras().getSerializable("FriendShow");
			LoadSendMessage();
		} catch (Exception e) {
			// Records this activity in the shared list and finishes every entry, so a failure here
			// closes this screen together with any others already recorded there.
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}

	}
	
	protected void onResume()
	{
		super.onResume();
		if (watcherAdded) return;
		watcherAdded = true;
		friends_sendmessage_edittextdown.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			public void afterTextChanged(Editable s) {
				if(s.length() > 0) {
					// Reject the last typed character if it is one of the unsupported special characters
					int length=s.toString().length()-1;
					char ch = s.charAt(length);
					
					long aChar =ch;
					
					// Only the last character is tested. For example, with "hi" followed by the
					// character whose code is 169, length is 2, so index 2 is deleted and "hi"
					// remains. Text pasted in one step has only its final character checked.
					if((aChar>=161 && aChar<=163) || aChar==165 || aChar==167 || aChar==169 || aChar==171 || aChar==174 || aChar==187 ||aChar==191) {
						s.delete(length,length+1);
						Toast.makeText(getApplicationContext(),
								"The Letter is Not Accepted", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});
	}

	private void LoadSendMessage() {

		try {
			friends_sendmessage_edittextup = (EditText) findViewById(R.id.friends_sendmessage_edittextup);
			friends_sendmessage_edittextup.setText(mFriend.getFriendname());
		} catch (Exception e) {
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}

		try {
			friends_sendmessage_edittextdown = (EditText) findViewById(R.id.friends_sendmessage_edittextdown);
			
			add_smiley = (TextView) findViewById(R.id.add_smiley);

			// Each tap on add_smiley builds a fresh adapter and re-registers the gallery
			// listeners.
			add_smiley.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Gallery gallery = (Gallery) findViewById(R.id.gallery);
		            final SmileyAdapter m_adapter = new SmileyAdapter(FriendsSendMessageActivity.this);
		            gallery.setAdapter(m_adapter);
		            gallery.setSpacing(5);
		       
		            m_adapter.setM_onNotifySmileyMessage(FriendsSendMessageActivity.this);
		            // Selecting an item records its position in the adapter so the adapter can
		            // redraw with that item marked.
		            gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		                @Override
		                public void onItemSelected(AdapterView<?> parent,View view, int position, long id){
		                	m_adapter.selectedPosition=position;
		                    m_adapter.notifyDataSetChanged();
		                }
		                @Override
		                public void onNothingSelected(AdapterView<?> parent) {
		                }
		            });                        
		            gallery.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		                @Override
		                public void onItemClick(AdapterView<?> parent, View view,int position, long id){
		                    // A smiley is inserted only when the tapped item is already the
		                    // selected one. The first tap on a new item just selects it through
		                    // onItemSelected, and a further tap on it appends its id.
		                    if(m_adapter.selectedPosition==position){
		                    	Smiley obj=new Smiley();
		        				smileyId=friends_sendmessage_edittextdown.getText().toString();
		        				// The id is looked up by gallery position in the list from a new
		        				// Smiley object, so the gallery order must match that list.
		        				String abc=obj.getAdd_smiley().get(position).getSmiley_id();
		        				friends_sendmessage_edittextdown.setText("");
		        				// The field is cleared and refilled with the old text followed by
		        				// the smiley id, which also leaves the cursor at the end.
		        				friends_sendmessage_edittextdown.append(smileyId+abc);
		                    }
		                }
		            });					
				} 
			});
			
			Button friends_sendmessage_cancel = (Button) findViewById(R.id.friends_sendmessage_cancel);

			friends_sendmessage_cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					UCGlobal.ischecked=false;
					finish();
					// The activity is recorded in AppData.arrLoadedActivity after it is finished.
					AppData.arrLoadedActivity.add(FriendsSendMessageActivity.this);
				}
			});

			Button friends_sendmessage_done = (Button) findViewById(R.id.friends_sendmessage_done);

			friends_sendmessage_done.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Only a completely empty field is rejected, so text made of spaces is still
					// sent.
					if (friends_sendmessage_edittextdown.getText().toString().equalsIgnoreCase("")) {
						Toast _Toast= Toast
								.makeText(
										FriendsSendMessageActivity.this,
										"Please write some message to send",
										Toast.LENGTH_SHORT);
								_Toast.setGravity(Gravity.CENTER, 0, 0);
								_Toast.show();
					} else {
						if(AppData.isOnline(FriendsSendMessageActivity.this))
						{
							// From API 11 the default AsyncTask executor runs tasks one at a time,
							// so the thread pool is requested explicitly to avoid waiting behind
							// other tasks.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								new AsyncFriendsSendMessage().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							} else { 
								new AsyncFriendsSendMessage().execute();
							}
						}
						else
						{
							AppData.showToast(FriendsSendMessageActivity.this);
						}
					}
				}
			});

		} catch (Exception e) {
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
	}

	protected void showOptionListForSendMessage() {
	
			// The friend object keeps the raw text, while the posted MessageBody is the text
			// passed through AppData.getEncodedstringISO.
			mFriend.setBody(friends_sendmessage_edittextdown.getText().toString());
			
			text=AppData.getEncodedstringISO(friends_sendmessage_edittextdown.getText().toString());
			
			HttpClient httpclient = new DefaultHttpClient();
			// This runs inside doInBackground, so the blocking network call stays off the UI
			// thread.
			HttpPost httppost = new HttpPost(WebServiceURL.GETMESSAGESENDURL());
			
			StringBody userid=null;
			  StringBody sendtype=null;
			  StringBody messagebody=null;   
			  StringBody FriendId=null;
			  StringBody UserAppCode=null;
			  StringBody UserAppVersion=null;
			  StringBody UserAppOsVersion=null;
		  
			   try
				  {
					userid=new StringBody(String.valueOf(mPrefs.getUserID()));
					// SendType is always sent as "0" from this screen.
					sendtype=new StringBody("0");
					messagebody=new StringBody(text);
					FriendId=new StringBody(String.valueOf(mFriend.getFriendId()));
					UserAppCode=new StringBody(mPrefs.getAPPUSERCODE());
					UserAppVersion=new StringBody(getResources().getString(R.string.BGCVersion_check));
					UserAppOsVersion=new StringBody(getResources().getString(R.string.appversionos));
				  }
				  catch (UnsupportedEncodingException e)
				  {
					e.printStackTrace();
				  }
				  // Each part is sent as a form field under the name given here.
				  MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
					reqEntity.addPart("UserId",userid);	
					reqEntity.addPart("SendType",sendtype);
					reqEntity.addPart("MessageBody",messagebody);
					reqEntity.addPart("FriendId",FriendId);
					reqEntity.addPart("UserAppCode",UserAppCode);
					reqEntity.addPart("UserAppVersion",UserAppVersion);
					reqEntity.addPart("UserAppOsVersion",UserAppOsVersion);				
					
				  httppost.setEntity(reqEntity);
			

			try {
				// Execute HTTP Post Request
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity resEntity = response.getEntity();
				// The status is stored before the body is read so that onPostExecute can branch on
				// it. A non-200 reply leaves data as it was.
				statusCode=response.getStatusLine().getStatusCode();

				if (response.getStatusLine().getStatusCode() == 200) {

					data = _getResponseBody(resEntity);

				}

				if (resEntity != null) {
					// consumeContent releases the connection. On a 200 reply the stream has
					// already been read and closed by _getResponseBody.
					resEntity.consumeContent();
				}

			} catch (ClientProtocolException e) {
				// If execute throws, statusCode keeps its earlier value (0 on the first send), and
				// every listed activity is finished.
				AppData.arrLoadedActivity.add(this);
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
					AppData.arrLoadedActivity.get(i).finish();
				}
				e.printStackTrace();
			} catch (IOException e) {
				AppData.arrLoadedActivity.add(this);
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
					AppData.arrLoadedActivity.get(i).finish();
				}
				e.printStackTrace();
			}

	}

	/**
	 * Runs first in the background step. It fetches the given URL through AppData.getParseResult,
	 * using a parser seeded with any earlier responsereference, and stores the parsed result back
	 * into responsereference.
	 */
	protected void ParseXMLADDNOTEDATA(String URL) {

		try {
			if(AppData.isOnline(this))
			{
				
				AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
	
				if (responsereference != null) {
					m_topfriensParser.setMyAllHttpResponse(responsereference);
				}
	
				m_topfriensParser = (AllHttpResponseParser) AppData
						.getParseResult(URL, m_topfriensParser);
	
				responsereference = m_topfriensParser.getMyAllHttpResponse();
			}
			else
			{
				AppData.showToast(FriendsSendMessageActivity.this);
			}
		} catch (Exception ex) {
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			ex.printStackTrace();
		}

	}

	public void ParseXMLRESPONSEDATA(String data) {

		try {
			AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
			// Xml.parse drives the parser as a SAX handler over the whole reply string.
			Xml.parse(data, m_topfriensParser);
			responsereference = m_topfriensParser.getMyAllHttpResponse();
			// Codes 0 to 3 each show their own toast and close the screen. Any other code shows
			// nothing and leaves the screen open.
			if (responsereference.getResponseCode() == 0) {

				Toast.makeText(this, "Message sent", Toast.LENGTH_SHORT)
						.show();

				friends_sendmessage_edittextdown.clearFocus();

				InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.hideSoftInputFromWindow(friends_sendmessage_edittextdown.getWindowToken(), 0);

				// After success the activity is finished first and only then added to the shared
				// list.
				finish();
				AppData.arrLoadedActivity.add(this);

			} else if (responsereference.getResponseCode() == 1) {

				Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
				finish();
				AppData.arrLoadedActivity.add(this);
			}

			else if (responsereference.getResponseCode() == 2) {

				Toast
						.makeText(
								this,
								"Message not sent as user has blocked sender",
								Toast.LENGTH_SHORT).show();

				finish();
				AppData.arrLoadedActivity.add(this);

			}

			else if (responsereference.getResponseCode() == 3) {

				Toast
						.makeText(
								this,
								"Message not sent as user has been blocked by sender",
								Toast.LENGTH_SHORT).show();

				finish();
				AppData.arrLoadedActivity.add(this);
			}

		} catch (Exception ex) {
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			ex.printStackTrace();
		}

	}

	/**
	 * Reads the whole entity into one String, decoded with the charset from its Content-Type
	 * header.
	 */
	public String _getResponseBody(final HttpEntity entity)
			throws IOException, ParseException {

		String response_text = null;

		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		int BUF_SIZE = 1024;
		InputStream instream = entity.getContent();

		// An entity with no content stream yields an empty string rather than null.
		if (instream == null) {

			return "";

		}

		// getContentLength() returns -1 when the length is unknown, so such entities pass this
		// check and are read until the stream ends.
		if (entity.getContentLength() > Integer.MAX_VALUE) {

			throw new IllegalArgumentException(
					"HTTP entity too large to be buffered in memory");

		}

		String charset = getContentCharSet(entity);

		if (charset == null) {

			// With no charset parameter in the header, the HttpCore default content charset is
			// used.
			charset = HTTP.DEFAULT_CONTENT_CHARSET;
		}

		Reader reader = new InputStreamReader(instream, charset); // Generate
																	// string
																	// from
																	// InputStream

		StringBuilder buffer = new StringBuilder();
		try {

			char[] tmp = new char[BUF_SIZE];
			int l;
			// Each read fills at most 1024 chars. For example, a 2500-char body would usually
			// arrive as 1024, 1024 and 452, and the loop stops when read returns -1.
			while ((l = reader.read(tmp)) != -1) {

				buffer.append(tmp, 0, l);
			}
		} finally {
			// Closing in finally releases the stream even when a read fails partway through.
			reader.close();
		}

		response_text = buffer.toString();

		return response_text;
	}

	/**
	 * Pulls the charset parameter out of the Content-Type header. For example, "text/xml;
	 * charset=utf-8" gives "utf-8", and a header without the parameter gives null.
	 */
	public String getContentCharSet(final HttpEntity entity)
			throws ParseException {

		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		String charset = null;
		if (entity.getContentType() != null) {

			HeaderElement values[] = entity.getContentType().getElements();
			// Only the first header element is examined.
			if (values.length > 0) {

				NameValuePair param = values[0].getParameterByName("charset");
				if (param != null) {

					charset = param.getValue();
				}
			}
		}
		return charset;
	}
	
	/**
	 * Called by the SmileyAdapter with the chosen smiley text, which is appended to the current
	 * message. If reading the text throws, the earlier value of smileyId is used instead.
	 */
	public void onDsiplayMessage(String message) {
		try {
			
			smileyId=friends_sendmessage_edittextdown.getText().toString();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		friends_sendmessage_edittextdown.setText(smileyId+message);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 is the one handled by case 1 in onOptionsItemSelected.
		menu.add(Menu.FIRST, 1, 0, "Home");
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			manuOption();
			break;
		default:
			break;
		}
		// The superclass is called for every item, including the Home item.
		return super.onOptionsItemSelected(item);
	}

	private void manuOption() {
		AppData.isneedrefresh=false;
		Intent i = new Intent(FriendsSendMessageActivity.this,
				HomeActivity.class);
		// CLEAR_TOP brings an existing HomeActivity to the front and finishes the activities above
		// it.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
	
	class AsyncFriendsSendMessage extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
			// The indeterminate dialog is shown on the UI thread before the background work
			// starts.
			processdialog = ProgressDialog.show(FriendsSendMessageActivity
					.this, "", "Sending...", true);
		}

		@Override
		protected String doInBackground(Void... params) {
			
			// The two network steps run in this order on one worker thread. Results come back
			// through the responsereference, statusCode and data fields, not through the return
			// value.
			ParseXMLADDNOTEDATA(WebServiceURL.GETMESSAGESENDURL());
			showOptionListForSendMessage();
			
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			
			super.onPostExecute(result);
			
			// Only a 200 status parses the stored reply. Any other status shows a retry toast,
			// dismisses the dialog and closes the screen.
			if(statusCode==200)
			{
				processdialog.dismiss();
				ParseXMLRESPONSEDATA(data);
			}
			else
			{
				
				Toast.makeText(getApplicationContext(), "Unable to send message, please try again.", Toast.LENGTH_LONG).show();
				processdialog.dismiss();
				finish();
				AppData.arrLoadedActivity.add(FriendsSendMessageActivity.this);
			}
		}
		
	}

}
