/*
 * Runs a forum screen that pages through a thread list and a quoted-and-mentions list, lets the
 * user compose and post a new topic, and turns stored comment markup into HTML, text pieces and
 * video lists. moreData and moreLastData move a 10-item window over the thread total and call
 * asyncAllThread, while more moves a separate window over the quoted-and-mentions total and calls
 * LoadData. newTopic's post button fills text, title_text, isChecked and isInvitation before
 * calling loadNewTopic, which posts the topic as XML and passes the reply to
 * ParseXMLMENTIONPOSTDATA to reload the threads. populateVideoUrl must run before
 * getContentWithoutVideoUrl and populateTextList, because both read the video lists it fills.
 * AppData flags such as IsMoreLoadingRunning are shared with the rest of the app.
 */
package com.prirero;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.prirero.BaseObject.AllThreadDetails;
import com.prirero.BaseObject.AllThreadMain;
import com.prirero.BaseObject.PostComment;
import com.prirero.BaseObject.QuotedMeAndMentions;
import com.prirero.BaseObject.UserCommentQuote;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.PostCommentParser;
import com.prirero.utility.AppData;
import com.prirero.utility.LDObservableScrollViewListener;
import com.prirero.utility.Prefs;
import com.prirero.utility.StringUtility;
import com.prirero.utility.TimerThread;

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
import org.xml.sax.SAXException;

public class ForumMainActivity extends Activity implements ProgressAction, onNotifySmileyMessage, LDObservableScrollViewListener
{
	private Dialog dialog;
	AllThreadMain allThreadMain;
	ArrayList<AllThreadDetails> arrAllThreadDetails;
	/**
	 * Position in videoUrlList that populateTextList splits on next; it is advanced by the
	 * recursion and never reset in this class.
	 */
	private int count;
	private CheckBox checkBox_moderated;
	private CheckBox checkBox_invitation;
	private String text;
	private int isChecked;
	private int isInvitation;
	private EditText comment;
	/**
	 * Paging window for the quoted-and-mentions list: currentPage counts items reached, and
	 * startIndex and endIndex bound the next 10-item request.
	 */
	private int currentPage = 0;
	private int startIndex = 1;
	private int endIndex = 10;
	private QuotedMeAndMentions quotedMeAndMentions;
	private EditText editText_subject;
	private String title_text;
	/**
	 * Separate paging window for the thread list, moved forward by moreData; its total comes from
	 * allThreadMain.
	 */
	private int currrentpage = 0;
	private int Startindex = 1;
	private int endindex = 10;
	/**
	 * Backward-paging bounds used only by moreLastData, which moves each by 10 per call.
	 */
	private int movetoFirstIndex;
	private int movetoLastIndex;
	Button totalCount;
	RelativeLayout loding, rly_loding, toploding;
	/**
	 * When true, moreData passes searchstring and searchauthorstring through so the next page
	 * keeps the same search.
	 */
	private Boolean isSearch = false;
	private String searchstring, searchauthorstring;
	private String smileyId;
	private String url;
	private ArrayList<String> textList, videoUrlList, videoThumbnailImageUrlList;
	String videoUrl;
	Prefs mPrefs;
	
	/**
	 * Converts a stored comment to HTML: special characters are stripped by StringUtility,
	 * newlines become br tags, [url]x[/url] becomes an empty anchor with href x, and code tags
	 * become line breaks. For example "see [url]x[/url]" gives 'see <a href="x"></a>'.
	 * CreateHTMLMessage does exactly the same steps.
	 */
	private String CreateHTMLMessage1(UserCommentQuote userCommentQuote)
	{
		
		
		String HTMLMessageBody = StringUtility.getContentWithoutSpecialChar(userCommentQuote.getMovieShowQuoteUserComment())
				.replace("\n", "<br/>");
		HTMLMessageBody = HTMLMessageBody.replace("[url]", "<a href=\"");
		HTMLMessageBody = HTMLMessageBody.replace("[/url]", "\"></a>");
		HTMLMessageBody = HTMLMessageBody.replace("<code>", ":<br/>");
		HTMLMessageBody = HTMLMessageBody.replace("</code>", "<br/>");
		
		return HTMLMessageBody;
	}

