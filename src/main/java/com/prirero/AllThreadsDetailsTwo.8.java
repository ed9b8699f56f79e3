/*
 * Posts a new forum topic as an XML document inside a form-encoded HTTP POST to url, then parses
 * the server reply. On success it starts a TimerThread and closes dialog; on failure it closes all
 * registered activities and finishes this one. The same activity backs a poll list:
 * MyPollListAdapter draws arrPollList either as single-choice checkboxes or as result bars, chosen
 * by votetype. myWebClient shows a progress dialog while a page loads and sends link taps to
 * another activity, and the two ViewWrapper classes hold row views. url and dialog must be set
 * before loadNewTopic runs, because the request and both reply branches use them.
 */
package com.prirero;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.prirero.BaseObject.PollOption;
import com.prirero.BaseObject.PostComment;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.adapter.RegisterActivities;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.PostCommentParser;
import com.prirero.utility.AppData;
import com.prirero.utility.LDObservableScrollViewListener;
import com.prirero.utility.Prefs;
import com.prirero.utility.TimerThread;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.xml.sax.SAXException;

public class AllThreadsDetailsTwo extends Activity implements
		ProgressAction, onNotifySmileyMessage,LDObservableScrollViewListener
{
	
	private String url;
	/**
	 * Both branches of parseXmlPostData dismiss this dialog, so it must exist before a reply is
	 * parsed.
	 */
	private Dialog dialog;
	LayoutInflater inflater;
	private CheckBox chk_option;
	private int count;
	/**
	 * Index of the last tapped poll checkbox, read back from the view id that getView assigns.
	 */
	private int Position;
	/**
	 * getView inflates the checkbox layout when this is 2 and the result layout when it is 1.
	 */
	private int votetype;
	/**
	 * Backs MyPollListAdapter; each item's ischecked flag keeps the checked state when rows are
	 * rebuilt.
	 */
	private ArrayList<PollOption> arrPollList;
	PollOption objPollOption;
	private ListView lvpoll;
	Prefs mPrefs;
	MyPollListAdapter objMyPollListAdapter;

	/**
	 * Runs the request synchronously on the calling thread. A 200 reply goes to parseXmlPostData,
	 * any other status shows a toast, and protocol or IO errors call exit().
	 */
	public void loadNewTopic(final String subject,
			final String topicMessage, final String moderate, final String invitaion)
	{

		// htmlEncode escapes the user's text so it cannot break the XML; for example the subject
		// "A&B" becomes <TopicSubject>A&amp;B</TopicSubject>. TopicType is always sent as -1.
		String cyr = "XMLData=<?xml version='1.0' encoding='utf-8' ?><TopicPost><TopicUserId>";
		cyr = cyr + mPrefs.getUserID();
		cyr = cyr + "</TopicUserId><TopicSubject>";
		cyr = cyr + TextUtils.htmlEncode(subject);
		cyr = cyr + "</TopicSubject><TopicMessage>";
		cyr = cyr + TextUtils.htmlEncode(topicMessage);
		cyr = cyr
				+ "</TopicMessage><TopicType>";
		cyr = cyr + "-1";
		cyr = cyr
				+ ("</TopicType><TopicModerated>");
		cyr = cyr + TextUtils.htmlEncode(moderate);
		cyr = cyr
				+ "</TopicModerated><TopicInvitationOnly>";
		cyr = cyr
				+ TextUtils.htmlEncode(invitaion);
		cyr = cyr
				+ "</TopicInvitationOnly></TopicPost>";

		HttpPost httpPost = new HttpPost(url);
		httpPost.setHeader("User-Agent",
				"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httpPost.setHeader("Accept",
				"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded");
		StringEntity tmp = null;

		// Only the XML payload is URL-encoded, the form key stays as is
		String ttt = cyr.replace("XMLData=", "");
		// The encoding matches the form content type set above: "<a b>" becomes "%3Ca+b%3E".
		String encoded = URLEncoder.encode(ttt);
		String gg = "XMLData=" + encoded;

		try
		{
			tmp = new StringEntity(gg, "UTF-8");
		} catch (UnsupportedEncodingException e) 
		{
			// If UTF-8 were unsupported, every activity in AppData.arrLoadedActivity is finished
			// and tmp stays null.
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) 
			{
				AppData.arrLoadedActivity.get(i).finish();
			}

			e.printStackTrace();
		}
		

		httpPost.setEntity(tmp);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		HttpResponse response;
		try
		{

			response = httpClient.execute(httpPost, localContext);
			int s = response.getStatusLine().getStatusCode();

			HttpEntity entity = response.getEntity();
			// The body is read before the status is checked, so the entity is consumed on every
			// path.
			String data = _getResponseBody(entity);

			if (s == 200) 
			{

				try 
				{
					parseXmlPostData(data);
				}
				catch (Exception e) 
				{
					exit();
					
					e.printStackTrace();
				}
			} 
			else 
			{
				Toast.makeText(this, "No data found", 1).show();
			}
		} 
		catch (ClientProtocolException e) 
		{
			exit();
			e.printStackTrace();
		} catch (IOException e)
		{
			exit();
			e.printStackTrace();
		}

	}

	/**
	 * Feeds the reply to a PostCommentParser through SAX only when the device is online, and shows
	 * a toast otherwise. It then takes the response code from a PostComment object, and a code of
	 * 0 counts as success.
	 */
	public void parseXmlPostData(String data) 
	{
		PostCommentParser objPostCommentParser = new PostCommentParser();
		try
		{
			if (AppData.isOnline(AllThreadsDetailsTwo.this))
			{
				Xml.parse(data, objPostCommentParser);
			}
			else
			{
				AppData.showToast(AllThreadsDetailsTwo.this);
			}
			
		}
		catch (SAXException e) 
		{
			
			exit();
			e.printStackTrace();
		}
		
		PostComment objPostComment = new PostComment();
		int responseCode = objPostComment.getResponseCode();
		// On success it sets AppData.isTimerStart, starts a new TimerThread and closes the dialog.
		if (responseCode == 0)
		{
			Toast.makeText(this, "New Topic Added Successfully", Toast.LENGTH_SHORT).show();
			AppData.isTimerStart = true;
			TimerThread objTimerThread = new TimerThread();
			objTimerThread.start();
			dialog.dismiss();

		} 
		else
		{
			dialog.dismiss();
			// On failure every activity registered with RegisterActivities is removed before this
			// one finishes.
			RegisterActivities.removeAllActivities();
			finish();

			
		}
		
	}
	
	/**
	 * Custom Adapter for Poll Option Array list.
	 * */
	
	class MyPollListAdapter extends BaseAdapter 
	{

		@Override
		public int getCount() 
		{
			
			return arrPollList.size();
		}

		@Override
		public Object getItem(int position)
		{
			
			return arrPollList.get(position);
		}

		@Override
		public long getItemId(int position) 
		{
			
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			
			LayoutInflater inflater = getLayoutInflater();
			View row = null;
			// This field is overwritten for every row that is bound. The click handler therefore
			// reads the option from the view tag, not from this field.
			objPollOption = arrPollList.get(position);
			
			if (votetype == 2)
			{
				row = inflater.inflate(R.layout.listpoll, parent, false);
				chk_option = (CheckBox) row.findViewById(R.id.chk_option);
				// The view id is set to the row position so onClick can recover the index through
				// v.getId().
				chk_option.setId(position);
				chk_option.setTag(objPollOption);
				chk_option.setText(objPollOption.getTopicVoteOption());
				chk_option.setOnClickListener(new View.OnClickListener()
				{
					
					@Override
					public void onClick(View v) 
					{
						
						AppData.isChecked = true;
						
						Position = v.getId();
						// Setting a new adapter makes every row rebuild on the next layout pass.
						// By then the flags below are updated, so the redrawn list shows only the
						// tapped box as checked.
						lvpoll.setAdapter(null);
						objMyPollListAdapter = new MyPollListAdapter();
						lvpoll.setAdapter(objMyPollListAdapter);
						
						// All flags are cleared and then one is set, which gives single-choice
						// behaviour from checkbox widgets. Tapping option 2 after option 0 leaves
						// only index 2 true.
						for (int i = 0; i < arrPollList.size(); i++) 
						{
							arrPollList.get(i).ischecked=false;
						}

						PollOption objPollOption = (PollOption)v.getTag();
						objPollOption.ischecked = true;
					}
				});

				if (objPollOption.ischecked == true)
				{
					chk_option.setChecked(true);
				} 
				else
				{
					chk_option.setChecked(false);
				}
				
			}
			else if (votetype == 1)
			{
				row = inflater.inflate(R.layout.listpollresult, parent, false);
				TextView txtOption = (TextView) row.findViewById(R.id.tv_option);
				txtOption.setText(objPollOption.getTopicVoteOption());
				
				ProgressBar progress = (ProgressBar) row.findViewById(R.id.ProgressBar01);
				String progrs = objPollOption.getTopicVotePercentage();
				// A value such as "45%" becomes "45" and then 45. After the '%' is removed the
				// text must be a plain integer for Integer.valueOf to succeed.
				String newprogress = progrs.replace("%", "");
				int finalProgress = Integer.valueOf(newprogress);
				progress.setProgress(finalProgress);
				// With a maximum of 100, the bar length equals the percentage.
				progress.setMax(100);
				
				TextView percentage = (TextView) row.findViewById(R.id.tv_percentage);
				percentage.setText(progrs);
				
				TextView count = (TextView) row.findViewById(R.id.tv_count);
				// The vote count is shown in brackets, for example "[12]".
				count.setText("["+String.valueOf(objPollOption.getTopicVoteReceived())+"]");
			}

			return row;
		}
		
	}
	
	
	/**
	 * Holds the views of a child row; the constructor stores only the root view, so every other
	 * field starts as null.
	 */
	class ViewWrapperChild {
		View base;
		ImageView img_profile_pic;
		TextView user_country;
		TextView user_state;
		TextView user_city;
		TextView user_education;
		TextView postedAt;
		TextView name;

		ImageView bubble;
		TextView user_posts;
		TextView tv_posted_at_label;
		LinearLayout quotes;
		RelativeLayout mainChildLayout;
		TextView tvquote;
		WebView wvquote;

		ViewWrapperChild(View base) {
			this.base = base;

		}

	}

	/**
	 * Shows pdialog while a page loads, only if the activity is still alive, and dismisses it when
	 * the page finishes.
	 */
	public class myWebClient extends WebViewClient {
		private final WeakReference<AllThreadsDetailsTwo> allTread_Details;
		final ProgressDialog pdialog = new ProgressDialog(
				AllThreadsDetailsTwo.this);

		public myWebClient(AllThreadsDetailsTwo allThreadDetails) {
			allTread_Details = new WeakReference<AllThreadsDetailsTwo>(
					allThreadDetails);
			pdialog.setMessage("Loading...");
			pdialog.setCancelable(false);
			pdialog.setIndeterminate(false);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			// A dialog shown on a finishing or released activity can throw a window token error,
			// so both checks come first.
			if (allTread_Details.get() != null
					&& !allTread_Details.get().isFinishing()) {
				// onPageStarted can fire several times for one load, for example on redirects;
				// this check keeps the dialog from being shown again while it is already up.
				if (!pdialog.isShowing()) {
					pdialog.show();
				}
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Links open in the external browser instead of the web view
			Intent browserIntent = new Intent("android.intent.action.VIEW",
					Uri.parse(url));
			startActivity(browserIntent);
			// Returning true tells the WebView not to load the URL itself.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			try {
				// Dismissing can throw once the dialog's window is gone, so the call is wrapped
				// and the error only logged.
				if (pdialog != null && pdialog.isShowing()) {
					pdialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Holds the views of a group row; only base is set by the constructor, and flag starts at 0.
	 */
	class ViewWrapperGroup {
		View base;
		ImageView user_statis;
		ImageView img_profile_pic;
		ImageView main_image;
		TextView name;
		TextView posted;
		TextView user_country;
		TextView user_state;
		TextView user_city;
		TextView user_education;
		TextView tv_header;

		TextView online_offline;
		TextView iv_UserImage_set_miles;
		TextView postedAt;
		TextView user_posts;
		TextView tv_posted_at_label;
		ImageView bubble;
		RelativeLayout mainChildLayout;
		LinearLayout quotes;
		LinearLayout ll_img_quote;
		LinearLayout linearLayout_header;
		LinearLayout ll_sub;
		RelativeLayout layout_header;
		ImageView quote_dalete;
		ImageView quote_edit;
		ImageView arrow;
		ImageView quote_post;
		LinearLayout rly_userData;
		TextView user_name;

		int flag = 0;

		ViewWrapperGroup(View base) {
			this.base = base;

		}

	}


}
