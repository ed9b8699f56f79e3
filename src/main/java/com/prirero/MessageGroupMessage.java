/*
 * Lets the user write one message and send it to several chosen friends. Recipients are picked in
 * MessageGroupMessageSelection, which is started for a result; onActivityResult keeps the returned
 * FriendShow list, shows the checked names, counts them and sets ch. The send button, a static
 * view owned by horizontaltabactivity, calls Sendmessagemethod. That method starts a worker
 * thread, which runs ParseXMLADDNOTEDATA and then posts to a Handler. The Handler builds the XML
 * form body, POSTs it, and passes the reply to ParseXMLRESPONSEDATA, which shows a toast. Most
 * failures finish every activity in AppData.arrLoadedActivity.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.Toast;

import com.prirero.BaseObject.FriendShow;
import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.Constant.WebServiceURL;
import com.prirero.parser.AllHttpResponseParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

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
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/*
 	*Use : To send message to multiple users.
 */

public class MessageGroupMessage extends Activity {

	Prefs mPrefs;
	static Context _parentClass;
	public Button albumback;
	public ImageButton message_home_sendmsg;
	private Button message_senduseredit;
	private Button sendmessagepage_sendtobutton;
	private EditText sendmessagepage_messagebody;

	private int nMessageType;
	private Bundle bun;
	ProgressDialog pgdialog;

	HttpResponseMessage responsereference;
	private FriendShow m_FriendShow;
	ArrayList<FriendShow> obj_FriendShow;
	private boolean ch = false;
	private int count;
	public static MessageGroupMessage obj_MessageGroupMessage;