	private String CreateHTMLMessage(UserCommentQuote userCommentQuote)
	{
		
		String HTMLMessageBody = StringUtility.getContentWithoutSpecialChar(userCommentQuote.getMovieShowQuoteUserComment())
				.replace("\n", "<br/>");
		HTMLMessageBody = HTMLMessageBody.replace("[url]", "<a href=\"");
		HTMLMessageBody = HTMLMessageBody.replace("[/url]", "\"></a>");
		HTMLMessageBody = HTMLMessageBody.replace("<code>", ":<br/>");
		HTMLMessageBody = HTMLMessageBody.replace("</code>", "<br/>");
		return HTMLMessageBody;
	}

	/**
	 * Sends a single shift-key-down event to the web view.
	 */
	private void emulateShiftHeld(WebView view)
	{
		try
		{
			KeyEvent shiftPressEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
			shiftPressEvent.dispatch(view);
		}
		catch (Exception e)
		{
			// On any failure, every activity recorded in AppData.arrLoadedActivity is finished,
			// not just this one.
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
				AppData.arrLoadedActivity.get(i).finish();
			Log.e("dd", "Exception in emulateShiftHeld()", e);
		}
	}

	/************
	 * function For the next more Records
	 * 
	 */
	private void more()
	{
		// Once currentPage has reached the total, the footer loader is hidden and nothing is
		// requested.
		if (currentPage == quotedMeAndMentions.getTopicTotalCount())
		{
			currentPage = (int) quotedMeAndMentions.getTopicTotalCount();
			rly_loding.setVisibility(View.GONE);
			Toast.makeText(ForumMainActivity.this, "All results displayed", 1).show();
		}
		else
		{
			startIndex += 10;
			endIndex += 10;
			currentPage += 10;
			// If the step passes the total, currentPage and endIndex are clamped to it. For
			// example, with a total of 25 and currentPage at 20, the step gives 30, so both become
			// 25, and the next call takes the branch above.
			if (currentPage <= (int) quotedMeAndMentions.getTopicTotalCount())
			{
				AppData.IsMoreLoadingRunning = true;
				LoadData(startIndex, endIndex);

			}
			else
			{
				currentPage = (int) quotedMeAndMentions.getTopicTotalCount();
				endIndex = currentPage;

				AppData.IsMoreLoadingRunning = true;
				LoadData(startIndex, endIndex);
			}

		}

	}

	private void moreData()
	{
		// Integer.valueOf parses the total each time, so a non-numeric total makes these methods
		// throw NumberFormatException. Here, reaching the total hides the loader and turns off
		// AppData.istopictitleLoadMore.
		if (currrentpage == Integer.valueOf(allThreadMain.getTotalThreads()))
		{
			currrentpage = Integer.valueOf(allThreadMain.getTotalThreads());
			loding.setVisibility(View.GONE);
			totalCount.setText(currrentpage + " of " + allThreadMain.getTotalThreads());
			Toast.makeText(ForumMainActivity.this, "All results displayed", 1).show();
			AppData.istopictitleLoadMore = false;
		}
		else
		{
			AppData.istopictitleLoadMore = true;
			Startindex += 10;
			endindex += 10;
			currrentpage += 10;
			// Same clamp as in more(). totalCount shows "currrentpage of total", for example "20
			// of 25".
			if (currrentpage <= Integer.valueOf(allThreadMain.getTotalThreads()))
			{
				AppData.IsMoreLoadingRunning = true;
				if (isSearch)
				{
					asyncAllThread(Startindex, endindex, searchstring, searchauthorstring);
				}
				else
				{
					asyncAllThread(Startindex, endindex, "", "");
				}
				totalCount.setText(currrentpage + " of " + allThreadMain.getTotalThreads());
			}
			else
			{
				currrentpage = Integer.valueOf(allThreadMain.getTotalThreads());
				endindex = currrentpage;

				AppData.IsMoreLoadingRunning = true;
				if (isSearch)
				{
					asyncAllThread(Startindex, endindex, searchstring, searchauthorstring);
				}
				else
				{
					asyncAllThread(Startindex, endindex, "", "");
				}
				totalCount.setText(currrentpage + " of " + allThreadMain.getTotalThreads());
			}

		}
	}

