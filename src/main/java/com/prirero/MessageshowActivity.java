/*
 * Shows one conversation as a paged list and carries out the actions offered on it.
 * loadConversation fetches a ten-message window through a WebServiceHelper of type 0, and
 * ReloadScreen(0) either replaces the list (a window starting at 1) or appends to it before the
 * adapter rebuilds the rows. Conversation actions run one of two ways. confirmAndLoad and
 * acceptDeny start a WebServiceHelper whose type picks the ReloadScreen branch that reports the
 * answer. confirm starts an AsyncMsgFulDisply post that reports in its own onPostExecute. Much
 * state is shared through static AppData fields (attachment path, private-access flags, refresh
 * flags), and the latest loaded Message_Base decides the folder-specific texts and options.
 */
package com.prirero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.BaseObject.MessageBase_ChildTagShow;
import com.prirero.BaseObject.Message_Base;
import com.prirero.BaseObject.PostComment;
import com.prirero.BaseObject.StoriesDetailsObj;
import com.prirero.Constant.Constant;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.AllHttpResponseParser;
import com.prirero.parser.Messageconversationparser;
import com.prirero.parser.PostCommentParser;
import com.prirero.parser.StoriesDetailsParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.prirero.utility.StringUtility;
import com.prirero.utility.WebServiceHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * The conversation screen: every message between the member and one other member (or one kind of
 * system notification), newest first, ten at a time with "View more". MessageListActivity opens it
 * with fromuser, fromusername, checktype (the folder: 0 unread, 1 inbox, 2 saved, 3 sent, 4
 * deleted) and statustype. Each row gets its listeners from My1CustomAdapter.
 */
