/*
 * Shows one message in full and offers the actions that apply to it. onCreate reads the message
 * objects and the sender id from the intent extras. LoadMessageBodyList turns the body's bracket
 * markup into HTML and spreads it over several WebViews, with video thumbnails and topic links
 * placed between them. Actions reach the server in three ways. WebServiceHelper tasks call back
 * into ReloadScreen with a type code. The inner AsyncMsgFulDisply task picks its work from a
 * command string and leaves its result in the shared fields statusCode and data, or in
 * data_grant_requestPrivateAccess. Plain threads post to a main-thread Handler. The option menu
 * rebuilds the shared string show, which the private-access dialogs read later, and typeval must
 * be set before a delete request body is built.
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
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.FriendShow;
import com.prirero.BaseObject.FriendsShowDetails;
import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.BaseObject.MessageBase_ChildTagShow;
import com.prirero.BaseObject.Message_Base;
import com.prirero.BaseObject.PostComment;
import com.prirero.BaseObject.Smiley_setget;
import com.prirero.Constant.BGCApplication;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.adapter.SmileyAdapter;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.AllHttpResponseParser;
import com.prirero.parser.FriendsShowParser;
import com.prirero.parser.PostCommentParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.prirero.utility.StringUtility;
import com.prirero.utility.Utils;
import com.prirero.utility.WebServiceHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.xml.sax.SAXException;

/**
 * The interfaces tie this activity to its helpers. ProgressAction lets WebServiceHelper open and
 * close the shared progress dialog and deliver parsed results to ReloadScreen.
 * onNotifySmileyMessage lets SmileyAdapter push smiley text into the reply box.
 * OnItemClickListener receives taps in the forward friend list.
 */
