/*
 * Shows one forum topic's comment box and poll dialogs, and talks to the web service by HTTP POST
 * with hand-built XML bodies. ShowData sets the buttons from quotedMeAndMentions. The post button
 * opens a dialog whose text goes through LoadPostComment. The poll button calls GetPollOption,
 * which fetches the poll, parses it with PollOptionParser and lets ShowPollOption choose between
 * the voting dialog and the result dialog. Submitting a vote runs PostVote and then GetPollOption
 * again, so the poll is shown fresh. The dialog field, votetype and the static AppData flags are
 * shared by these steps, so the order of calls matters.
 */
package com.prirero;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Xml;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.ForumViewTopic;
import com.prirero.BaseObject.Poll;
import com.prirero.BaseObject.PollOption;
import com.prirero.BaseObject.Smiley_setget;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.adapter.SmileyAdapter;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.PollOptionParser;
import com.prirero.utility.AppData;
import com.prirero.utility.LDObservableScrollViewListener;
import com.prirero.utility.Prefs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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

/**
 * Also receives smiley and scroll callbacks through its interfaces, and ProgressAction, though
 * none of those methods appear among the members here.
 */
public class AllThreadsDetailsTwo extends Activity implements ProgressAction,
		onNotifySmileyMessage, LDObservableScrollViewListener {
	private EditText comment;
	/**
	 * Reused for every popup, whether comment, poll options or poll result, so it always points at
	 * the one created most recently.
	 */
	private Dialog dialog;
	Prefs mPrefs;
	private ListView lv_option;
	/**
	 * Set to the chosen list position plus one just before PostVote sends it.
	 */
	private int voteOptionId;
	private ListView lvpoll;
	/**
	 * Topic data read by ShowData; its getTopicPoll value decides whether the poll button shows.
	 */
	private ForumViewTopic quotedMeAndMentions;
	Button postComment_btn;
	MyPollListAdapter objMyPollListAdapter;
	boolean isFirst;
	boolean isLoadMoreData;
	/**
	 * Endpoint for comment posts; poll requests use WebServiceURL.getPollUrl instead.
	 */
	private String url;
	private int PollExistance;
	Poll objPoll;
	private ArrayList<PollOption> arrPollList;
	private Button poll;
	private String smileyId;
	private String text;
	private long Topicid;
	/**
	 * Compared against each poll row index when a vote is submitted.
	 */
	private int Position;
	/**
	 * 2 means the voting list (lvpoll) is shown, 1 means the result list (lv_option);
	 * populatePollList picks its target by this value.
	 */
	private int votetype;
	String commentId;
	/**
	 * Set when the comment dialog opens so a second tap can't open another; the cancel button and
	 * the empty-text check reset it.
	 */
	boolean isPostClick;
	
	int temp = 0;

	 /**
	  * Builds a TopicPost document from Topicid, the stored user id and text, then posts it as the
	  * single form field XMLData. Type 1 adds commentId and TopicType 1, and type 0 sends
	  * TopicType 0; the post button here always passes 0.
	  */
	 private void LoadPostComment(int typeComment) {
		 String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8' ?><TopicPost><TopicId>";
		 xmlString = xmlString + Topicid + "</TopicId><TopicUserId>";
		 if (typeComment == 1) {
			 xmlString = xmlString + mPrefs.getUserID() + "</TopicUserId><TopicCommentId>";
		 xmlString = xmlString + commentId + "</TopicCommentId><TopicMessage>";
		 }
		 else {
				 xmlString = xmlString + mPrefs.getUserID() + "</TopicUserId><TopicMessage>";

		 }
		 // Only the message is escaped; the id values are inserted as they are.
		 xmlString = xmlString + escapeMarkup(text) + "</TopicMessage><TopicType>";
		 if (typeComment == 1) {

		 xmlString = xmlString + "1" + "</TopicType></TopicPost>";
		 }
		 else if (typeComment == 0) {
			 xmlString = xmlString + "0" + "</TopicType></TopicPost>";
			 
		 }
		 HttpPost httpPost = new HttpPost(url);
		 httpPost.setHeader("User-Agent","Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6)"
		 		+ " Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		 			httpPost.setHeader("Accept","text/html,application/xml,application/xhtml+xml,"
		 					+ "text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		 			httpPost.setHeader("Content-Type","application/x-www-form-urlencoded");
		 			StringEntity tmp = null;
		 			String gg="";
		 			try {
		 				// The prefix is removed before encoding so that the field name stays
		 				// literal and only the XML is escaped. For example "<TopicId>" becomes
		 				// "%3CTopicId%3E", and spaces become '+'.
		 				String ttt = xmlString.replace("XMLData=", "");
		 				String encoded = URLEncoder.encode(ttt);
		 				gg = "XMLData=" + encoded;
		 				 tmp = new StringEntity(gg, "UTF-8");
		 			} catch (UnsupportedEncodingException e) {
		 				// If the entity can't be built, every activity listed in
		 				// AppData.arrLoadedActivity is finished and tmp stays null.
		 				for(int i = 0;i < AppData.arrLoadedActivity.size(); i++)
						{
							AppData.arrLoadedActivity.get(i).finish();
						}
		 				e.printStackTrace();
		 			}
		 			httpPost.setEntity(tmp);
		 			DefaultHttpClient httpClient = new DefaultHttpClient();
		 			HttpContext localContext = new BasicHttpContext();

		 			HttpResponse response;
		 			try {
		 				// The body is read whatever the status is; only a 200 goes on to be
		 				// parsed.
		 				response = httpClient.execute(httpPost, localContext);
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
		 					Toast.makeText(AllThreadsDetailsTwo.this,
		 							"No data found", Toast.LENGTH_LONG).show();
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
	 * Replaces only angle brackets, so "a<b" becomes "a&lt;b"; a null value passes through as
	 * null.
	 */
	private static String escapeMarkup(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("<", "&lt;").replace(">", "&gt;");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
	}

	

	

	/**
	 * Wires the poll and comment buttons. It must run after quotedMeAndMentions, poll and
	 * postComment_btn are set, since it reads all three directly.
	 */
	private void ShowData() {

		PollExistance = quotedMeAndMentions.getTopicPoll();

		// A value of 0 hides the poll button; any other value shows it.
		if (PollExistance == 0) {
			poll.setVisibility(View.GONE);
		}

		else {
			poll.setVisibility(View.VISIBLE);
		}
		poll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GetPollOption();
			} 
		});
		
		postComment_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!isPostClick) {
					isPostClick = true;
					
				
				
				// Each tap builds a fresh non-cancelable dialog, so only its own buttons can close
				// it.
				dialog = new Dialog(AllThreadsDetailsTwo.this);
				dialog.getWindow();
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.wire_post_comment);
				dialog.setCancelable(false);
				comment = (EditText) dialog.findViewById(R.id.et_post_comments);
				// / Smiley adapter /////
				final Gallery gallery = (Gallery) dialog
						.findViewById(R.id.gallery);
				final SmileyAdapter m_adapter = new SmileyAdapter(
						AllThreadsDetailsTwo.this);
				gallery.setAdapter(m_adapter);
				gallery.setSpacing(5);
				gallery.setVisibility(View.VISIBLE);
				m_adapter.setM_onNotifySmileyMessage(AllThreadsDetailsTwo.this);

				// Selection only records the position in SmileyAdapter's static field and redraws
				// the strip; a click then inserts a smiley only when the clicked item is that
				// recorded one.
				gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						SmileyAdapter.selectedPosition = arg2;

						m_adapter.notifyDataSetChanged();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

				gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						if (SmileyAdapter.selectedPosition == arg2) {

							Smiley obj = new Smiley();
							smileyId = comment.getText().toString();

							String abc = ((Smiley_setget) obj.getAdd_smiley().get(arg2))
									.getSmiley_id();
							// Clearing and then appending the old text plus the smiley id leaves
							// the cursor at the end. For example "hi" plus an id "5" gives "hi5".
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

					@Override
					public void afterTextChanged(Editable s) {

						// Only the last character typed is checked. If its code falls in the fixed
						// set below, it is deleted and a toast is shown, so each forbidden key
						// press is undone one at a time.
						if (s.length() > 0) {
							int cnt = s.toString().length();
							long a = (long) s.charAt(cnt - 1);
							boolean b = (a >= 161L && a <= 163L) || a == 165L
									|| a == 167L || a == 169L || a == 171L
									|| a == 174L || a == 187L || a == 191L
									|| a == 60L;

							if (b == true) {
								s.delete(cnt - 1, cnt);
								Toast.makeText(getApplicationContext(),
										"The Letter is not accepted",
										Toast.LENGTH_SHORT).show();

							}

						}

					}
				});
				Button postButton = (Button) dialog
						.findViewById(R.id.btn_post_comment);
				postButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The flag is cleared first, so a quick second tap does nothing. An empty
						// or whitespace-only text sets it back, so the user can try again.
						if (isPostClick) {
						isPostClick = false;
						if (comment.getText().toString().trim().equals("")) {
							Toast.makeText(AllThreadsDetailsTwo.this,
									"Please write some text", Toast.LENGTH_SHORT)
									.show();
									isPostClick = true;
						} else {
							// The text is first encoded by AppData.getEncodedstringISO;
							// LoadPostComment then escapes its angle brackets as well.
							text = AppData.getEncodedstringISO(comment
											.getText().toString());
							
							AppData.isquote = true;
							LoadPostComment(0);
					
				}
						}

					}
				});

				Button cancelButton = (Button) dialog
						.findViewById(R.id.btn_cancel);
				cancelButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						isPostClick = false;
						
					}
				});
				
				dialog.show();
				}
			}
		});

	}

	

	/**
	 * Asks for the poll of Topicid with vote type 2. Unlike LoadPostComment, the body is sent as
	 * it is, without the URL-encoding step.
	 */
	protected void GetPollOption() {
		String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8' ?><TopicVote><TopicId>";
		xmlString = xmlString + Topicid + "</TopicId><TopicUserId>";
		xmlString = xmlString + mPrefs.getUserID() + "</TopicUserId><TopicVoteType>";
		xmlString = xmlString + "2"
				+ "</TopicVoteType></TopicVote>";

		HttpPost httpPost = new HttpPost(WebServiceURL.getPollUrl());
		httpPost.setHeader("User-Agent","Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6)"
				+ " Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httpPost.setHeader("Accept","text/html,application/xml,application/xhtml+xml,"
				+ "text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		httpPost.setHeader("Content-Type","application/x-www-form-urlencoded");
		StringEntity tmp = null;

		try {
			tmp = new StringEntity(xmlString, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			for(int i = 0;i < AppData.arrLoadedActivity.size(); i++)
			{
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
		httpPost.setEntity(tmp);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();

		HttpResponse response;
		try {
			response = httpClient.execute(httpPost, localContext);
			int s = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			String data = _getResponseBody(entity);

			if (s == 200) {

				try {
					// A 200 reply goes to ParseXMLPOLLOPTIONDATA, which then opens a dialog. So
					// each successful call ends with a poll dialog on screen.
					ParseXMLPOLLOPTIONDATA(data);
				} catch (Exception e) {
					 exit();

					e.printStackTrace();
				}

			} else {
				Toast.makeText(AllThreadsDetailsTwo.this, "No data found",
						Toast.LENGTH_LONG).show();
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
	 * Parses only when AppData.isOnline says the device is online. Otherwise it shows a toast, but
	 * still reads objPoll and its option list from the parser and goes on to ShowPollOption.
	 */
	private void ParseXMLPOLLOPTIONDATA(String data) {

		PollOptionParser objPollOptionParser = new PollOptionParser();
		try {
			if (AppData.isOnline(this)) {
				Xml.parse(data, objPollOptionParser);
			}
			else {
				AppData.showToast(this);
			}
		} catch (SAXException e) {
			 exit();

			e.printStackTrace();
		}

		objPoll = objPollOptionParser.getObjPoll();
		arrPollList = objPoll.getArrPollOption();
		ShowPollOption();

	}

	private void ShowPollOption() {
		// Response code 2 goes straight to the result view. Every other code opens the voting
		// list.
		if (objPoll.getResponseCode() == 2) {

			votetype = 1;
			ShowResult();
		}

		else {
			votetype = 2;
			ShowOption();
		}

	}

	 

	 

	/**
	 * Voting dialog. The list is disabled and its title comes from objPoll. AppData.isChecked is
	 * read on submit and cleared on back or after a vote.
	 */
	private void ShowOption() {

		dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.polloption);
		dialog.setCancelable(true);

		lvpoll = (ListView) dialog.findViewById(R.id.lv_option);
		lvpoll.setEnabled(false);

		TextView title = (TextView) dialog.findViewById(R.id.tv_polltopic);
		title.setText(objPoll.getTopicVoteTitle());
		Button back = (Button) dialog.findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppData.isChecked = false;
				dialog.dismiss();

			}

		});

		Button submit = (Button) dialog.findViewById(R.id.btn_submit);
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (AppData.isChecked) {
					// Looks for the row whose index equals Position and sends option Position + 1.
					// For example Position 2 sends option id 3. If Position is outside the list,
					// nothing is sent.
					for (int j = 0; j <= arrPollList.size() - 1; j++) {
						if (Position == j) {
							voteOptionId = j + 1;
							dialog.dismiss();
							PostVote();
							AppData.isChecked = false;

						}
					}

				} else {
					Toast.makeText(AllThreadsDetailsTwo.this, "Please select any option", Toast.LENGTH_SHORT).show();
				}

			}
		});

		TextView viewResult = (TextView) dialog.findViewById(R.id.tv_viewresult);
		viewResult.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 // votetype must change before ShowResult, or populatePollList would fill the
				 // voting list instead of the result list.
				 votetype = 1;
				 dialog.dismiss();
				ShowResult();
			}
		});
		populatePollList();

		dialog.show();

	}

	/**
	 * Result dialog. With response code 2 the "voted" label shows and the link back to voting is
	 * hidden; for other codes the reverse.
	 */
	private void ShowResult() {
		dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pollresult);
		dialog.setCancelable(true);

		TextView txtvoted = (TextView) dialog.findViewById(R.id.tv_polltopic1);
		TextView txttopic = (TextView) dialog.findViewById(R.id.tv_polltopic2);
		TextView txtBack = (TextView) dialog.findViewById(R.id.tv_backtopoll);
		TextView txtcount = (TextView) dialog.findViewById(R.id.tv_votecount);
		Button back = (Button) dialog.findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});
		lv_option = (ListView) dialog.findViewById(R.id.lv_option);
		lv_option.setEnabled(false);
		txtBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 // Switching back to voting sets votetype to 2 before ShowOption rebuilds the
				 // dialog and list.
				 votetype = 2;
				 dialog.dismiss();

				ShowOption();

			}
		});
		if (objPoll.getResponseCode() == 2) {
			txtvoted.setVisibility(View.VISIBLE);
			txtBack.setVisibility(View.GONE);
		} else {
			txtvoted.setVisibility(View.GONE);
			txtBack.setVisibility(View.VISIBLE);
		}
		txttopic.setText(objPoll.getTopicVoteTitle());
		// Total is read from objPoll, so it reflects the last GetPollOption reply.
		txtcount.setText("Total Votes : " + objPoll.getTopicVoteTotalReceived());
		populatePollList();
		dialog.show();

	}

	/**
	 * Sends vote type 0 with the poll's TopicVoteId and the chosen voteOptionId. Like
	 * GetPollOption, the body isn't URL-encoded.
	 */
	protected void PostVote() {
		String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8' ?><TopicVote><TopicId>";
		xmlString = xmlString + Topicid + "</TopicId><TopicUserId>";
		xmlString = xmlString + mPrefs.getUserID() + "</TopicUserId><TopicVoteType>";
		xmlString = xmlString + "0"
				+ "</TopicVoteType><TopicVoteId>";
		xmlString = xmlString + objPoll.getTopicVoteId()
				+ "</TopicVoteId><TopicVoteOptionId>";
		xmlString = xmlString + voteOptionId
				+ "</TopicVoteOptionId></TopicVote>";

		HttpPost httpPost = new HttpPost(WebServiceURL.getPollUrl());

		httpPost.setHeader("User-Agent","Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6)"
						+ " Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httpPost.setHeader("Accept","text/html,application/xml,application/xhtml+xml,"
						+ "text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		httpPost.setHeader("Content-Type","application/x-www-form-urlencoded");
		StringEntity tmp = null;

		try {
			tmp = new StringEntity(xmlString, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			for(int i = 0;i < AppData.arrLoadedActivity.size(); i++)
			{
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
		httpPost.setEntity(tmp);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();

		HttpResponse response;
		try {
			response = httpClient.execute(httpPost, localContext);
			int s = response.getStatusLine().getStatusCode();

			HttpEntity entity = response.getEntity();
			// The reply body is consumed but its content is not used; only the status code decides
			// what happens next.
			_getResponseBody(entity);
			if (s == 200) {

				try {

					// Fetches the poll again, so the dialog that follows reflects the vote just
					// cast.
					GetPollOption();

				} catch (Exception e) {
					 exit();

					e.printStackTrace();
				}

			} else {
				Toast.makeText(AllThreadsDetailsTwo.this, "No data found",Toast.LENGTH_LONG).show();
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
	 * A new adapter is made on every call. votetype selects which ListView gets it, and the
	 * matching dialog must already have set lvpoll or lv_option.
	 */
	private void populatePollList() {
		objMyPollListAdapter = new MyPollListAdapter();
		
		if (votetype == 2) {
			lvpoll.setCacheColorHint(0);
			lvpoll.setAdapter(objMyPollListAdapter);

		}

		else if (votetype == 1) {
			lv_option.setCacheColorHint(0);
			// Single-choice mode is set only on the result list. The voting list keeps its default
			// mode.
			lv_option.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			
			lv_option.setAdapter(objMyPollListAdapter);

		}

	}

	/**
	 * The outer test holds only when both isFirst and isLoadMoreData are true; then temp is reset
	 * and isLoadDataReverse runs. For example, isFirst true with isLoadMoreData false fails it and
	 * runs populate.
	 */
	private void populateList() {

		if (isFirst && (!isFirst || isLoadMoreData)) {
			if (isFirst && isLoadMoreData) {

				temp = 0;
				try {
					 isLoadDataReverse();
				} catch (Exception e) {
					// A failure here, or in populate below, finishes every activity listed in
					// AppData.arrLoadedActivity.
					for(int i = 0;i < AppData.arrLoadedActivity.size(); i++)
					{
						AppData.arrLoadedActivity.get(i).finish();
					}
					e.printStackTrace();
				}
			}
		} else {
			try {
				 populate();
			} catch (Exception e) {
				for(int i = 0;i < AppData.arrLoadedActivity.size(); i++)
				{
					AppData.arrLoadedActivity.get(i).finish();
				}
				e.printStackTrace();
			}
		}

	}

}
