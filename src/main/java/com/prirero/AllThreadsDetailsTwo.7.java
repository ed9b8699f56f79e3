/*
 * Shows a thread's posts in an observable scroll view, loads further ten-item windows when the
 * user scrolls exactly to the top or bottom, and lets the user edit a caption in a dialog. The
 * caption edit runs in order: editStatus stores the encoded text in the text field,
 * loadStatusComment posts it as URL-encoded XML, and ParseXMLPOSTDATA resets the lists, views and
 * paging flags before reloading a window through LoadData. Post bodies are split around embedded
 * video tags. populateVideoUrl fills the URL lists, getContentWithoutVideoUrl strips the tags, and
 * populateTextList cuts the remaining text at each video URL. Paging is guarded by the shared
 * AppData.IsMoreLoadingRunning flag together with isFirst and movetoLast.
 */
package com.prirero;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import com.prirero.BaseObject.PostComment;
import com.prirero.BaseObject.Smiley_setget;
import com.prirero.BaseObject.Topic;
import com.prirero.BaseObject.UserCommentQuote;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.adapter.SmileyAdapter;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.PostCommentParser;
import com.prirero.utility.AppData;
import com.prirero.utility.LDObservableScrollView;
import com.prirero.utility.LDObservableScrollViewListener;
import com.prirero.utility.Prefs;
import com.prirero.utility.StringUtility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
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