public class MessageFullMessageDisplay extends Activity implements
		ProgressAction, Serializable, onNotifySmileyMessage,
		AdapterView.OnItemClickListener {

	/**
	 * The picked attachment image is copied into a file of this name. onCreate places it on
	 * external storage when that is mounted, and in the app's private files directory otherwise.
	 */
	private static final String TEMP_PHOTO_FILE_NAME = "attachment_image.jpg";
	private static final long serialVersionUID = 1L;
	/**
	 * Request code for the image chooser. onActivityResult compares the result against the literal
	 * 1, which equals this value.
	 */
	private static final int PICK_IMAGE = 1;
	private ArrayList<MessageBase_ChildTagShow> MessageBase_ChildTagShowdetails;
	private int check = 0;

	private String smileyId;
	TextView friendname;
	private Button btnoption;
	/**
	 * HTTP status of the last delete or reply POST, written on the background thread and read in
	 * AsyncMsgFulDisply.onPostExecute. If the request throws, the field keeps its previous value,
	 * which is 0 before any request.
	 */
	int statusCode;
	/**
	 * Response body of the same request as statusCode. Sendmessagemethod writes it only when the
	 * status is 200, so otherwise it keeps an earlier body or "".
	 */
	String data = "";
	/**
	 * Chooses the DeleteType element of a delete request: 1 gives 0, 2 gives 1 and 3 gives 2. Any
	 * other value leaves the element out of the XML.
	 */
	private int typeval;
	private ProgressDialog pgdialog;
	private MessageBase_ChildTagShow obj_MessageBase_ChildTagShow;
	/**
	 * Id of the other user in the conversation. onCreate first reads it from the "fromuser" extra
	 * and then overwrites it from "fromuseridvalue".
	 */
	private long fromuserid = 0;
	private Button backbutton;
	private String Friendsname;
	WebServiceHelper obj_WebServiceHelper;
	private int messagetype;
	private String showfriendname;
	FriendShow obj_friendshow;
	private ScrollView mScrollView;
	private Dialog mdialog;
	Button showfriendlist;

	private String getreplyname;
	/**
	 * The last parsed server response. The parse methods and ReloadScreen all replace it, so it
	 * holds only the newest result.
	 */
	HttpResponseMessage responsereference;
	/**
	 * Friend list from the most recent friend-list fetch (ReloadScreen type 6). onItemClick reads
	 * it again to map a tapped name back to its FriendShow.
	 */
	FriendsShowDetails friendsreference;

	/**
	 * Reply text after AppData.getEncodedstringISO. It is set on the UI thread before the reply
	 * task starts and read by Sendmessagemethod on the background thread.
	 */
	private String text;
	private String mContent;

	private EditText comment;

	/**
	 * Index of the next entry of videoUrlList for the recursive populateTextList. It starts at 0
	 * and is never reset, so the body is meant to be split only once per activity.
	 */
	private int count;

	/**
	 * textList, videoUrlList and videoThumbnailImageUrlList share one index. Video i is drawn
	 * after text segment i, and textList gets one more entry than there are videos.
	 */
	private ArrayList<String> textList = new ArrayList<String>();
	private ArrayList<String> videoUrlList = new ArrayList<String>();
	private ArrayList<String> videoThumbnailImageUrlList = new ArrayList<String>();
	// topic list
	private ArrayList<String> TopicNameList = new ArrayList<String>();
	/**
	 * Holds the id that belongs to the topic name at the same index in TopicNameList. A topic
	 * row's view tag stores that index.
	 */
	private ArrayList<String> TopicIdList = new ArrayList<String>();

	private ArrayList<String> withouttopicList = new ArrayList<String>();

	/**
	 * Sent as "whichThread" when a topic screen is opened. Nothing in this class assigns it, so 0
	 * is passed.
	 */
	private int myThreads = 0;
	private boolean Animation = false;
	private static int scrollViewTouchAction;

	String[] optionlistshow;
	String optionshow;
	/**
	 * Comma-separated option labels built by getArraylist. The option button clears it on each
	 * tap. aletDialog and ParseXML_DATA later search it for "Grant" and "Block" to decide the
	 * wording and the new access state.
	 */
	String show = "";

	MessageBase_ChildTagShow object_MessageBase_ChildTagShow;
	Message_Base object_Message_Base;
	Button messageinboxshow_cancel, messageinboxshow_forward;

	String[] otherfrnzoption = { "Add as Friend", "Block user", "Save",
			"Delete" };
	String[] systemoption = { "Save", "Delete" };
	String[] frnzoption = { "Add as Friend", "Unblock user", "Save", "Delete" };

	ImageView img_addAttachment;
	TextView tv_addAttachment;

	TextView tv_attachmentFile;
	/**
	 * Friend display names shown in the forward dialog, in the same order as friendsreference's
	 * list.
	 */
	private String[] friendsname = null;
	private Boolean blockshow = true;
	private Boolean checkk = true;
	WebView addWebView;
	Prefs mPrefs;

	/**
	 * The screen is set up in several separate try blocks. A failure in one block runs the shared
	 * cleanup: this activity is added to AppData.arrLoadedActivity and every activity in that list
	 * is finished. Later blocks still run after a failure.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message_details);
		mPrefs = new Prefs(getApplicationContext());
		// AppData.AttachmentFile is a static field shared across screens. Clearing it here keeps
		// an image picked on another screen from being sent with a reply from this one.
		AppData.AttachmentFile = "";
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// The catch handles only Resources.NotFoundException. Any other failure of this cast, such
		// as a ClassCastException, leaves onCreate.
		try {
			_BGc = ((BGCApplication) this.getApplication());

		} catch (Resources.NotFoundException e2) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e2.printStackTrace();
		}

		try {
			// Without extras, bun is null and the first getInt throws. The catch then finishes
			// every loaded activity, this one included.
			Bundle bun = this.getIntent().getExtras();
			check = bun.getInt("checktval");
			fromuserid = bun.getLong("fromuser");
			Friendsname = bun.getString("fromusername");
			messagetype = bun.getInt("checktype");
			showfriendname = bun.getString("namecheck");
			getreplyname = bun.getString("rplyname");
		} catch (Exception e1) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e1.printStackTrace();
		}

		// reply button
		try {
			reply_btn = (Button) this.findViewById(R.id.reply_btn);
		} catch (Exception e) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}

		try {
			// Each tap builds a new dialog and rebinds comment, tv_attachmentFile and the
			// attachment views to it. onActivityResult and onDsiplayMessage therefore always work
			// on the newest dialog.
			reply_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					dialog = new Dialog(MessageFullMessageDisplay.this);
					dialog.getWindow();
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.tag_board_comments);

					TextView text_comment = (TextView) dialog
							.findViewById(R.id.text_comment);

					tv_attachmentFile = (TextView) dialog
							.findViewById(R.id.tv_attachmentFile);
					tv_addAttachment = (TextView) dialog
							.findViewById(R.id.attachment_text);
					img_addAttachment = (ImageView) dialog
							.findViewById(R.id.attachment_image);

					tv_attachmentFile.setText("");

					// rplyname comes from the intent. When it is absent, the title falls back to
					// AppData.userName.
					if (getreplyname == null) {
						text_comment.setText("Reply this message to "
								+ AppData.userName);
					} else {
						text_comment.setText("Reply this message to "
								+ getreplyname.toString());
					}

					dialog.setCancelable(true);

					comment = (EditText) dialog
							.findViewById(R.id.et_post_comments);
					Gallery gallery = (Gallery) dialog
							.findViewById(R.id.gallery);
					final SmileyAdapter m_adapter = new SmileyAdapter(
							MessageFullMessageDisplay.this);
					gallery.setAdapter(m_adapter);
					gallery.setSpacing(5);
					gallery.setVisibility(View.VISIBLE);
					m_adapter
							.setM_onNotifySmileyMessage(MessageFullMessageDisplay.this);
					// The selected position is stored in the static
					// SmileyAdapter.selectedPosition, and the adapter is refreshed so it can
					// redraw that item.
					gallery.setOnItemSelectedListener(new OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							SmileyAdapter.selectedPosition = arg2;
							m_adapter.notifyDataSetChanged();
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}

					});

					gallery.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							// A click inserts a smiley only when its position equals the one last
							// stored by onItemSelected. The smiley id is added after the existing
							// text.
							if (SmileyAdapter.selectedPosition == arg2) {

								Smiley obj = new Smiley();
								smileyId = comment.getText().toString();
								String abc = obj
										.getAdd_smiley().get(arg2)
										.getSmiley_id();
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
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {

						}

						@Override
						public void afterTextChanged(Editable s) {

							// reject the last typed character if it is one of the disallowed symbols
							if (s.length() > 0) {
								int start = s.toString().length() - 1;
								long ch = (long) s.charAt(start);
								// The blocked set is a fixed list of character codes: 161 to 163,
								// a few single codes up to 191, and 60.
								if (ch >= 161 && ch <= 163
										|| ch == 165 || ch == 167 || ch == 169
										|| ch == 171 || ch == 174
										|| ch == 187 || ch == 191 || ch == 60) {
									s.delete(start, start + 1);
									Toast.makeText(
											getApplicationContext(),
											"The Letter is Not Accepted",
											Toast.LENGTH_SHORT).show();
								}
							}

						}
					});

					Button postButton = (Button) dialog
							.findViewById(R.id.btn_post_comment);
					postButton.setText("Send");
					postButton.setOnClickListener(new View.OnClickListener() {

						@SuppressWarnings("unused")
						@Override
						public void onClick(View v) {
							if (AppData.isOnline(MessageFullMessageDisplay.this)) {

								// The text is encoded before the emptiness check. The trim means a
								// reply made only of spaces is rejected.
								text = AppData.getEncodedstringISO(comment
										.getText().toString());
								if (text.trim().equals("")) {
									Toast.makeText(
											MessageFullMessageDisplay.this,
											"Please Write Some Text",
											Toast.LENGTH_SHORT).show();
								} else {
									if (AppData
											.isOnline(MessageFullMessageDisplay.this))

										if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
											new AsyncMsgFulDisply("replyMsg")
													.executeOnExecutor(
															AsyncTask.THREAD_POOL_EXECUTOR);
										else
											new AsyncMsgFulDisply("replyMsg")
													.execute();
									else
										AppData.showToast(MessageFullMessageDisplay.this);
									// The dialog closes once the task has been started, and also
									// after the offline toast.
									dialog.dismiss();
								}

							}

						}
					});

					tv_addAttachment
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View arg0) {
									Intent imagePicker = new Intent();
									imagePicker.setType("image/*");
									imagePicker
											.setAction(Intent.ACTION_GET_CONTENT);
									startActivityForResult(
											Intent.createChooser(imagePicker,
													"Select Pictute"),
											PICK_IMAGE);
								}
							});

					Button cancelButton = (Button) dialog
							.findViewById(R.id.btn_cancel);
					cancelButton
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
					dialog.show();
				}

			});
		} catch (Exception e) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}

		// Almost every later method dereferences the two serialized objects read here,
		// "totalmessage" and "totalmessageshow". If either is missing, this block throws and the
		// cleanup runs.
		try {
			Bundle bun = this.getIntent().getExtras();
			object_MessageBase_ChildTagShow = (MessageBase_ChildTagShow) bun
					.getSerializable("totalmessage");
			object_Message_Base = (Message_Base) bun
					.getSerializable("totalmessageshow");

			// reply is disabled for system messages
			fromuserid = bun.getLong("fromuseridvalue");
			if ((int) fromuserid > 0) {
				reply_btn.setVisibility(View.VISIBLE);
			} else {
				reply_btn.setVisibility(View.GONE);
			}
			messageinboxshow_cancel = (Button) this
					.findViewById(R.id.messageinboxshow_cancel);
			messageinboxshow_forward = (Button) this
					.findViewById(R.id.messageinboxshow_forward);
			// Despite its id, this button deletes or undeletes the message. In the deleted folder
			// (type 4) it sets typeval 2, which sends DeleteType 1. Elsewhere it sets typeval 1,
			// which sends DeleteType 0. delete() only shows a dialog, so typeval is set before the
			// user confirms and before the task builds the request.
			messageinboxshow_forward.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (AppData.isOnline(MessageFullMessageDisplay.this)) {
						if (object_Message_Base.getMessageType() == 4) {
							delete();
							typeval = 2;
						} else {
							delete();
							typeval = 1;
						}
					} else {
						AppData.showToast(MessageFullMessageDisplay.this);
					}
				}
			});

			if (object_Message_Base.getMessageType() == 4) {
				messageinboxshow_forward.setText("Undelete");
			} else {
				messageinboxshow_forward.setText("Delete");
			}

			// Only block status 1 or 0 sets a label. For any other value the button keeps its
			// layout text, and the click handler below does nothing.
			if (object_MessageBase_ChildTagShow.getBlockStatus() == 1) {
				messageinboxshow_cancel.setText("Unblock");
			} else if (object_MessageBase_ChildTagShow.getBlockStatus() == 0) {
				messageinboxshow_cancel.setText("Block");
			}
			messageinboxshow_cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					if (AppData.isOnline(MessageFullMessageDisplay.this)) {

						if (object_MessageBase_ChildTagShow.getBlockStatus() == 1) {
							UnblockUser(object_MessageBase_ChildTagShow);
						} else if (object_MessageBase_ChildTagShow
								.getBlockStatus() == 0) {
							blockuser(object_MessageBase_ChildTagShow);
						}

					} else {
						AppData.showToast(MessageFullMessageDisplay.this);
					}
				}

			});

			// option button
			btnoption = (Button) this.findViewById(R.id.btnoption);
			// getArraylist appends to show, so show is emptied first. Without that, labels from
			// earlier taps would pile up.
			btnoption.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					show="";
					optionshow = getArraylist(object_MessageBase_ChildTagShow);
					// Splitting gives the dialog's items. For example, an inbox message from an
					// unblocked non-friend, with private access not granted, gives
					// "Save,Forward,Add as Friend,Request Private Access", which is four items.
					optionlistshow = optionshow.split(",");
					LoadOptionslistforsystem();
				}
			});
			backbutton = (Button) this.findViewById(R.id.albumback);
			// Finishes the screen and then empties ImageLoader's disk and memory caches, the same
			// as onBackPressed.
			backbutton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
					ImageLoader.getInstance().clearDiskCache();
					ImageLoader.getInstance().clearMemoryCache();

				}
			});

			LoadMessageBodyList();

			addWebView = (WebView) findViewById(R.id.webView_message_details_advertisement);
			// The ad URL is built from stored preferences. If the stored latitude or longitude
			// does not parse, Double.valueOf throws NumberFormatException and this block's cleanup
			// runs.
			if (AppData.isAdvertisementsON) {
				addWebView.setVisibility(View.VISIBLE);
				addWebView.setWebViewClient(new myWebClient());
				addWebView.getSettings().setJavaScriptEnabled(true);
				addWebView.loadUrl(WebServiceURL.GETADVERTISEMENTURL(
						mPrefs.getUserID(), mPrefs.getCountryID(),
						mPrefs.getRegionID(), mPrefs.getCityID(),
						Double.valueOf(mPrefs.getLatitude()),
						Double.valueOf(mPrefs.getLongitude())));
			} else {
				addWebView.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();

		}
        // Image options: a placeholder while loading, nophoto for an empty URI and an error image
        // on failure. Images are cached in memory and on disk. RGB_565 uses 2 bytes per pixel
        // instead of the 4 of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_image)
                .showImageForEmptyUri(R.drawable.nophoto)
                .showImageOnFail(R.drawable.error_image)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();



	}

	/**
	 * Requests cancellation of this message with WebServiceHelper type 4. ReloadScreen case 4
	 * shows a toast and closes the screen. The helper is always built, but it runs only when the
	 * device is online.
	 */
	private void Cancelmessagemethod() {
		String cancelmessage_link = WebServiceURL.GETCANCELMESSAGEURL(
				mPrefs.getUserID(), fromuserid,
				object_MessageBase_ChildTagShow.getMessageID());
		AllHttpResponseParser object_AllHttpResponseParser = new AllHttpResponseParser();
		obj_WebServiceHelper = new WebServiceHelper(MessageFullMessageDisplay.this,
				object_AllHttpResponseParser,
				cancelmessage_link, (ProgressAction) this, 4);

		if (AppData.isOnline(MessageFullMessageDisplay.this)) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				obj_WebServiceHelper
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				obj_WebServiceHelper.execute();
		} else {
			AppData.showToast(MessageFullMessageDisplay.this);
		}
	}

	/**
	 * Builds the forward dialog. Its button loads the friend list: Showfriendlist leads to
	 * ReloadScreen type 6, then ForwardFriendListDialog, then onItemClick. onItemClick writes the
	 * chosen name on the button and stores the friend in AppData.objectofFriendShow.
	 */
	private void ForwardMessagemethod() {
		AlertDialog.Builder helpBuilder;
		try {
			helpBuilder = new AlertDialog.Builder(this);
			LayoutInflater layoutInflater = null;
			View showfriendnamepopupLayout = null;
			layoutInflater = getLayoutInflater();
			showfriendnamepopupLayout = layoutInflater.inflate(
					R.layout.messageforwardselection, null);

			helpBuilder.setView(showfriendnamepopupLayout);
			friendname = (TextView) showfriendnamepopupLayout
					.findViewById(R.id.messageforwardselection_friendname);
			showfriendlist = (Button) showfriendnamepopupLayout
					.findViewById(R.id.messageforwardselection_friendshow);
			showfriendlist.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Showfriendlist();
				}
			});

			helpBuilder.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Do nothing.
						}
					});
			helpBuilder.setPositiveButton("Send",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Send goes on only when the button text is not empty. onItemClick
							// fills it with the chosen friend's name.
							if (showfriendlist.getText().toString()
									.equalsIgnoreCase("")) {
								Toast.makeText(getApplicationContext(),
										"Select your friend",
										Toast.LENGTH_SHORT).show();
							} else {
								Messageforwardmethod();

							}
						}
					});
			AlertDialog helpDialog = helpBuilder.create();
			helpDialog.show();
		} catch (Exception e1) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e1.printStackTrace();
		}

	}

	/**
	 * Forwards the message to AppData.objectofFriendShow with helper type 7. ReloadScreen only
	 * stores that result. The success toast appears as soon as the request is started, before any
	 * response, and it also appears after the offline toast.
	 */
	private void Messageforwardmethod() {
		try {
			String removefriend_link = WebServiceURL.GETFORWARDMESSAGE(
					mPrefs.getUserID(), fromuserid,
					AppData.objectofFriendShow.getFriendId(),
					object_MessageBase_ChildTagShow.getMessageID());
			AllHttpResponseParser object_AllHttpResponseParser = new AllHttpResponseParser();
			obj_WebServiceHelper = new WebServiceHelper(
					MessageFullMessageDisplay.this,
					object_AllHttpResponseParser,
					removefriend_link, (ProgressAction) this, 7);

			if (AppData.isOnline(MessageFullMessageDisplay.this)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					obj_WebServiceHelper
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				else
					obj_WebServiceHelper.execute();
			} else {
				AppData.showToast(MessageFullMessageDisplay.this);
			}

			Toast.makeText(getApplicationContext(), "Successfully forwarded",
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Asks the server for the user's friends. The result arrives in ReloadScreen case 6, which
	 * fills friendsname and opens the friend picker.
	 */
	private void Showfriendlist() {

		try {

			String range = "1-1000";
			String messageshow_link = WebServiceURL.GETFRIENDSDETAILSSURL(
					mPrefs.getUserID(), 0, range);

			FriendsShowParser m_friensParser = new FriendsShowParser();
			obj_WebServiceHelper = new WebServiceHelper(
					MessageFullMessageDisplay.this, m_friensParser,
					messageshow_link, (ProgressAction) this, 6);

			if (AppData.isOnline(MessageFullMessageDisplay.this)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					obj_WebServiceHelper
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				else
					obj_WebServiceHelper.execute();

			} else {
				AppData.showToast(MessageFullMessageDisplay.this);
			}
		} catch (Exception e) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}
	}

	/**
	 * Builds the option labels from the folder type: 0 unread, 1 inbox, 2 saved, 3 sent, 4
	 * deleted. The parameter has the same name as the field, and onCreate passes that same field.
	 * A type outside 0 to 4 leaves show empty, and "".split(",") gives one empty item.
	 */
	private String getArraylist(MessageBase_ChildTagShow object_MessageBase_ChildTagShow) {
		switch (object_Message_Base.getMessageType()) {
        // unread
		case 0: {
			// A non-user sender (sender type not 0), or a message whose owner id equals
			// fromuserid, gets only the folder's labels. Other senders also get a friend label and
			// private-access labels, but only while they are not blocked.
			if (object_MessageBase_ChildTagShow.getSenderType() != 0) {
				show += "Save,Forward";

			} else
				if (object_Message_Base.getUserId() == fromuserid) {
				show += "Save,Forward";

			} else {
				// The trailing comma is harmless when the sender is blocked and nothing follows
				// it, because split drops trailing empty strings.
				show += "Save,Forward,";
				if (object_MessageBase_ChildTagShow.getBlockStatus() == 0) {
					if (object_MessageBase_ChildTagShow.getFriendStatus() == 0) {
						show += "Add as Friend";
					} else {
						show += "Remove Friend";
					}
					grant_block_addToShow() ;
				}
			}

		}
			break;
		// inbox
		case 1: {

			if (object_MessageBase_ChildTagShow.getSenderType() != 0) {
				show += "Save,Forward";

			} else
				if (object_Message_Base.getUserId() == fromuserid) {
				show += "Save,Forward";

			} else {
				show += "Save,Forward,";
				if (object_MessageBase_ChildTagShow.getBlockStatus() == 0) {
					if (object_MessageBase_ChildTagShow.getFriendStatus() == 0) {
						show += "Add as Friend";
					} else {
						show += "Remove Friend";
					}
					grant_block_addToShow() ;
				}
			}

		}

			break;
        // saved
		case 2: {

			if (object_MessageBase_ChildTagShow.getSenderType() != 0) {
                // Saved messages offer Unsave in place of Save. LoadOptionslistforsystem matches
                // on the exact label text.
                show += "Unsave,Forward";

            } else
			if (object_Message_Base.getUserId() == fromuserid) {
                show += "Unsave,Forward";

            } else{
                show += "Unsave,Forward,";
                if(object_MessageBase_ChildTagShow.getBlockStatus() == 0) {
                    if (object_MessageBase_ChildTagShow.getFriendStatus() == 0) {
                        show += "Add as Friend";
                    } else {
                        show += "Remove Friend";
                    }
                    grant_block_addToShow() ;
                }
            }

		}

			break;
         // sent
		case 3: {

			if (object_MessageBase_ChildTagShow.getSenderType() != 0) {
                show += "Forward";

            } else
			if (object_Message_Base.getUserId() == fromuserid) {
                show += "Forward";

            } else{
                show += "Forward,";
                if(object_MessageBase_ChildTagShow.getBlockStatus() == 0) {
                    if (object_MessageBase_ChildTagShow.getFriendStatus() == 0) {
                        show += "Add as Friend";
                    } else {
                        show += "Remove Friend";
                    }
                    grant_block_addToShow() ;
                }
            }

		}

			break;
       // deleted
		case 4: {

			if (object_MessageBase_ChildTagShow.getSenderType() != 0) {
                // Deleted messages offer Permanent Delete. LoadOptionslistforsystem sends it to
                // permanentdelete with typeval 3.
                show += "Forward,Permanent Delete";

            } else
			if (object_Message_Base.getUserId() == fromuserid) {
                show += "Forward,Permanent Delete";

            } else{
                show += "Forward,Permanent Delete,";
                if(object_MessageBase_ChildTagShow.getBlockStatus() == 0) {
                    if (object_MessageBase_ChildTagShow.getFriendStatus() == 0) {
                        show += "Add as Friend";
                    } else {
                        show += "Remove Friend";
                    }
                    grant_block_addToShow() ;
                }
            }

		}

			break;

		}
		return show;
	}

	/**
	 * Adds the private-access labels, each with a leading comma. If access is granted and
	 * grant_block_PrivateAccess is 0, the string gets ",Block Private Access,Request Private
	 * Access". If access is granted and the value is anything else, it gets the Grant label
	 * instead. If access is not granted, it gets only ",Request Private Access".
	 */
	private void grant_block_addToShow() {

		if (AppData.isGrantPrivateAccess) {
			if (AppData.grant_block_PrivateAccess == 0) {
				show += ",Block Private Access,Request Private Access";
			} else {
				show += ",Grant Private Access,Request Private Access";
			}
		} else {
			show += ",Request Private Access";
		}

	}

	/**
	 * Fills the header (name, time, distance, avatar) and then the body. Each body segment goes
	 * into its own WebView, in this order: text segment, then video thumbnail, for each video;
	 * then the topic rows; then the last text segment. The parse helpers append to lists that live
	 * on the object.
	 */
	@SuppressLint("NewApi")
	public void LoadMessageBodyList() {
		try {
			// for name
			TextView tv_name = (TextView) findViewById(R.id.tv_name);
			tv_name.setText(object_MessageBase_ChildTagShow.getFromUserName());
			// for time
			TextView tv_time = (TextView) findViewById(R.id.tv_time);
			tv_time.setText(object_MessageBase_ChildTagShow.getTime());

			ImageView messageListRow_Image = (ImageView) findViewById(R.id.messageListRow_Image);
			// for miles away
			TextView messageListRow_Image_set_miles = (TextView) findViewById(R.id.messageListRow_Image_set_miles);
			// An empty distance string hides the label. A null value would throw here and run the
			// cleanup.
			if (object_MessageBase_ChildTagShow.getMilesAway().equals("")) {
				messageListRow_Image_set_miles.setVisibility(View.GONE);
			} else {
				messageListRow_Image_set_miles.setVisibility(View.VISIBLE);
				messageListRow_Image_set_miles
						.setText(object_MessageBase_ChildTagShow.getMilesAway());
			}
			
			try {
				 // Errors from the image loader are caught here so the rest of the body still
				 // renders. Only AppData.IsMoreLoadingRunning is reset.
				 ImageLoader.getInstance().displayImage(object_MessageBase_ChildTagShow.getSenderImageURL(), messageListRow_Image,options);
			} catch (Exception e) {
				AppData.IsMoreLoadingRunning = false;
				String whichProcedure = e.getMessage();
			}
			
			

			// Opens the sender's profile. Adding this activity to arrLoadedActivity means a later
			// failure cleanup will also finish this screen.
			messageListRow_Image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent gotoprofile = new Intent();
					gotoprofile.setClass(MessageFullMessageDisplay.this,
							ProfileTabActivity.class);
					Bundle bun = new Bundle();
					bun.putLong("touid",
							object_MessageBase_ChildTagShow.getFromUserID());
					bun.putString("uname",
							object_MessageBase_ChildTagShow.getFromUserName());
					gotoprofile.putExtras(bun);
					startActivity(gotoprofile);
					AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
				}
			});
			// Here we are creating HTML page
			String customHtml = CreateHTMLMessage(object_MessageBase_ChildTagShow)
					.replace("||", "<br />").replace("  ", "&nbsp;&nbsp;")
					.replace("[img]", "<img src=\"").replace("[/img]", "\"/>");

			// Video tags are cut out first and then topic tags. Each helper returns the content
			// without the tags it found and fills its lists. populateTextList then splits what
			// remains into textList.
			customHtml = " " + customHtml + " ";
			customHtml = populateVideoUrl(customHtml);
			customHtml = populateTopicName(customHtml);
			populateTextList(customHtml);

			LinearLayout webLayout = (LinearLayout) findViewById(R.id.message);
			webLayout.removeAllViews();
			for (int i = 0; i < videoUrlList.size(); i++) {
				final WebView text = getWebView();
				text.loadDataWithBaseURL("file:///android_asset/",
						textList.get(i), "text/html", "UTF-8", null);
				webLayout.addView(text);

				// Each touch sends a key event to the WebView through emulateShiftHeld. Returning
				// false lets the WebView still handle the touch itself.
				text.setOnTouchListener(new OnTouchListener() {
					@SuppressLint("NewApi")
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						Integer.decode(Build.VERSION.SDK).intValue();
						emulateShiftHeld(text);
						return false;
					}
				});

				RelativeLayout videoThumbnailLayout = (RelativeLayout) ((LayoutInflater) MessageFullMessageDisplay.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.video_thumbnail_layout, null, false);
				ImageView thumbnailView = (ImageView) videoThumbnailLayout
						.findViewById(R.id.thumb_video_img);
				// Thumbnails go through this class's own ImageDownloader, one AsyncTask per image,
				// not through ImageLoader.
				new ImageDownloader().download(
						videoThumbnailImageUrlList.get(i), thumbnailView);

				final String videoUrl = videoUrlList.get(i);

				thumbnailView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// For a YouTube link, the video id is extracted and an embed URL is played
						// in VideoPlayActivity. Any other link is handed to ACTION_VIEW.
						if (videoUrl.contains("youtube")) {
							String videoId = Utils.getYoutubeVideoId(videoUrl);
							String constructedUrl = "http://www.youtube.com/embed/"
									+ videoId;
							Intent intent = new Intent(
									MessageFullMessageDisplay.this,
									VideoPlayActivity.class);
							intent.putExtra("VIDEO_URL", constructedUrl);
							startActivity(intent);
						} else {
							Intent intent = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse(videoUrl));
							startActivity(intent);
						}

					}
				});

				webLayout.addView(videoThumbnailLayout);

			}

			for (int i = 0; i < TopicNameList.size(); i++) {
				String topicname = TopicNameList.get(i);
				Log.d("/////////////////////////////////////////////////////////",
						topicname);

				RelativeLayout topic_redirect = (RelativeLayout) ((LayoutInflater) MessageFullMessageDisplay.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.topic_redirect, null, false);
				final TextView topic_redirect_name = (TextView) topic_redirect
						.findViewById(R.id.topic_redirect_name);
				topic_redirect_name.setText(topicname);
				// The index is stored as the view's tag so the shared click handler can look up
				// both parallel topic lists. The id string is parsed with Long.valueOf only when
				// the row is clicked.
				topic_redirect_name.setTag(i);

				topic_redirect_name.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int index = (Integer) v.getTag();

						Intent intent = new Intent();
						intent.setClass(MessageFullMessageDisplay.this,
								AllThreadsDetailsTwo.class);
						Bundle bun = new Bundle();
						bun.putLong("TopicId",
								(Long.valueOf(TopicIdList.get(index))));
						bun.putLong("whichThread", myThreads);
						bun.putString("Header", TopicNameList.get(index));
						intent.putExtras(bun);
						startActivity(intent);

					}

				});
				webLayout.addView(topic_redirect);

			}

			// Only the final segment is added here. Segments 0 to n-1 were placed before each
			// video thumbnail in the first loop.
			for (int i = 0; i < textList.size(); i++) {
				if (i == textList.size() - 1) {
					final WebView text = getWebView();
					text.loadDataWithBaseURL("file:///android_asset/",
							textList.get(i), "text/html", "UTF-8", null);

					text.setOnLongClickListener(new OnLongClickListener() {
						@SuppressLint("NewApi")
						@Override
						public boolean onLongClick(View v) {

							Integer.decode(Build.VERSION.SDK).intValue();
							emulateShiftHeld(text);
							return false;
						}
					});

					webLayout.addView(text);
				}
			}
		} catch (Exception e) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}

	}

	/**
	 * Builds a body WebView with zoom turned off. Every link tap is routed through an Intent, and
	 * returning true means the WebView itself never navigates.
	 */
	private WebView getWebView() {
		WebView webView = new WebView(this);

		webView.getSettings().setSupportZoom(false);

		webView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				System.out.println("url = " + url);

				try {
					long userId = Long.parseLong(url.replace(
							"file:///android_asset/", ""));

					if (userId == 9726 && mPrefs.getUserID() != 9726) {
						Intent i = new Intent();
						i.setClass(MessageFullMessageDisplay.this,
								ContactUsActivity.class);
						startActivity(i);
					} else {
						Intent gotoprofile = new Intent();
						Bundle bun = new Bundle();
						bun.putLong("touid", userId);
						gotoprofile.setClass(getApplicationContext(),
								ProfileTabActivity.class);
						gotoprofile.putExtras(bun);
						startActivity(gotoprofile);
						AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
					}

				} catch (NumberFormatException e) {
					if (url.contains("topic_id")) {
						long topicId = Long.parseLong(url.replace(
								"file:///android_asset/topic_id=", ""));
						Intent intent = new Intent();
						intent.setClass(MessageFullMessageDisplay.this, AllThreadsDetailsTwo.class);
						Bundle bun = new Bundle();
						bun.putLong("TopicId", topicId);
						bun.putLong("whichThread", myThreads);
						bun.putString("Header", "");
						intent.putExtras(bun);
						startActivity(intent);
					} else 
					if(url.contains("http")){
						Intent browserIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(url));
						startActivity(browserIntent);
					}else if(url.contains("www")){
						String s = url.replace("file:///android_asset/", "").replace("www", "http://www");
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
						startActivity(browserIntent);	
					}
					else{
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(browserIntent);	
					}
				}
				return true;
			}
		});

		return webView;
	}

	/**
	 * Builds a KeyEvent with action 0 and key code 59 and dispatches it to the WebView. Any
	 * exception is only logged.
	 */
	@SuppressLint("NewApi")
	private void emulateShiftHeld(WebView view) {
		try {
			KeyEvent shiftPressEvent = new KeyEvent(0, 0, 0, 59, 0, 0);
			shiftPressEvent.dispatch(view);
		} catch (Exception e) {
			Log.e("dd", "Exception in emulateShiftHeld()", e);
		}
	}

	/**
	 * If the bbcode field is not empty, the cleaned body has newlines turned into <br/>,
	 * [url]u[/url] turned into <a href="u"></a> (a link with no text), and <code> blocks framed by
	 * ":<br/>" and "<br/>". If the bbcode field is not empty but the body is null, "" is returned.
	 * If the bbcode field is empty, the raw body is returned.
	 */
	private String CreateHTMLMessage(
			MessageBase_ChildTagShow object_MessageBase_ChildTagShow) {
		String msg = "";

		if (!"".equals(object_MessageBase_ChildTagShow.getBbcode())) {
			if (object_MessageBase_ChildTagShow.getBody() != null) {
				String sss = StringUtility
						.getContentWithoutSpecialChar(object_MessageBase_ChildTagShow
								.getBody());

				String _Body = null;
				// replace newline character with <br/> tag
				_Body = sss.replace("\n", "<br/>");

				// replace [url] with <a href=" and replace [/url] with "></a>
				_Body = _Body.replace("[url]", "<a href=\"");
				_Body = _Body.replace("[/url]", "\"></a>");

				// replace <code> with :<br/>
				_Body = _Body.replace("<code>", ":<br/>");
				_Body = _Body.replace("</code>", "<br/>");
				msg = _Body;
			}
		} else {
			msg = object_MessageBase_ChildTagShow.getBody();
		}

		return msg;
	}

	/**
	 * Handles a tap by comparing the label text, ignoring case, so the labels must match those
	 * built by getArraylist. Grant and Block both open the same "grant_block" dialog, and
	 * aletDialog picks the wording from show.
	 */
	private void LoadOptionslistforsystem() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					MessageFullMessageDisplay.this);

			builder.setTitle("Choose Option");
			builder.setItems(optionlistshow,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							
							String str = optionlistshow[whichButton];
							
							if (str.equalsIgnoreCase("Forward")) {
								if (AppData
										.isOnline(MessageFullMessageDisplay.this)) {
									ForwardMessagemethod();
								} else {
									AppData.showToast(MessageFullMessageDisplay.this);
								}

							} else if (str
									.equalsIgnoreCase("Add as Friend")) {
								if (AppData
										.isOnline(MessageFullMessageDisplay.this)) {
									addasfriend();
								} else {
									AppData.showToast(MessageFullMessageDisplay.this);
								}
							} else if (str
									.equalsIgnoreCase("Remove Friend")) {
								if (AppData
										.isOnline(MessageFullMessageDisplay.this)) {
									Removefriend();
								} else {
									AppData.showToast(MessageFullMessageDisplay.this);
								}

							} else if (str
									.equalsIgnoreCase("Save")) {
								if (AppData
										.isOnline(MessageFullMessageDisplay.this)) {
									save();
								} else {
									AppData.showToast(MessageFullMessageDisplay.this);
								}

							} else if (str
									.equalsIgnoreCase("Unsave")) {
								if (AppData
										.isOnline(MessageFullMessageDisplay.this)) {
									Unsave();
								} else {
									AppData.showToast(MessageFullMessageDisplay.this);
								}

							} else if (str
									.equalsIgnoreCase("Delete")) {
								if (AppData
										.isOnline(MessageFullMessageDisplay.this)) {
									delete();
									// typeval is set right after delete() or permanentdelete()
									// returns. Those methods only show a confirmation, so the
									// value is in place before a request is built.
									typeval = 1;
								} else {
									AppData.showToast(MessageFullMessageDisplay.this);
								}

							}
							else if (str
									.equalsIgnoreCase("Permanent Delete")) {
								if (AppData
										.isOnline(MessageFullMessageDisplay.this)) {
									permanentdelete();
									typeval = 3;
								} else {
									AppData.showToast(MessageFullMessageDisplay.this);
								}

							}
							else if (str.equalsIgnoreCase("Grant Private Access")) {
								String grant_block = "grant_block";
								aletDialog(grant_block);
							}
							else if (str.equalsIgnoreCase("Block Private Access")) {
								String grant_block = "grant_block";
								aletDialog(grant_block);
							}
							else if (str.equalsIgnoreCase("Request Private Access")) {
								String reqPriAcc = "reqPriAcc";
								aletDialog(reqPriAcc);
							}
						}
					}).setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
						}
					});
			builder.show();
		} catch (Exception e) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}

	}

	/**
	 * Shows the confirmation for a private-access action. For "grant_block", the wording depends
	 * on whether show offers Grant or Block. Any other value is treated as a request for mutual
	 * access. Confirming starts AsyncMsgFulDisply with the matching command.
	 */
	protected void aletDialog(final String msg) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(
				MessageFullMessageDisplay.this);
		String message = "";
		String yes = "";
		String cancel = "";
		if (msg.equals("grant_block")) {
			if(show.contains("Grant")){
				message = "You are about to give this user access to your private images.  Proceed?";
			}else{
				message = "You are about to revoke this user access to your private images.  Proceed?";
			}
			
			yes = "Yes";
			cancel = "No";
		} else {
			message = "If the user accepts this request they will gain temporary access to your private images and you will gain temporary access to theirs.";
			yes = "Ok";
			cancel = "Cancel";
		}

		alertbox.setMessage(message);

		alertbox.setPositiveButton(yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				if (AppData.isOnline(MessageFullMessageDisplay.this)) {
					if (msg.equals("grant_block")) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
							new AsyncMsgFulDisply("grantPrivateAccess")
									.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						else
							new AsyncMsgFulDisply("grantPrivateAccess")
									.execute();
					} else {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
							new AsyncMsgFulDisply("requestPrivateAccess")
									.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						else
							new AsyncMsgFulDisply("requestPrivateAccess")
									.execute();
					}

				} else {
					Toast.makeText(getApplicationContext(),
							AppData.msg_noInternet, Toast.LENGTH_SHORT).show();
				}

			}
		});

		alertbox.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {

			}
		});

		alertbox.show();

	}

	/**
	 * Background task whose work is chosen by a command string: "delete", "replyMsg",
	 * "grantPrivateAccess" or "requestPrivateAccess". doInBackground stores its results in the
	 * activity's fields, and onPostExecute reads them on the UI thread.
	 */
	class AsyncMsgFulDisply extends AsyncTask<Void, Void, String> {

		String msg = "";

		public AsyncMsgFulDisply(String msg) {
			this.msg = msg;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The progress dialog is stored in the shared pgdialog field. A later call to
			// showProgress or another task replaces that reference.
			pgdialog = ProgressDialog.show(MessageFullMessageDisplay.this, "",
					"Loading...", true);
		}

		@Override
		protected String doInBackground(Void... params) {
			// Each command first fetches its URL through a parse helper, which updates
			// responsereference. It then sends the POST whose status and body onPostExecute
			// checks.
			if (msg.equals("delete")) {
				ParseXMLDELETEMESSAGEEDATA(WebServiceURL.GETMESSAGEDELETEURL());
				delet();
			} else if (msg.equals("replyMsg")) {
				ParseXMLADDNOTEDATA(WebServiceURL.GETMESSAGESENDURL());
				Sendmessagemethod();
			} else if (msg.equals("grantPrivateAccess")) {
				grant_requestPrivateAccess("grantPrivateAccess");

			} else if (msg.equals("requestPrivateAccess")) {
				grant_requestPrivateAccess("requestPrivateAccess");
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (msg.equals("delete")) {
				if (statusCode == 200) {
					ParseXMLRESPONSEDATADELATEFRIEND(data);
				} else {
					Toast.makeText(MessageFullMessageDisplay.this,
							"Internal error", Toast.LENGTH_LONG).show();
					pgdialog.dismiss();
				}
			} else if (msg.equals("replyMsg")) {
				// A reply ends the screen whatever the response. ParseXMLRESPONSEDATA may call
				// finish() itself, and this line calls it again.
				if (statusCode == 200) {
					ParseXMLRESPONSEDATA(data);
					finish();
				} else {
					Toast.makeText(getApplicationContext(), "Internal error",
							Toast.LENGTH_LONG).show();
					pgdialog.dismiss();
					finish();
				}
			} else if (msg.equals("grantPrivateAccess")) {
				// The grant and request paths do not check an HTTP status. The body, or "" if the
				// request failed, goes straight to ParseXML_DATA.
				pgdialog.dismiss();
				ParseXML_DATA(data_grant_requestPrivateAccess,
						"grantPrivateAccess");
			} else if (msg.equals("requestPrivateAccess")) {
				pgdialog.dismiss();
				ParseXML_DATA(data_grant_requestPrivateAccess,
						"requestPrivateAccess");
			}
		}
	}

	/**
	 * After confirmation, a worker thread fetches the add-friend URL and posts an empty message.
	 * The Handler runs on the main thread, where it builds the FriendRequest XML, POSTs it and
	 * parses the reply with ParseXMLRESPONSEDATAFRIEND. When offline, the thread posts a message
	 * carrying the "Message" key, and the handler only closes the progress dialog and shows a
	 * toast.
	 */
	private void addasfriend() {

		AlertDialog.Builder alertbox = new AlertDialog.Builder(
				MessageFullMessageDisplay.this);
		alertbox.setMessage("Do you want to Add?");
		// set a positive/yes button and create a listener
		alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			// do something when the button is clicked
			public void onClick(DialogInterface arg0, int arg1) {
				// A Handler made with no arguments binds to the looper of the thread that creates
				// it. That is the main thread here, because it is created inside the dialog's
				// click callback.
				final Handler MainThreadHandler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);

						if (msg.getData().containsKey("Message")) {
							pgdialog.dismiss();
							AppData.showToast(MessageFullMessageDisplay.this);
						} else {

							// For user 5 adding user 9 the body is "XMLData=<?xml
							// …?><FriendRequest><UserId>5</UserId><ToUid>9</ToUid></FriendRequest>".
							// It is sent without URL-encoding, even though the content type is
							// form-urlencoded.
							String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8' ?><FriendRequest>";
							xmlString = xmlString + "<UserId>"
									+ mPrefs.getUserID()
									+ "</UserId><ToUid>";
							xmlString = xmlString + fromuserid + "</ToUid>";
							xmlString = xmlString + "</FriendRequest>";

							HttpPost httpPost = new HttpPost(
									WebServiceURL.GETADDASFRIENDMESSAGE());

							httpPost.setHeader(
									"User-Agent",
									"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");

							httpPost.setHeader(
									"Accept",
									"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
							httpPost.setHeader("Content-Type",
									"application/x-www-form-urlencoded");

							StringEntity tmp = null;
							try {
								tmp = new StringEntity(xmlString, "UTF-8");
							} catch (UnsupportedEncodingException e) {
								AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
								for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
									Activity activity = AppData.arrLoadedActivity
											.get(i);
									activity.finish();
								}
								e.printStackTrace();
							}

							httpPost.setEntity(tmp);
							DefaultHttpClient httpClient = new DefaultHttpClient();
							HttpContext localContext = new BasicHttpContext();

							try {
								HttpResponse response = httpClient.execute(
										httpPost, localContext);

								int statusCode = response.getStatusLine()
										.getStatusCode();
								HttpEntity entity = response.getEntity();

								String data = _getResponseBody(entity);
								if (statusCode == 200) {
									ParseXMLRESPONSEDATAFRIEND(data);
								} else {
									Toast.makeText(
											MessageFullMessageDisplay.this,
											"Internal error", Toast.LENGTH_LONG)
											.show();
									pgdialog.dismiss();
								}

							} catch (ClientProtocolException e) {
								AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
								for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
									Activity activity = AppData.arrLoadedActivity
											.get(i);
									activity.finish();
								}
								e.printStackTrace();
							} catch (IOException e) {
								AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
								for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
									Activity activity = AppData.arrLoadedActivity
											.get(i);
									activity.finish();
								}
								e.printStackTrace();
							}

						}
					}

				};

				Thread myThread = new Thread() {
					@Override
					public void run() {

						if (AppData.isOnline(MessageFullMessageDisplay.this)) {
							try {
								// The worker prepares a Looper and quits it before calling loop(),
								// so loop() returns at once and the thread ends after posting.
								Looper.prepare();
								ParseXMLDELETEMESSAGEEDATA(WebServiceURL
										.GETADDASFRIENDMESSAGE());
								Message msg = MainThreadHandler
										.obtainMessage();
								MainThreadHandler.sendMessage(msg);

								Looper.myLooper().quit();
								Looper.loop();

							} catch (Exception e) {
								AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
								for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
									Activity activity = AppData.arrLoadedActivity
											.get(i);
									activity.finish();
								}
								String whichProcedure = e.getMessage();
							}

						} else {
							Bundle bun = new Bundle();
							// The "Message" key is the signal the handler checks for the offline
							// case. Its value is not read.
							bun.putSerializable("Message", 1);

							Message msg = MainThreadHandler.obtainMessage();
							msg.setData(bun);
							MainThreadHandler.sendMessage(msg);
						}
					}
				};
				myThread.start();

			}
		});
		alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
		alertbox.show();
	}

	/**
	 * The helper is built before the dialog appears and runs only on Yes, with type 5.
	 * ReloadScreen case 5 then closes the screen. The "Successfully removed" toast appears as soon
	 * as the request starts.
	 */
	private void Removefriend() {
		try {
			String removefriend_link = WebServiceURL.GETREMOVEMESSAGE(
					mPrefs.getUserID(), fromuserid);
			AllHttpResponseParser object_AllHttpResponseParser = new AllHttpResponseParser();
			obj_WebServiceHelper = new WebServiceHelper(
					MessageFullMessageDisplay.this,
					object_AllHttpResponseParser,
					removefriend_link, (ProgressAction) this, 5);

			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			alertbox.setMessage("Do you want to Remove?");
			// set a positive/yes button and create a listener
			alertbox.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {

						// do something when the button is clicked
						public void onClick(DialogInterface arg0, int arg1) {
							if (AppData.isOnline(MessageFullMessageDisplay.this)) {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
									obj_WebServiceHelper
											.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
								else
									obj_WebServiceHelper.execute();
							} else {
								AppData.showToast(MessageFullMessageDisplay.this);
							}
							Toast.makeText(getApplicationContext(),
									"Successfully removed", Toast.LENGTH_SHORT)
									.show();
						}
					});
			alertbox.setNegativeButton("No",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface arg0, int arg1) {
						}
					});
			alertbox.show();
		} catch (Exception e) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}

	}

	/**
	 * Block uses the block URL with a last argument of 0, and unblock uses 1. Both use helper type
	 * 1. The local block status and the button label change when the user confirms, before any
	 * response arrives and even when offline.
	 */
	private void blockuser(
			final MessageBase_ChildTagShow object_MessageBase_ChildTagShow) {
		try {
			String blockuser_link = WebServiceURL.GETBLOCKMESSAGE(
					mPrefs.getUserID(), fromuserid, 0);
			AllHttpResponseParser object_AllHttpResponseParser = new AllHttpResponseParser();
			obj_WebServiceHelper = new WebServiceHelper(
					MessageFullMessageDisplay.this,
					object_AllHttpResponseParser,
					blockuser_link, (ProgressAction) this, 1);

			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			alertbox.setMessage("Do you want to Block?");
			// set a positive/yes button and create a listener
			alertbox.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {

						// do something when the button is clicked
						public void onClick(DialogInterface arg0, int arg1) {
							if (AppData.isOnline(MessageFullMessageDisplay.this)) {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
									obj_WebServiceHelper
											.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
								else
									obj_WebServiceHelper.execute();
							} else {
								AppData.showToast(MessageFullMessageDisplay.this);
							}
							// Changing the shared message object lets the next tap on the same
							// button choose UnblockUser.
							object_MessageBase_ChildTagShow.setBlockStatus(1);
							Toast.makeText(getApplicationContext(),
									"Successfully blocked", Toast.LENGTH_SHORT)
									.show();
							messageinboxshow_cancel.setText("Unblock");
						}
					});
			alertbox.setNegativeButton("No",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface arg0, int arg1) {
						}
					});
			alertbox.show();
		} catch (Exception e) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}

	}

	/**
	 * The reverse of blockuser. The status is set back to 0 and the label to "Block" as soon as
	 * the user confirms.
	 */
	private void UnblockUser(
			final MessageBase_ChildTagShow object_MessageBase_ChildTagShow) {
		String blockuser_link = WebServiceURL.GETBLOCKMESSAGE(
				mPrefs.getUserID(), fromuserid, 1);
		AllHttpResponseParser object_AllHttpResponseParser = new AllHttpResponseParser();
		obj_WebServiceHelper = new WebServiceHelper(
				MessageFullMessageDisplay.this,
				object_AllHttpResponseParser, blockuser_link,
				(ProgressAction) this, 1);

		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setMessage("Do you want to Unblock?");
		// set a positive/yes button and create a listener
		alertbox.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					// do something when the button is clicked
					public void onClick(DialogInterface arg0, int arg1) {
						if (AppData.isOnline(MessageFullMessageDisplay.this)) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
								obj_WebServiceHelper
										.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							else
								obj_WebServiceHelper.execute();
						} else {
							AppData.showToast(MessageFullMessageDisplay.this);
						}
						object_MessageBase_ChildTagShow.setBlockStatus(0);
						Toast.makeText(getApplicationContext(),
								"Successfully Unblocked", Toast.LENGTH_SHORT)
								.show();
						messageinboxshow_cancel.setText("Block");

					}
				});
		alertbox.setNegativeButton("No",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
		alertbox.show();
	}

	/**
	 * Save and Unsave share one URL builder, with a last argument of 1 or 0, and helper type 2.
	 * ReloadScreen case 2 closes the screen once the response arrives.
	 */
	private void save() {
		String saveuser_link = WebServiceURL.GETSAVEMESSAGE(
				mPrefs.getUserID(), fromuserid, 1);
		AllHttpResponseParser object_AllHttpResponseParser = new AllHttpResponseParser();
		obj_WebServiceHelper = new WebServiceHelper(
				MessageFullMessageDisplay.this,
				object_AllHttpResponseParser, saveuser_link,
				(ProgressAction) this, 2);

		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setMessage("Do you want to Save?");
		// set a positive/yes button and create a listener
		alertbox.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					// do something when the button is clicked
					public void onClick(DialogInterface arg0, int arg1) {
						if (AppData.isOnline(MessageFullMessageDisplay.this)) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
								obj_WebServiceHelper
										.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							else
								obj_WebServiceHelper.execute();
						} else {
							AppData.showToast(MessageFullMessageDisplay.this);
						}
						Toast.makeText(getApplicationContext(), "Saved",
								Toast.LENGTH_LONG).show();

					}
				});
		alertbox.setNegativeButton("No",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
		alertbox.show();
	}

	private void Unsave() {
		String saveuser_link = WebServiceURL.GETSAVEMESSAGE(
				mPrefs.getUserID(), fromuserid, 0);
		AllHttpResponseParser object_AllHttpResponseParser = new AllHttpResponseParser();
		obj_WebServiceHelper = new WebServiceHelper(
				MessageFullMessageDisplay.this,
				object_AllHttpResponseParser, saveuser_link,
				(ProgressAction) this, 2);

		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setMessage("Do you want to Unsave?");
		// set a positive/yes button and create a listener
		alertbox.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					// do something when the button is clicked
					public void onClick(DialogInterface arg0, int arg1) {
						if (AppData.isOnline(MessageFullMessageDisplay.this)) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
								obj_WebServiceHelper
										.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							else
								obj_WebServiceHelper.execute();
						} else {
							AppData.showToast(MessageFullMessageDisplay.this);
						}
						Toast.makeText(getApplicationContext(), "Unsaved",
								Toast.LENGTH_LONG).show();
					}
				});
		alertbox.setNegativeButton("No",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
		alertbox.show();
	}

	/**
	 * Uses the same worker-thread and main-thread-Handler pattern as addasfriend, but posts a
	 * DeleteMessage request. It is reached only after typeval has been set to 3, so DeleteType is
	 * 2.
	 */
	private void permanentdelete() {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		if (object_Message_Base.getMessageType() == 4)
			alertbox.setMessage("Do you want to Permanent Delete?");
		else
			alertbox.setMessage("Do you want to Delete?");

		// set a positive/yes button and create a listener
		alertbox.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					// do something when the button is clicked
					public void onClick(DialogInterface arg0, int arg1) {

						final Handler MainThreadHandler = new Handler() {
							@Override
							public void handleMessage(Message msg) {
								super.handleMessage(msg);

								if (msg.getData().containsKey("Message")) {
									pgdialog.dismiss();
									AppData.showToast(MessageFullMessageDisplay.this);
								} else {

									String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8' ?><DeleteMessage>";
									xmlString = xmlString + "<UserId>"
											+ mPrefs.getUserID()
											+ "</UserId>";
									// Worked example: with typeval 3, the XML gains
									// <DeleteType>2</DeleteType>.
									if (typeval == 1)
										xmlString = xmlString + "<DeleteType>"
												+ 0 + "</DeleteType>";
									if (typeval == 2)
										xmlString = xmlString + "<DeleteType>"
												+ 1 + "</DeleteType>";
									if (typeval == 3)
										xmlString = xmlString + "<DeleteType>"
												+ 2 + "</DeleteType>";

									// For folder types 0 to 4, MessageType gets the same number.
									// Any other type leaves the element out.
									switch (object_Message_Base.getMessageType()) {
									case 0: {

										xmlString = xmlString
												+ "<MessageType>" + 0
												+ "</MessageType>";

									}
										break;
									case 1: {

										xmlString = xmlString
												+ "<MessageType>" + 1
												+ "</MessageType>";

									}

										break;
									case 2: {

										xmlString = xmlString
												+ "<MessageType>" + 2
												+ "</MessageType>";

									}

										break;
									case 3: {

										xmlString = xmlString
												+ "<MessageType>" + 3
												+ "</MessageType>";

									}

										break;
									case 4: {

										xmlString = xmlString
												+ "<MessageType>" + 4
												+ "</MessageType>";

									}

										break;

									}
									// Worked example: user 5 permanently deleting from the deleted
									// folder a message from user 9 gives
									// "<DeleteMessage><UserId>5</UserId><DeleteType>2</DeleteType><MessageType>4</MessageType><DeleteFriends><FriendId>9</FriendId></DeleteFriends></DeleteMessage>",
									// after the XMLData= prefix.
									xmlString = xmlString
											+ "<DeleteFriends><FriendId>"
											+ fromuserid
											+ "</FriendId></DeleteFriends></DeleteMessage>";

									HttpPost httpPost = new HttpPost(
											WebServiceURL
													.GETMESSAGEDELETEURL());

									httpPost.setHeader(
											"User-Agent",
											"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");

									httpPost.setHeader(
											"Accept",
											"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
									httpPost.setHeader(
											"Content-Type",
											"application/x-www-form-urlencoded");

									StringEntity tmp = null;
									try {
										tmp = new StringEntity(xmlString,
												"UTF-8");
									} catch (UnsupportedEncodingException e) {
										AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
										for (int i = 0; i < AppData.arrLoadedActivity
												.size(); i++) {
											Activity activity = AppData.arrLoadedActivity
													.get(i);
											activity.finish();
										}
										e.printStackTrace();
									}

									httpPost.setEntity(tmp);
									DefaultHttpClient httpClient = new DefaultHttpClient();
									HttpContext localContext = new BasicHttpContext();

									try {
										HttpResponse response = httpClient
												.execute(httpPost, localContext);

										int statusCode = response
												.getStatusLine().getStatusCode();
										HttpEntity entity = response
												.getEntity();

										String data = _getResponseBody(entity);
										if (statusCode == 200) {
											ParseXMLRESPONSEDATAPERMAMENTDELATEFRIEND(data);
										} else {
											Toast.makeText(
													MessageFullMessageDisplay.this,
													"Internal error",
													Toast.LENGTH_LONG).show();
											pgdialog.dismiss();
										}

									} catch (ClientProtocolException e) {
										AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
										for (int i = 0; i < AppData.arrLoadedActivity
												.size(); i++) {
											Activity activity = AppData.arrLoadedActivity
													.get(i);
											activity.finish();
										}
										e.printStackTrace();
									} catch (IOException e) {
										AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
										for (int i = 0; i < AppData.arrLoadedActivity
												.size(); i++) {
											Activity activity = AppData.arrLoadedActivity
													.get(i);
											activity.finish();
										}
										e.printStackTrace();
									}

								}
							}

						};

						Thread myThread = new Thread() {
							@Override
							public void run() {

								if (AppData.isOnline(MessageFullMessageDisplay.this)) {
									try {
										Looper.prepare();
										ParseXMLDELETEMESSAGEEDATA(WebServiceURL
												.GETMESSAGEDELETEURL());
										Message msg = MainThreadHandler
												.obtainMessage();
										MainThreadHandler.sendMessage(msg);

										Looper.myLooper().quit();
										Looper.loop();

									} catch (Exception e) {
										AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
										for (int i = 0; i < AppData.arrLoadedActivity
												.size(); i++) {
											Activity activity = AppData.arrLoadedActivity
													.get(i);
											activity.finish();
										}
										String whichProcedure = e.getMessage();
									}

								} else {
									Bundle bun = new Bundle();
									bun.putSerializable("Message", 1);

									Message msg = MainThreadHandler
											.obtainMessage();
									msg.setData(bun);
									MainThreadHandler.sendMessage(msg);
								}
							}
						};
						myThread.start();

					}
				});
		alertbox.setNegativeButton("No",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
		alertbox.show();
	}

	/**
	 * Asks for confirmation and then runs AsyncMsgFulDisply("delete"). The wording says Undelete
	 * in folder 4. Callers must set typeval, which picks DeleteType in delet().
	 */
	private void delete() {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		if (object_Message_Base.getMessageType() == 4)
			alertbox.setMessage("Do you want to Undelete?");
		else
			alertbox.setMessage("Do you want to Delete?");

		// set a positive/yes button and create a listener
		alertbox.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					// do something when the button is clicked
					public void onClick(DialogInterface arg0, int arg1) {
						if (AppData.isOnline(MessageFullMessageDisplay.this)) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
								new AsyncMsgFulDisply("delete")
										.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							else
								new AsyncMsgFulDisply("delete").execute();
						} else {
							AppData.showToast(MessageFullMessageDisplay.this);
						}

					}
				});
		alertbox.setNegativeButton("No",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
		alertbox.show();
	}