	/**
	 * Pages backward: both move-to bounds and currrentpage drop by 10, then the window is
	 * requested with movetoLastIndex as the first argument. Search strings are never passed here.
	 */
	private void moreLastData()
	{
		if (currrentpage == Integer.valueOf(allThreadMain.getTotalThreads()))
		{
			currrentpage = Integer.valueOf(allThreadMain.getTotalThreads());
			toploding.setVisibility(View.GONE);
			totalCount.setText(currrentpage + " of " + allThreadMain.getTotalThreads());
			Toast.makeText(ForumMainActivity.this, "All results displayed", 1).show();
		}
		else
		{
			movetoFirstIndex = movetoFirstIndex - 10;
			movetoLastIndex = movetoLastIndex - 10;
			currrentpage = currrentpage - 10;

			if (currrentpage <= Integer.valueOf(allThreadMain.getTotalThreads()))
			{
				AppData.IsMoreLoadingRunning = true;
				asyncAllThread(movetoLastIndex, movetoFirstIndex, "", "");
				totalCount.setText(currrentpage + " of " + allThreadMain.getTotalThreads());
			}
			else
			{
				currrentpage = Integer.valueOf(allThreadMain.getTotalThreads());
				endindex = currrentpage;

				AppData.IsMoreLoadingRunning = true;
				asyncAllThread(Startindex, endindex, "", "");
				totalCount.setText(currrentpage + " of " + allThreadMain.getTotalThreads());
			}

		}
	}

