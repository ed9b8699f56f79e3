/*
 * Collects a message and an optional attachment on a contact screen, posts them to a server as
 * multipart form data, and reacts to the numeric code in the XML reply. The send button checks the
 * input and starts AsyncContactUs. In the background it calls loadFile when no user is logged in
 * (email, username and message go to the contact endpoint), or Sendmessagemethod when one is
 * (message plus account, device and location fields go to the message endpoint). Both write the
 * HTTP status into statusCode and the reply body into data, and onPostExecute reads both on the UI
 * thread before ParseXMLRESPONSEDATA shows the outcome. The attachment path is shared through
 * AppData.AttachmentFile: it is set after a pick, shown in onResume and read again when the
 * request is built.
 */
package com.prirero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.Constant.Constant;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.parser.AllHttpResponseParser;
import com.prirero.utility.AppData;
import com.prirero.utility.AppVersionService;
import com.prirero.utility.EmailValidation;
import com.prirero.utility.F_Explorer;
import com.prirero.utility.Prefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Implementing onNotifySmileyMessage lets outside code append text to the message box through
 * onDsiplayMessage.
 */
public class ContactUsActivity extends Activity implements onNotifySmileyMessage{
	Prefs mPrefs;
	private EditText contactus_write;
	/**
	 * data holds the raw reply body written by the background request and read by onPostExecute;
	 * it is only filled when the status was 200. email holds the trimmed email field, captured
	 * when send is clicked.
	 */
	String data = "", email="";
	/**
	 * Last HTTP status seen by a background request; it starts at 0, and any value other than 200
	 * makes onPostExecute show "Internal error".
	 */
	int statusCode;
	/**
	 * Last parsed server reply; ParseXMLRESPONSEDATA replaces it on every call.
	 */
	HttpResponseMessage responsereference;
	SharedPreferences storeinfo;
	private String smileyId;
	TextView tv_attachmentFile, tv_addAttachment,advertisement;
	/**
	 * The name is fixed, so each picked image overwrites the previous copy.
	 */
	private static final String TEMP_PHOTO_FILE_NAME = "attachment_image.jpg";
	private File mFileTemp;
	 /**
	  * Request code that onActivityResult matches to recognise the image chooser result.
	  */
	 private static final int PICK_IMAGE=1;
	 ProgressDialog pgdialog;
	/**
	 * Message text encoded by AppData.getEncodedstringISO on the UI thread, later read by the
	 * background request methods.
	 */
	String text;
	EditText et_mail;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.contactus);
		// External storage is used when mounted, otherwise the app's private files directory; the
		// file name is the same either way.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		}
		else{
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		storeinfo = PreferenceManager.getDefaultSharedPreferences(this);
		// init must run before any view field below is used, or those fields are still null.
		init();
		tv_attachmentFile.setText("");
		// Logged-in users get their identity from Prefs in Sendmessagemethod, so the email and
		// username rows are hidden.
		if(AppData.isLoggedIn == true)
		{
			tv_attachmentFile.setText("");
			LinearLayout ll_email = (LinearLayout) findViewById(R.id.ll_email);
			ll_email.setVisibility(View.GONE);
			LinearLayout ll_user = (LinearLayout) findViewById(R.id.ll_user);
			ll_user.setVisibility(View.GONE);
		}
		mPrefs = new Prefs(getApplicationContext());
		// Clears the shared attachment path so a file chosen on an earlier visit is not sent
		// again; onResume then shows an empty name.
		AppData.AttachmentFile = "";
		try
		{
			Button bt_send = (Button)findViewById(R.id.button_send);
			bt_send.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Input is read into fields here because the request later runs on a worker
					// thread.
					text=AppData.getEncodedstringISO(contactus_write.getText().toString());
					email=et_mail.getText().toString().trim();
					// Without a login the email must be valid before the message is checked, so an
					// invalid email is reported first even when the message is also blank.
					if(AppData.isLoggedIn != true)
					{
					 if(!EmailValidation.isValidEmailAddress(email))
					 {
						 et_mail.requestFocus();
						 Toast.makeText(getApplicationContext(), "Please enter valid email address.", Toast.LENGTH_LONG).show();
					 }
					 else
					 {
						if(contactus_write.getText().toString().trim().equals(""))
						{
							contactus_write.requestFocus();
							Toast.makeText(getApplicationContext(), "Please give some text to send your message !", Toast.LENGTH_LONG).show();
						}
						else
						{
							if (AppData.isOnline(ContactUsActivity.this)) {
								// From API 11 the task is put on the thread pool executor so it
								// can run in parallel with other tasks; older releases use plain
								// execute.
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
									new AsyncContactUs().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
								}
								else{
									new AsyncContactUs().execute();
								}
							}
							else
							{
								// Offline: nothing is sent and AppData.showToast reports it.
								AppData.showToast(ContactUsActivity.this);
							}
						}
					 }
					}
					else
					{
						// Logged-in path: no email field is shown, so only a non-blank message is
						// required.
						if(contactus_write.getText().toString().trim().equals(""))
						{
							Toast.makeText(getApplicationContext(), "Please give some text to send your message !", Toast.LENGTH_LONG).show();
						}
						else
						{
							if (AppData.isOnline(ContactUsActivity.this)) {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
									new AsyncContactUs().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
								}
								else{
									new AsyncContactUs().execute();
								}
							}
							else
							{
								AppData.showToast(ContactUsActivity.this);
							}
						}
					}
					 // The keyboard is hidden after every click, whether or not the input passed
					 // the checks.
					 InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			});
		
			TextView tv_addAttachments = (TextView) findViewById(R.id.tv_addAttachment);
			tv_addAttachments.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Without a login, F_Explorer is started without a request code, so no result
					// comes back here; the chosen name is read from AppData.AttachmentFile when
					// onResume runs again.
					if(AppData.isLoggedIn != true)
					{
						startActivity(new Intent(ContactUsActivity.this, F_Explorer.class));
					}
					else
					{
									// pick from file
									Intent intent = new Intent();
									intent.setType("image/*");
									// Logged-in users get the system chooser for image content,
									// and the pick comes back to onActivityResult under
									// PICK_IMAGE.
									intent.setAction(Intent.ACTION_GET_CONTENT);
									startActivityForResult(Intent.createChooser(intent,
											"Select Pictute"), PICK_IMAGE);
								}
				}
			});
		
			// Underline, bold and italic spans each cover the whole string.
			SpannableString text = new SpannableString(getResources().getString(R.string.advertise_text));
			text.setSpan(new UnderlineSpan(), 0, text.length(), 0);
			text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), 0);
			text.setSpan(new StyleSpan(Typeface.ITALIC), 0, text.length(), 0);
			advertisement.setText(text);
			advertisement.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// Opens Constant.advertisement_redirect in whichever app handles ACTION_VIEW
					// for it.
					intent.setData(Uri.parse(Constant.advertisement_redirect));
					startActivity(intent);
				}
			});
		}
		catch(Exception e)
		{
			// If any setup step fails, this activity joins AppData.arrLoadedActivity and every
			// activity in that list is finished, this one included.
			AppData.arrLoadedActivity.add(this);
			for(int i=0;i<AppData.arrLoadedActivity.size();i++)
			 {
			  	AppData.arrLoadedActivity.get(i).finish();
			 }
			e.printStackTrace();
		}
	}

	/** It inits all view elements */
	private void init() {
		et_mail=(EditText) findViewById(R.id.editText_contactUsEmail);
		contactus_write = (EditText) findViewById(R.id.contactus_note_edittext);
		tv_attachmentFile = (TextView) findViewById(R.id.tv_attachmentFile);
		tv_addAttachment = (TextView) findViewById(R.id.tv_addAttachment);
		advertisement = (TextView) findViewById(R.id.advertisement_click);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// After each edit only the last character is checked, so a listed character pasted into
		// the middle of the text stays.
		contactus_write.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					// Index of the last character; for "ab" it is 1, so only 'b' is tested.
					int counter = s.toString().length() - 1;
					char c = s.charAt(counter);
					long val = c;
					// Character codes in this fixed set are refused: the last character is deleted
					// and a short toast is shown.
					if((val>=161 && val<=163)|| val==165|| val==167|| val==169|| val==171 || val==174 || val==187|| val==191|| val==38){
						s.delete(counter, counter + 1);
						Toast.makeText(getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
					}
					}
			}
		});
		
		// The last "/" segment of the shared path becomes the label, e.g.
		// "/x/attachment_image.jpg" gives "attachment_image.jpg"; an empty path splits to [""], so
		// the label is blank.
		String Path = AppData.AttachmentFile;
		String path = AppData.AttachmentImage;
		String Name[] = Path.split("/");
		tv_attachmentFile.setText(Name[Name.length - 1]);
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean result = true;
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    		// Back always leaves for LoginActivity and finishes this screen; every other key
	    		// uses the default handling.
	    		Intent intent=new Intent(this, LoginActivity.class);
	    		finish();
                startActivity(intent);
	    } else {
	        result = super.onKeyDown(keyCode, event);
	    }

	    return result;
	}
	
		/**
		 * Fetches URL through AppData.getParseResult with an AllHttpResponseParser, seeded with
		 * the previous reply when there is one, and keeps the parsed reply in responsereference.
		 */
		protected void ParseXMLADDNOTEDATA(String URL)
	    {
		try {
			if(AppData.isOnline(ContactUsActivity.this) == true) {
				AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
				if (responsereference != null){
					m_topfriensParser.setMyAllHttpResponse(responsereference);
				}
				m_topfriensParser = (AllHttpResponseParser) AppData.getParseResult(URL, m_topfriensParser);
				responsereference = m_topfriensParser.getMyAllHttpResponse();
			} else {
				AppData.showToast(ContactUsActivity.this);
			}
		}
		
		catch(Exception ex){
			AppData.arrLoadedActivity.add(this);
			for(int i=0;i<AppData.arrLoadedActivity.size();i++)
			 {
			  	AppData.arrLoadedActivity.get(i).finish();
			 }
			ex.printStackTrace();}
	   }
		
		/**
		 * Parses the reply body and branches on its response code: 0 means sent, 1 not sent, 2 and
		 * 3 blocked; each of these shows a toast, finishes the screen and adds it to
		 * arrLoadedActivity. Code 4 opens the session alert. Any other code does nothing, so the
		 * screen stays open.
		 */
		public void ParseXMLRESPONSEDATA(String data) {
			try {
				if(AppData.isOnline(ContactUsActivity.this) == true) {
					AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
					// Malformed or empty XML throws, and the catch below then finishes every
					// activity in arrLoadedActivity.
					Xml.parse(data, m_topfriensParser);
					responsereference = m_topfriensParser.getMyAllHttpResponse();
					int responsecode = responsereference.getResponseCode();
					if (responsecode == 0) {
						Toast.makeText(ContactUsActivity.this, "Message sent", Toast.LENGTH_SHORT).show();
						contactus_write.clearFocus();
			            InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			            // On success the message box loses focus and an implicit keyboard request
			            // is made just before the screen finishes.
			            mgr.showSoftInput(contactus_write, InputMethodManager.SHOW_IMPLICIT);
						finish();
						AppData.arrLoadedActivity.add(this);
					}
					else if(responsereference.getResponseCode()==1) {
						Toast.makeText(ContactUsActivity.this, "Message could not be sent", Toast.LENGTH_SHORT).show();
						finish();
						AppData.arrLoadedActivity.add(this);
					} 
					else if(responsereference.getResponseCode()==2) {
						Toast.makeText(ContactUsActivity.this, "Message not sent as user has blocked Admin", Toast.LENGTH_SHORT).show();
						finish();
						AppData.arrLoadedActivity.add(this);
					}
					else if(responsereference.getResponseCode()==3) {
						Toast.makeText(ContactUsActivity.this, "Message not sent as user is blocked by Admin", Toast.LENGTH_SHORT).show();
						finish();
						AppData.arrLoadedActivity.add(this);
					}
					else if(responsereference.getResponseCode()==4) {
						// Session expired: the screen stays open until the user confirms the
						// logout dialog.
						PrireRoSessionAlert(getResources().getString(R.string.session_alert));
					}
				} else
				{
					AppData.showToast(ContactUsActivity.this);
				}
			}
			
			catch(Exception ex){
				AppData.arrLoadedActivity.add(this);
				for(int i=0;i<AppData.arrLoadedActivity.size();i++)
				 {
				  	AppData.arrLoadedActivity.get(i).finish();
				 }
				ex.printStackTrace();}
		   }
		
		/**
		 * The dialog cannot be cancelled and has only a Logout button, so closing it always logs
		 * out.
		 */
		private void PrireRoSessionAlert(String msg) {
			AlertDialog.Builder builder = new AlertDialog.Builder(ContactUsActivity.this);
	   		builder.setMessage(msg)
	   		       .setCancelable(false)
	   		       .setPositiveButton("Logout", new DialogInterface.OnClickListener() {
	   		           public void onClick(DialogInterface dialog, int id) {
	   		        	   
	   		        	   // Login-related AppData flags are reset before CallLogout runs and
	   		        	   // LoginActivity is started with the extra "Logout" set to 1.
	   		        	   AppData.isProfileLocationChange = false;
	   	    			   AppData.appLodedFirstTime = false;
	   	    			   AppData.loginCheck = 1;
	   	    			   AppData.is_GCMSend = false;
	   	    			   AppData.isLoggedIn = false;
	   	                	// CallLogout runs synchronously inside the click handler, before
	   	                	// LoginActivity is started.
	   	                	CallLogout();
	   	                	Intent intent = new Intent();
	   	           			 Bundle bun = new Bundle();
	   	           			 bun.putInt("Logout", 1);
	   	           			 intent.setClass(getApplicationContext(), LoginActivity.class);
	   	           			 intent.putExtras(bun);
	   	    				startActivity(intent);
	   	    				finish();
	   		           }
	   		       });
	   		AlertDialog sessionAlert = builder.create();
	   		sessionAlert.show();
		}
		
	/**
	 * Requests the logout URL for the stored user id, reads the ResponseCode text under
	 * UserAuthentication, and stops AppVersionService when that code is 0. Any exception is shown
	 * as a toast with its text.
	 */
	private void CallLogout()
	  	{
		try
		{
			ConnectivityManager connec =  (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connec.getActiveNetworkInfo().isConnectedOrConnecting() == true)
			{
				URL url = new URL(WebServiceURL.GETLOGOUTURL(mPrefs.getUserID()));
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document doc = db.parse(new InputSource(url.openStream()));
				NodeList items = doc.getElementsByTagName("UserAuthentication");
				String responsecode = null;
				// If several ResponseCode elements exist, the last one wins; if none exist
				// responsecode stays null, parseInt throws, and the catch shows the error.
				for (int i = 0; i < items.getLength(); i++) {
					Node item = items.item(i);
					NodeList properties = item.getChildNodes();
					for (int j = 0; j < properties.getLength(); j++) {
						Node property = properties.item(j);
						String name = property.getNodeName();
						if (name.equalsIgnoreCase("ResponseCode")) {
							// Trims the value, removes the literal text "&#xA" and doubles single
							// quotes; a plain "0" passes through unchanged.
							responsecode = property.getFirstChild().getNodeValue().trim().replace("&#xA", "")
									.replace("\'", "\'\'");
						}
					}
				}
				if (Integer.parseInt(responsecode) == 0) {
					stopService(new Intent(this, AppVersionService.class));
				}
			}
			else
			{
				Toast.makeText(getApplicationContext(), "No net connection. Please try it again.", Toast.LENGTH_SHORT).show();
			}
		}
		catch(Exception e)
		{Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();}
	 }
	
	 /**
	  * Reads a whole entity as text, using the charset from Content-Type or ISO-8859-1 when none
	  * is given. Null content gives "". A declared length above Integer.MAX_VALUE is refused,
	  * while an unknown length (-1) is allowed.
	  */
	 public String _getResponseBody(final HttpEntity entity) throws IOException, ParseException {
		 
         if (entity == null) {
             throw new IllegalArgumentException("HTTP entity may not be null");
         }
 
         InputStream instream = entity.getContent();
         if (instream == null) {
             return "";
         }
         if (entity.getContentLength() > Integer.MAX_VALUE) {
             throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
         }
         String charset = getContentCharSet(entity);
         if (charset == null) {
             charset = "ISO-8859-1";
         }
         Reader reader = new InputStreamReader(instream, charset);
         StringBuilder buffer = new StringBuilder();
         try {
             // Reads in 1024-char chunks; the finally block closes the reader, and with it the
             // stream, even when a read fails.
             char[] tmp = new char[1024];
             int l;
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
      * charset=UTF-8" gives "UTF-8". It returns null when the header, its elements or the
      * parameter are missing.
      */
     public String getContentCharSet(final HttpEntity entity) throws ParseException {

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

	@Override
	public void onDsiplayMessage(String message) {
		try{
		smileyId=contactus_write.getText().toString();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		contactus_write.setText(smileyId+message);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds a single "Home" item with id 1, which onOptionsItemSelected handles.
		menu.add(1, 1, 0, "Home");
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	  switch (item.getItemId()) {
	    case 1:
	    	manuOption();
	      break;
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	 /**
	  * Resets AppData.isneedrefresh, then opens HomeActivity with FLAG_ACTIVITY_CLEAR_TOP, so an
	  * existing instance is brought forward and the activities above it are cleared.
	  */
	 private void manuOption() {
		 AppData.isneedrefresh = false;
	     Intent i = new Intent(this, HomeActivity.class);
    	 i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	 startActivity(i);
		}

	/**
	 * Posts to the contact endpoint with the email and username stored in Prefs rather than the
	 * form fields. The status goes to statusCode and a 200 body goes to data, as in loadFile.
	 */
	public void sendMesag() throws UnsupportedEncodingException {
		 
         HttpClient httpclient = new DefaultHttpClient();
         HttpPost httppost = new HttpPost(WebServiceURL.CONTACTUS());
         StringBody emailbody = new StringBody(mPrefs.getUseremail());
         StringBody messagebody = new StringBody(text);
         StringBody usernamebody = new StringBody(mPrefs.getUsername());
         MultipartEntity reqEntity = new MultipartEntity(
                 HttpMultipartMode.BROWSER_COMPATIBLE);
         // A file part named "file" is added only when a path is set.
         if (!AppData.AttachmentFile.equals("")) {
        	 FileBody filebody = new FileBody( new File(AppData.AttachmentFile));
     		reqEntity.addPart("file", filebody);
         }
		    reqEntity.addPart("email",emailbody);
		    reqEntity.addPart("message",messagebody);
		    reqEntity.addPart("username",usernamebody);
 	     httppost.setEntity(reqEntity);
 	     try {	
 	           HttpResponse response = httpclient.execute(httppost);
 	           HttpEntity resEntity = response.getEntity();
 	           // The status is stored before the body is read, so a failure while reading still
 	           // leaves it set.
 	           statusCode = response.getStatusLine().getStatusCode();
 	           
	           if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
	           {
	        	   data = _getResponseBody(resEntity);
	           }
	           if (resEntity != null) {
	        	   // Consumes any remaining content so the connection can be released before the
	        	   // manager shuts down.
	        	   resEntity.consumeContent();
	           }
	         }
 	     catch (Exception e) {
 	        	e.printStackTrace();
 	     }
 	     httpclient.getConnectionManager().shutdown();
	}
	
	   /**
	    * For a successful PICK_IMAGE result, the picked content is copied into mFileTemp and its
	    * path is published in AppData.AttachmentFile. onResume runs afterwards and shows the name.
	    */
	   @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		   
		   
			try
			{
			 if (requestCode == PICK_IMAGE) {
			      if (resultCode == RESULT_OK) {
			        if (resultCode != RESULT_OK) {
			          return;
			        }
			        try {
			        	if ((getVideoPath(data.getData()) == null && getVideoPath(data.getData()) == "")){
			        		Toast.makeText(this, "failed to fetch the image..please take anothor one..", Toast.LENGTH_SHORT).show();
			        	}
			        	else{
			        	
			        	 // Copying through the ContentResolver stream turns the pick into a real
			        	 // local file that FileBody can read, wherever the image came from.
			        	 InputStream inputStream = getContentResolver().openInputStream(data.getData());
			        	 FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
			             copyStream(inputStream, fileOutputStream);
			             fileOutputStream.close();
			             inputStream.close();
			             Log.d("path", mFileTemp.getPath());
			             // Publishing the path makes both request methods attach this copy.
			             AppData.AttachmentFile = mFileTemp.toString();
			        	}
			        }
			       catch(Exception e){
			    	   // Any failure while copying shows the same message and leaves the previous
			    	   // attachment path untouched.
			    	   Toast.makeText(this, "failed to fetch the image..please take anothor one..", Toast.LENGTH_SHORT).show();
			       }
			      }
			    }			}

			catch(Throwable e)
		     {
		    	 // Any Throwable here finishes this activity and every one listed in
		    	 // arrLoadedActivity.
		    	 e.printStackTrace();
		      AppData.arrLoadedActivity.add(this);
		      for(int i=0;i<AppData.arrLoadedActivity.size();i++)
		       {
		          Activity activity =new Activity();
		          activity = AppData.arrLoadedActivity.get(i);
		          activity.finish();

		       }
		     }
		 }
	   
	   /**
	    * Queries the MediaStore DATA column for the uri and returns the value from the first row,
	    * or null when the provider gives no cursor, no such column or no row.
	    */
	   public String getVideoPath(Uri uri)
	   {
	     String[] projection = { MediaStore.Images.Media.DATA };
	     Cursor cursor = managedQuery(uri, projection, null, null, null); 
	     if (cursor == null || cursor.getColumnIndex(MediaStore.Images.Media.DATA) == -1 || cursor.getCount() == 0)
	    	 return null;
	     int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	     cursor.moveToFirst(); 
	     return cursor.getString(column_index); 
	   }
	   
	   /**
	    * Copies in 1024-byte chunks until end of stream; it closes neither stream, so the caller
	    * must close them.
	    */
	   public static void copyStream(InputStream input, OutputStream output)
	        throws IOException {

	        byte[] buffer = new byte[1024]; // Adjust if you want
	        int bytesRead;
	        while ((bytesRead = input.read(buffer)) != -1)
	        {
	            output.write(buffer, 0, bytesRead);
	        }
	    }
	   
	   /**
	    * Logged-in path. It posts the user id, SendType "0", the message, a fixed FriendId, the
	    * app code, version strings, device info and latitude/longitude from Prefs, plus any
	    * attachment under "attach_image".
	    */
	   private void Sendmessagemethod() {
			 
	         HttpClient httpclient = new DefaultHttpClient();
	         HttpPost httppost = new HttpPost(WebServiceURL.GETMESSAGESENDURL());
	         StringBody userid = null;
	         StringBody sendtype = null;
	         StringBody messagebody = null;
	         StringBody friendid = null;
	         StringBody UserAppCode=null;
	         StringBody UserAppVersion=null;
	         StringBody UserAppOsVersion=null;
	         StringBody UserPhoneModel=null;
	         StringBody UserLatitude = null;
	         StringBody UserLongitude = null;
	         try {
					userid = new StringBody(String.valueOf(mPrefs.getUserID()));
					sendtype = new StringBody("0");
					messagebody = new StringBody(text);
					friendid = new StringBody("4346");
					UserAppCode=new StringBody(mPrefs.getAPPUSERCODE());
					UserAppVersion=new StringBody(getResources().getString(R.string.BGCVersion_check));
					// The OS version field is a resource prefix followed by Build.VERSION.RELEASE.
					UserAppOsVersion=new StringBody(getResources().getString(R.string.appversionos)+Build.VERSION.RELEASE);
					UserPhoneModel = new StringBody(mPrefs.getDeviceInfo());
					UserLatitude = new StringBody(String.valueOf(mPrefs.getLatitude()));
	        		UserLongitude = new StringBody(String.valueOf(mPrefs.getLongitude()));
				}
				catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
	         
	         MultipartEntity reqEntity = new MultipartEntity(
	                 HttpMultipartMode.BROWSER_COMPATIBLE);
	         if (!AppData.AttachmentFile.equals("")){
	     		FileBody filebody = new FileBody( new File(AppData.AttachmentFile));
	     		reqEntity.addPart("attach_image", filebody);
	         }
	         reqEntity.addPart("uid",userid);
	         reqEntity.addPart("SendType",sendtype);
	         reqEntity.addPart("MessageBody",messagebody);
	         reqEntity.addPart("FriendId",friendid);
	         reqEntity.addPart("UserAppCode",UserAppCode);
	         reqEntity.addPart("UserAppVersion",UserAppVersion);
	         reqEntity.addPart("UserAppOsVersion",UserAppOsVersion);
	         reqEntity.addPart("UserPhoneModel",UserPhoneModel);
             reqEntity.addPart("Latitude", UserLatitude);
             reqEntity.addPart("Longitude", UserLongitude); 
	         
	         httppost.setEntity(reqEntity);
	         try {
	           HttpResponse response = httpclient.execute(httppost);
	           HttpEntity resEntity = response.getEntity();
	           // If execute throws, statusCode is not updated, so onPostExecute sees whatever
	           // value the field held before.
	           statusCode = response.getStatusLine().getStatusCode();
	           if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
	           {
	        	   data = _getResponseBody(resEntity);
	           }
	           if (resEntity != null) {
	        	   resEntity.consumeContent();
	           }
	         } catch (ClientProtocolException e) {
				 AppData.arrLoadedActivity.add(this);
				      for(int i=0;i<AppData.arrLoadedActivity.size();i++)
				       {
				          Activity activity =new Activity();
				          activity = AppData.arrLoadedActivity.get(i);		   
				       }
				      e.printStackTrace();
	         } catch (IOException e) {
				  AppData.arrLoadedActivity.add(this);
				      for(int i=0;i<AppData.arrLoadedActivity.size();i++)
				       {
				          Activity activity =new Activity();
				          activity = AppData.arrLoadedActivity.get(i);		   
				       }
	         }
	       }
	   
		/**
		 * Shows a progress dialog, runs one of the two requests off the UI thread, then dismisses
		 * the dialog and hands the reply on. Results travel through the shared fields statusCode
		 * and data, not through the return value.
		 */
		class AsyncContactUs extends AsyncTask<Void, Void, String> {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Indeterminate dialog with no title, kept in pgdialog so onPostExecute can
				// dismiss it.
				pgdialog = ProgressDialog.show(ContactUsActivity.this, "", "Please wait...", true);
			}
			
			@Override
			protected String doInBackground(Void... voids) {
				try {
					// The request type is chosen from AppData.isLoggedIn at the moment the task
					// runs, not when send was clicked.
					if (AppData.isLoggedIn != true) {
						loadFile();
					} else {
						Sendmessagemethod();
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				return null;
			}
			
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// The dialog is dismissed in both branches before parsing, because
				// ParseXMLRESPONSEDATA may finish the activity.
				if (statusCode == HttpStatus.SC_OK) {
					pgdialog.dismiss();
					ParseXMLRESPONSEDATA(data);
				} else {
					pgdialog.dismiss();
					Toast.makeText(getApplicationContext(), "Internal error", Toast.LENGTH_LONG).show();
				}
			}

			/**
			 * Not-logged-in request: it sends the validated email, the message and the username
			 * typed on the form to the contact endpoint, attaching the file when one is set.
			 */
			public void loadFile() throws UnsupportedEncodingException {
				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(WebServiceURL.CONTACTUS());
				StringBody emailbody = new StringBody(email);
				StringBody messagebody = new StringBody(text);
				// The username is read from its EditText on the worker thread at request time.
				StringBody usernamebody = new StringBody(((EditText)findViewById(R.id.editText_contactUs_UserName)).getText().toString());
				MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
				if (!AppData.AttachmentFile.equals("")) {
					FileBody filebody = new FileBody(new File(AppData.AttachmentFile));
					reqEntity.addPart("file", filebody);
				}
				reqEntity.addPart("email", emailbody);
				reqEntity.addPart("message", messagebody);
				reqEntity.addPart("username", usernamebody);
				httppost.setEntity(reqEntity);
				try {
					HttpResponse response = httpclient.execute(httppost);
					HttpEntity resEntity = response.getEntity();
					statusCode = response.getStatusLine().getStatusCode();
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						data = _getResponseBody(resEntity);
					}
					if (resEntity != null) {
						resEntity.consumeContent();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The connection manager is shut down whether or not the request succeeded.
				httpclient.getConnectionManager().shutdown();
			}
		}
	   
}