/**
 * Fetches the URL and parses it with AppData.getParseResult. If a previous response exists, it is
 * handed to the new parser before being read back into responsereference. Offline, this only shows
 * a toast. It runs on worker threads and is also called from AsyncMsgFulDisply.
 */
protected void ParseXMLDELETEMESSAGEEDATA(String URL) {
		try {
			if (AppData.isOnline(MessageFullMessageDisplay.this)) {
				AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
				AllHttpResponseParser m_topfriensParser1 = (AllHttpResponseParser) AppData
						.getParseResult(URL, m_topfriensParser);
				if (responsereference != null)
					m_topfriensParser1.setMyAllHttpResponse(responsereference);
				responsereference = m_topfriensParser1.getMyAllHttpResponse();
			} else {
				AppData.showToast(MessageFullMessageDisplay.this);
			}

		} catch (Exception ex) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			ex.printStackTrace();
		}

	}

	/**
	 * Called by WebServiceHelper around each request. The dialog is shared with the other request
	 * paths through pgdialog.
	 */
	@Override
	public void showProgress(AsyncTask<?, ?, ?> task) {
		pgdialog = ProgressDialog.show(MessageFullMessageDisplay.this, "",
				"Loading...", true);
	}

	@Override
	public void CloseProgress() {
		pgdialog.dismiss();
	}

	/**
	 * Handles WebServiceHelper results by type code: 1 block or unblock, 2 save or unsave, 4
	 * cancel, 5 remove friend, 6 friend list, 7 forward. Every branch first reads the parsed data
	 * from the current obj_WebServiceHelper. Types 1, 2, 4 and 5 set AppData.FromMessageDetails to
	 * true and AppData.isneedrefresh to false, then close the screen.
	 */
	@Override
	public void ReloadScreen(int Type) {
		switch (Type) {
		case 0: {
			AllHttpResponseParser objectaddasafriend_AllHttpResponseParser = (AllHttpResponseParser) obj_WebServiceHelper
					.GetParseData();
			responsereference = objectaddasafriend_AllHttpResponseParser
					.getMyAllHttpResponse();
			Toast.makeText(getApplicationContext(),
					"You have blocked the user", Toast.LENGTH_LONG).show();
		}
			break;
		case 1: {
			AllHttpResponseParser objectblock_AllHttpResponseParser = (AllHttpResponseParser) obj_WebServiceHelper
					.GetParseData();
			responsereference = objectblock_AllHttpResponseParser
					.getMyAllHttpResponse();
			AppData.FromMessageDetails = true;
			AppData.isneedrefresh = false;
			finish();
		}
			break;
		case 2: {
			AllHttpResponseParser objectsave_AllHttpResponseParser = (AllHttpResponseParser) obj_WebServiceHelper
					.GetParseData();
			responsereference = objectsave_AllHttpResponseParser
					.getMyAllHttpResponse();
			AppData.FromMessageDetails = true;
			AppData.isneedrefresh = false;
			finish();
		}
			break;
		case 3: {
			AllHttpResponseParser objectdelete_AllHttpResponseParser = (AllHttpResponseParser) obj_WebServiceHelper
					.GetParseData();
			responsereference = objectdelete_AllHttpResponseParser
					.getMyAllHttpResponse();
			Toast.makeText(getApplicationContext(), "deleted",
					Toast.LENGTH_LONG).show();
		}
			break;
		case 4: {
			AllHttpResponseParser objectcancelled_AllHttpResponseParser = (AllHttpResponseParser) obj_WebServiceHelper
					.GetParseData();
			responsereference = objectcancelled_AllHttpResponseParser
					.getMyAllHttpResponse();
			Toast.makeText(getApplicationContext(), "message cancelled",
					Toast.LENGTH_LONG).show();
			AppData.FromMessageDetails = true;
			AppData.isneedrefresh = false;
			finish();
		}
			break;
		case 5: {
			AllHttpResponseParser removefriend_AllHttpResponseParser = (AllHttpResponseParser) obj_WebServiceHelper
					.GetParseData();
			responsereference = removefriend_AllHttpResponseParser
					.getMyAllHttpResponse();
			Toast.makeText(getApplicationContext(), "friend removed",
					Toast.LENGTH_LONG).show();
			AppData.FromMessageDetails = true;
			AppData.isneedrefresh = false;
			finish();
		}
			break;
		case 6: {
			FriendsShowParser m_friensParser = (FriendsShowParser) obj_WebServiceHelper
					.GetParseData();
			friendsreference = m_friensParser.getMyAllFriendsDataSet();
			try {
				// Replacing the selection with an empty FriendShow means a forward sent before a
				// name is picked uses that empty object, not an earlier pick.
				AppData.objectofFriendShow = new FriendShow();
				// When the count is 0, only a toast is shown. Otherwise the names are copied in
				// list order, so list positions line up with friendsreference.
				if (friendsreference.getTotalFriendCount() != 0) {
					friendsname = new String[friendsreference
							.getArrFriendShowCount().size()];
					for (int i = 0; i < friendsreference.getArrFriendShowCount()
							.size(); i++) {
						friendsname[i] = friendsreference
								.getArrFriendShowCount().get(i).getFriendname();

					}

					ForwardFriendListDialog();

				} else {
					Toast.makeText(getApplicationContext(), "No friend found",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) 
			{
				AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
					Activity activity = AppData.arrLoadedActivity.get(i);
					activity.finish();
				}
				String whichProcedure = e.getMessage();
				
			}

		}
			break;
		case 7: {
			AllHttpResponseParser objectforward_AllHttpResponseParser = (AllHttpResponseParser) obj_WebServiceHelper
					.GetParseData();
			responsereference = objectforward_AllHttpResponseParser
					.getMyAllHttpResponse();

		}
			break;
		}

	}

	private Button reply_btn;
	private Dialog dialog;

	private BGCApplication _BGc;

	/**
	 * Parses a reply response. Codes 0 (sent), 1 (failed), 2 (recipient blocked the sender) and 3
	 * (sender blocked the recipient) each show a toast, set the refresh flags and finish. Any
	 * other code only shows "Failed", although the reply path's onPostExecute still calls finish()
	 * afterwards.
	 */
	public void ParseXMLRESPONSEDATA(String data) {
		try {
			AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
			Xml.parse(data, m_topfriensParser);
			responsereference = m_topfriensParser.getMyAllHttpResponse();

			if (responsereference.getResponseCode() == 0) {
				Toast.makeText(this, "Message sent", Toast.LENGTH_SHORT).show();
				InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.showSoftInput(comment, InputMethodManager.SHOW_IMPLICIT);

				AppData.FromMessageDetails = true;
				AppData.isneedrefresh = false;
				finish();
			} else if (responsereference.getResponseCode() == 1) {
				Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
				AppData.FromMessageDetails = true;
				AppData.isneedrefresh = false;
				finish();
			}

			else if (responsereference.getResponseCode() == 2) {
				Toast.makeText(
						this,
						"Message not sent as user has blocked the sender",
						Toast.LENGTH_LONG).show();
				AppData.FromMessageDetails = true;
				AppData.isneedrefresh = false;
				finish();
			} else if (responsereference.getResponseCode() == 3) {
				Toast.makeText(
						this,
						"Message not sent as user has been blocked by the sender",
						Toast.LENGTH_LONG).show();
				AppData.FromMessageDetails = true;
				AppData.isneedrefresh = false;
				finish();
			} else {
				Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
			}
		}

		catch (Exception ex) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			ex.printStackTrace();
		}

	}

	/**
	 * Parses the add-friend POST response with the same code scheme as replies: 0 added, 1 failed,
	 * 2 and 3 blocked. Other codes leave the screen open.
	 */
	public void ParseXMLRESPONSEDATAFRIEND(String data) {
		try {
			AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
			Xml.parse(data, m_topfriensParser);
			responsereference = m_topfriensParser.getMyAllHttpResponse();
			if (responsereference.getResponseCode() == 0) {
				Toast.makeText(this, "Successfully Added", Toast.LENGTH_SHORT)
						.show();
				InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.showSoftInput(comment, InputMethodManager.SHOW_IMPLICIT);
				AppData.FromMessageDetails = true;
				AppData.isneedrefresh = false;
				finish();
			} else if (responsereference.getResponseCode() == 1) {
				Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
				AppData.FromMessageDetails = true;
				AppData.isneedrefresh = false;
				finish();
			} else if (responsereference.getResponseCode() == 2) {
				Toast.makeText(this,
						"Friend request not send as user has blocked Admin",
						Toast.LENGTH_LONG).show();
				AppData.FromMessageDetails = true;
				AppData.isneedrefresh = false;
				finish();
			} else if (responsereference.getResponseCode() == 3) {
				Toast.makeText(this,
						"Friend request not send as user has been blocked by Admin",
						Toast.LENGTH_LONG).show();
				AppData.FromMessageDetails = true;
				AppData.isneedrefresh = false;
				finish();
			} else {
				Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
			}
		}

		catch (Exception ex) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			ex.printStackTrace();
		}

	}

	/**
	 * Code 0 reports success and closes the screen. The toast says Undeleted for folder 4 and
	 * Deleted otherwise. Any other code shows "Failed" and the screen stays open.
	 */
	public void ParseXMLRESPONSEDATADELATEFRIEND(String data) {
		try {
			AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
			Xml.parse(data, m_topfriensParser);
			responsereference = m_topfriensParser.getMyAllHttpResponse();
			if (responsereference.getResponseCode() == 0) {
				if (object_Message_Base.getMessageType() == 4) {
					Toast.makeText(this, "Undeleted Successfully",
							Toast.LENGTH_SHORT).show();
					InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					mgr.showSoftInput(comment, InputMethodManager.SHOW_IMPLICIT);
					AppData.FromMessageDetails = true;
					AppData.isneedrefresh = false;
					finish();
				} else {
					Toast.makeText(this, "Deleted Successfully",
							Toast.LENGTH_SHORT).show();
					InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					mgr.showSoftInput(comment, InputMethodManager.SHOW_IMPLICIT);
					AppData.FromMessageDetails = true;
					AppData.isneedrefresh = false;
					finish();
				}
			} else {
				Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
			}
		}

		catch (Exception ex) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			ex.printStackTrace();
		}

	}

	/**
	 * Same as the undelete parser, except that a success in folder 4 is reported as a permanent
	 * delete.
	 */
	public void ParseXMLRESPONSEDATAPERMAMENTDELATEFRIEND(String data) {
		try {
			AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
			Xml.parse(data, m_topfriensParser);
			responsereference = m_topfriensParser.getMyAllHttpResponse();
			if (responsereference.getResponseCode() == 0) {
				if (object_Message_Base.getMessageType() == 4) {
					Toast.makeText(this, "Permanent Deleted Successfully",
							Toast.LENGTH_SHORT).show();
					InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					mgr.showSoftInput(comment, InputMethodManager.SHOW_IMPLICIT);
					AppData.FromMessageDetails = true;
					AppData.isneedrefresh = false;
					finish();
				} else {
					Toast.makeText(this, "Deleted Successfully",
							Toast.LENGTH_SHORT).show();
					InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					mgr.showSoftInput(comment, InputMethodManager.SHOW_IMPLICIT);
					AppData.FromMessageDetails = true;
					AppData.isneedrefresh = false;
					finish();
				}
			} else {
				Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
			}
		}

		catch (Exception ex) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			ex.printStackTrace();
		}

	}

	/**
	 * Takes each [video poster="T"]U[/video] out of the content, adding T to the thumbnail list
	 * and U to the video list. For example, " a [video poster=\"t.jpg\"]v[/video] b " gives the
	 * thumbnail "t.jpg" and the video "v", and returns " a  b ". A tag with no closing marker
	 * makes substring throw, which LoadMessageBodyList's catch handles.
	 */
	private String populateVideoUrl(String content) {
		String searchCriteriaForVideoThumbnail = "[video poster=\"";
		String endSearchCriteriaForVideoThumbnail = "\"]";

		int indexOfSearchedItem = content
				.indexOf(searchCriteriaForVideoThumbnail);
		// The loop searches the content again after each removal, so it ends when no opening
		// marker is left.
		while (indexOfSearchedItem != -1) {
			indexOfSearchedItem = content
					.indexOf(searchCriteriaForVideoThumbnail);

			if (indexOfSearchedItem != -1) {
				String search = content.substring(
						content.indexOf(searchCriteriaForVideoThumbnail)
								+ searchCriteriaForVideoThumbnail.length(),
						content.indexOf(endSearchCriteriaForVideoThumbnail, indexOfSearchedItem));
				videoThumbnailImageUrlList.add(search);

				String searchVideoUrl = search + "\"]";

				String videoUrl = content
						.substring(content.indexOf(searchVideoUrl)
								+ searchVideoUrl.length(),
								content.indexOf("[/video]", indexOfSearchedItem));
				videoUrlList.add(videoUrl);

				// The removed length is the sum of the marker lengths, the thumbnail and the URL.
				// That is exactly the tag's span, so the text on each side joins up.
				String result = content.substring(0, indexOfSearchedItem);
				result = result
						+ content.substring(indexOfSearchedItem
								+ searchCriteriaForVideoThumbnail.length()
								+ search.length()
								+ endSearchCriteriaForVideoThumbnail.length()
								+ videoUrl.length() + "[/video]".length());
				System.out.println(result);
				content = result;
			}
		}

		return content;
	}

	/**
	 * Takes each [topic id="N"]Name[/topic] out of the content, adding N and Name to the two topic
	 * lists at the same index. For example, "[topic id=\"12\"]Rules[/topic]" adds "12" and "Rules"
	 * and is removed entirely. The closing markers are searched from the start of the content, not
	 * from the tag.
	 */
	private String populateTopicName(String content) {
		String searchCriteriaForVideoThumbnail = "[topic id=\"";
		String endSearchCriteriaForVideoThumbnail = "\"]";

		int indexOfSearchedItem = content
				.indexOf(searchCriteriaForVideoThumbnail);
		while (indexOfSearchedItem != -1) {
			indexOfSearchedItem = content
					.indexOf(searchCriteriaForVideoThumbnail);

			if (indexOfSearchedItem != -1) {
				String search = content.substring(
						content.indexOf(searchCriteriaForVideoThumbnail)
								+ searchCriteriaForVideoThumbnail.length(),
						content.indexOf(endSearchCriteriaForVideoThumbnail));
				TopicIdList.add(search);

				String searchVideoUrl = search + "\"]";

				String videoUrl = content
						.substring(content.indexOf(searchVideoUrl)
								+ searchVideoUrl.length(),
								content.indexOf("[/topic]"));
				TopicNameList.add(videoUrl);

				String result = content.substring(0, indexOfSearchedItem);
				result = result
						+ content.substring(indexOfSearchedItem
								+ searchCriteriaForVideoThumbnail.length()
								+ search.length()
								+ endSearchCriteriaForVideoThumbnail.length()
								+ videoUrl.length() + "[/topic]".length());
				System.out.println(result);
				content = result;
			}
		}

		return content;
	}

	/**
	 * Works the same way for anchor links: the id runs from <a href=" to the first "], and the
	 * name from the id plus "> to the first </a>. Both kinds of entry go into the same topic
	 * lists. The removed length uses the 2-character "] marker, which is the same length as ">.
	 */
	private String populateTopicNamethroughhtml(String content) {

		String searchCriteriaForVideoThumbnail = "<a href=\"";
		String endSearchCriteriaForVideoThumbnail = "\"]";

		int indexOfSearchedItem = content
				.indexOf(searchCriteriaForVideoThumbnail);
		while (indexOfSearchedItem != -1) {
			indexOfSearchedItem = content
					.indexOf(searchCriteriaForVideoThumbnail);

			if (indexOfSearchedItem != -1) {
				String search = content.substring(
						content.indexOf(searchCriteriaForVideoThumbnail)
								+ searchCriteriaForVideoThumbnail.length(),
						content.indexOf(endSearchCriteriaForVideoThumbnail));
				TopicIdList.add(search);

				String searchVideoUrl = search + "\">";

				String videoUrl = content
						.substring(content.indexOf(searchVideoUrl)
								+ searchVideoUrl.length(),
								content.indexOf("</a>"));
				TopicNameList.add(videoUrl);

				String result = content.substring(0, indexOfSearchedItem);
				result = result
						+ content.substring(indexOfSearchedItem
								+ searchCriteriaForVideoThumbnail.length()
								+ search.length()
								+ endSearchCriteriaForVideoThumbnail.length()
								+ videoUrl.length() + "</a>".length());
				System.out.println(result);
				content = result;

			}

		}
		return content;
	}

	/**
	 * Strips the video markers and each known thumbnail URL that is followed by "], leaving the
	 * video URL text in place.
	 */
	@SuppressWarnings("unused")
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
	 * Splits the text into textList around the video URLs, one per recursion. For example, with
	 * one URL U and text "xUy", the split gives "x" and "y": "x" is added, count becomes 1, and
	 * the recursion adds "y", leaving ["x","y"]. When count already equals the list size, the
	 * whole text is added as one segment.
	 */
	void populateTextList(String text) {

		String[] val = null;
		String remainingText = "";

		if (count != videoUrlList.size()) {

			// String.split takes a regular expression, so characters such as '.' or '?' in the URL
			// act as pattern syntax. The pieces after the first are joined without the URL between
			// them.
			val = text.split(videoUrlList.get(count).trim());
			textList.add(val[0]);

			for (int i = 1; i < val.length; i++) {
				remainingText = remainingText + val[i];
			}
			count++;
			populateTextList(remainingText);

		} else {
			textList.add(text);
		}
	}

	/**
	 * Reads an HTTP entity fully into a String, 1024 characters at a time. A null entity and a
	 * length above Integer.MAX_VALUE throw, while a null stream returns "". The charset comes from
	 * the Content-Type header, with ISO-8859-1 as the fallback, and the reader is closed even if a
	 * read fails.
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
		if (entity.getContentLength() > Integer.MAX_VALUE) {
			throw new IllegalArgumentException(
					"HTTP entity too large to be buffered in memory");
		}
		String charset = getContentCharSet(entity);
		if (charset == null) {
			charset = "ISO-8859-1";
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

	/**
	 * Returns the charset parameter of the first Content-Type element. For example, "text/xml;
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
	 * The grant or request response body, written on the background thread and read in
	 * onPostExecute. If the request throws, it keeps "" or the previous body.
	 */
	String data_grant_requestPrivateAccess = "";

	/**
	 * Builds the SendMessage XML and URL-encodes everything after the "XMLData=" prefix, so "<" is
	 * sent as "%3C". The prefix itself stays plain, which makes a form field named XMLData. The
	 * status and body are left in statusCode and data.
	 */
	private void ReplyMessagemethod() {
		String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8' ?><SendMessage>";
		xmlString = xmlString + "<UserId>" + mPrefs.getUserID()
				+ "</UserId>";
		xmlString = xmlString + "<SendType>" + 0 + "</SendType>";
		xmlString = xmlString + "<MessageBody>" + text
				+ "</MessageBody>";
		xmlString = xmlString + "<SendToFriend><FriendId>" + fromuserid
				+ "</FriendId></SendToFriend></SendMessage>";

		HttpPost httpPost = new HttpPost(WebServiceURL.GETMESSAGESENDURL());

		httpPost.setHeader(
				"User-Agent",
				"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");

		httpPost.setHeader("Accept",
				"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");

		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");

		StringEntity tmp = null;
		String ttt = xmlString.replace("XMLData=", "");
		// The one-argument URLEncoder.encode uses the platform's default charset.
		String encoded = URLEncoder.encode(ttt);
		String gg = "XMLData=" + encoded;
		try {
			tmp = new StringEntity(gg, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		httpPost.setEntity(tmp);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();

		try {
			HttpResponse response = httpClient.execute(httpPost, localContext);

			statusCode = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();

			data = _getResponseBody(entity);

		} catch (ClientProtocolException e) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}

			e.printStackTrace();
		} catch (IOException e) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}

	}

	/**
	 * Same fetch and parse steps as ParseXMLDELETEMESSAGEEDATA. The reply command runs it before
	 * Sendmessagemethod posts the message.
	 */
	protected void ParseXMLADDNOTEDATA(String URL) {
		try {
			if (AppData.isOnline(MessageFullMessageDisplay.this)) {
				AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
				AllHttpResponseParser m_topfriensParser1 = (AllHttpResponseParser) AppData
						.getParseResult(URL, m_topfriensParser);
				if (responsereference != null)
					m_topfriensParser1.setMyAllHttpResponse(responsereference);
				responsereference = m_topfriensParser1.getMyAllHttpResponse();
			} else {
				AppData.showToast(MessageFullMessageDisplay.this);
			}

		} catch (Exception ex) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			ex.printStackTrace();

		}

	}

	// title of a message folder by its type
	public String GetScreenTitle(int id) {
		// Ids outside 0 to 4 return "".
		String sType = "";
		switch (id) {
		case 0:
			sType = "Unread";
			break;
		case 1:
			sType = "Inbox";
			break;
		case 2:
			sType = "Saved";
			break;
		case 3:
			sType = "Sent";
			break;
		case 4:
			sType = "Deleted";
			break;
		}
		return sType;

	}

	/**
	 * Called by SmileyAdapter through the listener set in the reply dialog. It appends the smiley
	 * text to the current comment, using smileyId as a temporary holder.
	 */
	@SuppressWarnings("deprecation")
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
		// The single menu item has id 1, which onOptionsItemSelected sends to manuOption.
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
	 * Returns to HomeActivity. FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
	 * HomeActivity in the task, so this screen closes too.
	 */
	private void manuOption() {
		AppData.isneedrefresh = false;
		Intent i = new Intent(MessageFullMessageDisplay.this, HomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	/**
	 * Clears ImageLoader's disk and memory caches after leaving, the same as the back button in
	 * the layout.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ImageLoader.getInstance().clearDiskCache();
		ImageLoader.getInstance().clearMemoryCache();
	}

	/**
	 * Builds the same DeleteMessage XML as permanentdelete's handler, but runs inside
	 * AsyncMsgFulDisply and stores the status and body in statusCode and data for onPostExecute.
	 */
	void delet() {

		String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8' ?><DeleteMessage>";
		xmlString = xmlString + "<UserId>" + mPrefs.getUserID()
				+ "</UserId>";
		if (typeval == 1)
			xmlString = xmlString + "<DeleteType>" + 0 + "</DeleteType>";
		if (typeval == 2)
			xmlString = xmlString + "<DeleteType>" + 1 + "</DeleteType>";
		if (typeval == 3)
			xmlString = xmlString + "<DeleteType>" + 2 + "</DeleteType>";

		switch (object_Message_Base.getMessageType()) {
		case 0: {

			xmlString = xmlString + "<MessageType>" + 0 + "</MessageType>";

		}
			break;
		case 1: {

			xmlString = xmlString + "<MessageType>" + 1 + "</MessageType>";

		}

			break;
		case 2: {

			xmlString = xmlString + "<MessageType>" + 2 + "</MessageType>";

		}

			break;
		case 3: {

			xmlString = xmlString + "<MessageType>" + 3 + "</MessageType>";

		}

			break;
		case 4: {

			xmlString = xmlString + "<MessageType>" + 4 + "</MessageType>";
		}

			break;
		}
		xmlString = xmlString + "<DeleteFriends><FriendId>" + fromuserid
				+ "</FriendId></DeleteFriends></DeleteMessage>";

		HttpPost httpPost = new HttpPost(WebServiceURL.GETMESSAGEDELETEURL());

		httpPost.setHeader(
				"User-Agent",
				"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");

		httpPost.setHeader("Accept",
				"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");

		StringEntity tmp = null;
		try {
			tmp = new StringEntity(xmlString, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}

		httpPost.setEntity(tmp);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();

		try {
			HttpResponse response = httpClient.execute(httpPost, localContext);

			statusCode = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();

			data = _getResponseBody(entity);

		} catch (ClientProtocolException e) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		} catch (IOException e) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}

	}

	/**
	 * For a grant or block, the target is fromuserid unless that is 0 or the user's own id, in
	 * which case the user's own id is used. The last URL argument is 0 when
	 * grant_block_PrivateAccess is 0 and 1 otherwise. A request always targets fromuserid. The
	 * POST has no body, and its status is not recorded.
	 */
	public void grant_requestPrivateAccess(String msg) {

		String url = "";

		if (msg.equals("grantPrivateAccess")) {
			long toUid ;
			if(fromuserid !=0 && fromuserid != mPrefs.getUserID()){
				toUid= fromuserid;
			}else{
				toUid= mPrefs.getUserID();
			}
			
			if (AppData.grant_block_PrivateAccess == 0)
				url = WebServiceURL.GET_GRANT_PRIVATE_ACCESS(
						mPrefs.getUserID(), 
						toUid, 0);
			else
				url = WebServiceURL.GET_GRANT_PRIVATE_ACCESS(
						mPrefs.getUserID(), 
						toUid, 1);
		} else if (msg.equals("requestPrivateAccess")) {
			url = WebServiceURL.GET_REQUEST_PRIVATE_ACCESS(
					mPrefs.getUserID(), 
					fromuserid);
		}

		HttpPost httpPost = new HttpPost(url);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();

		try {
			HttpResponse response = httpClient.execute(httpPost, localContext);
			HttpEntity entity = response.getEntity();
			data_grant_requestPrivateAccess = _getResponseBody(entity);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Parses a grant or request response, but only when online. The response code then decides the
	 * feedback. Only the request path shows messages for codes 1 to 3, so a failed grant or block
	 * is silent.
	 */
	@SuppressLint("NewApi")
	public void ParseXML_DATA(String data, String msg) {
		
		PostCommentParser objPostCommentParser = new PostCommentParser();

		try {
			if (AppData.isOnline(this)) {
				Xml.parse(data, objPostCommentParser);
			} else {
				AppData.showToast(MessageFullMessageDisplay.this);
			}

		} catch (SAXException e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}
		PostComment objPostComment;
		objPostComment = objPostCommentParser.getPostComment();
		int responseCode = objPostComment.getResponseCode();
		switch (responseCode) {
		case 0: {

			String ms = "";
			// Success flips the stored access state so the next menu offers the other action.
			// After a Grant succeeds the value becomes 0, which makes grant_block_addToShow offer
			// "Block Private Access". After a Block succeeds it becomes 1, which brings back
			// "Grant Private Access".
			if(show.contains("Grant")){
				ms = "Grant successfully.";
				AppData.grant_block_PrivateAccess = 0;
			}else if(show.contains("Block")){
				ms = "Block successfully.";
				AppData.grant_block_PrivateAccess = 1;
			}
					
			if (msg.equals("grantPrivateAccess"))
				Toast.makeText(getApplicationContext(),ms, Toast.LENGTH_LONG).show();
			else if (msg.equals("requestPrivateAccess"))
				alertDialogReq();

		}
			break;

		case 1: {
			if (msg.equals("requestPrivateAccess"))
				Toast.makeText(getApplicationContext(), "Some error occur.",
					Toast.LENGTH_SHORT).show();
		}
			break;
		case 2: {
			if (msg.equals("requestPrivateAccess"))
				Toast.makeText(getApplicationContext(),
					"Could not allow user to view your private images.",
					Toast.LENGTH_LONG).show();
		}
			break;
		case 3: {
			if (msg.equals("requestPrivateAccess"))
				Toast.makeText(getApplicationContext(),
					"Already sent the invitation to view all private images.",
					Toast.LENGTH_LONG).show();
		}
			break;
		}
	}

	/**
	 * Tells the user a mutual-access request was sent. It is shown only after response code 0 on
	 * the request path.
	 */
	private void alertDialogReq() {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(
				MessageFullMessageDisplay.this);
		String message = "Request has been sent. You will receive an inbox message if the user agrees to mutually share private images with you.";

		alertbox.setMessage(message);

		alertbox.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {

			}
		});

		alertbox.show();

	}

	/**
	 * Client for the ad WebView. A progress dialog opens when each page starts and the last one
	 * opened closes when a page finishes. Link taps open an external viewer, so the ad view never
	 * navigates itself.
	 */
	public class myWebClient extends WebViewClient {
		ProgressDialog pd;

		@SuppressLint("NewApi")
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			pd = ProgressDialog.show(MessageFullMessageDisplay.this, "",
					"Loading...", true);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			startActivity(browserIntent);

			return true;

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			pd.dismiss();

		}

	}

	/**
	 * Back first steps back through the ad WebView's history when it has any, and only then goes
	 * to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && addWebView.canGoBack()) {
			addWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	ArrayAdapter<String> adapter = null;

	/**
	 * Shows the friend picker. Typing in the search box filters the adapter, and taps reach this
	 * activity's onItemClick through the listener set below.
	 */
	public void ForwardFriendListDialog() {
		mdialog = new Dialog(this);
		mdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mdialog.setContentView(R.layout.forward_friend_dialog);

		EditText inputSearch = (EditText) mdialog
				.findViewById(R.id.editfrndname_chapterHeading);
		Button btn_cancel = (Button) mdialog.findViewById(R.id.btn_frnd_cancel);

		mdialog.show();
		final ListView lstV = (ListView) mdialog
				.findViewById(R.id.listView_frwrdfrndDialog);

		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				mdialog.cancel();
			}
		});

		adapter = new ArrayAdapter<String>(this, R.layout.category_inflate,
				R.id.tv_category, friendsname);

		lstV.setAdapter(adapter);
		lstV.setOnItemClickListener(this);

		inputSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {

				// ArrayAdapter's default filter keeps names that start with the typed text, or
				// that have a word starting with it, ignoring case. Positions then refer to the
				// filtered list, which is why onItemClick reads the name from the adapter.
				adapter.getFilter().filter(cs);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
	}

	// picks the forward recipient from the friend list
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int whichButton,
			long arg3) {
		// The picked name is matched against the stored friend list. If two friends share a name,
		// the later one wins because the loop does not stop. friendsname is rebuilt in list order
		// as it goes.
		mdialog.cancel();
		showfriendlist.setText(adapter.getItem(whichButton));
		String str = new String(adapter.getItem(whichButton));
		ArrayList<FriendShow> t_friendList = friendsreference
				.getArrFriendShowCount();
		friendsname = new String[t_friendList.size()];

		for (int j = 0; j < t_friendList.size(); j++) {
			FriendShow m_friendObj = t_friendList.get(j);
			friendsname[j] = m_friendObj.getFriendname();
			if (str.equals(friendsname[j])) {
				AppData.objectofFriendShow = m_friendObj;
			}
		}
	}

	/**
	 * Posts the comment text as a multipart "message" part, with the attachment as "attach_image"
	 * when a path is stored. data is updated only on status 200, and the connection manager is
	 * shut down at the end.
	 */
	public void loadFile() throws UnsupportedEncodingException {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(WebServiceURL.GETMESSAGESENDURL());

		// Multipart Enitity
		StringBody messagebody = new StringBody(comment.getText().toString());
		MultipartEntity reqEntity = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE);
		if (!AppData.AttachmentFile.equals("")) {
			FileBody filebody = new FileBody(new File(AppData.AttachmentFile));
			reqEntity.addPart("attach_image", filebody);
		}
		reqEntity.addPart("message", messagebody);

		httppost.setEntity(reqEntity);
		try {
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity resEntity = response.getEntity();
			statusCode = response.getStatusLine().getStatusCode();
			if (response.getStatusLine().getStatusCode() == 200) {
				data = _getResponseBody(resEntity);
			}
			if (resEntity != null) {
				resEntity.consumeContent();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		httpclient.getConnectionManager().shutdown();

	}

	/**
	 * Posts the reply as multipart form fields: UserId, SendType 0, MessageBody from text,
	 * FriendId, and attach_image when an image was picked. statusCode is set whenever a response
	 * arrives, but data only on 200. The response entity is consumed so the connection can be
	 * released.
	 */
	private void Sendmessagemethod() {

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(WebServiceURL.GETMESSAGESENDURL());

		StringBody userid = null;
		StringBody sendtype = null;
		StringBody messagebody = null;
		
		StringBody friendid = null;
		try {
			userid = new StringBody(String.valueOf(mPrefs
					.getUserID()));
			sendtype = new StringBody("0");
			messagebody = new StringBody(text);
			friendid = new StringBody(String.valueOf(fromuserid));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Multipart Enitity
		MultipartEntity reqEntity = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE);
		if (!AppData.AttachmentFile.equals("")) {
			FileBody filebody = new FileBody(new File(AppData.AttachmentFile));
			reqEntity.addPart("attach_image", filebody);
		}
		reqEntity.addPart("UserId", userid);
		reqEntity.addPart("SendType", sendtype);
		reqEntity.addPart("MessageBody", messagebody);
		reqEntity.addPart("FriendId", friendid);

		httppost.setEntity(reqEntity);
		try {
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity resEntity = response.getEntity();
			statusCode = response.getStatusLine().getStatusCode();
			if (response.getStatusLine().getStatusCode() == 200) {
				data = _getResponseBody(resEntity);
			}
			if (resEntity != null) {
				resEntity.consumeContent();
			}

		} catch (ClientProtocolException e) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
			}
			e.printStackTrace();
		} catch (IOException e) {
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
			}
		}
	}

	/**
	 * Handles the image chooser result. The picked content is copied into mFileTemp, its path is
	 * stored in AppData.AttachmentFile for Sendmessagemethod, and the reply dialog shows the file
	 * name. For example, ".../attachment_image.jpg" is shown as "attachment_image.jpg". Failures
	 * while reading show a toast.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				try {

						if (resultCode == RESULT_OK) {
							try {
								InputStream inputStream = null;
								try {
									// getVideoPath runs a MediaStore query before the copy. If the
									// query finds no row, it throws, and the catch below shows the
									// failure toast.
									if( getVideoPath(data.getData()) == null && getVideoPath(data.getData())=="" ){
										
										Toast.makeText(this, "failed to fetch the image..please take anothor one..",
												Toast.LENGTH_SHORT).show();
										
									}else{
									inputStream = getContentResolver()
											.openInputStream(data.getData());
									FileOutputStream fileOutputStream = new FileOutputStream(
											mFileTemp);
									copyStream(inputStream, fileOutputStream);
									fileOutputStream.close();
									inputStream.close();
									Log.d("path", mFileTemp.getPath());
									AppData.AttachmentFile = mFileTemp
											.toString();
									String[] splitStrings = AppData.AttachmentFile
											.split("/");
									tv_attachmentFile
											.setText(splitStrings[splitStrings.length - 1]);
									}
								} catch (Exception e) {
									Toast.makeText(
											this,
											"failed to fetch the image..please take anothor one..",
											Toast.LENGTH_SHORT).show();
								}
							} catch (Throwable e) {
								e.printStackTrace();
								AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
								for (int i = 0; i < AppData.arrLoadedActivity
										.size(); i++) {
									Activity activity = AppData.arrLoadedActivity
											.get(i);
									activity.finish();
								}
							}
						}

				} catch (Exception e) {
					Toast.makeText(this,
							"failed to fetch the image..please take anothor one..",
							Toast.LENGTH_SHORT).show();
				}
			}}
		} catch (Throwable e) {
			e.printStackTrace();
			AppData.arrLoadedActivity.add(MessageFullMessageDisplay.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();

			}
		}

	}
	
	/**
	 * Reads the DATA column of the first row that a managed query returns for the URI. The
	 * activity manages that cursor's lifecycle. An empty result makes getString throw.
	 */
	public String getVideoPath(Uri uri) {
		String[] projection = { MediaStore.Video.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}
	
	/**
	 * Copies the stream in 1024-byte chunks until read returns -1. It does not close either
	 * stream, so the caller closes them.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	DisplayImageOptions options;
	private File mFileTemp;


	/**
	 * Starts one BitmapDownloaderTask per call on AsyncTask's default executor.
	 */
	public class ImageDownloader {

		public void download(String url, ImageView imageView) {
			BitmapDownloaderTask task = new BitmapDownloaderTask(imageView);
			task.execute(url);
		}
	}

	/**
	 * Holds the target ImageView directly. After the download, a cancelled task or a null bitmap
	 * sets the nophoto background. Otherwise the bitmap is set as the image.
	 */
	class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {

		private final ImageView imageViewReference;

		public BitmapDownloaderTask(ImageView imageView) {

			imageViewReference = imageView;
		}

		@Override
		protected Bitmap doInBackground(String... params) {

			return downloadBitmap(params[0]);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {

			if (isCancelled()) {
				bitmap = null;
			}

			if (imageViewReference != null) {
				if (bitmap != null) {
					imageViewReference.setImageBitmap(bitmap);
					imageViewReference.refreshDrawableState();
				} else {
					imageViewReference.setBackgroundResource(R.drawable.nophoto);
				}
			}
		}
	}

	/**
	 * Returns null for an empty URL, for content that BitmapFactory cannot decode, and when a
	 * MalformedURLException or IOException is caught. The URL's content is cast to InputStream
	 * before decoding.
	 */
	private Bitmap downloadBitmap(String imgURL) {

		Bitmap bitmap = null;

		try {

			if (!imgURL.equals("")) {
				URL url = new URL(imgURL);
				bitmap = BitmapFactory.decodeStream((InputStream) url
						.getContent());
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

}