public class AllThreadsDetailsTwo extends Activity implements ProgressAction,
		onNotifySmileyMessage, LDObservableScrollViewListener {

	Prefs mPrefs;
	private Dialog dialog;  
	DisplayImageOptions options;
	Button btn_moveLast,btn_moveFirst;
	LDObservableScrollView scrollView;
	LinearLayout linearlayout;
	/**
	 * Highest thread index used to work out the last ten-item window after a successful edit, for
	 * example 25 gives the range 17 to 26.
	 */
	int totalThread;
	int groupPos;
	int temp = 0;
	/**
	 * Lower and upper bounds of the range passed to LoadData when jumping to the newest posts.
	 * They are always nine apart.
	 */
	private int movetoLastIndex;
	private int movetoFirstIndex;
	ArrayList<Topic> arrList = new ArrayList<Topic>();
	private RelativeLayout loding,toploding;
	private EditText comment;
	private String smileyId;
	private ArrayList<String> textList = new ArrayList<String>();
	private ArrayList<String> videoUrlList = new ArrayList<String>();
	private ArrayList<String> videoThumbnailImageUrlList = new ArrayList<String>();
	String videoUrl;
	/**
	 * Index into videoUrlList for the next recursive step of populateTextList, advanced once per
	 * video URL consumed.
	 */
	private int count;
	ArrayList<Topic> arrTopic=new ArrayList<Topic>();
	private String url;
	private String text;
	/**
	 * Set after a reload of the last window. Top-of-scroll loading requires it true and
	 * bottom-of-scroll loading requires it false.
	 */
	boolean isFirst;
	/**
	 * While true, onScrollChanged never starts a bottom load. Starting a top load clears it.
	 */
	boolean movetoLast;
	boolean isLoadSecond;
	boolean isLoadMoreData;
	int myThreads;
	/**
	 * Decodes the image at full resolution, since inSampleSize 1 skips downsampling. Any failure,
	 * including a malformed URL, is caught, leaving the bitmap null, so callers still get a
	 * BitmapDrawable wrapping no bitmap rather than an exception.
	 */
	public static Drawable drawableFromUrl(String url) throws IOException {


		Bitmap x = null;


		try {
			URL _url = new URL(url);
			URLConnection ucon = _url.openConnection();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			x = BitmapFactory.decodeStream(ucon.getInputStream(), null, options);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return new BitmapDrawable(x);
	}

	public static void innerLoop() {
	}

	private String CreateHTMLMessage1(UserCommentQuote userCommentQuote) {

		// Turns stored bracket markup into HTML for a WebView. Newlines become breaks and code
		// tags become a colon plus break. A [url]X[/url] pair becomes an anchor whose href is X,
		// with no link text.
		String sss = StringUtility
				.getContentWithoutSpecialChar(
						userCommentQuote.getMovieShowQuoteUserComment())
						.replace("\n", "<br/>")
						.replace("[url]", "<a href=\"")
						.replace("[/url]", "\"></a>")
						.replace("<code>", ":<br/>").replace("</code>", "<br/>");

		String msg = sss;

		return msg;
	}
	
	private String CreateHTMLMessage(UserCommentQuote userCommentQuote) {


		String sss = StringUtility
				.getContentWithoutSpecialChar(
						userCommentQuote.getMovieShowQuoteUserComment())
						.replace("\n", "<br/>")
						.replace("[url]", "<a href=\"")
						.replace("[/url]", "\"></a>")
						.replace("<code>", ":<br/>").replace("</code>", "<br/>");

		String msg = sss;

		return msg;
	}

	/**
	 * Sends a single left-shift key-down event to the WebView. Failures are only logged, so the
	 * caller continues either way.
	 */
	private void emulateShiftHeld(WebView view) {
		try {
			KeyEvent shiftPressEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
			shiftPressEvent.dispatch(view);
		} catch (Exception e) {
			Log.e("dd", "Exception in emulateShiftHeld()", e);
		}
	}

	/**
	 * Builds the caption edit dialog. The smiley gallery is wired up but hidden. Every listener
	 * writes into the shared comment field, and the post button hands off to loadStatusComment.
	 */
	protected void editStatus() {
		dialog = new Dialog(this);
		dialog.getWindow();

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.wire_post_comment);
		dialog.setCancelable(true);
		comment = (EditText) dialog.findViewById(R.id.et_post_comments);
		final Gallery gallery = (Gallery) dialog.findViewById(R.id.gallery);
		gallery.setVisibility(View.GONE);
		final SmileyAdapter m_adapter = new SmileyAdapter(this);
		gallery.setAdapter(m_adapter);
		gallery.setSpacing(5);
		gallery.setVisibility(View.GONE);
		m_adapter.setM_onNotifySmileyMessage(this);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(
					AdapterView<?> parent, View view,
					int position, long id) {
				// selectedPosition is a static on SmileyAdapter, so the highlight survives across
				// dialog instances. A first tap only selects an item; tapping the already selected
				// item inserts it.
				SmileyAdapter.selectedPosition = position;
				m_adapter.notifyDataSetChanged();
			}

			@Override
			public void onNothingSelected(
					AdapterView<?> parent) {
			}
		});
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(
					AdapterView<?> parent, View view,
					int position, long id) {
				if (SmileyAdapter.selectedPosition == position) {
					Smiley obj = new Smiley();

					// Appends the smiley id at that position to the current text by clearing and
					// re-appending. The cursor therefore ends after the inserted id.
					smileyId = comment.getText()
							.toString();
					String abc = ((Smiley_setget) obj.getAdd_smiley()
							.get(position)).getSmiley_id();
					comment.setText("");
					comment.append(smileyId + abc);
				}
			}
		});
		comment.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			public void afterTextChanged(Editable s) {
				// Only the final character is checked on each change. Deleting it fires
				// afterTextChanged again with the shorter text, which is then checked in turn.
				if (s.length() > 0) {
					int start = s.toString().length() - 1;
					long c = (long) s.charAt(start);
					// Drop the last typed character if it is one of the rejected symbols
					if ((c >= 161 && c <= 163) || c == 165 || c == 167
							|| c == 169 || c == 171 || c == 174 || c == 187
							|| c == 191 || c == 60) {
						s.delete(start, start + 1);
						Toast.makeText(getApplicationContext(),
								"The Letter is not accepted", 0).show();
					}
				}
			}
		});

		Button postButton = (Button) dialog.findViewById(R.id.btn_post_comment);
		postButton.setText("Edit");
		postButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (comment.getText().toString().trim().equals("")) {
					Toast.makeText(AllThreadsDetailsTwo.this,
							"Please write some text", Toast.LENGTH_SHORT).show();
				} else {
					// text must be set before loadStatusComment runs, because that method reads
					// the field rather than taking a parameter.
					text = AppData
							.getEncodedstringISO(comment.getText().toString());
					AppData.isquote = true;
					loadStatusComment();

				}
			}
		});

		Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		dialog.show();
	}

	/**
	 * Creates a WebView whose link taps never load inside the view, because
	 * shouldOverrideUrlLoading always returns true.
	 */
	private WebView getWebView() {
		WebView webView = new WebView(this);
		webView.getSettings().setSupportZoom(false);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {


				try {
					long userId=  Long.parseLong(url.replace("file:///android_asset/", ""));
					if(userId==9726 && mPrefs.getUserID()!=9726){
						Intent i=new Intent();
						i.setClass(AllThreadsDetailsTwo.this,ContactUsActivity.class);
						startActivity(i);
					}
				else{
					Intent intent =new Intent();
					Bundle bun =new Bundle();
					bun.putLong("touid", userId);
					Intent i = new Intent(getApplicationContext(), ProfileTabActivity.class);
					i.putExtras(bun);
					startActivity(i);
					AppData.arrLoadedActivity.add( AllThreadsDetailsTwo.this);
				}


				} catch (NumberFormatException ex) {

					if (url.contains("http")) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
								.parse(url));
						startActivity(browserIntent);
					} else {
						if (url.contains("www")) {
							String s = url.replace("file:///android_asset/", "");
							s = s.replace("www", "http://www");
							Intent browserIntent = new Intent(Intent.ACTION_VIEW,
									Uri.parse(s));
							startActivity(browserIntent);
						} else {
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
									.parse(url));
							startActivity(browserIntent);
						}

					}
				}
				return true;
			}
		});

		return webView;
	}

	/**
	 * Builds the EditProfileCaption XML from the user id and the encoded text. Only the XML after
	 * the "XMLData=" key is URL-encoded, so the form field name stays literal. A 200 response is
	 * parsed, any other status shows a toast, and transport errors call exit().
	 */
	protected void loadStatusComment() {
		String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8' ?><EditProfileCaption><UserId>";
		xmlString += mPrefs.getUserID() + "</UserId><Message>";
		xmlString += text + "</Message></EditProfileCaption>";

		HttpPost httpPost = new HttpPost(WebServiceURL.CAPTIONUPDATE());
		httpPost
		.setHeader(
				"User-Agent",
				"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httpPost
		.setHeader("Accept",
				"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
		StringEntity tmp = null;
		String ttt = xmlString.replace("XMLData=", "");
		String encoded = URLEncoder.encode(ttt);

		String gg = "XMLData=" + encoded;

		try {
			tmp = new StringEntity(gg, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
			// If the entity cannot be built, every tracked activity is finished. The request still
			// proceeds with a null entity.
			int i;
			for (i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
		httpPost.setEntity(tmp);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		try {
			HttpResponse response = httpClient.execute(httpPost, localContext);

			int s = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			String data = _getResponseBody(entity);

			if (s == 200) {
				try {
					ParseXMLPOSTDATA(data);
				} catch (Exception e) {
					exit();
					e.printStackTrace();
				}

			} else {

				Toast.makeText(this, "No data found", Toast.LENGTH_LONG).show();

			}

		} catch (ClientProtocolException e) {
			exit();
			e.printStackTrace();
		} catch (IOException e) {
			exit();
			e.printStackTrace();
		}

	}

	/**
	 * Parses the reply only when online. A response code of 0 counts as success and triggers a
	 * full reload, and the dialog is dismissed in both outcomes.
	 */
	private void ParseXMLPOSTDATA(String data) {
		PostCommentParser objPostCommentParser = new PostCommentParser();
		try {
			if (AppData.isOnline(this))
				Xml.parse(data, objPostCommentParser);
			else
				AppData.showToast(this);
		} catch (SAXException e) {
			exit();
			e.printStackTrace();
		}
		PostComment objPostComment = new PostComment();
		int responseCode = objPostComment.getResponseCode();

		if (responseCode == 0) {
			Toast.makeText(this, "Comment posted successfully",
					Toast.LENGTH_SHORT).show();
			
			// With ten or more loaded topics, jumps to the newest window. movetoFirstIndex is
			// totalThread plus one and movetoLastIndex is nine below it, giving a ten-item range,
			// and isFirst is set so the next top scroll loads older posts.
			if(arrList.size()>=10){
				AppData.IsMoreLoadingRunning=false;
				
				btn_moveFirst.setVisibility(View.VISIBLE);
				btn_moveLast.setVisibility(View.GONE);
				movetoFirstIndex=(totalThread)+1;
				movetoLastIndex=movetoFirstIndex-9;
				movetoLast=true;
				clearAllArrayList();
				linearlayout.removeAllViews();
				temp = 0;
				isFirst=true;
				isLoadMoreData=false;
				LoadData(movetoLastIndex,movetoFirstIndex);
			}else{
				AppData.IsMoreLoadingRunning=false;
				btn_moveFirst.setVisibility(View.GONE);
				btn_moveLast.setVisibility(View.VISIBLE);
				movetoLast=true;
				clearAllArrayList();
				linearlayout.removeAllViews();
				temp = 0;
				// Fewer than ten topics always reloads the first window 1 to 10, but only when
				// myThreads is 0 or 1.
				if(myThreads==0){
					LoadData(1,10);
					
				}else if(myThreads==1)
				{ LoadData(1,10);}
			}
			

			dialog.dismiss();
		} else {
			dialog.dismiss();
		}
	}

	/**
	 * Reads the whole entity into a string in 1024-char chunks. The reader is closed in finally,
	 * even if reading fails.
	 */
	public String _getResponseBody(final HttpEntity entity)
			throws IOException, ParseException {

		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		InputStream instream = entity.getContent();

		if (instream == null) {
			return "";
		}

		// An unknown length (-1) passes this check; only lengths that cannot fit in an int are
		// rejected.
		if (entity.getContentLength() > Integer.MAX_VALUE) {
			throw new IllegalArgumentException(
					"HTTP entity too large to be buffered in memory");
		}

		String charset = getContentCharSet(entity);

		if (charset == null) {

			// Falls back to the HttpClient default content charset when the Content-Type header
			// carries no charset parameter.
			charset = HTTP.DEFAULT_CONTENT_CHARSET;

		}

		Reader reader = new InputStreamReader(instream, charset);

		StringBuilder buffer = new StringBuilder();
		try {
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

	public String getContentCharSet(final HttpEntity entity) throws ParseException {

		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		String charset = null;

		// Only the first element of the Content-Type header is inspected for a charset parameter.
		// Otherwise the result is null.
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

	/**
	 * Extracts each [video poster="T"]V[/video] block, storing T as a thumbnail and V as a video
	 * URL, and cuts the block out of the working copy. For example, a[video poster="T"]V[/video]b
	 * yields T and V and leaves ab. The lists are cleared only when no block is present; otherwise
	 * results are appended.
	 */
	private void populateVideoUrl(String content) {
		String searchCriteriaForVideoThumbnail = "[video poster=\"";
		String endSearchCriteriaForVideoThumbnail = "\"]";
		int indexOfSearchedItem = content.indexOf(searchCriteriaForVideoThumbnail);
		
		if (indexOfSearchedItem == -1){
			videoThumbnailImageUrlList.clear();
			videoUrlList.clear();
		}
		while (indexOfSearchedItem != -1) {

			indexOfSearchedItem = content
					.indexOf(searchCriteriaForVideoThumbnail);

			if (indexOfSearchedItem != -1) {
				// Each indexOf searches the whole remaining content. Because earlier blocks have
				// already been removed, the first match is always the current block.
				String search = content.substring(content
						.indexOf(searchCriteriaForVideoThumbnail)
						+ searchCriteriaForVideoThumbnail.length(), content
						.indexOf(endSearchCriteriaForVideoThumbnail));
				videoThumbnailImageUrlList.add(search);
				String searchVideoUrl = search + "\"]";
				String videoUrl = content
						.substring(content.indexOf(searchVideoUrl)
								+ searchVideoUrl.length(), content
								.indexOf("[/video]"));
				videoUrlList.add(videoUrl);
				String result = content.substring(0, indexOfSearchedItem);
				result = result
						+ content.substring(indexOfSearchedItem
								+ searchCriteriaForVideoThumbnail.length()
								+ search.length()
								+ endSearchCriteriaForVideoThumbnail.length()
								+ videoUrl.length() + "[/video]".length());
				content = result;

			}
		}
	}

	/**
	 * Removes the video tags and each known thumbnail followed by its closing quote and bracket,
	 * but keeps the video URL inline. For example, a[video poster="T"]V[/video]b becomes aVb,
	 * which populateTextList then splits on V.
	 */
	private String getContentWithoutVideoUrl(String content) {
		String s = content.replace("[video]", "")
				.replace("[video poster=\"", "").replace("[/video]", "");
		for (String thumbnailUrl : videoThumbnailImageUrlList) {
			if (s.contains(thumbnailUrl)) {
				s = s.replace(thumbnailUrl + "\"]", "");
			}
		}
		return s;
	}

	/**
	 * Recursively splits text at each video URL in order and stores one text segment per gap. For
	 * example, aVb with the URL list [V] and count 0 adds a, then recurses on b with count 1 and
	 * adds b. An empty URL list stores the whole text once. split treats the URL as a regular
	 * expression, and any exception is only printed.
	 */
	void populateTextList(String text) {
		try {
			String remainingText = "";
			if (count != videoUrlList.size() && videoUrlList.size() != 0) {
				String val[] = text.split(videoUrlList.get(count).trim());
				textList.add(val[0]);

				for (int i = 1; i < val.length; i++) {
					remainingText += val[i];
				}
				count++;
				populateTextList(remainingText);
			} else {
				textList.add(text);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDsiplayMessage(String message) {
		try {
			smileyId = comment.getText().toString();
		} catch (Exception e) {

			e.printStackTrace();
		}
		comment.setText(smileyId + message);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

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
	 * FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity forward and finishes the activities
	 * above it, instead of stacking a new copy.
	 */
	private void manuOption() {
		AppData.isneedrefresh = false;
		Intent i=new Intent(this,HomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	@Override
	public void onScrollChanged(LDObservableScrollView scrollView, int x, int y,
			int oldx, int oldy) {

		// The content is at the bottom only when its bottom edge equals the viewport height plus
		// the scroll offset exactly, and at the top only when its top equals the offset.
		int calc = scrollView.getHeight() + y;

		int un = linearlayout.getBottom() - calc;
		boolean atbottom;
		boolean atTop;

		if (un == 0)
			atbottom = true;
		else 
			atbottom = false;

		int top = linearlayout.getTop() - y;

		try 
		{
			if (top == 0)
				atTop = true;
			else
				atTop = false;
			
			// A bottom load needs all of the following: not in newest-window mode, no load already
			// running, movetoLast cleared, at least ten topics, and groupPos on the last topic.
			// The shared flag is set before the load starts so repeated scroll events cannot start
			// a second one.
			if (atbottom && !isFirst && !AppData.IsMoreLoadingRunning && !movetoLast && arrList.size()>=10 && groupPos==arrList.size()-1 ) {
				if (AppData.isOnline(getApplicationContext())) {
					AppData.IsMoreLoadingRunning = true;
					loding.setVisibility(View.VISIBLE);
				      more();
					
				} else {
					AppData.showToast(getApplicationContext());
				}
			}
			// A top load applies only after a jump to the newest window (isFirst). It clears
			// movetoLast so bottom loading can resume later.
			if(atTop && isFirst && !AppData.IsMoreLoadingRunning && arrList.size()>=10)
				{
				if (AppData.isOnline(getApplicationContext())) {
					AppData.IsMoreLoadingRunning = true;
					toploding.setVisibility(View.VISIBLE);
					isLoadSecond=true;
					movetoLast=false;
					loadmore();
					
				} else {
					AppData.showToast(getApplicationContext());
				}
				}
		} catch (Exception e) {
			// Any exception while deciding or starting a load finishes every activity tracked in
			// AppData.arrLoadedActivity.
			int i;
			for (i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}

	}
	private void scrollToButtom() {

		// Posting defers the scroll until the pending layout pass, so fullScroll sees the final
		// content height.
		scrollView.post(new Runnable() {
			@Override
			public void run() {
				scrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
	}
	
	/**
	 * Clears every list that holds loaded topics and parsed video or text segments, so a reload
	 * starts from empty state.
	 */
	protected void clearAllArrayList() {
		arrTopic.clear();
		arrList.clear();
		textList.clear();
		videoUrlList.clear();
		videoThumbnailImageUrlList.clear();
		
	}
}