public class MessageshowActivity extends Activity implements ProgressAction,
		onNotifySmileyMessage {

	/**
	 * Request code that onActivityResult accepts; a result with any other code is ignored.
	 */
	private static final int PICK_IMAGE = 1;
	/**
	 * Window size: a load asks for start to start+9, and "View more" moves the start forward by
	 * 10.
	 */
	private static final int PAGE = 10;

	/**
	 * Rows shown by the adapter. ReloadScreen(0) clears this list only when the window starts at
	 * 1; every later window is appended.
	 */
	ArrayList<MessageBase_ChildTagShow> MessageBase_ChildTagShowdetails = new ArrayList<MessageBase_ChildTagShow>();
	MessageBase_ChildTagShow object_MessageBase_ChildTagSho;
	MessageBase_ChildTagShow obj_MessageBase_ChildTagShow;
	Message_Base obj_Message_Base = new Message_Base();
	/**
	 * Parallel lists filled by fillBody while rows are built: entry i of TopicIdList belongs to
	 * entry i of TopicNameList, and a topic link's tag is that index.
	 */
	ArrayList<String> TopicIdList = new ArrayList<String>();
	ArrayList<String> TopicNameList = new ArrayList<String>();
	int myThreads = 0;
	Prefs mPrefs;
	/**
	 * Set to 3 before a permanent delete; the delete post sends typeval - 1 as DeleteType.
	 */
	int typeval;
	/**
	 * getArraylist appends row options to show, and onPrivateAccess looks for "Grant" in it to
	 * tell a grant from a block.
	 */
	String show = "", optionshow, head;
	String[] optionlistshow;
	boolean isStory, isAvertisementonchanged;
	String Friendsname, text, smileyId;
	int ocount;
	Dialog dialog;
	/** Closing a reply dialog turns the ads back on when opening it turned them off. */
	final DialogInterface.OnDismissListener restoreAdsOnDismiss = d -> {
		if (isAvertisementonchanged) {
			AppData.isAdvertisementsON = true;
		}
	};
	EditText comment;
	TextView tv_addAttachment, unlock_private_check_text;
	ImageView img_addAttachment;
	Button check_unlock_box;

	/**
	 * Id of the other member, from the "fromuser" extra; every request of this screen is made
	 * against it.
	 */
	private long fromuserid;
	/**
	 * startIndex is the first position of the window last requested, which ReloadScreen uses to
	 * choose between replacing and appending.
	 */
	private int messagetype, startIndex = 1;
	private ListView listView;
	private Button viewmore_button;
	private My1CustomAdapter adapter;
	/**
	 * obj_WebServiceHelper carries the action requests read by ReloadScreen types 1 to 8;
	 * conversationHelper carries only the list load of type 0.
	 */
	private WebServiceHelper obj_WebServiceHelper, conversationHelper;
	private ProgressDialog pgdialog;
	/**
	 * statusCode and data are written by AsyncMsgFulDisply.doInBackground and read by its
	 * onPostExecute.
	 */
	private int statusCode;
	private String data = "";
	/**
	 * Fixed file in the app's files directory; each picked image overwrites it.
	 */
	private File mFileTemp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.messageinboxshowholder);
		// Stores this activity in a static field so code outside this class can reach the current
		// screen.
		Constant.CONTEXT = this;
		mPrefs = new Prefs(getApplicationContext());
		// Clears any attachment path left from an earlier screen, so a reply from here sends only
		// an image picked here.
		AppData.AttachmentFile = "";
		mFileTemp = new File(getFilesDir(), "attachment_image.jpg");
		Bundle bun = getIntent().getExtras();
		fromuserid = bun.getLong("fromuser");
		Friendsname = bun.getString("fromusername");
		messagetype = bun.getInt("checktype");
		// The reply subject is built once from the other member's name.
		head = "Re: " + Friendsname;
		((TextView) findViewById(R.id.message_home_topbar)).setText(Friendsname);
		listView = (ListView) findViewById(R.id.messageinboxshow_listView);
		adapter = new My1CustomAdapter(this);
		listView.setAdapter(adapter);
		// A row opens that message in full; after a change there the screen reloads (onResume).
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked row travels whole to the detail screen, together with the latest
				// loaded Message_Base.
				MessageBase_ChildTagShow row = MessageBase_ChildTagShowdetails.get(position);
				// For a system row (sender type other than 0) fromuseridvalue is 0 instead of the
				// member id.
				startActivity(new Intent(MessageshowActivity.this, MessageFullMessageDisplay.class)
						.putExtra("fromuser", fromuserid).putExtra("fromuseridvalue", row.getSenderType() == 0 ? fromuserid : 0)
						.putExtra("fromusername", Friendsname).putExtra("checktype", messagetype)
						.putExtra("checktval", position).putExtra("namecheck", row.getFromUserName())
						.putExtra("rplyname", Friendsname).putExtra("totalmessage", row)
						.putExtra("totalmessageshow", obj_Message_Base));
			}
		});
		viewmore_button = (Button) findViewById(R.id.viewmore_button);
		viewmore_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Next window: from startIndex 1 this asks for 11-20, and from 11 it asks for
				// 21-30.
				loadConversation(startIndex + PAGE);
			}
		});
		// The first window always starts at 1, so the list begins empty and is filled, not
		// appended to.
		loadConversation(1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before the reload, so returning from the detail screen triggers only
		// one reload.
		if (AppData.FromMessageDetails) {
			AppData.FromMessageDetails = false;
			loadConversation(1);
		}
	}

	/** Loads ten messages from the given position on; position 1 starts the list again. */
	void loadConversation(int start) {
		// Stored before the request so ReloadScreen(0) knows whether this window replaces the
		// list; start 11 sends the range "11-20".
		startIndex = start;
		String url = WebServiceURL.GETINBOXMESSAGELISTDETAILSURL(mPrefs.getUserID(), fromuserid,
				messagetype, start + "-" + (start + PAGE - 1));
		// Type 0 sends the parsed answer to the first branch of ReloadScreen.
		conversationHelper = new WebServiceHelper(this, new Messageconversationparser(), url, this, 0);
		// When offline, only a toast is shown and no request is made.
		if (AppData.isOnline(this))
			conversationHelper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			AppData.showToast(this);
	}

	@Override
	public void showProgress(AsyncTask<?, ?, ?> task) {
		// One field holds the dialog, so only the most recently shown dialog can be dismissed
		// through CloseProgress.
		pgdialog = ProgressDialog.show(this, "", "Loading...", true);
	}

	@Override
	public void CloseProgress() {
		if (pgdialog != null)
			pgdialog.dismiss();
	}

	/**
	 * Messages for ReloadScreen types 1 to 7: block, unblock, save, unsave, remove friend, accept
	 * and deny. Index 0 is the list load and has no message.
	 */
	private static final String[] DONE = { null, "Successfully blocked", "Successfully Unblocked",
			"Saved", "Unsaved", "Successfully removed", "Request accepted", "Request denied" };

	@Override
	public void ReloadScreen(int Type) {
		if (Type == 0) {
			// The cast holds because conversationHelper is always built with a
			// Messageconversationparser.
			Message_Base loaded = ((Messageconversationparser) conversationHelper.GetParseData())
					.getMyAllMessage_ConversationSet();
			// A window starting at 1 replaces the list and the topic lists. Any later window is
			// added below the rows already shown.
			if (startIndex == 1) {
				MessageBase_ChildTagShowdetails.clear();
				TopicIdList.clear();
				TopicNameList.clear();
			}
			// The newest page replaces obj_Message_Base, so its message type, total count and
			// grant flag drive the options and texts from now on.
			obj_Message_Base = loaded;
			MessageBase_ChildTagShowdetails.addAll(loaded.getArrmsgchildtagCount());
			// With rows present, the first (newest) row is remembered; an empty list only shows a
			// toast.
			if (!MessageBase_ChildTagShowdetails.isEmpty())
				obj_MessageBase_ChildTagShow = MessageBase_ChildTagShowdetails.get(0);
			else
				Toast.makeText(this, "No messages", Toast.LENGTH_SHORT).show();
			// With a total of 25, the button stays visible after 10 and after 20 rows, and hides
			// once all 25 rows are loaded.
			viewmore_button.setVisibility(MessageBase_ChildTagShowdetails.size() < loaded
					.getTotalMessageCount() ? View.VISIBLE : View.GONE);
			adapter.notifyDataSetChanged();
		} else if (Type == 8) {
			// Type 8 answers storyChapterList; the notified row must already be in
			// object_MessageBase_ChildTagSho.
			StoriesDetailsObj details = ((StoriesDetailsParser) obj_WebServiceHelper.GetParseData()).getStoriesDetailsObj();
			// Without a story or without chapters there is nothing to open, so only a toast is
			// shown.
			if (details == null || details.getStoriesDetailsObject().isEmpty()
					|| details.getStoriesDetailsObject().get(0).getArrStoriesChapterList().isEmpty()) {
				Toast.makeText(this, "No such story was found.", Toast.LENGTH_SHORT).show();
				return;
			}
			AppData.arrStoriesChapterList = details.getStoriesDetailsObject().get(0).getArrStoriesChapterList();
			// The default is the first chapter. The loop is skipped when isStory is set, and
			// otherwise keeps the last chapter whose id matches. With ids 5, 9 and 12 and a
			// notified chapter 9, position becomes 1.
			int position = 0;
			for (int i = 0; !isStory && i < AppData.arrStoriesChapterList.size(); i++)
				if (AppData.arrStoriesChapterList.get(i).getStoryChapterId() == object_MessageBase_ChildTagSho
						.getChapterId())
					position = i;
			Bundle bnd = new Bundle();
			bnd.putLong("chapterId", AppData.arrStoriesChapterList.get(position).getStoryChapterId());
			bnd.putLong("storyId", object_MessageBase_ChildTagSho.getStoryId());
			bnd.putInt("position", position);
			// The stories screen joins the build with the stories part; it is named, not linked.
			startActivity(new Intent().setClassName(this, "com.prirero.ActivityStoriesChapterDetails")
					.putExtras(bnd));
		} else {
			// Types 1 to 7 use AllHttpResponseParser; response code 0 counts as success and picks
			// the matching DONE text.
			HttpResponseMessage response = ((AllHttpResponseParser) obj_WebServiceHelper.GetParseData())
					.getMyAllHttpResponse();
			Toast.makeText(this, response != null && response.getResponseCode() == 0 ? DONE[Type] : "Failed",
					Toast.LENGTH_SHORT).show();
			// Whatever the answer, the list is then reloaded from position 1.
			AppData.isneedrefresh = false;
			// Starts once this task's CloseProgress has run, which would otherwise close the new
			// load's dialog and leave this task's dialog showing.
			viewmore_button.post(new Runnable() {
				public void run() {
					loadConversation(1);
				}
			});
		}
	}

	/**
	 * Opens a story notification: the story's chapters are loaded, then the first chapter (isStory)
	 * or the notified chapter opens.
	 */
	void storyChapterList(long authorId, long storyId) {
		// Only chapters 1 to 10 are requested. A notified chapter outside them never matches in
		// ReloadScreen(8), so the first chapter opens.
		obj_WebServiceHelper = new WebServiceHelper(this, new StoriesDetailsParser(),
				WebServiceURL.getSTORIES_DETAILS(storyId, authorId, "1-10"), this, 8);
		if (AppData.isOnline(this))
			obj_WebServiceHelper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			AppData.showToast(this);
	}

	/** The options of one row, comma separated, by folder and by what the sender is to the member. */
	String getArraylist(MessageBase_ChildTagShow row) {
		// The first option depends on the loaded folder: Save for 0 and 1, Unsave for 2, none for
		// 3, Permanent Delete for 4.
		show += new String[] { "Save", "Save", "Unsave", "", "Permanent Delete" }[obj_Message_Base
				.getMessageType()];
		// Friend and private-access options appear only for a member's row that is not the user's
		// own message and is not blocked.
		if (row.getSenderType() == 0 && row.getFromUserID() != mPrefs.getUserID() && row.getBlockStatus() == 0) {
			// The comma is left out when show is still empty, as in the sent folder. In the inbox,
			// with a friend and access granted but not blocked, the result is "Save,Remove
			// Friend,Block Private Access,Request Private Access".
			show += (show.equals("") ? "" : ",") + (row.getFriendStatus() == 0 ? "Add as Friend" : "Remove Friend");
			if (!AppData.isGrantPrivateAccess)
				show += ",Request Private Access";
			else if (AppData.grant_block_PrivateAccess == 0)
				show += ",Block Private Access,Request Private Access";
			else
				show += ",Grant Private Access,Request Private Access";
		}
		return show;
	}

	/**
	 * Shows optionlistshow as a chooser, so that array must be filled before this is called.
	 */
	void LoadOptionslistforsystem() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Choose Option");
		builder.setItems(optionlistshow, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int whichButton) {
				// Options are matched by their label, so these strings must stay identical to
				// those built in getArraylist.
				String str = optionlistshow[whichButton];
				// Every option needs the network; when offline, choosing any option only shows the
				// offline toast.
				if (!AppData.isOnline(MessageshowActivity.this))
					AppData.showToast(MessageshowActivity.this);
				else if (str.equals("Save"))
					save();
				else if (str.equals("Unsave"))
					unsave();
				else if (str.equals("Permanent Delete")) {
					// typeval 3 makes delete() ask "Delete" even in the deleted folder and send
					// DeleteType 2.
					typeval = 3;
					delete();
				} else if (str.equals("Add as Friend"))
					confirm("Do you want to Add as Friend?", "addFriend");
				else if (str.equals("Remove Friend"))
					confirmAndLoad("Do you want to Remove?",
							WebServiceURL.GETREMOVEMESSAGE(mPrefs.getUserID(), fromuserid), 5);
				else if (str.equals("Request Private Access"))
					confirm("If the user accepts this request they will gain temporary access to your private images and you will gain temporary access to theirs.",
							"requestPrivateAccess");
				else if (str.endsWith("Private Access"))
					confirm(str.startsWith("Grant") ? "You are about to give this user access to your private images.  Proceed?"
							: "You are about to revoke this user access to your private images.  Proceed?",
							"grantPrivateAccess");
			}
		});
		builder.setNegativeButton("Cancel", null);
		builder.show();
	}

	void blockuser(MessageBase_ChildTagShow row) {
		// The last argument is 0 to block and 1 to unblock; types 1 and 2 select the DONE text.
		confirmAndLoad("Do you want to Block?", WebServiceURL.GETBLOCKMESSAGE(mPrefs.getUserID(), fromuserid, 0), 1);
	}

	void UnblockUser(MessageBase_ChildTagShow row) {
		confirmAndLoad("Do you want to Unblock?", WebServiceURL.GETBLOCKMESSAGE(mPrefs.getUserID(), fromuserid, 1), 2);
	}

	void save() {
		// Save sends 1 and unsave sends 0; types 3 and 4 select the DONE text.
		confirmAndLoad("Do you want to Save?", WebServiceURL.GETSAVEMESSAGE(mPrefs.getUserID(), fromuserid, 1), 3);
	}

	void unsave() {
		confirmAndLoad("Do you want to Unsave?", WebServiceURL.GETSAVEMESSAGE(mPrefs.getUserID(), fromuserid, 0), 4);
	}

	/** Deletes (or, in the deleted folder, undeletes) the conversation; typeval says which. */
	void delete() {
		// "Undelete" is asked only in the deleted folder (type 4) when this is not a permanent
		// delete.
		confirm(obj_Message_Base.getMessageType() == 4 && typeval != 3 ? "Do you want to Undelete?"
				: "Do you want to Delete?", "delete");
	}

	/** Asks, then loads the url; ReloadScreen(type) reports the answer. */
	private void confirmAndLoad(String question, String url, int type) {
		// The helper is built before the question and kept in obj_WebServiceHelper, which
		// ReloadScreen reads. Another action started before "Yes" is pressed replaces it.
		obj_WebServiceHelper = new WebServiceHelper(this, new AllHttpResponseParser(), url, this, type);
		new AlertDialog.Builder(this).setMessage(question)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						// The request runs only after "Yes"; "No" just closes the dialog.
						obj_WebServiceHelper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}).setNegativeButton("No", null).show();
	}

	/** Asks, then runs the AsyncMsgFulDisply task of that name. */
	private void confirm(String question, final String task) {
		new AlertDialog.Builder(this).setMessage(question)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						// A new task is built for each confirmation, since an AsyncTask can be
						// executed only once.
						new AsyncMsgFulDisply(task, MessageshowActivity.this)
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}).setNegativeButton("No", null).show();
	}

	/** The posts of this screen, each run off the main thread; onPostExecute reports the answer. */
	class AsyncMsgFulDisply extends AsyncTask<Void, Void, String> {

		/**
		 * Chooses the post: "replyMsg", "delete", "addFriend", "grantPrivateAccess", and any other
		 * name as the private-access request.
		 */
		private final String msg;

		AsyncMsgFulDisply(String msg, MessageshowActivity context) {
			this.msg = msg;
		}

		@Override
		protected void onPreExecute() {
			// Runs on the main thread before the post starts, so the dialog is up during the whole
			// request.
			showProgress(this);
		}

		@Override
		protected String doInBackground(Void... params) {
			HttpPost httpPost;
			long uid = mPrefs.getUserID();
			try {
				// A reply is sent as a multipart form, so an image file can go with the text.
				if (msg.equals("replyMsg")) {
					httpPost = new HttpPost(WebServiceURL.GETMESSAGESENDURL());
					MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
					// The image part is added only when onActivityResult has recorded a path.
					if (!AppData.AttachmentFile.equals(""))
						reqEntity.addPart("attach_image", new FileBody(new File(AppData.AttachmentFile)));
					reqEntity.addPart("UserId", new StringBody(String.valueOf(uid)));
					reqEntity.addPart("SendType", new StringBody("0"));
					// The reply text comes from the field text, which must be set before the task
					// starts.
					reqEntity.addPart("MessageBody", new StringBody(text));
					reqEntity.addPart("FriendId", new StringBody(String.valueOf(fromuserid)));
					// The "unlock private images" box only shows while access is granted; unticked, it revokes it.
					if (obj_Message_Base.getGrantPrivateAccess() == 1)
						reqEntity.addPart("PrivateAccess", new StringBody(
								String.valueOf(AppData.request_block_PrivateAccess == 0 ? 1 : 0)));
					httpPost.setEntity(reqEntity);
				} else if (msg.equals("delete") || msg.equals("addFriend")) {
					// Delete and add-friend send raw XML as the value of a form field named
					// XMLData. With typeval 3, DeleteType is 2.
					String xmlString = msg.equals("delete") ? "XMLData=<?xml version='1.0' encoding='utf-8' ?><DeleteMessage><UserId>"
							+ uid + "</UserId><DeleteType>" + (typeval - 1) + "</DeleteType><MessageType>"
							+ obj_Message_Base.getMessageType() + "</MessageType><DeleteFriends><FriendId>"
							+ fromuserid + "</FriendId></DeleteFriends></DeleteMessage>"
							: "XMLData=<?xml version='1.0' encoding='utf-8' ?><FriendRequest><UserId>" + uid
									+ "</UserId><ToUid>" + fromuserid + "</ToUid></FriendRequest>";
					httpPost = new HttpPost(msg.equals("delete") ? WebServiceURL.GETMESSAGEDELETEURL()
							: WebServiceURL.GETADDASFRIENDMESSAGE());
					// The form content type lets the server read XMLData as an ordinary form
					// parameter.
					httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
					httpPost.setEntity(new StringEntity(xmlString, "UTF-8"));
				} else if (msg.equals("grantPrivateAccess")) {
					// Sends 0 while grant_block_PrivateAccess is 0, and 1 for any other value.
					httpPost = new HttpPost(WebServiceURL.GET_GRANT_PRIVATE_ACCESS(uid, fromuserid,
							AppData.grant_block_PrivateAccess == 0 ? 0 : 1));
				} else {
					// Any other task name sends a private-access request for the other member.
					httpPost = new HttpPost(WebServiceURL.GET_REQUEST_PRIVATE_ACCESS(uid, fromuserid));
				}
				// Each post uses a new DefaultHttpClient.
				HttpResponse response = new DefaultHttpClient().execute(httpPost);
				statusCode = response.getStatusLine().getStatusCode();
				data = EntityUtils.toString(response.getEntity());
			} catch (Exception e) {
				statusCode = 0;
				e.printStackTrace();
			}
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog closes first, whatever the outcome.
			CloseProgress();
			// Any status other than 200 stops here before the body is parsed.
			if (statusCode != 200) {
				Toast.makeText(MessageshowActivity.this, "Internal error", Toast.LENGTH_LONG).show();
				return;
			}
			try {
				// Both private-access tasks end with "PrivateAccess" and are answered through
				// PostCommentParser, without a list reload.
				if (msg.endsWith("PrivateAccess")) {
					PostCommentParser objPostCommentParser = new PostCommentParser();
					Xml.parse(result, objPostCommentParser);
					PostComment objPostComment = objPostCommentParser.getPostComment();
					onPrivateAccess(objPostComment.getResponseCode(), msg.equals("grantPrivateAccess"));
					return;
				}
				AllHttpResponseParser parser = new AllHttpResponseParser();
				Xml.parse(result, parser);
				// The response code indexes texts. For a reply, code 2 gives "user has blocked the
				// sender". A delete has text only for code 0, so other codes show "Failed".
				int code = parser.getMyAllHttpResponse().getResponseCode();
				String[] texts = msg.equals("replyMsg") ? new String[] { "Message sent", "Failed",
						"Message not sent as user has blocked the sender",
						"Message not sent as user has been blocked by the sender" }
						: msg.equals("addFriend") ? new String[] { "Successfully Added", "Failed",
								"Friend request not send as user has blocked Admin",
								"Friend request not send as user has been blocked by Admin" }
								: new String[] { obj_Message_Base.getMessageType() == 4 && typeval == 2
										? "Undeleted Successfully" : "Deleted Successfully" };
				// A code outside the table, whether negative or too large, shows "Failed".
				Toast.makeText(MessageshowActivity.this, code >= 0 && code < texts.length ? texts[code] : "Failed",
						Toast.LENGTH_SHORT).show();
				// Shared state is reset after any parsed answer, failed ones included, so a later
				// reply starts without the attachment.
				AppData.AttachmentFile = "";
				AppData.request_block_PrivateAccess = 0;
				AppData.isneedrefresh = false;
				// A successful delete closes the screen; any other success reloads the list from
				// position 1.
				if (code == 0 && msg.equals("delete"))
					finish();
				else if (code == 0)
					loadConversation(1);
			} catch (Exception e) {
				Toast.makeText(MessageshowActivity.this, "Failed", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void onPrivateAccess(int responseCode, boolean grant) {
		// The last options offered decide the meaning: "Grant" in show means access was granted,
		// and the flag becomes 0. Otherwise access was blocked, and the flag becomes 1.
		if (responseCode == 0 && grant && show.contains("Grant")) {
			AppData.grant_block_PrivateAccess = 0;
			Toast.makeText(this, "Grant successfully.", Toast.LENGTH_LONG).show();
		} else if (responseCode == 0 && grant) {
			AppData.grant_block_PrivateAccess = 1;
			Toast.makeText(this, "Block successfully.", Toast.LENGTH_LONG).show();
		} else if (responseCode == 0) {
			new AlertDialog.Builder(this).setMessage(
					"Request has been sent. You will receive an inbox message if the user agrees to mutually share private images with you.")
					.setNegativeButton("Ok", null).show();
		} else {
			// Codes 1 to 3 each have a text, and codes above 3 use the last one; code 5 shows
			// index 3.
			Toast.makeText(this, new String[] { "", "Some error occur.", "Could not allow user to view your private images.",
					"Already sent the invitation to view all private images." }[Math.min(responseCode, 3)],
					Toast.LENGTH_SHORT).show();
		}
	}

	/** A smiley picked in the reply dialog's gallery is added to the text. */
	public void onDsiplayMessage(String message) {
		// The smiley is added to the end of the current text, not at the cursor.
		smileyId = comment.getText().toString();
		comment.setText(smileyId + message);
	}

	/** An "@" typed in the reply names the member the reply goes to. */
	void onAtMentionEvent(CharSequence s, int start, int before, int count) {
		// Reacts only to a single typed "@", so a paste or any insertion of more than one
		// character is left alone. Typing "@" at position 4 with the name "Ann" inserts "Ann " at
		// position 5.
		if (count == 1 && s.charAt(start) == '@' && Friendsname != null) {
			comment.getText().insert(start + 1, Friendsname + " ");
		}
	}

	@SuppressLint("NewApi")
	void emulateShiftHeld(WebView view) {
		try {
			// Only a key-down event for left shift is sent, with no key-up; any failure is only
			// logged.
			KeyEvent shiftPressEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
			shiftPressEvent.dispatch(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The image picked for the reply becomes its attachment. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returns when the request code differs, when the pick was cancelled, or when no data came
		// back.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null)
			return;
		try {
			// The picked content is copied into mFileTemp, so the reply post can attach a plain
			// File.
			InputStream inputStream = getContentResolver().openInputStream(data.getData());
			FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
			// Copies in 1 KB chunks until read returns -1.
			byte[] buffer = new byte[1024];
			for (int n; (n = inputStream.read(buffer)) != -1;)
				fileOutputStream.write(buffer, 0, n);
			fileOutputStream.close();
			inputStream.close();
			// The recorded path makes the next reply include the image, and the label shows the
			// file name.
			AppData.AttachmentFile = mFileTemp.toString();
			tv_addAttachment.setText(mFileTemp.getName());
		} catch (Exception e) {
			Toast.makeText(this, "failed to fetch the image..please take anothor one..", Toast.LENGTH_SHORT).show();
		}
	}

	/** A link in a message body: a member number opens the profile, http and www links the browser. */
	private WebView getWebView() {
		WebView webView = new WebView(this);
		// Each body WebView handles its own links; zoom is turned off.
		webView.getSettings().setSupportZoom(false);
		webView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				String link = url.replace("file:///android_asset/", "");
				if (link.matches("\\d+")) {
					Bundle bun = new Bundle();
					bun.putLong("touid", Long.parseLong(link));
					startActivity(new Intent(MessageshowActivity.this, ProfileTabActivity.class).putExtras(bun));
				} else {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.startsWith("www") ? "http://" + link : link)));
				}
				// Returning true keeps the WebView itself from navigating away from the message.
				return true;
			}
		});
		return webView;
	}

	private static String CreateHTMLMessage(MessageBase_ChildTagShow row) {
		// A missing body becomes an empty string, and fillBody then shows only its padding.
		if (row.getBody() == null)
			return "";
		// The cleaned text becomes HTML: newlines and "||" become line breaks, [url]x[/url]
		// becomes an empty anchor with href x, and [img]p[/img] becomes <img src="p"/>.
		return StringUtility.getContentWithoutSpecialChar(row.getBody()).replace("\n", "<br/>")
				.replace("[url]", "<a href=\"").replace("[/url]", "\"></a>").replace("||", "<br />")
				.replace("[img]", "<img src=\"").replace("[/img]", "\"/>");
	}

	/**
	 * The list of the conversation. getView picks a row layout by the row's kind and hands each row
	 * the listeners of the folder the screen shows (one set per checktype). The listeners are the
	 * package's MessageshowActivity$My1CustomAdapter$N classes, so this class holds no anonymous
	 * class (javac would give it one of those names).
	 */
	static class My1CustomAdapter extends BaseAdapter {

		/**
		 * The adapter reads the activity's lists and fields directly, so its rows always follow
		 * the activity's current data.
		 */
		final MessageshowActivity activity;

		My1CustomAdapter(MessageshowActivity activity) {
			this.activity = activity;
		}

		public int getCount() {
			return activity.MessageBase_ChildTagShowdetails.size();
		}

		public Object getItem(int position) {
			return activity.MessageBase_ChildTagShowdetails.get(position);
		}

		public long getItemId(int position) {
			// A row's position serves as its id.
			return position;
		}

		/** Accepts or denies a private-image request of the member requesterId. */
		void acceptDeny(long uid, long requesterId, String action) {
			// "accept" uses ReloadScreen type 6, and any other action uses type 7. The helper is
			// kept in the activity field that ReloadScreen reads.
			activity.obj_WebServiceHelper = new WebServiceHelper(activity, new AllHttpResponseParser(),
					WebServiceURL.ACCEPT_DENY_IMAGE_REQUEST(uid, requesterId, action), activity,
					action.equals("accept") ? 6 : 7);
			if (AppData.isOnline(activity))
				activity.obj_WebServiceHelper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				AppData.showToast(activity);
		}

		// Positions in the row listener sets.
		static final int STORY_T = 0, STORY_F = 1, STORY_T2 = 2, STORY_F2 = 3, ACCEPT = 4, DENY = 5, SAVE = 6,
				PROFILE = 7, BLOCK = 8, DELETE = 9, OPTIONS = 10, REPLY = 11, TOPIC = 12, TOPIC2 = 13, SHOW = 14, SHOW2 = 15,
				CATEGORY = 16;

		/** The row listeners of the folder shown. */
		private View.OnClickListener[] rowListeners(MessageBase_ChildTagShow row, boolean mine) {
			// One array per folder. Unread (0) leaves STORY_F2, ACCEPT and DENY null and alone
			// gives SAVE a listener. Folders 1 to 4 leave SAVE null, so bind hides the Save button
			// there.
			switch (activity.messagetype) {
			case 0:
				return new View.OnClickListener[] { new MessageshowActivity$My1CustomAdapter$1(this),
						new MessageshowActivity$My1CustomAdapter$2(this), new MessageshowActivity$My1CustomAdapter$3(this),
						null, null, null, new MessageshowActivity$My1CustomAdapter$12(this),
						new MessageshowActivity$My1CustomAdapter$13(this, row),
						new MessageshowActivity$My1CustomAdapter$14(this, row), new MessageshowActivity$My1CustomAdapter$15(this),
						new MessageshowActivity$My1CustomAdapter$16(this, row), new MessageshowActivity$My1CustomAdapter$17(this),
						new MessageshowActivity$My1CustomAdapter$7(this), new MessageshowActivity$My1CustomAdapter$10(this),
						new MessageshowActivity$My1CustomAdapter$8(this), new MessageshowActivity$My1CustomAdapter$11(this),
						new MessageshowActivity$My1CustomAdapter$9(this) };
			case 1:
				return new View.OnClickListener[] { new MessageshowActivity$My1CustomAdapter$22(this),
						new MessageshowActivity$My1CustomAdapter$23(this), new MessageshowActivity$My1CustomAdapter$24(this),
						new MessageshowActivity$My1CustomAdapter$25(this), new MessageshowActivity$My1CustomAdapter$26(this),
						new MessageshowActivity$My1CustomAdapter$27(this), null,
						new MessageshowActivity$My1CustomAdapter$33(this, row),
						new MessageshowActivity$My1CustomAdapter$34(this, row), new MessageshowActivity$My1CustomAdapter$35(this),
						new MessageshowActivity$My1CustomAdapter$36(this, row), new MessageshowActivity$My1CustomAdapter$37(this),
						new MessageshowActivity$My1CustomAdapter$28(this), new MessageshowActivity$My1CustomAdapter$31(this),
						new MessageshowActivity$My1CustomAdapter$29(this), new MessageshowActivity$My1CustomAdapter$32(this),
						new MessageshowActivity$My1CustomAdapter$30(this) };
			case 2:
				return new View.OnClickListener[] { new MessageshowActivity$My1CustomAdapter$71(this),
						new MessageshowActivity$My1CustomAdapter$72(this), new MessageshowActivity$My1CustomAdapter$73(this),
						new MessageshowActivity$My1CustomAdapter$74(this), new MessageshowActivity$My1CustomAdapter$75(this),
						new MessageshowActivity$My1CustomAdapter$76(this), null,
						new MessageshowActivity$My1CustomAdapter$82(this, row),
						new MessageshowActivity$My1CustomAdapter$83(this, row), new MessageshowActivity$My1CustomAdapter$84(this),
						new MessageshowActivity$My1CustomAdapter$85(this, row),
						mine ? new MessageshowActivity$My1CustomAdapter$66(this) : new MessageshowActivity$My1CustomAdapter$86(this),
						new MessageshowActivity$My1CustomAdapter$77(this), new MessageshowActivity$My1CustomAdapter$80(this),
						new MessageshowActivity$My1CustomAdapter$78(this), new MessageshowActivity$My1CustomAdapter$81(this),
						new MessageshowActivity$My1CustomAdapter$79(this) };
			case 3:
				return new View.OnClickListener[] { new StoryChapterClickListener(this), new NonStoryChapterClickListener(this),
						new StoryChapterClickListener(this), new NonStoryChapterClickListener3(this),
						new AcceptRequestClickListener(this), new DenyClickListener(this), null,
						new OpenProfileClickListener(this, row), new BlockStatusClickListener(this, row),
						new DeleteMessageClickListener(this), new ShowOptionsClickListener(this, row),
						new ReplyDialogClickListener(this), new OpenTopicClickListener(this), new OpenTopicClickListener(this),
						new OpenMovieShowClickListener(this), new OpenMovieShowClickListener(this),
						new OpenCategoryClickListener(this) };
			// Types 4 and above share this set.
			default:
				return new View.OnClickListener[] { new StoryChapterClickListener2(this), new NonStoryChapterClickListener2(this),
						new StoryChapterClickListener2(this), new NonStoryChapterClickListener2(this),
						new AcceptRequestClickListener2(this), new DenyRequestClickListener(this), null,
						new ProfileClickListener(this, row), new BlockToggleClickListener(this, row),
						new DeleteMessageAltClickListener(this), new ShowOptionsAltClickListener(this, row),
						new ShowReplyDialogListener(this), new OpenTopicClickListener2(this), new OpenTopicClickListener2(this),
						new OpenMovieShowClickListener2(this), new OpenMovieShowClickListener2(this),
						new OpenCategoryClickListener(this) };
			}
		}

		/** The listeners of a message body: touch and long press on its text, a click on a video. */
		private View.OnTouchListener touch(WebView view, boolean mine) {
			// Only the saved folder tells the user's own messages apart; types 3 and above share
			// one listener class.
			switch (activity.messagetype) {
			case 0:
				return new MessageshowActivity$My1CustomAdapter$18(this, view);
			case 1:
				return new MessageshowActivity$My1CustomAdapter$67(this, view);
			case 2:
				return mine ? new MessageshowActivity$My1CustomAdapter$67(this, view)
						: new MessageshowActivity$My1CustomAdapter$87(this, view);
			default:
				return new WebViewTouchListener(this, view);
			}
		}

		private View.OnLongClickListener longClick(WebView view, boolean mine) {
			switch (activity.messagetype) {
			case 0:
				return new MessageshowActivity$My1CustomAdapter$21(this, view);
			case 1:
				return new MessageshowActivity$My1CustomAdapter$70(this, view);
			case 2:
				return mine ? new MessageshowActivity$My1CustomAdapter$70(this, view)
						: new MessageshowActivity$My1CustomAdapter$90(this, view);
			default:
				return new WebViewLongClickListener(this, view);
			}
		}

		/**
		 * The url is the text between the video tags, already trimmed by fillBody.
		 */
		private View.OnClickListener video(String url, boolean mine) {
			switch (activity.messagetype) {
			case 0:
				return new MessageshowActivity$My1CustomAdapter$19(this, url);
			case 1:
				return new MessageshowActivity$My1CustomAdapter$68(this, url);
			case 2:
				return mine ? new MessageshowActivity$My1CustomAdapter$68(this, url)
						: new MessageshowActivity$My1CustomAdapter$88(this, url);
			case 3:
				return new VideoClickListener(this, url);
			default:
				return new VideoUrlClickListener(this, url);
			}
		}

		/** The topic-link listener. */
		private View.OnClickListener thread(boolean mine) {
			switch (activity.messagetype) {
			case 0:
				return new MessageshowActivity$My1CustomAdapter$20(this);
			case 1:
				return new MessageshowActivity$My1CustomAdapter$69(this);
			case 2:
				return mine ? new MessageshowActivity$My1CustomAdapter$69(this) : new MessageshowActivity$My1CustomAdapter$89(this);
			case 3:
				return new ThreadClickListener(this);
			default:
				return new ThreadDetailsClickListener(this);
			}
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			MessageBase_ChildTagShow row = activity.MessageBase_ChildTagShowdetails.get(position);
			// A member row (sender type 0) has an empty kind. A system row uses its from-user name
			// as the kind label that picks the layout.
			String kind = row.getSenderType() == 0 ? "" : String.valueOf(row.getFromUserName());
			// A row is the user's own when its sender id equals the stored user id.
			boolean mine = row.getFromUserID() == activity.mPrefs.getUserID();
			// A new listener array is built for each row on every call.
			View.OnClickListener[] l = rowListeners(row, mine);
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view;
			// A private-access request shows its accept and deny buttons only while the request
			// status is 0.
			if (kind.equals("private_access_req")) {
				view = inflater.inflate(R.layout.system_message_private_access_req, parent, false);
				bind(view, R.id.btn_acceptRequest, l[ACCEPT], position);
				bind(view, R.id.btn_denyRequest, l[DENY], position);
				view.findViewById(R.id.ll_accept_deny).setVisibility(row.getRequestStatus() == 0 ? View.VISIBLE : View.GONE);
			} else if (kind.equals("chapter_added") || kind.equals("story_added")) {
				// chapter_added uses STORY_T and STORY_F, while story_added uses STORY_T2 and
				// STORY_F2.
				boolean chapter = kind.equals("chapter_added");
				view = inflater.inflate(R.layout.system_message_chapter_added_story_added, parent, false);
				bind(view, R.id.Story_Title_body, l[chapter ? STORY_T : STORY_T2], position);
				bind(view, R.id.Chapter_Title_body, l[chapter ? STORY_F : STORY_F2], position);
				((TextView) view.findViewById(R.id.Story_Title_body)).setText(row.getStoryTitle());
				((TextView) view.findViewById(R.id.Chapter_Title_body)).setText(row.getChapterTitle());
			} else if (kind.equals("forum_topic_invite") || kind.equals("topic_approve")) {
				view = inflater.inflate(R.layout.system_message_forum_topic_invite, parent, false);
				// topic_approve uses TOPIC2, and forum_topic_invite uses TOPIC.
				bind(view, R.id.tv_topicTitle, l[kind.equals("topic_approve") ? TOPIC2 : TOPIC], position);
				((TextView) view.findViewById(R.id.tv_topicTitle)).setText(row.getTopicTitle());
			} else if (kind.equals("episode_added") || kind.equals("movie_show_quote")) {
				view = inflater.inflate(R.layout.system_message_episode_added, parent, false);
				bind(view, R.id.tv_MovieShowName, l[kind.equals("movie_show_quote") ? SHOW2 : SHOW], position);
				bind(view, R.id.tv_forumCategory, l[CATEGORY], position);
				((TextView) view.findViewById(R.id.tv_MovieShowName)).setText(row.getMovieShowTitle());
				((TextView) view.findViewById(R.id.tv_forumCategory)).setText(row.getMovieShowCategoryName());
			} else if (!kind.equals("")) {
				view = inflater.inflate(R.layout.system_message_birthday_alert, parent, false);
			} else {
				// convertView is not reused; each call inflates a fresh member row.
				view = inflater.inflate(R.layout.messageinboxshow, parent, false);
				((TextView) view.findViewById(R.id.messageinboxshow_username)).setText(row.getFromUserName());
				TextView miles = (TextView) view.findViewById(R.id.messageinboxshow_imageView_set_miles);
				miles.setText(row.getMilesAway());
				// The distance text is hidden when it is null or empty.
				miles.setVisibility(row.getMilesAway() == null || row.getMilesAway().equals("") ? View.GONE : View.VISIBLE);
				// The online icon shows only for online status 1.
				view.findViewById(R.id.messageinboxshow_imageicon).setVisibility(row.getOnlineStatus() == 1 ? View.VISIBLE : View.GONE);
				ImageView photo = (ImageView) view.findViewById(R.id.messageinboxshow_imageView);
				// The photo is loaded only for a non-empty URL; otherwise the layout's own image
				// stays.
				if (row.getSenderImageURL() != null && !row.getSenderImageURL().equals(""))
					ImageLoader.getInstance().displayImage(row.getSenderImageURL(), photo);
				bind(view, R.id.messageinboxshow_imageView, l[PROFILE], position);
				bind(view, R.id.reply_btn, l[REPLY], position);
				bind(view, R.id.btnoption, l[OPTIONS], position);
				bind(view, R.id.btn_save, l[SAVE], position);
				bind(view, R.id.messageinboxshow_forward, l[DELETE], position);
				// The user's own messages get no Block listener, so bind hides that button.
				bind(view, R.id.messageinboxshow_cancel, mine ? null : l[BLOCK], position);
				((Button) view.findViewById(R.id.btn_save)).setText(row.getSaveStatus() == 0 ? "Save" : "Unsave");
				((Button) view.findViewById(R.id.messageinboxshow_forward))
						.setText(activity.messagetype == 4 ? "Undelete" : "Delete");
				((Button) view.findViewById(R.id.messageinboxshow_cancel))
						.setText(row.getBlockStatus() == 1 ? "Unblock" : "Block");
				fillBody((LinearLayout) view.findViewById(R.id.message), row, mine);
			}
			((TextView) view.findViewById(R.id.messageinboxshow_timeupdate)).setText(row.getTime());
			// System layouts must also contain System_message_body, which shows the raw body, not
			// the HTML.
			if (!kind.equals(""))
				((TextView) view.findViewById(R.id.System_message_body)).setText(row.getBody());
			return view;
		}

		/** Sets the listener on the view (hidden when there is none) and tags it with the row. */
		private static void bind(View row, int id, View.OnClickListener listener, int position) {
			View view = row.findViewById(id);
			// Listeners read the row position back from this Integer tag.
			view.setTag(Integer.valueOf(position));
			view.setOnClickListener(listener);
			// A view is hidden only when it is a Button with no listener; other views stay visible
			// and simply do nothing on a click.
			if (listener == null && view instanceof Button)
				view.setVisibility(View.GONE);
		}

		/**
		 * The body: text pieces as WebViews, each [video poster="thumb"]url[/video] as a thumbnail
		 * that plays it, each [topic id="n"]title[/topic] as a link to the topic.
		 */
		private void fillBody(LinearLayout layout, MessageBase_ChildTagShow row, boolean mine) {
			// The body is padded with a space on each side before the tags are searched.
			String content = " " + CreateHTMLMessage(row) + " ";
			int start;
			// A topic is taken only when a closing tag follows its opening tag. Topic links are
			// added before any text, so they appear above the message text.
			while ((start = content.indexOf("[topic id=\"")) != -1 && content.indexOf("[/topic]", start) != -1) {
				int quote = content.indexOf("\"]", start);
				int end = content.indexOf("[/topic]", start);
				// 11 is the length of [topic id=". For "a [topic id=\"42\"]Rules[/topic] b" the id
				// is 42, the title is "Rules", and the content left is "a  b".
				activity.TopicIdList.add(content.substring(start + 11, quote));
				activity.TopicNameList.add(content.substring(quote + 2, end));
				TextView topic = new TextView(activity);
				topic.setText(content.substring(quote + 2, end));
				// The tag is this topic's index in TopicIdList and TopicNameList.
				topic.setTag(Integer.valueOf(activity.TopicIdList.size() - 1));
				topic.setOnClickListener(thread(mine));
				layout.addView(topic);
				// 8 is the length of [/topic]; the whole tag is cut out of the content.
				content = content.substring(0, start) + content.substring(end + 8);
			}
			// Each video splits the content: the text before the tag goes in its own WebView, then
			// a thumbnail, and the search continues in the text after the closing tag.
			while ((start = content.indexOf("[video poster=\"")) != -1 && content.indexOf("[/video]", start) != -1) {
				int quote = content.indexOf("\"]", start);
				int end = content.indexOf("[/video]", start);
				WebView text = activity.getWebView();
				text.loadDataWithBaseURL("file:///android_asset/", content.substring(0, start), "text/html", "UTF-8", null);
				text.setOnTouchListener(touch(text, mine));
				layout.addView(text);
				ImageView thumbnail = new ImageView(activity);
				thumbnail.setImageResource(R.drawable.loading_image);
				// 15 is the length of [video poster="; the poster URL runs from there to the
				// closing quote.
				ImageLoader.getInstance().displayImage(content.substring(start + 15, quote), thumbnail);
				thumbnail.setOnClickListener(video(content.substring(quote + 2, end).trim(), mine));
				layout.addView(thumbnail);
				// 8 is the length of [/video]; only the text after the video stays for the next
				// pass.
				content = content.substring(end + 8);
			}
			// The remaining text gets the last WebView, and only this one gets the long-click
			// listener.
			WebView text = activity.getWebView();
			text.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "UTF-8", null);
			text.setOnTouchListener(touch(text, mine));
			text.setOnLongClickListener(longClick(text, mine));
			layout.addView(text);
		}
	}
}