	protected void newTopic()
	{
		// The dialog is not cancelable, so it closes only through the cancel button or after a
		// post result.
		dialog = new Dialog(ForumMainActivity.this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.new_topic_dialog);
		dialog.setCancelable(false);
		comment = (EditText) dialog.findViewById(R.id.et_post_comments);
		editText_subject = (EditText) dialog.findViewById(R.id.editText_subject);
		checkBox_moderated = (CheckBox) dialog.findViewById(R.id.checkBox_moderated);
		checkBox_invitation = (CheckBox) dialog.findViewById(R.id.checkBox_invitation);
		editText_subject.addTextChangedListener(new TextWatcher()
		{

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			// Only the last character is checked, so this catches typing one character at a time.
			// A listed code is deleted, and that deletion fires this method again on the new last
			// character.
			public void afterTextChanged(Editable s)
			{
				if (s.length() > 0)
				{
					// The codes tested below are the rejected set; the comment field's watcher
					// uses the same set.
					int position = s.toString().length() - 1;
					char c = s.charAt(position);
					long i = (long)c;
					
					if (i >= 161 && i <= 163)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The letter is not accepted", Toast.LENGTH_SHORT).show();
					}
					else if ((i) == 165)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The letter is not accepted", 0).show();
					}
					else if (i == 167)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The letter is not accepted", 0).show();
					}
					else if (i == 169)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The letter is not accepted", 0).show();
					}
					else if (i == 171)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The letter is not accepted", 0).show();
					}
					else if (i == 174)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The letter is not accepted", 0).show();
					}
					else if (i == 187)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The letter is not accepted", 0).show();
					}
					else if (i == 191)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The letter is not accepted", 0).show();
					}
					else if (i == 60)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The letter is not accepted", 0).show();
					}
				}
			}
		});

		comment.addTextChangedListener(new TextWatcher()
		{

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			// Same rejection rule as the subject watcher, applied to the message body.
			public void afterTextChanged(Editable s)
			{
				if (s.length() > 0)
				{
					int position = s.toString().length() - 1;
					char c = s.charAt(position);
					long i = (long)c;
					if (i >= 161 && i <= 163)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The Letter is Not Accepted", 0).show();
					}
					else if (i == 165)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The Letter is Not Accepted", 0).show();
					}
					else if (i == 167)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The Letter is Not Accepted", 0).show();
					}
					else if (i == 169)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The Letter is Not Accepted", 0).show();
					}
					else if (i == 171)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The Letter is Not Accepted", 0).show();
					}
					else if (i == 174)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The Letter is Not Accepted", 0).show();
					}
					else if (i == 187)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The Letter is Not Accepted", 0).show();
					}
					else if (i == 191)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The Letter is Not Accepted", 0).show();
					}
					else if (i == 60)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The Letter is Not Accepted", 0).show();
					}

				}
			}
		});

		Button postButton = (Button) dialog.findViewById(R.id.btn_post_submit);

		postButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				
				
				// The message is checked before the subject, so when both are empty only the
				// "write some text" toast shows.
				if (comment.getText().toString().trim().equals(""))
				{
					Toast.makeText(ForumMainActivity.this, "Please write some text", 0).show();
				}
				else if (editText_subject.getText().toString().trim().equals(""))
				{
					Toast.makeText(ForumMainActivity.this, "Please write some subject", 0).show();
				}
				else
				{
					// Text is HTML-escaped first and then passed through
					// AppData.getEncodedstringISO; loadNewTopic reads these fields, so they must
					// be set before it runs.
					text = AppData.getEncodedstringISO(TextUtils.htmlEncode(comment.getText().toString()));
					title_text = AppData.getEncodedstringISO(TextUtils.htmlEncode(editText_subject.getText().toString()));
					// The check boxes become the 1/0 flags that loadNewTopic writes into
					// TopicModerated and TopicInvitationOnly.
					if (checkBox_moderated.isChecked())
					{
						isChecked = 1;
					}
					else
					{
						isChecked = 0;
					}

					if (checkBox_invitation.isChecked())
					{
						isInvitation = 1;
					}
					else
					{
						isInvitation = 0;
					}
					loadNewTopic();

				}
			}
		});

		Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * Prepares a web view whose links open a user's profile, the contact
	 * screen or the browser.
	 * 
	 * @return the configured web view
	 */
	private WebView getWebView()
	{
		WebView webView = new WebView(this);
		webView.getSettings().setSupportZoom(false);

		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				long userId = 0L;
				try
				{
					userId = Long.parseLong(url.replace("file:///android_asset/", ""));
					// Id 9726 opens ContactUsActivity unless the signed-in user is that id; any
					// other numeric id opens ProfileTabActivity with the id under "touid".
					if (userId == 9726 && mPrefs.getUserID() != 9726)
					{
						Intent i = new Intent();
						i.setClass(ForumMainActivity.this, ContactUsActivity.class);
						startActivity(i);
					}
					else
					{
						Bundle bun = new Bundle();
						bun.putLong("touid", userId);
						final Intent i = new Intent(getApplicationContext(), ProfileTabActivity.class);
						i.putExtras(bun);
						startActivity(i);
					}
				}
				catch (NumberFormatException ex)
				{
					if (url.contains("http"))
					{
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(browserIntent);
					}
					else if (url.contains("www"))
					{
						String uriUrl = url.replace("file:///android_asset/", "");
						uriUrl = uriUrl.replace("www", "http://www");
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriUrl));
						startActivity(browserIntent);
					}
					else
					{
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(browserIntent);
					}

				}

				// Returning true means the web view never loads a clicked link itself.
				return true;
			}
		});

		return webView;
	}

	/**
	 * Builds a TopicPost XML document from the user id, the encoded subject and message, TopicType
	 * -1 and the two flags, then posts it as a form field. httpClient.execute blocks the calling
	 * thread until the server replies.
	 */
	protected void loadNewTopic()
	{
		// Create a new HttpClient and Post Header
		String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8' ?>";
		xmlString = xmlString + "<TopicPost>";
		xmlString = xmlString + "<TopicUserId>";
		xmlString = xmlString + mPrefs.getUserID();
		xmlString = xmlString + "</TopicUserId>";
		xmlString = xmlString + "<TopicSubject>";
		xmlString = xmlString + title_text;
		xmlString = xmlString + "</TopicSubject>";
		xmlString = xmlString + "<TopicMessage>";
		xmlString = xmlString + text;
		xmlString = xmlString + "</TopicMessage>";
		xmlString = xmlString + "<TopicType>";
		xmlString = xmlString + "-1";
		xmlString = xmlString + "</TopicType>";
		xmlString = xmlString + "<TopicModerated>";
		xmlString = xmlString + isChecked;
		xmlString = xmlString + "</TopicModerated>";
		xmlString = xmlString + "<TopicInvitationOnly>";
		xmlString = xmlString + isInvitation;
		xmlString = xmlString + "</TopicInvitationOnly>";
		xmlString = xmlString + "</TopicPost>";
		HttpPost httpPost;

		String user_agent = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)";
		String accept = "text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5";
		httpPost = new HttpPost(WebServiceURL.getNEWTOPIC());
		httpPost.setHeader("User-Agent", user_agent);
		httpPost.setHeader("Accept", accept);
		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
		StringEntity se = null;

		// The "XMLData=" prefix is removed so only the XML is URL-encoded and then added back,
		// giving a body like XMLData=%3C%3Fxml... The one-argument URLEncoder.encode uses the
		// platform default charset.
		String ttt = xmlString.replace("XMLData=", "");
		String encoded = URLEncoder.encode(ttt);
		String gg = "XMLData=" + encoded;

		try
		{
			se = new StringEntity(gg, HTTP.UTF_8);
		}
		catch (UnsupportedEncodingException e1)
		{
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
				AppData.arrLoadedActivity.get(i).finish();
			e1.printStackTrace();
		}
		HttpResponse response = null;
		httpPost.setEntity(se);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		try
		{
			response = httpClient.execute(httpPost, localContext);

			int statusCode = response.getStatusLine().getStatusCode();
			final String output;

			HttpEntity resEntity = response.getEntity();
			output = _getResponseBody(resEntity);

			// Only status 200 is parsed; any other status shows "No data found", and the dialog
			// stays open.
			if (statusCode == 200)
			{
				try
				{
					ParseXMLMENTIONPOSTDATA(output);

				}
				catch (Exception e)
				{
					exit();
					e.printStackTrace();
				}
			}
			else
			{
				Toast.makeText(ForumMainActivity.this, "No data found", 1).show();
			}
		}
		catch (ClientProtocolException e1)
		{
			exit();
			e1.printStackTrace();
		}
		catch (IOException e1)
		{
			exit();
			e1.printStackTrace();
		}

	}

	/**
	 * Parses the new-topic response and reloads the thread list on success.
	 * 
	 * @param output response body as a string
	 */
	private void ParseXMLMENTIONPOSTDATA(String output)
	{

		PostCommentParser objPostCommentParser = new PostCommentParser();

		// Parse the input
		try
		{
			// The reply is parsed only while AppData.isOnline is true; otherwise a toast is shown
			// and the result check below still runs.
			if (AppData.isOnline(ForumMainActivity.this))
			{
				Xml.parse(output, objPostCommentParser);
			}
			else
			{
				AppData.showToast(ForumMainActivity.this);
			}
		}
		catch (SAXException e)
		{
			exit();
			e.printStackTrace();
		}
		PostComment objPostComment = new PostComment();

		int getResponseCode = 0;
		// A response code of 0 counts as success; anything else shows the failure toast and closes
		// the dialog.
		getResponseCode = objPostComment.getResponseCode();

		if (getResponseCode == 0)
		{
			Toast.makeText(ForumMainActivity.this, "New Topic Added Successfully", 0).show();
			// On success the thread list is cleared and the first window (items 1 to 10) is
			// requested again with null search arguments. The timer is then restarted with
			// AppData.isTimerStart set.
			arrAllThreadDetails.clear();
			asyncAllThread(1, 10, null, null);
			dialog.dismiss();
			AppData.isTimerStart = true;
			new TimerThread().start();
		}
		else
		{
			Toast.makeText(ForumMainActivity.this, "Problem Occurred!Try again later", 0).show();
			dialog.dismiss();
		}
	}

	/**
	 * Reads the whole entity into a string in 1024-character chunks, using the charset from the
	 * content type or HTTP.DEFAULT_CONTENT_CHARSET. A null entity throws, and a null content
	 * stream returns an empty string.
	 */
	public String _getResponseBody(final HttpEntity entity) throws IOException, ParseException
	{

		if (entity == null)
		{
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		InputStream instream = entity.getContent();
		if (instream == null)
		{
			return "";
		}
		// A length above Integer.MAX_VALUE is refused; an unknown length (-1) passes, and the body
		// is read until end of stream.
		if (entity.getContentLength() > Integer.MAX_VALUE)
		{
			throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
		}
		String charset = getContentCharSet(entity);
		if (charset == null)
		{
			charset = HTTP.DEFAULT_CONTENT_CHARSET;
		}
		Reader reader = new InputStreamReader(instream, charset);
		StringBuilder buffer = new StringBuilder();
		try
		{
			char[] tmp = new char[1024];
			int l;
			while ((l = reader.read(tmp)) != -1)
			{
				buffer.append(tmp, 0, l);
			}
		}
		finally
		{
			// The reader is closed in finally, so the stream is released even when a read throws.
			reader.close();
		}
		return buffer.toString();
	}

	// Returns the charset parameter of the entity's content type, or null.
	public String getContentCharSet(final HttpEntity entity) throws ParseException
	{

		if (entity == null)
		{
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		String charset = null;
		if (entity.getContentType() != null)
		{
			// Only the first header element is examined, so "text/xml; charset=utf-8" gives
			// "utf-8" and a content type without a charset gives null.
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

	/**
	 * Pulls every [video poster="THUMB"]URL[/video] block out of content, adding THUMB to
	 * videoThumbnailImageUrlList and URL to videoUrlList. Each pass removes the block it read so
	 * that the next pass finds the next one. For example, 'a[video poster="t.jpg"]v.mp4[/video]b'
	 * adds "t.jpg" and "v.mp4" and leaves "ab".
	 */
	private void populateVideoUrl(String content)
	{
		String searchCriteriaForVideoThumbnail = "[video poster=\"";
		String endSearchCriteriaForVideoThumbnail = "\"]";
		int indexOfSearchedItem = content.indexOf(searchCriteriaForVideoThumbnail);
		

		// Both lists are cleared only when there is no block at all; otherwise new entries are
		// added to whatever the lists already hold.
		if (indexOfSearchedItem == -1)
		{
			videoThumbnailImageUrlList.clear();
			videoUrlList.clear();
		}

		while (indexOfSearchedItem != -1)
		{
			// The loop condition uses the previous pass's index, so after the last block is
			// removed one more pass runs, finds -1 and ends the loop.
			indexOfSearchedItem = content.indexOf(searchCriteriaForVideoThumbnail);
			
			if (indexOfSearchedItem != -1)
			{
				String search = content.substring(content.indexOf(searchCriteriaForVideoThumbnail)
						+ searchCriteriaForVideoThumbnail.length(), content.indexOf(endSearchCriteriaForVideoThumbnail));
				
				videoThumbnailImageUrlList.add(search);
				String searchVideoUrl = search + "\"]";
				String videoUrl = content.substring(content.indexOf(searchVideoUrl) + searchVideoUrl.length(),
						content.indexOf("[/video]"));
				videoUrlList.add(videoUrl);
				
				// The text before the block is joined to the text after it; the block length is
				// the prefix, thumbnail, closing quote-bracket, URL and [/video] lengths added
				// together.
				String result = content.substring(0, indexOfSearchedItem);
				result += content.substring(
						indexOfSearchedItem + (searchCriteriaForVideoThumbnail.length() + search.length()
								+ endSearchCriteriaForVideoThumbnail.length() + videoUrl.length() + "[/video]".length()) , content.length());
				System.out.println(result);
				content = result;
			}
		}
	}

	/**
	 * Strips the video tag markers and every known thumbnail followed by its closing
	 * quote-bracket, but keeps the video URLs in the text. For example, 'a[video
	 * poster="t.jpg"]v.mp4[/video]b' becomes "av.mp4b" once "t.jpg" is in the thumbnail list.
	 */
	private String getContentWithoutVideoUrl(String content)
	{
		String s = content.replace("[video]", "").replace("[video poster=\"", "").replace("[/video]", "");
		for (String str : videoThumbnailImageUrlList)
		{
			if (s.contains(str))
			{
				s = s.replace(str + ("\"]"), "");
			}
		}
		return s;

	}

	/**
	 * Splits text into the pieces between video URLs, one recursion step per URL starting at
	 * count. With "av.mp4b", the URL list ["v.mp4"] and count 0, it adds "a", sets count to 1,
	 * then adds "b". The recursion ends when count reaches the list size or the list is empty.
	 */
	void populateTextList(String text)
	{
		try
		{
			String remainingText = "";
			if (count == videoUrlList.size() || videoUrlList.size() == 0)
			{
				textList.add(text);
				return;
			}
			// String.split treats the URL as a regular expression. Later pieces are joined with
			// nothing between them, so any further matches of the same URL are dropped from the
			// remainder.
			String[] val = text.split(videoUrlList.get(count).trim());
			textList.add(val[0]);
			for (int i = 1; i < val.length; i++)
			{
				remainingText += val[i];
			}
			count++;
			populateTextList(remainingText);
			return;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Appends the chosen smiley text to the comment.
	 */
	@Override
	public void onDsiplayMessage(String textsmiley)
	{
		try
		{
			// The comment field exists only after newTopic has built the dialog; if reading it
			// fails, every loaded activity is finished.
			smileyId = comment.getText().toString();
		}
		catch (Exception e)
		{
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
				AppData.arrLoadedActivity.get(i).finish();
			e.printStackTrace();
		}
		comment.setText(smileyId + textsmiley);

	}

	/*
	 * Back key stops load-more and closes this screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// A repeat count of 0 means holding the back key acts only once. Clearing
		// IsMoreLoadingRunning first keeps any shared load-more state from staying on after this
		// screen closes.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
		{
			AppData.IsMoreLoadingRunning = false;
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