	/** Called when the activity is first created. */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sendmessagepage);

		mPrefs = new Prefs(this.getApplicationContext());

		try {
			
			// getParent returns the hosting activity when this one is embedded as a child, and
			// null otherwise.
			_parentClass = this.getParent();
			obj_MessageGroupMessage=this;


			horizontaltabactivity horizObj = new horizontaltabactivity();

		
			TabHost tabHost = new TabHost(this);
			
			
			message_senduseredit = (Button) findViewById(R.id.message_senduseredit);
			message_home_sendmsg = (ImageButton) findViewById(R.id.message_home_sendmsg);
			sendmessagepage_messagebody = (EditText) findViewById(R.id.sendmessagepage_messagebody);
			albumback = (Button) findViewById(R.id.albumback);

			bun = getIntent().getExtras();
			nMessageType = bun.getInt("MessageType");

			// The static views of horizontaltabactivity are assigned once the tab screen has been
			// opened; until then the screen uses its own send button. Type 5 makes the shared one visible.
			if (nMessageType == 5 && horizontaltabactivity.message_home_sendmsg != null) {
				horizontaltabactivity.message_home_sendmsg.setVisibility(View.VISIBLE);
			}

			sendmessagepage_sendtobutton = (Button) findViewById(R.id.sendmessagepage_sendtobutton);

			sendmessagepage_sendtobutton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Intent i = new Intent();
					i.setClass(MessageGroupMessage.this,MessageGroupMessageSelection.class);
					 startActivityForResult(i, 1);
					// The screen records itself in the shared list on every click, so the failure
					// loops can finish it along with the others.
					AppData.arrLoadedActivity.add(MessageGroupMessage.this);

				}
			});

			View.OnClickListener send = new View.OnClickListener() {

						public void onClick(View v) 
						{
							Sendmessagemethod();
						}
					
			};
			if (horizontaltabactivity.message_home_sendmsg != null)
				(horizontaltabactivity.message_home_sendmsg).setOnClickListener(send);
			// Started on its own (MessageActivity's group row), the screen shows its own send button.
			message_home_sendmsg.setOnClickListener(send);
			
			//Back home
			if (horizontaltabactivity.btn_home != null) (horizontaltabactivity.btn_home).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) 
				{
					// Opens HomeActivity without intent flags and records this screen in the
					// shared list.
					Intent myIntent = new Intent(MessageGroupMessage.this,HomeActivity.class);
					MessageGroupMessage.this.startActivity(myIntent);
					AppData.arrLoadedActivity.add(MessageGroupMessage.this);
				}
			});
			


		}

		catch (Exception ex) {
			AppData.arrLoadedActivity.add(MessageGroupMessage.this);

			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			ex.printStackTrace();
		}
	}

	@Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    	super.onConfigurationChanged(newConfig);
    	
    }
	
	
	@Override
	protected void onResume()
	{
		super.onResume();

		try
		{
			// Repeats the check from onCreate, so the send button is shown again whenever the
			// screen comes back to the front.
			bun = getIntent().getExtras();
			nMessageType = bun.getInt("MessageType");

			if (nMessageType == 5 && horizontaltabactivity.message_home_sendmsg != null) {
				horizontaltabactivity.message_home_sendmsg.setVisibility(View.VISIBLE);
			}
		}
		catch (Exception ex) {
			AppData.arrLoadedActivity.add(MessageGroupMessage.this);

			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			ex.printStackTrace();
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data)
	{
		// Only result code 1 is handled, and requestCode is not checked; the selection screen must
		// return the list under the "match" extra.
		if(resultCode==1)
		{
			String Str="";
			obj_FriendShow = (ArrayList<FriendShow>)data.getSerializableExtra("match");			
			
			ch=true;
			// The first checked friend sets count to 1 and each further one adds 1. For example,
			// two checked friends A and B give the text "A,B" and a count of 2. If no friend is
			// checked, count keeps its earlier value while ch is still set to true.
			for(int i=0;i<obj_FriendShow.size();i++)
			{
				m_FriendShow = obj_FriendShow.get(i);

				if(m_FriendShow.isIschecked() == true)
				{
					if(Str.length()>0)
					{
						Str+=","+m_FriendShow.getFriendname(); 
						count++;
					}
					else
					{
						Str+=m_FriendShow.getFriendname(); 
						count=1;
					}
				}
			}
			message_senduseredit.setText(Str);
						
		}
	}
	
	// Posts the typed message to the selected friends, if any friend was selected
	private void Sendmessagemethod() 
	{
		// This Handler is bound to the thread that calls Sendmessagemethod, which is the UI thread
		// because the send click calls it; handleMessage and its toasts therefore run there.
		Handler MainThreadHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// ch becomes true only after a selection result has arrived, so before that only the
			// "No friend selected" toast appears.
			if(ch)
			{
						// The "XMLData=" prefix makes the body a single form field. Only the
						// message text inside it is percent-encoded; the surrounding tags are sent
						// as they are.
						String xmlString="XMLData=";
						xmlString += "<?xml version='1.0' encoding='utf-8' ?><SendMessage>";
						xmlString += "<UserId>" + (mPrefs.getUserID())+ "</UserId>";
						xmlString += "<SendType>";
						// SendType is 0 when exactly one friend is counted and 1 for any other
						// count. For example, three checked friends give 1.
						if(count==1)
						{
						xmlString += "0";
						}
						else
						{
							xmlString +="1";
						}
						xmlString += "</SendType>";
						
						xmlString += "<MessageBody>" +encodeMessageText(sendmessagepage_messagebody.getText())+ "</MessageBody>";
						xmlString += "<SendToFriend>";
						
						
						// Only the checked entries become FriendId elements, in the same order as
						// the returned list.
						for(int i=0;i<obj_FriendShow.size();i++)
						{
							m_FriendShow = obj_FriendShow.get(i);
							if(m_FriendShow.isIschecked() == true)
							{
								xmlString += "<FriendId>"+m_FriendShow.getFriendId()+"</FriendId>";
							}
						}
						
						
						xmlString += "</SendToFriend>";
						xmlString += "</SendMessage>" ;
						HttpPost httpPost = new HttpPost(WebServiceURL.GETMESSAGESENDURL());
		
						// Setting up all the header information for posting the message
						httpPost.setHeader("User-Agent","Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
						httpPost.setHeader("Accept","text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
						// The form content type matches the "XMLData=" field prefix built above.
						httpPost.setHeader("Content-Type","application/x-www-form-urlencoded");
		
						StringEntity tmp = null;
		
						try {
								// The XML string is encoded as UTF-8 bytes.
								tmp = new StringEntity(xmlString, HTTP.UTF_8);
							} 
						catch (UnsupportedEncodingException e) 
							{
								e.printStackTrace();
							}
		
						httpPost.setEntity(tmp);
		
						DefaultHttpClient httpClient = new DefaultHttpClient();
						HttpContext localContext = new BasicHttpContext();
		
						try 
						{
							HttpResponse response = httpClient.execute(httpPost,localContext);
							int s=response.getStatusLine().getStatusCode();
							HttpEntity entity = response.getEntity();
							// The body is read before the status code is checked, so the entity is
							// consumed whatever the status is.
							String data= _getResponseBody(entity);
		
							// Any status other than 200 shows the "Internal error" toast; the
							// response body is then not parsed.
							if(s==200)
							{
								try 
								{
									 ParseXMLRESPONSEDATA(data);
									 if (pgdialog != null)
										 pgdialog.dismiss();
								} 
								catch (Exception ex) 
								{
									AppData.arrLoadedActivity.add(MessageGroupMessage.this);
				
									for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) 
									{
										Activity activity = new Activity();
										activity = AppData.arrLoadedActivity.get(i);
										activity.finish();
									}
									ex.printStackTrace();
								}
							}
							else
							{
								Toast.makeText(MessageGroupMessage.this, "Internal error", Toast.LENGTH_LONG).show();
								if (pgdialog != null)
									pgdialog.dismiss();
							}	
						} 
						catch (ClientProtocolException ex) 
						{			
							AppData.arrLoadedActivity.add(MessageGroupMessage.this);
		
							for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) 
							{
								Activity activity = new Activity();
								activity = AppData.arrLoadedActivity.get(i);
								activity.finish();
							}
							ex.printStackTrace();
						} 
						catch (IOException ex) 
						{			
							AppData.arrLoadedActivity.add(MessageGroupMessage.this);

							for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
							{
								Activity activity = new Activity();
								activity = AppData.arrLoadedActivity.get(i);
								activity.finish();
							}
							ex.printStackTrace();
						}				
									
					
					
			}
			else 	Toast.makeText(MessageGroupMessage.this, "No friend selected", Toast.LENGTH_SHORT).show();
			}
		};
			
			
			// The worker thread prepares a Looper and then calls the parse step; only after that
			// does it signal the Handler, so the send runs after ParseXMLADDNOTEDATA returns.
			Thread CheckUpdateThread = new Thread()
			{
				public void run() 
				{
					try
					{
						Looper.prepare();
						ParseXMLADDNOTEDATA(WebServiceURL.GETMESSAGESENDURL());
						Message msg = MainThreadHandler.obtainMessage();
						MainThreadHandler.sendMessage(msg);
						// The looper is quit before loop(), so loop() returns and the thread ends.
						Looper.myLooper().quit();
						Looper.loop();
					}
					catch (Exception e)
					{
						e.getMessage();
					}
				}
			};
			CheckUpdateThread.start();
		}
	
	
	
	// Escapes the text as XML character data and encodes it for the form body
	private static String encodeMessageText(CharSequence text)
	{
		// htmlEncode escapes characters such as < and & so the text cannot end the MessageBody
		// element early. URL encoding then protects the form body. For example, "a<b" becomes
		// "a&lt;b" and then "a%26lt%3Bb"; a null text yields an empty body.
		String escaped = TextUtils.htmlEncode(text == null ? "" : text.toString());
		try {
			return URLEncoder.encode(escaped, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java platforms must support UTF-8, so this fallback, which returns the text only
			// escaped, is not expected to run.
			return escaped;
		}
	}
	
	protected void ParseXMLADDNOTEDATA(String urlText) 
	{
			try
			{
				URL url = new URL(urlText);
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				// Do not resolve external entities of the server response
				try {
					// Turning off external entities stops the parser from fetching anything the
					// response refers to. If the parser does not support these features, the
					// exception is ignored and parsing continues with the parser's defaults.
					xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (Exception ignored) {
				}
				AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
				xr.setContentHandler(m_topfriensParser);

				// Passing in the earlier response object lets the parser fill that object instead
				// of starting with a fresh one.
				if (this.responsereference!= null)
				{
				m_topfriensParser.setMyAllHttpResponse(this.responsereference);
				}

				// The URL is read directly through its own stream, which is separate from the POST
				// made in the Handler.
				xr.parse(new InputSource(url.openStream()));
				this.responsereference = m_topfriensParser.getMyAllHttpResponse();
			} 
			catch (Exception ex) 
			{
				
				AppData.arrLoadedActivity.add(MessageGroupMessage.this);
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
					Activity activity = new Activity();
					activity = AppData.arrLoadedActivity.get(i);
					activity.finish();
				}
				ex.printStackTrace();
			}
	}

	public void ParseXMLRESPONSEDATA(String data) {
			try {
				// getBytes uses the platform default charset, which the parser then reads back.
				InputStream fstream = new ByteArrayInputStream(data.getBytes());
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				// Do not resolve external entities of the server response
				try {
					xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (Exception ignored) {
				}
				AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
				xr.setContentHandler(m_topfriensParser);
				xr.parse(new InputSource(fstream));
				this.responsereference = m_topfriensParser.getMyAllHttpResponse();
				fstream.close();
	
				// A response code of 0 counts as delivered; any other code shows "Sending
				// cancelled". If the parser yields null, this call throws and the catch below
				// runs.
				if (this.responsereference.getResponseCode() == 0) 
				{
					Toast.makeText(MessageGroupMessage.this, " "+"Group Message send", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(MessageGroupMessage.this, "Sending cancelled", Toast.LENGTH_SHORT).show();
				}
			} 
			catch (Exception ex) {
			
				AppData.arrLoadedActivity.add(MessageGroupMessage.this);
	
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
					Activity activity = new Activity();
					activity = AppData.arrLoadedActivity.get(i);
					activity.finish();
				}
				ex.printStackTrace();
			}
	}

	public String _getResponseBody(final HttpEntity entity)throws IOException, ParseException
	{
		// A null entity is rejected, but a null content stream is treated as an empty body.
		if (entity == null) 
			throw new IllegalArgumentException("HTTP entity may not be null");

		InputStream instream = entity.getContent();
		if (instream == null) 
			return "";

		// A StringBuilder cannot hold more than Integer.MAX_VALUE chars, so larger declared
		// lengths are refused. An unknown length is reported as -1 and passes this check.
		if (entity.getContentLength() > Integer.MAX_VALUE)
			throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");

		// When the Content-Type header gives no charset, the library's default content charset is
		// used.
		String charset = getContentCharSet(entity);
		
		if (charset == null) 
			charset = HTTP.DEFAULT_CONTENT_CHARSET;

		
		Reader reader = new InputStreamReader(instream, charset);
		StringBuilder buffer = new StringBuilder();
	
		try
		{
			char[] tmp = new char[1024];
			int l;
			// Reads in chunks of 1024 chars until read returns -1; the finally block closes the
			// reader, and with it the stream, even when a read fails.
			while ((l = reader.read(tmp)) != -1)
			{
				buffer.append(tmp, 0, l);
			}
		} 
		finally 
		{
			reader.close();
		}
		return buffer.toString();
		}

	public String getContentCharSet(final HttpEntity entity)throws ParseException
	{
			if (entity == null) 
			{
				throw new IllegalArgumentException("HTTP entity may not be null");
			}

			String charset = null;
			
			if (entity.getContentType() != null) 
			{
				// Only the first element of the Content-Type header is examined. For example,
				// "text/xml; charset=utf-8" yields "utf-8", and a header without a charset
				// parameter yields null.
				HeaderElement values[] = entity.getContentType().getElements();
				
				if (values.length > 0) 
				{
					NameValuePair param = values[0].getParameterByName("charset");
					if (param != null) 
					{
						charset = param.getValue();
					}
				}
			}
			return charset;
	}

/*
 	*Use : To create mene on the mobile device.
 */	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{		 
		// Item id 1 is the value that onOptionsItemSelected checks for.
		menu.add(1, 1, 0, "Home");
		return true;
	}


	@Override	
	public boolean onOptionsItemSelected(MenuItem item)
	{

		switch (item.getItemId()) {

		case 1://Home
			// After handling the Home item, the method still returns the base class result.
			manuOption();
				break;

			default:
		}
		return super.onOptionsItemSelected(item);

			} 
	
	private void manuOption()
	{
		// Clears the shared refresh flag before going home.
		AppData.isneedrefresh = false;
		Intent i=new Intent(MessageGroupMessage.this,HomeActivity.class);
		// With FLAG_ACTIVITY_CLEAR_TOP, an existing HomeActivity in the task is brought forward
		// and the activities above it are finished.
		i.setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		
	}
	
}
