/*
 * Displays a member's profile page and the actions a viewer can take on it. It treats the page as
 * the viewer's own profile when proid is 0 or equals the logged-in id, and as someone else's
 * otherwise. Two loads feed the page: LoadMessageList runs Parse on a worker thread and posts to a
 * main-thread Handler that calls parsing to fill the summary views, while AsyncProfileDescription
 * fetches the descriptive sections into objUserProfile and renders them. Sending a message,
 * updating the caption, blocking, unblocking and granting or requesting private-image access all
 * go through AsyncHomeProfile, whose action string picks both the network call and the result
 * handling. These paths share state through fields such as obj_profile_childTag_show,
 * profilearrydata, textw, data, statusCode and the single pgdialog reference, and dialogInit must
 * build the comment dialog before onCreate wires its buttons.
 */
package com.prirero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Xml;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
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

import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.BaseObject.Last_Sexiest;
import com.prirero.BaseObject.PostComment;
import com.prirero.BaseObject.UserProfile;
import com.prirero.BaseObject.profile_childTag_show;
import com.prirero.BaseObject.profile_tagsDataActivity;
import com.prirero.Constant.BGCApplication;
import com.prirero.Constant.UCGlobal;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.adapter.SmileyAdapter;
import com.prirero.layout.HorizontalListView;
import com.prirero.parser.AllHttpResponseParser;
import com.prirero.parser.PostCommentParser;
import com.prirero.parser.ProfileDescriptionParser;
import com.prirero.parser.ProfileParser;
import com.prirero.utility.AppData;
import com.prirero.utility.AppVersionService;
import com.prirero.utility.ChangeLocationDialog;
import com.prirero.utility.ChangePasswordandEmailDialog;
import com.prirero.utility.Prefs;
import com.prirero.utility.SettingsHelper;
import com.prirero.utility.StringUtility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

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
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class HomeProfileActivity extends Activity implements onNotifySmileyMessage {
	
	/**
	 * Request code passed to startActivityForResult by the attachment picker and matched again in
	 * onActivityResult; both sides must use this same value or the picked image is ignored.
	 */
	private static final int PICK_IMAGE = 1;
	/**
	 * Image URL list handed to ProfileEditActivity as the "profilePublicImageLists" extra; it is
	 * assigned only in profileimagechange and is null until that runs.
	 */
	ArrayList<String> AllprofilePublicImageLists;
	/**
	 * Id of the profile being shown, read from the "touid" extra; 0 or a value equal to the
	 * logged-in id makes every visibility check below treat the page as the viewer's own profile.
	 */
	private long proid;
	private long back;
	/**
	 * Raw status message kept by parsing and updatestatus; the caption dialog unescapes and cleans
	 * a copy of it each time it opens, so the stored value itself is never altered.
	 */
	private String valuestored;
	/**
	 * Profile entry chosen by the last Parse or updatestatus loop; the load Handler, parsing's
	 * block checks, grant_requestPrivateAccess and ParseXML_DATA all read whatever entry this
	 * holds.
	 */
	private profile_childTag_show obj_profile_childTag_show;
	/**
	 * Result of the last ProfileParser run; it is handed back to the parser through setMydata
	 * before each reload so the parser can reuse the same container.
	 */
	private profile_tagsDataActivity profilearrydata;
	private TextView Reply_text;
	private Button messageinboxshowholder_message;
	Prefs mPrefs;
	int responseCode;
	public ProfileTabActivity profiletabOBJ;
	private Button btn_addAsFriend;
	private RelativeLayout rl_isalreadyfriend;
	Button btn_add_friend;
	private Button btn_relock_all;
	/**
	 * Logged-in user id copied from Prefs in onCreate; compared with proid throughout to decide
	 * own profile versus another member's.
	 */
	private long checkuserid;
	private String friendname;
	/**
	 * Response object from the friend-request calls; when non-null it is handed back to the next
	 * AllHttpResponseParser so the parser fills the same instance.
	 */
	HttpResponseMessage responsereference;
	/**
	 * Width of the scrolling caption view in pixels, set after layout or on reload, and used by
	 * marquee to work out how many padding spaces the caption needs.
	 */
	int txtVwWidth;
	private long profiledescfriendid;
	HorizontalListView lvhorizontal;
	/**
	 * Name of the file the picked attachment is copied into; onResume shows this same literal as
	 * the attachment label.
	 */
	private final static String TEMP_PHOTO_FILE_NAME = "attachment_image.jpg";
	String msg;
	private String text;
	/**
	 * Profile URL built by loadURL from proid and checkuserid, then read by Parse on the worker
	 * thread and by updatestatus after a caption update.
	 */
	private String URL_LINK;
	private HttpResponseMessage myAllHttpResponse;
	/**
	 * Single progress dialog reference shared by LoadMessageList and AsyncHomeProfile; each new
	 * show replaces the reference, so whichever handler finishes dismisses the most recent one.
	 */
	private ProgressDialog pgdialog;
	ListView listV;
	/**
	 * Number of profile images from parsing; taps on the album row and on the profile picture only
	 * open the album screen when this is above 0.
	 */
	long imagecount;
	private TextView captionscrol;
	private Animation animTopBarShow, animTopBarHide;
	RelativeLayout.LayoutParams paramDesign;
	/**
	 * Reusable dialog created in dialogInit; the same instance serves sending a message, editing
	 * the caption and reading another member's caption, with its controls reconfigured before each
	 * show.
	 */
	private Dialog dialog;
	TextView prifile_image_circle_count_tv;
	private TextView txtComment;
	private EditText messageinboxshowholder_writemessage, etComment;
	private Button messageinboxshowholder_close, btn_cancel;
	Button menu_list_button;
	private TextView set_age, set_state, set_country, set_city, set_distance;
	private EditText profile_edit_text;
	private TextView text_edit_caption;
	TextView txt_isalreadyfriend;
	private ChangeLocationDialog objChangeLocationDialog;
	private String zipcode;
	private BGCApplication _BGc;
	private RelativeLayout fourth_text, toptext, third_text, Rl_changelocation, albumcreate_middlehome;
	/**
	 * Set true at the end of onCreate's wiring so the first parsing waits for layout before
	 * measuring the caption view; parsing clears it after registering that wait.
	 */
	private Boolean first = false;
	ImageView prifile_image, img_addAttachment;
	private Button btn_post_comment, message_home_sendmsg;
	int id = 0;
	/**
	 * True while home_sendlayout is considered shown; menu actions that see it true play the hide
	 * animation first, and private-access results set it back to true.
	 */
	private boolean Animation = false;
	Runnable runnable;
	/**
	 * Message or caption text after AppData.getEncodedstringISO, stored before the background task
	 * starts because Sendmessagemethod and PARSEUPDATEdATA read it from the worker thread.
	 */
	private String textw;
	private RelativeLayout home_sendlayout;
	/**
	 * Holds the comment text captured just before a smiley code is appended, so the code lands
	 * after whatever the user already typed.
	 */
	private String smileyId;
	/**
	 * Starts true and becomes false after an orientation change; while false, LoadMessageList
	 * skips its progress dialog and parsing skips reloading the profile picture.
	 */
	private boolean cap = true;
	RelativeLayout tranparent_background_image;
	/**
	 * gallary is the smiley strip inside the comment dialog, looked up in dialogInit; gallery is
	 * looked up from the activity layout in onCreate.
	 */
	private Gallery gallary, gallery;
	/**
	 * Destination for the picked attachment copy: external storage when it is mounted, otherwise
	 * the app's private files directory.
	 */
	private File mFileTemp;
	DisplayImageOptions options;
	ArrayList<String> profilePublicImageLists;
	private RelativeLayout rl_change_password, rl_change_email;
	private ChangePasswordandEmailDialog changePasswordandEmailDialog;
	TextView tv_attachmentFile, tv_addAttachment;
	LinearLayout ll_menu;
	private UserProfile objUserProfile;
	/**
	 * Set by onConfigurationChanged: 1 when the display is taller than wide, 2 when wider, 3 when
	 * square, 0 before any change.
	 */
	int orientation;
	/**
	 * Guard against opening a second screen or dialog from repeated taps; set on the first tap and
	 * cleared in onResume or when a private-access dialog or task finishes.
	 */
	boolean isTextClick = false;
	int statusCode;
	/**
	 * Body of the last send reply with status 200; onPostExecute for "send" parses it with
	 * ParseXMLRESPONSEDATA.
	 */
	String data = "";
	/**
	 * Body of the last private-access, block or unblock reply, written in the background by
	 * grant_requestPrivateAccess and parsed in onPostExecute.
	 */
	String data_grant_requestPrivateAccess = "";
	/**
	 * Tap guard for the profile picture, cleared in onResume, so a quick double tap opens the
	 * album screen only once.
	 */
	boolean isClick = false;
	/**
	 * Tracks whether the slide-down menu is open; animshow sets it and animHide clears it, and
	 * both menu toggles branch on it.
	 */
	boolean isMenuClicked = false;

	/**
	 * Builds the whole screen: reads the extras, starts both profile loads, shows or hides each
	 * menu entry for own versus other profiles and wires every listener. The order matters:
	 * dialogInit must run before any line that touches etComment, gallary, btn_post_comment or
	 * btn_cancel, because those views live inside that dialog.
	 */
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.profile_main_page);
		mPrefs = new Prefs(getApplicationContext());
		// Registering here lets the error paths and the home button finish this screen together
		// with the others in the shared list.
		AppData.arrLoadedActivity.add(this);
		// Clearing these flags keeps the first onResume from triggering a second reload and drops
		// any attachment path left by an earlier screen.
		AppData.isprofileedit = false;
		AppData.isprofilesettingschange = false;
		AppData.AttachmentFile = "";
		dialogInit();

		albumcreate_middlehome = (RelativeLayout)this.findViewById(R.id.albumcreate_middlehome);
		tranparent_background_image = (RelativeLayout)this.findViewById(R.id.tranparent_background_image);
		rl_isalreadyfriend = (RelativeLayout)this.findViewById(R.id.rl_isalreadyfriend);
		btn_add_friend = (Button)this.findViewById(R.id.btn_add_friend);
		btn_relock_all = (Button)this.findViewById(R.id.btn_relock_all);
		txt_isalreadyfriend = (TextView)this.findViewById(R.id.txt_isalreadyfriend);
		captionscrol = (TextView)this.findViewById(R.id.captionscrol);
		menu_list_button= (Button)findViewById(R.id.profile_menu_button);
		ll_menu = (LinearLayout) findViewById(R.id.ll_menu);
		prifile_image_circle_count_tv = (TextView)this.findViewById(R.id.prifile_image_circle_count_tv);
		// The dimmed overlay stays hidden until the menu opens; animshow shows it and a tap on it
		// closes the menu.
		tranparent_background_image.setVisibility(View.GONE);

		// External storage is used only when it reports mounted, so the copy in onActivityResult
		// has a writable target either way.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) 
			mFileTemp = new File(Environment.getExternalStorageDirectory(),TEMP_PHOTO_FILE_NAME);
		else
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);

		// If the intent carries no extras, the exception is printed and proid keeps its default 0,
		// which the checks below treat as the viewer's own profile.
		try{
			_BGc = (BGCApplication) getApplication();
			Bundle bun=getIntent().getExtras();
			proid=bun.getLong("touid");
			profiledescfriendid = proid;
			friendname = bun.getString("uname");
			back=bun.getLong("m_back");
			checkuserid=mPrefs.getUserID();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		AppData.isLOADING=false;

		try {
			// A name of "-not found-" means the member could not be looked up. finish only
			// schedules the close, so the rest of onCreate still runs.
			if(!friendname.equals("") && friendname.equalsIgnoreCase("-not found-"))
			{
				Toast.makeText(getApplicationContext(), "Not a valid user!", Toast.LENGTH_SHORT).show();
				finish();

			}
		} catch (Exception e1) {
			e1.printStackTrace();
		} 


		// Starts the descriptive-section load at once; it runs on an AsyncTask and fills its
		// sections in onPostExecute, independently of LoadMessageList below.
		callingasynForProfileDetail();

		tranparent_background_image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				animHide();
			}
		});

		//////////CHANGE LOCATION DIALOG////
		objChangeLocationDialog=new ChangeLocationDialog(this,R.layout.dialog_change_location);

		Rl_changelocation = (RelativeLayout) findViewById(R.id.Rl_changelocation);

		// Change-location is offered only on the viewer's own profile; the listener is attached
		// only in the same case, so hidden rows have no click handler.
		if((proid==0 || proid==mPrefs.getUserID()))
		{
			Rl_changelocation.setVisibility(View.VISIBLE);
		}
		else
		{
			Rl_changelocation.setVisibility(View.GONE);
		}
		if(proid==checkuserid || proid==0 )
		{
			Rl_changelocation.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					AppData.isLOADING=true;

					// Prefills the dialog from the current location texts and from the ids that
					// parsing stored as view tags, so those tags must already be set when the row
					// is tapped.
					objChangeLocationDialog.displayValues(set_country.getText().toString(),set_state.getText().toString(),set_city.getText().toString(),String.valueOf(zipcode),set_country.getTag().toString(),set_state.getTag().toString(),set_city.getTag().toString());
					objChangeLocationDialog.clickEvents(HomeProfileActivity.this);
					objChangeLocationDialog.show();

				}
			});
		}


		//////////////////////change_password////////////////////////////////////////////////////////////////////////
		changePasswordandEmailDialog=new ChangePasswordandEmailDialog(this,R.layout.changepassword_email);
		// Dismissing the password or email dialog also closes the slide-down menu it was opened
		// from.
		changePasswordandEmailDialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

				animHide();
			}
		});

		rl_change_password = (RelativeLayout) findViewById(R.id.sixth_text);
		rl_change_email = (RelativeLayout) findViewById(R.id.seventh_text);

		if(proid==0 || proid==mPrefs.getUserID())
		{
			rl_change_password.setVisibility(View.VISIBLE);
		}
		else
		{
			rl_change_password.setVisibility(View.GONE);
		}
		if(proid==checkuserid || proid==0)
		{
			rl_change_password.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// One dialog class serves both password and email; the mode string given to
					// displayValues and the number given to clickEvents (1 for password, 2 for
					// email) select which form is active.
					changePasswordandEmailDialog.createObjects(R.id.textView_dialogHeader, R.id.linearLayout_changeEmail, R.id.textView_current_mail_set, R.id.editText_new_email
							,R.id.editText_confirm_email, R.id.linearLayout_passwordChange, R.id.editText_currentPassword, R.id.editText_new_password, R.id.editText_confirm_password, R.id.button_submitChangePassword);
					changePasswordandEmailDialog.displayValues("PASSWORD");
					changePasswordandEmailDialog.clickEvents(HomeProfileActivity.this, 1);
					changePasswordandEmailDialog.show();
				}
			});
		}

		if(proid==0 || proid==mPrefs.getUserID())
		{
			rl_change_email.setVisibility(View.VISIBLE);
		}
		else
		{
			rl_change_email.setVisibility(View.GONE);
		}
		if(proid==checkuserid || proid==0)
		{
			rl_change_email.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					changePasswordandEmailDialog.createObjects(R.id.textView_dialogHeader, R.id.linearLayout_changeEmail, R.id.textView_current_mail_set, R.id.editText_new_email,
							R.id.editText_confirm_email, R.id.linearLayout_passwordChange, R.id.editText_currentPassword, R.id.editText_new_password, R.id.editText_confirm_password, R.id.button_submitChangePassword);
					changePasswordandEmailDialog.displayValues("EMAIL");
					changePasswordandEmailDialog.clickEvents(HomeProfileActivity.this, 2);
					changePasswordandEmailDialog.show();

				}
			});
		}
		/////////////////////////////////////
		try {
			Button btnProfileHome= (Button)this.findViewById(R.id.btn_profile_main_page_home);
			btnProfileHome.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Returns to the home screen by finishing every registered activity except the
					// home one.
					AppData.finish_AllActivity_Except_HomeActivity();
				}
			});
			menu_list_button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The menu button toggles: it opens the menu when closed and closes it when
					// open, using isMenuClicked as the state.
					if (!isMenuClicked) {
						animshow();
					}
					else if(isMenuClicked) {
						animHide();
					}
				}
			});



			profile_edit_text = (EditText) this.findViewById(R.id.profile_edit_text);
			text_edit_caption = (TextView) this.findViewById(R.id.text_edit_caption);

			toptext = (RelativeLayout) this.findViewById(R.id.toptext);
			Reply_text = (TextView) this.findViewById(R.id.Reply_text);
			home_sendlayout = (RelativeLayout) this.findViewById(R.id.home_sendlayout);
			messageinboxshowholder_close = (Button) this.findViewById(R.id.messageinboxshowholder_close);
			messageinboxshowholder_writemessage = (EditText) this.findViewById(R.id.messageinboxshowholder_writemessage);
			gallery = (Gallery) this.findViewById(R.id.gallery);
			final SmileyAdapter m_adapter=new SmileyAdapter(this);
			// The smiley adapter reports chosen smileys back through onDsiplayMessage because it
			// is given this activity as its listener.
			gallary.setAdapter(m_adapter);
			gallary.setSpacing(5);
			m_adapter.setM_onNotifySmileyMessage(this);
			gallary.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The selected index is kept in a static field on SmileyAdapter;
					// notifyDataSetChanged redraws the strip so the highlight follows it.
					SmileyAdapter.selectedPosition=arg2;
					m_adapter.notifyDataSetChanged();

				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
			gallary.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// A smiley is inserted only when the tapped item is already the selected one,
					// so the first tap just selects and a second tap inserts. Clearing and then
					// appending leaves the cursor after the inserted code.
					if (SmileyAdapter.selectedPosition==arg2)
					{
						final Smiley obj=new Smiley();
						smileyId  =  etComment.getText().toString();
						String smileyCode=obj.getAdd_smiley().get(arg2).getSmiley_id();

						etComment.setText("");
						etComment.append(smileyId+smileyCode);
					}
				}


			});
			etComment.setGravity(Gravity.TOP | Gravity.LEFT);
			animTopBarShow = AnimationUtils.loadAnimation(this,R.anim.popup_show_down);
			animTopBarHide = AnimationUtils.loadAnimation(this,R.anim.popup_hide_up);

			fourth_text = (RelativeLayout) this.findViewById(R.id.fourth_text);

			// Picks the pixel height of home_sendlayout from screen height and device class.
			// Example: an extra-big device with height 1280 gives 1280/3 = 426 and a single-line
			// field; height 800 gives 400; a big device with height 960 gives 480; normal devices
			// get 470 and all others 220.
			int height = getWindowManager().getDefaultDisplay().getHeight();
			int dp;
			boolean isCheckForGalaxyNote = height==1280 &_BGc.DEVICE_TYPE==BGCApplication.DeviceType.Type_XBIG	& height==1280;
			boolean isCheckForGalaxyTab = height==800 & _BGc.DEVICE_TYPE==BGCApplication.DeviceType.Type_XBIG & height==800;
			if (isCheckForGalaxyNote)
			{
				dp = height/3; 
				etComment.setSingleLine();
			}
			else if(isCheckForGalaxyTab)
			{
				dp = height/2; 
				etComment.setSingleLine();
			}
			else
			{
				if (_BGc.DEVICE_TYPE == _BGc.DEVICE_TYPE.Type_BIG)
					dp = height/2; 
				else if (_BGc.DEVICE_TYPE == _BGc.DEVICE_TYPE.Type_NORMAL)
					dp = 470;
				else
					dp = 220;
			}

			paramDesign = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, dp);
			home_sendlayout.setLayoutParams(paramDesign);

			message_home_sendmsg = (Button) this.findViewById(R.id.button1);
			// Opens the comment dialog in send mode. The button label is set to "Send" because
			// btn_post_comment's listener reads the label to decide between sending and updating.
			message_home_sendmsg.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					if(AppData.isOnline(HomeProfileActivity.this))
					{
						// Attachment controls are shown again here because the caption editor
						// hides them when it uses the same dialog.
						tv_attachmentFile.setText("");
						tv_attachmentFile.setVisibility(View.VISIBLE);
						tv_addAttachment.setVisibility(View.VISIBLE);
						img_addAttachment.setVisibility(View.VISIBLE);
						if (proid != 0 && proid != mPrefs.getUserID()) {
							// A limit of 1,000,000,000 characters replaces the 100-character
							// filter the caption editor may have left on this shared EditText.
							int maxLength = 1000000000;
							InputFilter[] FilterArray = new InputFilter[1];
							FilterArray[0] = new InputFilter.LengthFilter(maxLength);
							etComment.setFilters(FilterArray);
							etComment.setImeOptions(EditorInfo.IME_ACTION_NONE);
							etComment.setText("");
							btn_post_comment.setText("Send");
							etComment.setFocusable(true);
							dialog.show();
							btn_post_comment.setVisibility(View.VISIBLE);
							txtComment.setText("Send this message to " + friendname);
							gallary.setVisibility(View.VISIBLE);
						}
						else 
						{
							int maxLength = 1000000000;
							InputFilter[] FilterArray = new InputFilter[1];
							FilterArray[0] = new InputFilter.LengthFilter(maxLength);
							etComment.setFilters(FilterArray);
							etComment.setImeOptions(EditorInfo.IME_ACTION_NONE);
							etComment.setText("");
							btn_post_comment.setText("Send");
							etComment.setFocusable(true);
							dialog.show();
							btn_post_comment.setVisibility(View.VISIBLE);
							// On the viewer's own profile the header names the logged-in user,
							// since Sendmessagemethod then sends the message to the viewer's own
							// id.
							if (proid == checkuserid || proid == 0)
							{
								txtComment.setText("Send this message to " + mPrefs.getUsername());
							}
							else
							{
								txtComment.setText("Send this message to " + friendname);
							}
						}
					}else
					{
						AppData.showToast(HomeProfileActivity.this);
					}
					gallary.setVisibility(View.VISIBLE);

				}
			});

			// Opens a chooser for any image type; the result arrives in onActivityResult under
			// PICK_IMAGE.
			tv_addAttachment.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
				
					Intent imagePicker = new Intent();
					imagePicker.setType("image/*");
					imagePicker.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult( Intent.createChooser(imagePicker,"Select Pictute"),
							PICK_IMAGE);
				}
			});

			// Cancel hides the keyboard before dismissing, clears the text so the next open starts
			// empty, and closes the menu.
			btn_cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(btn_post_comment.getWindowToken(), 0);
					dialog.dismiss();
					etComment.setText("");
					animHide();
				}
			});

			messageinboxshowholder_message = (Button) findViewById(R.id.messageinboxshowholder_message);

			// When the location dialog closes, the profile is reloaded so a changed location shows
			// without leaving the screen.
			objChangeLocationDialog.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {

					dialog.dismiss();
					animHide();

					LoadMessageList();

				}
			});

			//---------------------Start Post Comments Work--------------------------------// -
			// Set Click Event for Posting a comment
			btn_post_comment.setOnClickListener(new OnClickListener() {

				// The label decides the action: "Send" starts AsyncHomeProfile("send") and
				// "Update" starts AsyncHomeProfile("update"). Text that is empty after trimming
				// gets a toast and the dialog stays open. On Honeycomb and later the task uses the
				// thread pool so it is not queued behind other AsyncTasks on the default serial
				// executor.
				public void onClick(View arg0) {
					if(AppData.isOnline(HomeProfileActivity.this))
					{
						msg = btn_post_comment.getText().toString();
						if (msg.equalsIgnoreCase("Send")) 
						{
							// textw must be set before the task starts, because the background
							// send reads this field and not the EditText.
							textw = AppData.getEncodedstringISO(etComment.getText().toString());
							if (etComment.getText().toString().trim().equals(""))
								Toast.makeText(getApplicationContext(),"Please write some text", Toast.LENGTH_SHORT).show();
							else {
								if (AppData.isOnline(HomeProfileActivity.this)) {
									Log.d("", textw);
									if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {   

										new AsyncHomeProfile("send").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

									}else
									{
										new AsyncHomeProfile("send").execute();
									}
								}
								// The dialog closes immediately after the task starts; the outcome
								// is reported later by a toast from onPostExecute.
								dialog.dismiss();
							}
						} else if (msg.equalsIgnoreCase("Update")) 
						{
							textw = AppData.getEncodedstringISO(etComment.getText().toString());
							if (etComment.getText().toString().trim().equals(""))
								Toast.makeText(getApplicationContext(),"Please write some text",Toast.LENGTH_SHORT).show();
							else {
								if (AppData.isOnline(HomeProfileActivity.this)) {
									if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {    
										new AsyncHomeProfile("update").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

									}else
									{
										new AsyncHomeProfile("update").execute();
									}
								}
								dialog.dismiss();
							}
						}
					}else
					{
						AppData.showToast(HomeProfileActivity.this);
					}
					
					animHide();
				}
			});

			//---------------------End Post Comments Work--------------------------------//

			text_edit_caption = (TextView) this.findViewById(R.id.text_edit_caption);
			// Only the owner can edit the caption; on other profiles the caption row is hidden, so
			// the label set here only matters on the viewer's own profile.
			if (proid == checkuserid || proid == 0) {
				text_edit_caption.setText("Edit Caption");
			}
			else
			{
				text_edit_caption.setText("Show Caption");
				fourth_text.setVisibility(View.GONE);
			}
			text_edit_caption.setText("Edit Caption");

			// Reuses the comment dialog as the caption editor: attachment controls are hidden, the
			// page scrolls to the caption area, input is limited to 100 characters and the
			// keyboard shows Done.
			fourth_text.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					tv_attachmentFile.setText("");
					tv_attachmentFile.setVisibility(View.GONE);
					tv_addAttachment.setVisibility(View.GONE);
					img_addAttachment.setVisibility(View.GONE);
					ScrollView mainScrollView = (ScrollView)findViewById(R.id.album_create_scrollvw1);
					RelativeLayout aboutme = (RelativeLayout) findViewById(R.id.albumcreate_middlehome);
					mainScrollView.scrollTo(0, aboutme.getTop());

					int maxLength = 100;
					InputFilter[] FilterArray = new InputFilter[1];
					FilterArray[0] = new InputFilter.LengthFilter(maxLength);
					etComment.setFilters(FilterArray);
					etComment.setImeOptions(EditorInfo.IME_ACTION_DONE);

					// The stored caption is unescaped, stripped through StringUtility and then
					// passed through the same fixed series of text replacements that marquee
					// applies, so the editor shows what the scrolling caption shows.
					String unescaped = valuestored.replace("&amp;", "&");
					String str = StringUtility.getContentWithoutSpecialChar(unescaped);

					str = str.replace("\u00c3\u201a", "");
					str = str.replace("&#38;", "&");
					str = str.replace("&bull;", "\u00e2\u20ac\u00a2");
					str = str.replace("\u00c3\u00a2\u00c2\u201a\u00c2\u00ac", "\u00e2\u201a\u00ac");
					str = str.replace("\u00c3\u201a", " ");
					str = str.replace("\u00c3\u0192\u00c2\u00b7", "\u00c3\u00b7");
					str = str.replace("\u00c3\u00a2\u00c2\u201e\u00c2\u00a2", "\u00e2\u201e\u00a2");
					str = str.replace("\u00c3\u0192\u00c2\u00a1", "\u00c3\u00a1");
					str = str.replace("\u00c3\u0192\u00c2\u00a8", "\u00c3\u00a8");
					str = str.replace("\u00c3\u0192\u00c2\u2018\u00c3\u0192", "\u00c3\u2018");
					str = str.replace("\u00c2\u00bf", "\u00c3\u00bf");
					str = str.replace("\u00c3\u0192", "\u00c3\u2013");
					// On another member's profile the caption is read-only: focus is disabled and
					// the post button hidden. On the viewer's own profile the button becomes
					// "Update", which the post listener maps to the caption update task.
					if (proid != checkuserid && proid != 0) {
						etComment.setText(str);
						etComment.setFocusable(false);
						btn_post_comment.setVisibility(View.GONE);
						dialog.show();
						txtComment.setText("");
						gallary.setVisibility(View.GONE);
					} else {
						etComment.setText(str);
						etComment.setFocusable(true);
						btn_post_comment.setVisibility(View.VISIBLE);
						btn_post_comment.setText("Update");
						dialog.show();
						gallary.setVisibility(View.GONE);
						txtComment.setText("Edit Caption");
					}
				}
			});

			btn_addAsFriend = (Button)findViewById(R.id.btn_addAsFriend);
			// Adding as friend is wired only for another member's profile; LoadMessageList's
			// handler later shows or hides the button according to friendship.
			if (proid != 0 && proid != checkuserid)
			{
				SettingsHelper.getname(proid);
				btn_addAsFriend.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						addasfriend();
					}
				});
			}

			toptext.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Opens the album screen only when images exist. isTextClick blocks further
					// launches until onResume clears it after returning.
					if (imagecount <= 0) {
						Toast.makeText(getApplicationContext(),"No image found", Toast.LENGTH_SHORT).show();
					} else 
					{
						if (isTextClick==false) {
							isTextClick = true;
							new Intent();
							Bundle bu2 = new Bundle();
							bu2.putLong("touid", proid);
							bu2.putString("uname", friendname);

							// The header passed to the album screen is the name parsing wrote into
							// caption_tv, so this tap relies on parsing having run first.
							bu2.putString("headername",((TextView) findViewById(R.id.caption_tv)).getText().toString());
							bu2.putInt("userprofile", 1);
							bu2.putInt("back", 1);
							Intent i = new Intent(getApplicationContext(),Album_tabhost_activity.class);
							i.putExtras(bu2);
							startActivity(i);
							AppData.screenName = "Profile";
							AppData.arrLoadedActivity.add(HomeProfileActivity.this);
						}
					}
				}
			});
			// The grant row stays hidden on the viewer's own profile or when
			// AppData.isGrantPrivateAccess is false; onResume resets that flag to false, and
			// parsing can attach the listener again later.
			if (proid == checkuserid || proid == 0 || !AppData.isGrantPrivateAccess) {
				((RelativeLayout) findViewById(R.id.profile_main_page_rlGrantPrivateAccess)).setVisibility(View.GONE);
			}
			else {
				((RelativeLayout) findViewById(R.id.profile_main_page_rlGrantPrivateAccess)).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						final String grant_block = "grant_block";
						// When the send layout is shown it is animated away first; in both
						// branches the confirmation opens at most once per isTextClick cycle.
						if (Animation) {
							home_sendlayout.startAnimation(animTopBarHide);
							home_sendlayout.setVisibility(View.GONE);
							Animation = false;
							if (isTextClick==false) {
								isTextClick = true;
								aletDialog(grant_block);
							}
						} else {
							if (isTextClick==false) {
								isTextClick = true;
								aletDialog(grant_block);
							}
						}
					}
				});
			}

			if (proid == checkuserid || proid == 0) {
				((RelativeLayout) findViewById(R.id.profile_main_page_rlRequestPrivateAccess)).setVisibility(View.GONE);
			}
			else {
				((RelativeLayout) findViewById(R.id.profile_main_page_rlRequestPrivateAccess)).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						final String req = "requestPriAcc";

						if (Animation) {
							home_sendlayout.startAnimation(animTopBarHide);
							home_sendlayout.setVisibility(View.GONE);
							Animation = false;
							if (isTextClick==false) {
								isTextClick = true;
								aletDialog(req);
							}
						} else {
							if (isTextClick==false) {
								isTextClick = true;
								aletDialog(req);
							}
						}

					}
				});
			}
			// Blocking is offered only on another member's profile; the mode ("Block User", 1)
			// asks for confirmation before the request is sent.
			if (proid == checkuserid || proid == 0) {
				((RelativeLayout) findViewById(R.id.profile_main_page_rlBlockUnblock)).setVisibility(View.GONE);
			}
			else {
				((RelativeLayout) findViewById(R.id.profile_main_page_rlBlockUnblock)).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						blockUnblock("Block User",1);
					}
				});
			}
			// Settings is reachable only from the viewer's own profile and opens SettingActivity
			// with the isprofile extra set to 7.
			RelativeLayout secound_text = (RelativeLayout) this.findViewById(R.id.secound_text);
			if (proid == checkuserid || proid == 0)
			{
				secound_text.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (Animation) {
							home_sendlayout.startAnimation(animTopBarHide);
							home_sendlayout.setVisibility(View.GONE);
							Animation = false;
							if (isTextClick==false) {
								isTextClick = true;
								Bundle bun = new Bundle();
								Intent set = new Intent();
								bun.putInt("isprofile", 7);
								set.setClass(HomeProfileActivity.this,SettingActivity.class);
								set.putExtras(bun);
								startActivity(set);
								AppData.arrLoadedActivity.add(HomeProfileActivity.this);
							}
						} else {
							if (isTextClick==false) {
								isTextClick = true;
								Bundle bun = new Bundle();
								Intent set = new Intent();
								bun.putInt("isprofile", 7);
								set.setClass(HomeProfileActivity.this,SettingActivity.class);
								set.putExtras(bun);
								startActivity(set);
								AppData.arrLoadedActivity.add(HomeProfileActivity.this);
							}
						}
					}
				});
			}else
			{
				secound_text.setVisibility(View.GONE);
			}

			// Profile editing is owner-only; the image list extra is whatever
			// AllprofilePublicImageLists holds when the row is tapped.
			third_text = (RelativeLayout) this.findViewById(R.id.third_text);

			if (proid == checkuserid || proid == 0) {
				third_text.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (Animation) {
							home_sendlayout.startAnimation(animTopBarHide);
							home_sendlayout.setVisibility(View.GONE);
							Animation = false;
							if (isTextClick==false) {
								isTextClick = true;
								Intent intent_for_edit=new Intent();
								intent_for_edit.putStringArrayListExtra("profilePublicImageLists", AllprofilePublicImageLists);
								intent_for_edit.setClass(HomeProfileActivity.this,
										ProfileEditActivity.class);
								startActivity(intent_for_edit);
								AppData.arrLoadedActivity.add(HomeProfileActivity.this);
							}
						} else {
							if (isTextClick==false) {
								isTextClick = true;
								Intent intent_for_edit=new Intent();
								intent_for_edit.putStringArrayListExtra("profilePublicImageLists", AllprofilePublicImageLists);
								intent_for_edit.setClass(HomeProfileActivity.this,
										ProfileEditActivity.class);
								startActivity(intent_for_edit);
								AppData.arrLoadedActivity.add(HomeProfileActivity.this);
							}
						}
					}
				});
			}
			else
			{
				third_text.setVisibility(View.GONE);
			}
			// Rating details open on every profile, with no tap guard.
			RelativeLayout Fifth_text = (RelativeLayout) this.findViewById(R.id.fifth_text);

			Fifth_text.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent rating = new Intent();
					rating.setClass(HomeProfileActivity.this,Profile_RatingDetails.class);
					startActivity(rating);
				}
			});
			// Top scrolling status bar

			Animation mAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.right_left_repeat);
			// Starts the repeating right-to-left animation on the caption view; marquee supplies
			// the padded, repeated text it scrolls.
			captionscrol.startAnimation(mAnimation);
			// Marks the first load so parsing defers measuring the caption until the view has been
			// laid out.
			first = true;
			LoadMessageList();


		} catch (Resources.NotFoundException e1) {

			// A missing resource finishes every registered activity, not only this one.
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
				AppData.arrLoadedActivity.get(i).finish();
			e1.printStackTrace();
		}
		// The location dialog's views are bound after the listeners above, which only call
		// displayValues on a later tap.
		objChangeLocationDialog.createObjects(R.id.textView_dialogHeader, R.id.linearLayout_changeLocation, R.id.textView_current_location_set, R.id.button_country, R.id.button_state, R.id.button_city, R.id.editText_zipcode, R.id.button_saveChange, R.id.linearLayout_state, R.id.linearLayout_city, R.id.linearLayout_zipcode);
		// Image options for profile and block-panel pictures: placeholders while loading, for an
		// empty URL and on failure, memory and disk caching, EXIF orientation, and RGB_565, which
		// stores 2 bytes per pixel instead of 4.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.loading_image)
		.showImageForEmptyUri(R.drawable.nophoto)
		.showImageOnFail(R.drawable.error_image)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}

	/**
	 * Slides the menu in and shows the dim overlay; animHide reverses each of these steps, and
	 * isMenuClicked records which one ran last.
	 */
	protected void animshow() {

		Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_show_down);
		ll_menu.startAnimation(showAnimation);
		ll_menu.setVisibility(View.VISIBLE);
		tranparent_background_image.setVisibility(View.VISIBLE);
		isMenuClicked = true;
	}

	/**
	 * Starts the description load on the thread pool for Honeycomb and later, or the default
	 * executor before it; when offline it only shows the no-connection toast.
	 */
	private void callingasynForProfileDetail() {

		if(AppData.isOnline(HomeProfileActivity.this))
		{
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {    
				new AsyncProfileDescription().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			}else
			{
				new AsyncProfileDescription().execute();
			} 

		}else
		{
			AppData.showToast(HomeProfileActivity.this);
		}

	}

	/**
	 * Builds the confirmation for three modes. ("Block User", 1) is the menu's block prompt.
	 * ("Unblock User", 1) tells the viewer they blocked this member. Any other pair, such as
	 * ("Block User", 0) from parsing, tells the viewer they are blocked, with "Block User" on the
	 * positive button. The positive button always runs AsyncHomeProfile with the given string.
	 */
	protected void blockUnblock(String block_unblock,int i) {

		String msg,yes,no;
		if (block_unblock.equals("Block User") && i==1) {
			msg = "Do you want to block user?";
			yes = "Yes";
			no = "No";
		} else if (block_unblock.equals("Unblock User") && i==1) {
			msg = "You currently have this user blocked. You can not view profiles of users that you have blocked.";
			yes = "Unblock User";
			no = "Cancel";
		} else {
			msg = "You are currently blocked from accessing this profile";
			yes = "Block User";
			no = "Cancel";
		}
		// Confirmation msg of block user
		try {
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			alertbox.setMessage(msg);
			// Not cancelable, so the viewer has to answer with one of the two buttons.
			alertbox.setCancelable(false);
			alertbox.setPositiveButton(yes,
					new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					if(AppData.isOnline(HomeProfileActivity.this))
					{
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {    
							new AsyncHomeProfile(block_unblock).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

						}else
						{
							new AsyncHomeProfile(block_unblock).execute();
						}

					}else
					{
						Toast.makeText(getApplicationContext(), AppData.msg_noInternet, Toast.LENGTH_SHORT).show();
					}
				}
			});
			alertbox.setNegativeButton(no,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					// The negative button closes the screen only in the two modes where the
					// profile cannot be viewed: ("Unblock User", 1) and ("Block User", 0).
					if ((block_unblock.equals("Unblock User") && i==1) || (block_unblock.equals("Block User") && i==0)) {
						finish();
					}
				}
			});
			alertbox.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Confirms a private-access action. "grant_block" shows a grant message when the label
	 * contains "Unlock" and a revoke message otherwise; any other string shows the mutual-request
	 * message. The positive button starts "GrantPrivateAccess" or "RequestPrivateAccess".
	 */
	protected void aletDialog(final String msg) {

		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		// The menu is closed before the confirmation appears so the overlay does not stay over the
		// dialog.
		animHide();
		String message,yes,cancel;
		if(msg.equals("grant_block")){
			if(((TextView)findViewById(R.id.profile_main_page_textGrantPrivateAccess)).getText().toString().contains("Unlock")){
				message="You are about to give this user access to your private images.  Proceed?";
			}
			else{
				message="You are about to revoke this user access to your private images.  Proceed?";
			}
			yes = "Yes";
			cancel = "No";
		}
		else{
			message = "If the user accepts this request they will gain temporary access to your private images and you will gain temporary access to theirs.";
			yes = "Ok";
			cancel = "Cancel";
		}
		alertbox.setMessage(message);
		alertbox.setPositiveButton(yes,
				new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				if(AppData.isOnline(HomeProfileActivity.this))
				{
					if(msg.equals("grant_block"))
					{
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {    
							new AsyncHomeProfile("GrantPrivateAccess").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

						}else
						{
							new AsyncHomeProfile("GrantPrivateAccess").execute();
						}

					}else
					{
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {    
							new AsyncHomeProfile("RequestPrivateAccess").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

						}else
						{
							new AsyncHomeProfile("RequestPrivateAccess").execute();
						}

					}
				}else
				{
					Toast.makeText(getApplicationContext(), AppData.msg_noInternet, Toast.LENGTH_SHORT).show();
				}
			}
		});
		alertbox.setNegativeButton(cancel,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				// Declining resets both flags so the same row can be tapped again without leaving
				// the screen.
				Animation=true;
				isTextClick = false;
			}
		});
		alertbox.show();
	}

	/**
	 * Creates the single comment dialog and looks up all its controls from the dialog's own
	 * layout, not the activity's; onCreate and the send, caption and smiley paths reuse these
	 * fields.
	 */
	private void dialogInit() {

		dialog = new Dialog(this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.wire_post_comment);

		txtComment = (TextView) dialog.findViewById(R.id.txt_your_comments);
		etComment = (EditText) dialog.findViewById(R.id.et_post_comments);
		gallary = (Gallery) dialog.findViewById(R.id.gallery);
		btn_post_comment = (Button) dialog.findViewById(R.id.btn_post_comment);
		btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		
		tv_attachmentFile = (TextView)dialog.findViewById(R.id.tv_attachmentFile);
		tv_addAttachment = (TextView)dialog.findViewById(R.id.attachment_text);
		img_addAttachment = (ImageView)dialog.findViewById(R.id.attachment_image);
		tv_attachmentFile.setText("");
	}

	/**
	 * Runs on every return to the screen. It clears tap guards and the menu, reloads the summary
	 * and descriptions when the edit screen set isprofileedit, and reloads the summary when
	 * settings set isprofilesettingschange. Each flag is cleared after use so one change causes
	 * one reload.
	 */
	protected void onResume() {

		super.onResume();

		AppData.isGrantPrivateAccess = false;
		tranparent_background_image.setVisibility(View.GONE);
		ll_menu.setVisibility(View.GONE);
		isTextClick = false;
		isClick = false;

		if (AppData.isprofileedit) {
			LoadMessageList();
			callingasynForProfileDetail();

			AppData.isprofileedit = false;

		}


		if (AppData.isprofilesettingschange) {
			// Clearing the picture first keeps the old image from showing until the reload
			// finishes; istagboardchange passes the change on to another screen.
			prifile_image.setImageResource(0);
			LoadMessageList();
			AppData.istagboardchange=true;

			AppData.isprofilesettingschange = false;

		}
		
		// Rejects some special characters when typed as the last character
		etComment.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence text, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			
				// Only the last character is checked, so the rule acts as each character is typed.
				// Example: typing "ok©" removes the final "©" and shows a toast, leaving "ok".
				boolean b = false;
				if (s.length() > 0) {
					int size = s.toString().length()-1;
					long value = s.charAt(size);

					b = ((value>='¡' && value<='£') || 
							value=='¥' ||
							value=='§' ||  
							value=='©' || 
							value=='«' || 
							value=='®' ||
							value=='»' || 
							value=='¿'
						);
					if (b) {										
						s.delete(size, size+1);
						Toast.makeText(getApplicationContext(),"The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		String str = AppData.AttachmentFile;
		str.split("/");
		tv_attachmentFile.setText("attachment_image.jpg");

	}

	@Override
	protected void onPause() {

		super.onPause();

	}

	/**
	 * Reclassifies the orientation from the display size. Example: 720x1280 gives 1 (portrait) and
	 * 1280x720 gives 2. On either, cap is cleared and the caption emptied, and the profile is
	 * reloaded so the caption is re-measured at the new width without a progress dialog or picture
	 * reload. A square display only records 3.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

		Display deffOrientation = getWindowManager().getDefaultDisplay();
		orientation = 0;
		if (deffOrientation.getWidth() == deffOrientation.getHeight())
			orientation = 3;
		else if (deffOrientation.getWidth() < deffOrientation.getHeight()) {
			orientation = 1;
			cap = false;
			captionscrol.setText("");
			LoadMessageList();
		} else {
			orientation = 2;
			cap = false;
			captionscrol.setText("");
			LoadMessageList();
		}

	}

	/**
	 * Asks for confirmation, then starts a worker thread for the request. The Handler is created
	 * inside the click callback, which runs on the main thread, so its handleMessage runs there
	 * too.
	 */
	private void addasfriend() {
		try {
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			// set the message to display
			alertbox.setMessage("Do you want to add as Friend?");

			// set a positive/yes button and create a listener
			alertbox.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {

				// do something when the button is clicked
				public void onClick(DialogInterface arg0, int arg1) {

					final Handler MainThreadHandler = new Handler() {
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							// A message without the "Message" key means the worker found the
							// device online; the offline path sets that key so this handler only
							// dismisses the progress dialog and shows the no-connection toast.
							if (!msg.getData().containsKey("Message")) {
								// The request body is a form field holding XML. Example: user 12
								// adding user 34 gives XMLData=<?xml version='1.0'
								// encoding='utf-8'
								// ?><FriendRequest><UserId>12</UserId><ToUid>34</ToUid></FriendRequest>.
								String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8' ?><FriendRequest><UserId>";
								xmlString = xmlString+mPrefs.getUserID()
										+ "</UserId>"
										+ "<ToUid>" + proid
										+ "</ToUid>" + "</FriendRequest>";
								HttpPost httpPost = new HttpPost(WebServiceURL.GETADDASFRIENDMESSAGE());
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
									tmp = new StringEntity(xmlString, "UTF-8");
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
								httpPost.setEntity(tmp);

								DefaultHttpClient httpClient = new DefaultHttpClient();
								HttpContext localContext = new BasicHttpContext();

								try {
									HttpResponse response = httpClient.execute(httpPost,localContext);
									int statusCode = response.getStatusLine().getStatusCode();
									HttpEntity entity = response.getEntity();
									String data = _getResponseBody(entity);
									// Only a 200 reply is parsed for its response code; any other
									// status shows "Internal error" and dismisses the progress
									// dialog.
									if (statusCode == 200) {
										ParseXMLRESPONSEDATADATA(data);
									} else {
										Toast.makeText(HomeProfileActivity.this,"Internal error", Toast.LENGTH_LONG).show();
										
										pgdialog.dismiss();
									}
								} catch (ClientProtocolException e) {
									// A protocol or I/O failure adds this screen to the shared
									// list and finishes every screen in it.
									AppData.arrLoadedActivity.add(HomeProfileActivity.this);
									for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
									{
										new Activity();
										Activity a = AppData.arrLoadedActivity.get(i);
										a.finish();
									}
									e.printStackTrace();
								} catch (IOException e) {
									AppData.arrLoadedActivity.add(HomeProfileActivity.this);
									for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
									{
										new Activity();
										Activity a = AppData.arrLoadedActivity.get(i);
										a.finish();
									}
									e.printStackTrace();
								}

							} else {
								
								pgdialog.dismiss();
								AppData.showToast(HomeProfileActivity.this);
							}
						}
					};
					
					Thread th = new Thread() {
						@Override
						public void run() {
							if (AppData.isOnline(HomeProfileActivity.this)) {
								try {
									Looper.prepare();

									// The worker first fetches the same add-friend URL through the
									// shared parser, then posts an empty message so the Handler
									// above continues on the main thread.
									ParseXMLDELETEMESSAGEEDATA(WebServiceURL.GETADDASFRIENDMESSAGE());
									Message msg = MainThreadHandler.obtainMessage();
									MainThreadHandler.sendMessage(msg);
									Looper.loop();
									Looper.myLooper().quit();

								} catch (Exception e) {
									AppData.arrLoadedActivity.add(HomeProfileActivity.this);
									for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
									{
										new Activity();
										Activity a = AppData.arrLoadedActivity.get(i);
										a.finish();
									}
									e.getMessage();
								}
							} else {
								Bundle bun = new Bundle();
								bun.putSerializable("Message", 1);
								Message msg = MainThreadHandler.obtainMessage();
								msg.setData(bun);
								MainThreadHandler.sendMessage(msg);
							}
						}
					};
					th.start();
					animHide();
					
				}
			});

			// set a negative/no button and create a listener
			alertbox.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					animHide();
				}
			});

			// display box
			alertbox.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches and parses the given URL with AllHttpResponseParser through AppData.getParseResult,
	 * reusing the previous response object when one exists, and stores the result in
	 * responsereference. Any exception finishes every registered activity.
	 */
	protected void ParseXMLDELETEMESSAGEEDATA(String URL) {
		try {
			if (AppData.isOnline(HomeProfileActivity.this)) {
				AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
				if (responsereference != null) {
					m_topfriensParser.setMyAllHttpResponse(responsereference);
				}
				final AllHttpResponseParser m_topfriensParser1 = (AllHttpResponseParser) AppData.getParseResult(URL, m_topfriensParser);

				responsereference = m_topfriensParser1.getMyAllHttpResponse();

			} else {
				AppData.showToast(HomeProfileActivity.this);
			}
		} catch (Exception ex) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity a = AppData.arrLoadedActivity.get(i);
				a.finish();
			}
			ex.printStackTrace();
		}
	}

	/**
	 * Parses the friend-request reply and maps its code to a toast: 0 sent, 1 failed, 2 already
	 * sent, 3 still pending, 4 already accepted, 5 being ignored; any other code shows "Failed".
	 * Example: a reply with code 3 shows "Friend request is still pending.".
	 */
	public void ParseXMLRESPONSEDATADATA(String data) {
		try {
			AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
			Xml.parse(data, m_topfriensParser);

			responsereference = m_topfriensParser.getMyAllHttpResponse();
			if (responsereference.getResponseCode() == 0) {
				Toast.makeText(HomeProfileActivity.this,"Friend request sent.", Toast.LENGTH_SHORT).show();
				etComment.clearFocus();
				// After a successful request, focus is removed from the comment field before the
				// keyboard call.
				InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.showSoftInput(etComment, InputMethodManager.SHOW_IMPLICIT);
			} 
			else if (responsereference.getResponseCode() == 1) {
				Toast.makeText(HomeProfileActivity.this, "Failed",Toast.LENGTH_SHORT).show();
				etComment.clearFocus();
			} else if (responsereference.getResponseCode() == 2) {
				Toast.makeText(HomeProfileActivity.this,"Friend request has been sent",Toast.LENGTH_LONG).show();
				etComment.clearFocus();
			} else if (responsereference.getResponseCode() == 3) {
				Toast.makeText(HomeProfileActivity.this,"Friend request is still pending.",Toast.LENGTH_LONG).show();
				etComment.clearFocus();
			} else if (responsereference.getResponseCode() == 4) {
				Toast.makeText(HomeProfileActivity.this,"Friend request has already been accepted.",Toast.LENGTH_LONG).show();
				etComment.clearFocus();
			} else if (responsereference.getResponseCode() == 5) {
				Toast.makeText(HomeProfileActivity.this,"Friend request is currently being ignored.",Toast.LENGTH_LONG).show();
				etComment.clearFocus();
			}
			else {
				Toast.makeText(HomeProfileActivity.this, "Failed",Toast.LENGTH_SHORT).show();
			}

		} catch (Exception ex) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity a = AppData.arrLoadedActivity.get(i);
				a.finish();
			}
			ex.printStackTrace();
		}
	}

	/**
	 * Sends the message as a multipart POST on the AsyncTask's background thread. The result is
	 * passed back only through the statusCode and data fields, which onPostExecute reads.
	 */
	private void Sendmessagemethod() {

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(WebServiceURL.GETMESSAGESENDURL());
		StringBody userid = null, sendtype = null, messagebody = null, friendid = null,UserAppCode = null,UserAppVersion = null, UserAppOsVersion = null,
		UserPhoneModel = null, UserLatitude = null, UserLongitude = null;
		try {
			userid = new StringBody(String.valueOf(mPrefs.getUserID()));
			sendtype = new StringBody("0");
			messagebody = new StringBody(textw);
			UserAppCode= new StringBody(mPrefs.getAPPUSERCODE());
			UserAppVersion= new StringBody(getResources().getString(R.string.BGCVersion_check));
			UserAppOsVersion= new StringBody(getResources().getString(R.string.appversionos)+ android.os.Build.VERSION.RELEASE);
			UserPhoneModel = new StringBody(mPrefs.getDeviceInfo());
			UserLatitude = new StringBody(String.valueOf(mPrefs.getLatitude()));
			UserLongitude = new StringBody(String.valueOf(mPrefs.getLongitude()));
			// On another member's profile the message goes to proid; on the viewer's own profile
			// it is addressed to the viewer's own id.
			if (proid != checkuserid && proid != 0)
				friendid = new StringBody(String.valueOf(proid));
			else
				friendid = new StringBody(String.valueOf(mPrefs.getUserID()));

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

		// The image part is added only when onActivityResult recorded a path; an empty string
		// means no attachment.
		if (!AppData.AttachmentFile.equals("")) {
			FileBody filebody = new FileBody(new File(AppData.AttachmentFile));
			reqEntity.addPart("attach_image", filebody);
		}
		reqEntity.addPart("uid", userid);
		reqEntity.addPart("SendType", sendtype);
		reqEntity.addPart("MessageBody", messagebody);
		reqEntity.addPart("FriendId", friendid);
		reqEntity.addPart("UserAppCode",UserAppCode);
		reqEntity.addPart("UserAppVersion", UserAppVersion);
		reqEntity.addPart("UserAppOsVersion", UserAppOsVersion);
		reqEntity.addPart("UserPhoneModel", UserPhoneModel);
		reqEntity.addPart("Latitude", UserLatitude);
		reqEntity.addPart("Longitude", UserLongitude);
		httppost.setEntity(reqEntity);
		// A send that fails before an answer must not keep an earlier send's code
		statusCode = 0;
		try {
		HttpResponse response = httpclient.execute(httppost);
		HttpEntity resEntity = response.getEntity();
		statusCode = response.getStatusLine().getStatusCode();
		// data is replaced only on status 200, so for other statuses it still holds an earlier
		// reply; onPostExecute checks statusCode before reading it.
		if (response.getStatusLine().getStatusCode() == 200) {
			data = _getResponseBody(resEntity);
		}
		// Consuming the entity releases the connection after the body has been read or skipped.
		if (resEntity != null) {
			resEntity.consumeContent();
		}
		} catch (ClientProtocolException e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				new Activity();
				Activity a = AppData.arrLoadedActivity.get(i);
			}
			e.printStackTrace();
		} catch (IOException e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				new Activity();
				Activity a = AppData.arrLoadedActivity.get(i);
			}
			e.printStackTrace();
		}

	}

	/**
	 * Same fetch-and-parse pattern as ParseXMLDELETEMESSAGEEDATA: reuse the previous response
	 * object, store the new one in responsereference, and finish all registered screens on any
	 * exception.
	 */
	protected void ParseXMLADDNOTEDATA(String URL) {
		try {
			if (AppData.isOnline(HomeProfileActivity.this)) {
				AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
				if (responsereference != null) {
					m_topfriensParser.setMyAllHttpResponse(responsereference);
				}
				AllHttpResponseParser m_topfriensParser1 = (AllHttpResponseParser) AppData.getParseResult(URL, m_topfriensParser);
				responsereference = m_topfriensParser1.getMyAllHttpResponse();
			} else {
				AppData.showToast(HomeProfileActivity.this);
			}
		} catch (Exception ex) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity a = AppData.arrLoadedActivity.get(i);
				a.finish();
			}
			ex.printStackTrace();
		}
	}
	/**
	 * Parses the send reply. Codes 0 to 3 show their toast and close both the comment and progress
	 * dialogs; code 0 also hides the keyboard. Code 4 opens the session-expired alert without
	 * closing them, and any other code shows "Sending cancelled".
	 */
	public void ParseXMLRESPONSEDATA(String data) {
		try {
			AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
			Xml.parse(data, m_topfriensParser);

			responsereference = m_topfriensParser.getMyAllHttpResponse();
			if (responsereference.getResponseCode() == 0) {
				Toast.makeText(HomeProfileActivity.this, "Message sent",Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				pgdialog.dismiss();
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(btn_post_comment.getWindowToken(), 0);
			} else if (responsereference.getResponseCode() == 1) {
				Toast.makeText(HomeProfileActivity.this,"Message could not be sent",Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				pgdialog.dismiss();
			} else if (responsereference.getResponseCode() == 2)
			{
				Toast.makeText(HomeProfileActivity.this,"Message not sent as User has blocked the sender",Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				pgdialog.dismiss();
			} else if (responsereference.getResponseCode() == 3)
			{
				Toast.makeText(HomeProfileActivity.this,"Message not sent as user is blocked by the sender",
						Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				pgdialog.dismiss();
			} else if (responsereference.getResponseCode() == 4) {
				PrireRoSessionAlert(getResources().getString(R.string.session_alert));
			} else {
				Toast.makeText(HomeProfileActivity.this, "Sending cancelled",
						Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				pgdialog.dismiss();
			}

		} catch (Exception ex) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity a = AppData.arrLoadedActivity.get(i);
				a.finish();
			}
			ex.printStackTrace();
		}
	}

	/**
	 * Non-cancelable alert whose only button logs out: it clears the session flags, calls the
	 * logout service, opens LoginActivity with the "Logout" extra set to 1 and finishes this
	 * screen. The text shown is the session_alert string resource.
	 */
	private void PrireRoSessionAlert(String message)
	{
		AlertDialog.Builder sessionAlert = new AlertDialog.Builder(HomeProfileActivity.this);
		sessionAlert.setMessage( getResources().getString(R.string.session_alert)).setCancelable(false).setPositiveButton("Logout",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				AppData.isProfileLocationChange=false;
				AppData.appLodedFirstTime = false;
				AppData.loginCheck = 1;
				AppData.is_GCMSend = false;
				AppData.isLoggedIn = false;
				CallLogout();
				Intent intent = new Intent();
				Bundle bun = new Bundle();
				bun.putInt("Logout", 1);
				intent.setClass(getApplicationContext(),LoginActivity.class);
				intent.putExtras(bun);
				startActivity(intent);
				finish();
			}
		});
		sessionAlert.show();
	}

	/**
	 * Calls the logout URL and reads ResponseCode from each UserAuthentication element with the
	 * DOM parser; the last one found wins. A code of 0 stops AppVersionService. Any exception,
	 * including a missing code, is shown as a toast.
	 */
	private void CallLogout() {
		try {
			ConnectivityManager connec = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			if (connec.getActiveNetworkInfo().isConnectedOrConnecting()) {
				String responsecode = null;
				URL url = new URL(WebServiceURL.GETLOGOUTURL(mPrefs.getUserID()));
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document doc = db.parse(new InputSource(url.openStream()));
				NodeList items = doc.getElementsByTagName("UserAuthentication");
				for (int i = 0; i < items.getLength(); i++) {
					Node item = items.item(i);
					NodeList properties = item.getChildNodes();
					for (int j = 0; j < properties.getLength(); j++) {
						Node property = properties.item(j);
						String name = property.getNodeName();
						if (name.equalsIgnoreCase("ResponseCode")) {
							responsecode = property.getFirstChild().getNodeValue().trim().replace("&#xA", "").replace("'", "''");
						}
					}
				}
				if (Integer.parseInt(responsecode) == 0) {
					stopService(new Intent(this, AppVersionService.class));
				}
			} else {
				Toast.makeText(getApplicationContext(),"No net connection. Please try it again.",Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Reads the whole entity into a string, 1024 characters at a time. A null entity throws; a
	 * null content stream returns "". A declared length above Integer.MAX_VALUE is rejected, while
	 * an unknown length (-1) passes. The charset comes from getContentCharSet or falls back to
	 * HTTP.DEFAULT_CONTENT_CHARSET, and the reader is closed even when reading fails.
	 */
	public String _getResponseBody(final HttpEntity entity)
			throws IOException, ParseException {
		if (entity == null)
			throw new IllegalArgumentException("HTTP entity may not be null");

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

	/**
	 * Returns the charset parameter of the first Content-Type element, or null. Example:
	 * "text/xml; charset=utf-8" yields "utf-8", while "text/xml" with no parameter yields null.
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
	 * Fills the summary views. Names, counts and details come from the first entry of the parsed
	 * list, while the block checks read obj_profile_childTag_show, the entry Parse kept.
	 * Smart-block status 1 shows only the block panel with the member's name and thumbnail;
	 * anything else shows the full page.
	 */
	public void parsing() {

		try {
			if (profilearrydata != null) {

				int position=0;
				profile_childTag_show childtag = profilearrydata.getAllProfileData().get(position);
				imagecount = childtag.getNoOfImages();
				prifile_image_circle_count_tv.setText(String.valueOf(imagecount));
				
				if(obj_profile_childTag_show.getSmartBlockingStatus() == 1){
					
					((RelativeLayout) findViewById(R.id.relativeLayout_smartBlock)).setVisibility(View.VISIBLE);
					((ScrollView) findViewById(R.id.album_create_scrollvw1)).setVisibility(View.GONE);
					
					((TextView) findViewById(R.id.textView_smartBlock)).setText(childtag.getUserName());
					((TextView) findViewById(R.id.caption_tv)).setText(childtag.getUserName());
					
					((Button) findViewById(R.id.button_smartBlock)).setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// The panel's button opens the "you are blocked" prompt, whose
							// negative button closes the screen.
							blockUnblock("Block User",0);
						}
					});
					
					try {
						ImageLoader.getInstance().displayImage(childtag.getThumbUrl(), ((ImageView) findViewById(R.id.imageView_smartBlock)), options);
					} catch (Exception e1) {
						e1.getMessage();
					}
				}
				else{
					
					((RelativeLayout) findViewById(R.id.relativeLayout_smartBlock)).setVisibility(View.GONE);
					((ScrollView) findViewById(R.id.album_create_scrollvw1)).setVisibility(View.VISIBLE);
						
					if (obj_profile_childTag_show.getBlockStatus() == 0) {
						// Block status 0 shows the notice that the viewer is blocked from this
						// profile.
						blockUnblock("Block User", 0);
					}
					else if (obj_profile_childTag_show.getLoggedUserBlockStatus() == 1) {
						((LinearLayout) findViewById(R.id.profile_main_page_ll_transparent)).setVisibility(View.GONE);
					}
					else if (obj_profile_childTag_show.getBlockStatus() != 0
							|| obj_profile_childTag_show.getBlockStatus() != 1) {
						blockUnblock("Unblock User", 1);
					}
					if (childtag.getUserName() != null)
						((TextView) findViewById(R.id.caption_tv)).setText(childtag.getUserName());
					final TextView texthot_not = (TextView) findViewById(R.id.texthot_not);
					texthot_not.setText("View Photo Albums "+" (" + String.valueOf(childtag.getNoOfImages())+ ")");
					// The raw message is stored for the caption editor, while the scrolling copy
					// is unescaped, stripped and has newlines turned into spaces so it stays on
					// one line.
					valuestored = childtag.getStatusMessage();

					String statusMessage = childtag.getStatusMessage();
					String caption = StringUtility.getContentWithoutSpecialChar(statusMessage.replace("&amp;", "&"));
					caption = caption.replace('\n', ' ');

					final String marqueeText = caption;
					// On the first load the view has no width yet, so a one-shot layout listener
					// removes itself, reads the real width and then builds the marquee. Later
					// loads measure directly.
					if (first) {
						ViewTreeObserver viewTreeObserver = captionscrol.getViewTreeObserver();

						if (viewTreeObserver.isAlive()) {
							viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

								@SuppressWarnings("deprecation")

								@SuppressLint("NewApi")

								@Override
								public void onGlobalLayout() {
									captionscrol.getViewTreeObserver().removeGlobalOnLayoutListener(this);
									txtVwWidth = captionscrol.getWidth();
									marquee(marqueeText);
								}
							});
						}
						first = false;
					} else {

						if (orientation == 2) {
							txtVwWidth = captionscrol.getMeasuredWidth();
							marquee(marqueeText);
						} else {
							txtVwWidth = captionscrol.getMeasuredWidth();
							marquee(marqueeText);
						}
					}
					// The relock-all button is shown only on the viewer's own profile when the
					// server reports Relockall as 1; other profiles keep its layout visibility.
					if (proid == checkuserid || proid == 0) {
						if (childtag.getRelockall() == 1)
							btn_relock_all.setVisibility(View.VISIBLE);
						else
							btn_relock_all.setVisibility(View.GONE);
					}
					btn_relock_all.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							RelockAll_Url();
						}
					});
					captionscrol.setVisibility(View.VISIBLE);
					prifile_image = (ImageView) this.findViewById(R.id.prifile_image);

					set_age = (TextView) this.findViewById(R.id.profile_set_age);
					set_city = (TextView) this.findViewById(R.id.profile_set_City);
					set_state = (TextView) this.findViewById(R.id.profile_set_State);
					set_country = (TextView) this
							.findViewById(R.id.profile_set_Country);
					set_distance = (TextView) this
							.findViewById(R.id.profile_set_distance);
					TextView set_gender = (TextView) this.findViewById(R.id.profile_set_gender);
					TextView set_sextuality = (TextView) this.findViewById(R.id.profile_set_sextuality);
					String Age=String.valueOf(childtag.getAge());
					if (Age!="" && Age!=null ){
						set_age.setVisibility(View.VISIBLE);
					}else{
						set_age.setVisibility(View.GONE);
					}
					if(childtag.getCity()!="" && childtag.getCity()!=null){
						set_city.setVisibility(View.VISIBLE);
					}else{
						set_city.setVisibility(View.GONE);
					}
					if(childtag.getState()!="" && childtag.getState()!=null){
						set_state.setVisibility(View.VISIBLE);
					}else{
						set_state.setVisibility(View.GONE);
					}
					if(childtag.getCountry()!="" && childtag.getCountry()!=null){
						set_country.setVisibility(View.VISIBLE);
					}else{
						set_country.setVisibility(View.GONE);
					}

					// Distance is shown only on another member's profile and only when the server
					// sent a non-empty value.
					if(!childtag.getMilesAway().equals("") && proid != checkuserid && proid != 0){
						set_distance.setVisibility(View.VISIBLE);
					}else{
						set_distance.setVisibility(View.GONE);
					}

					if(childtag.getGender()!="" && childtag.getGender()!=null){
						set_gender.setVisibility(View.VISIBLE);
					}else{
						set_gender.setVisibility(View.GONE);
					}
					if(childtag.getOrientation()!="" && childtag.getOrientation()!=null){
						set_sextuality.setVisibility(View.VISIBLE);
					}else{
						set_sextuality.setVisibility(View.GONE);
					}

					set_age.setText(Age + "");
					// City, state and country go through fixed character-sequence replacements
					// before display; their ids are stored as view tags, which the location dialog
					// reads.
					set_city.setText(childtag.getCity().replace("\u00c3\u0192\u00c2\u00a9", "\u00c3\u00a9").replace("\u00c3\u0192\u00c2\u00a3", "\u00c3\u00a3").replace("\u00c3\u0192\u00c2\u00ad", "\u00c3\u00ad")+ "");
					set_state.setText(childtag.getState().replace("\u00c3\u0192\u00c2\u00a9", "\u00c3\u00a9")+ "");
					set_country.setText(childtag.getCountry().replace("\u00c3\u0192\u00c2\u00a9", "\u00c3\u00a9").replace("\u00c3\u0192\u00c2\u00a3", "\u00c3\u00a3").replace("\u00c3\u0192\u00c2\u00ad", "\u00c3\u00ad")+ "");
					set_distance.setText(childtag.getMilesAway() + "");
					set_gender.setText(childtag.getGender() + "");
					set_sextuality.setText(childtag.getOrientation() + "");

					// zipcode and the tags below are what Rl_changelocation and
					// changeProfileLocation pass to the location dialog.
					zipcode = (childtag.getZip());
					set_city.setTag(childtag.getCityId());
					set_state.setTag(childtag.getStateId());
					set_country.setTag(childtag.getCountryId());
					set_gender.setTag(childtag.getGenderId());
					set_sextuality.setTag(childtag.getOrientationId());


					if (childtag.getPosition().equals(""))
						((TextView) findViewById(R.id.profile_set_position)).setVisibility(View.GONE);
					else
					{
						((TextView) findViewById(R.id.profile_set_position)).setVisibility(View.VISIBLE);
						((TextView) findViewById(R.id.profile_set_position)).setText(childtag.getPosition());
					}
					if (childtag.getImageUrl() != null) {
						// The picture is loaded only while cap is true, so reloads after a
						// rotation keep the image already on screen.
						if (cap) {
							try{ ImageLoader.getInstance().displayImage(childtag.getImageUrl(), prifile_image, options);}catch (Exception e) {e.getMessage();}
						}
						prifile_image.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								if (imagecount <= 0) {
									Toast.makeText(getApplicationContext(),"No image found", Toast.LENGTH_SHORT).show();
								} else 
								{
									// isClick keeps a double tap from opening two album screens;
									// onResume clears it.
									if (isClick==false) {
										isClick = true;
										new Intent();
										Bundle bu2 = new Bundle();
										bu2.putLong("touid", proid);
										bu2.putString("uname", friendname);
										bu2.putInt("userprofile", 1);
										Intent i = new Intent(getApplicationContext(),Album_tabhost_activity.class);
										i.putExtras(bu2);
										startActivity(i);
										AppData.screenName = "Profile";
										AppData.arrLoadedActivity.add(HomeProfileActivity.this);
									}
								}
							}
						});
					}

					TextView rate_come = (TextView) this.findViewById(R.id.rate_come);

					if (childtag.getLastLogin() != ""
							&& childtag.getLastLogin() != null) {
						rate_come.setText(childtag.getLastLogin() + "");
					} else {
						rate_come.setVisibility(View.GONE);
					}

					TextView profile_position = (TextView) findViewById(R.id.profile_position);
					ImageView profile_online_offline = (ImageView) this
							.findViewById(R.id.profile_online_offline);
					// Online status 0 shows Offline, 1 Online and 2 Invisible; any other value
					// leaves the icon and text from the layout.
					if (childtag.getOnlineStatus() == 0) {
						profile_online_offline
						.setBackgroundResource(R.drawable.online_roll);
						profile_position.setText("Offline");
					} else if (childtag.getOnlineStatus() == 1) {
						profile_online_offline
						.setBackgroundResource(R.drawable.onlineicon);
						profile_position.setText("Online");
					} else if (childtag.getOnlineStatus() == 2) {
						profile_online_offline
						.setBackgroundResource(R.drawable.online_roll);
						profile_position.setText("Invisible");
					}

					// Updates the grant row's visibility and its Unlock or Re-lock label, which
					// aletDialog and ParseXML_DATA later read.
					methodForUnlockandrelock_Check(childtag);
					
					
					
					// Only when the global setting reports private-image requests as not on does
					// the request row get recomputed and the grant listener attached here.
					if(!UCGlobal.SettingObj.isAllow_Private_Image_Requests_on()){
					
						methodForRequestPrivateAccess(childtag);
						if (proid != checkuserid && proid != 0 && AppData.isGrantPrivateAccess){
							((RelativeLayout) findViewById(R.id.profile_main_page_rlGrantPrivateAccess)).setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
									final String grant_block = "grant_block";
									if (Animation) {
										home_sendlayout.startAnimation(animTopBarHide);
										home_sendlayout.setVisibility(View.GONE);
										Animation = false;
										if (isTextClick==false) {
											isTextClick = true;
											aletDialog(grant_block);
										}
									} else {
										if (isTextClick==false) {
											isTextClick = true;
											aletDialog(grant_block);
										}
									}
								}
							});
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception while filling the page finishes every registered activity.
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
				AppData.arrLoadedActivity.get(i).finish();
			e.printStackTrace();
		}
	}
	/**
	 * The request row appears only on another member's profile and only when both the viewer and
	 * that member have at least one private image. Example: the viewer has 2 and the member 0, so
	 * the row is hidden.
	 */
	private void methodForRequestPrivateAccess(profile_childTag_show childtag) {
		if (proid != checkuserid && proid != 0) {
			if (childtag.getLoggedUserPrivateImageCount() >= 1
					&& childtag.getProfileUserPrivateImageCount() >= 1) {
				((RelativeLayout) findViewById(R.id.profile_main_page_rlRequestPrivateAccess))
				.setVisibility(View.VISIBLE);
			} else {
				((RelativeLayout) findViewById(R.id.profile_main_page_rlRequestPrivateAccess))
				.setVisibility(View.GONE);
			}
		} else {
			((RelativeLayout) findViewById(R.id.profile_main_page_rlRequestPrivateAccess))
			.setVisibility(View.GONE);
		}
	}
	/**
	 * The grant row appears on another member's profile when the viewer has at least one private
	 * image. Its label is "Unlock" when GrantPrivateAccess is 1 and "Re-lock" otherwise.
	 */
	private void methodForUnlockandrelock_Check(profile_childTag_show childtag) {
		if (proid != checkuserid && proid != 0) {
			if (childtag.getLoggedUserPrivateImageCount() >= 1) {

				((RelativeLayout) findViewById(R.id.profile_main_page_rlGrantPrivateAccess)).setVisibility(View.VISIBLE);
				if (childtag.getGrantPrivateAccess() == 1) {
					((TextView) findViewById(R.id.profile_main_page_textGrantPrivateAccess))
					.setText("Unlock");
				} else {
					((TextView) findViewById(R.id.profile_main_page_textGrantPrivateAccess))
					.setText("Re-lock");
				}
			} else {
				((RelativeLayout) findViewById(R.id.profile_main_page_rlGrantPrivateAccess))
				.setVisibility(View.GONE);
			}
		} else {
			((RelativeLayout) findViewById(R.id.profile_main_page_rlGrantPrivateAccess))
			.setVisibility(View.GONE);
		}
	}
	/**
	 * Pads a caption narrower than the view so one copy fills the width, then doubles it three
	 * times to get eight copies for the scrolling animation. Example: a 600px view and a
	 * 20-character caption 200px wide first get 400 trial spaces; if breakText fits 70 characters
	 * in 600px, 50 spaces are kept. Captions at least as wide as the view are neither padded nor
	 * repeated.
	 */
	public void marquee(String caption) {
		Paint paint = captionscrol.getPaint();
		int textWidth = Math.round(paint.measureText(caption));
		if (textWidth < txtVwWidth) {
			int diff = txtVwWidth - textWidth;
			char chSpace = ' ';
			String padding = "";
			for (int i = 0; i < diff; i++) {
				padding += chSpace;
			}
			int numCharToFitTextVw = paint.breakText(caption + padding, true,
					txtVwWidth, null);
			diff = numCharToFitTextVw - caption.trim().length();
			padding = "";
			for (int i = 0; i < diff; i++) {
				padding += chSpace;
			}
			caption += padding;
			for (int i = 0; i < 3; i++) {
				caption += caption;
			}
		}
		// The same fixed series of character-sequence replacements as in the caption editor runs
		// after padding, on every repeated copy.
		caption = caption.replace("\u00c3\u201a", "");
		caption = caption.replace("&#38;", "&");
		caption = caption.replace("&bull;", "\u00e2\u20ac\u00a2");
		caption = caption.replace("\u00c3\u00a2\u00c2\u201a\u00c2\u00ac", "\u00e2\u201a\u00ac");
		caption = caption.replace("\u00c3\u201a", " ");
		caption = caption.replace("\u00c3\u0192\u00c2\u00b7", "\u00c3\u00b7");
		caption = caption.replace("\u00c3\u00a2\u00c2\u201e\u00c2\u00a2", "\u00e2\u201e\u00a2");
		caption = caption.replace("\u00c3\u0192\u00c2\u00a1", "\u00c3\u00a1");
		caption = caption.replace("\u00c3\u0192\u00c2\u00a8", "\u00c3\u00a8");
		caption = caption.replace("\u00c3\u0192\u00c2\u2018\u00c3\u0192", "\u00c3\u2018");
		caption = caption.replace("\u00c2\u00bf", "\u00c3\u00bf");
		caption = caption.replace("\u00c3\u0192", "\u00c3\u2013");
		captionscrol.setText(caption.toString());
	}

	/**
	 * Runs on the main thread from onPostExecute after a caption update. It hides the send layout
	 * and keyboard, reloads the profile from URL_LINK, keeps the last entry and rebuilds the
	 * padded, repeated caption like marquee but without its replacement series. The local
	 * txtVwWidth here is separate from the field.
	 */
	public void updatestatus() {
		try {
			home_sendlayout.startAnimation(animTopBarHide);
			home_sendlayout.setVisibility(View.GONE);
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(btn_post_comment.getWindowToken(), 0);

			ProfileParser obj_parse = new ProfileParser();
			if (profilearrydata != null) {
				obj_parse.setMydata(profilearrydata);
			}
			ProfileParser obj_parse1 = (ProfileParser) AppData
					.getParseResult(URL_LINK, obj_parse);
			profilearrydata = obj_parse1.getMydata();
			for (int i = 0; i < profilearrydata.getAllProfileData().size(); i++) {
				obj_profile_childTag_show = profilearrydata
						.getAllProfileData().get(i);
			}

			valuestored = obj_profile_childTag_show.getStatusMessage()
					.toString();
			String statusMessage = obj_profile_childTag_show
					.getStatusMessage().toString();
			String unescaped = statusMessage.replace("&amp;", "&");
			String caption = StringUtility
					.getContentWithoutSpecialChar(unescaped);
			caption = caption.replace('\n', ' ');
			final String marqueeText = caption;
			Paint paint = captionscrol.getPaint();
			int txtVwWidth = captionscrol.getMeasuredWidth();
			int textWidth = Math.round(paint.measureText(marqueeText));
			if (textWidth < txtVwWidth) {
				int diff = txtVwWidth - textWidth;
				char chSpace = ' ';
				String padding = "";
				for (int i = 0; i < diff; i++) {
					padding += chSpace;
				}
				int numCharToFitTextVw = paint.breakText(marqueeText + padding,
						true, txtVwWidth, null);
				diff = numCharToFitTextVw - marqueeText.trim().length();
				padding = "";
				for (int i = 0; i < diff; i++) {
					padding += chSpace;
				}
				caption = marqueeText+padding;
				for (int i = 0; i < 3; i++) {
					caption += caption;
				}
			}
			captionscrol.setText(caption);

			// The progress dialog started by AsyncHomeProfile("update") is closed only here, after
			// the caption has been rebuilt.
			pgdialog.dismiss();

		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				new Activity();
				Activity a = AppData.arrLoadedActivity.get(i);
			}
		}
	}

	/**
	 * Loads the profile summary. It builds URL_LINK, shows a progress dialog while cap is true,
	 * then a worker runs Parse and posts to a Handler created on the calling main thread. That
	 * Handler decides what to show and calls parsing. Offline, the worker posts a message with the
	 * "Message" key instead.
	 */
	private void LoadMessageList() {

		loadURL(id);
		if (cap)
			pgdialog = ProgressDialog.show(HomeProfileActivity.this, "","Loading...", true);

		final Handler loadingHandler = new Handler() {
			public void handleMessage(Message msg) {

				super.handleMessage(msg);

				if (!msg.getData().containsKey("Message")) {
					try {

						if (obj_profile_childTag_show.getResponseCode() == 0) {

							if (proid != 0
									&& proid != mPrefs.getUserID()) {
								// On another member's profile: friends seen without stealth mode,
								// and private profiles without stealth, go straight to parsing. A
								// visitor in stealth mode on a profile that disallows hidden
								// visitors gets the unhide panel, and the profile is parsed only
								// after its button is tapped. Every other case shows and parses
								// the page.
								if (obj_profile_childTag_show.getIsAlreadyFriend() == 1
										&& obj_profile_childTag_show.getStealtMode() == 0) {
									albumcreate_middlehome.setVisibility(View.VISIBLE);
									parsing();
								} else if (SettingsHelper.isProfileprivate && obj_profile_childTag_show.getStealtMode() == 0)
								{
									AppData.istabclickable = true;
									// AppData.mTabCounr is notified through the tabCount interface
									// below before each of these parses.
									AppData.mTabCounr.onTabCounr();
									parsing();
								} else if (obj_profile_childTag_show.getStealtMode() == 1) {
									if (obj_profile_childTag_show.getStealtMode() == 1) {
										if (SettingsHelper.isAllowHiddenVisitors == false) {
											AppData.istabclickable = true;
											albumcreate_middlehome.setVisibility(View.GONE);
											AppData.mTabCounr.onTabCounr();
											rl_isalreadyfriend.setVisibility(View.VISIBLE);
											txt_isalreadyfriend.setText("This profile does not allow hidden visitors. To view this profile you must temporarily unhide yourself.");
											btn_add_friend.setText("View This Profile(unhide temporarily)");
											btn_add_friend.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													rl_isalreadyfriend.setVisibility(View.GONE);
													AppData.mTabCounr.onTabCounr();
													albumcreate_middlehome.setVisibility(View.VISIBLE);
													parsing();
												}
											});
										} else {
											albumcreate_middlehome.setVisibility(View.VISIBLE);
											AppData.mTabCounr.onTabCounr();
											parsing();
										}
									} else {
										albumcreate_middlehome.setVisibility(View.VISIBLE);
										AppData.mTabCounr.onTabCounr();
										parsing();
									}
								} else {
									albumcreate_middlehome.setVisibility(View.VISIBLE);
									AppData.mTabCounr.onTabCounr();
									parsing();
								}
							} else {
								albumcreate_middlehome.setVisibility(View.VISIBLE);
								parsing();
							}
							pgdialog.dismiss();
							// A flag set elsewhere asks this screen to open the location dialog
							// once the profile has loaded; it is cleared so this happens only
							// once, and isProfileLocationChange records it.
							if(AppData.setProfileLocation) {
								changeProfileLocation();
								AppData.setProfileLocation=false;
								AppData.isProfileLocationChange=true;
							}
						}
						// The add-friend button is hidden for existing friends and shown for any
						// other member whose profile is not the viewer's own.
						if (obj_profile_childTag_show.getIsAlreadyFriend() == 1) {
							btn_addAsFriend.setVisibility(View.GONE);
						} else if (proid != 0
								&& proid != checkuserid) {
							btn_addAsFriend.setVisibility(View.VISIBLE);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// Offline, the progress dialog exists only if cap was true, and the pending
					// location dialog can still open from the values already on screen.
					if (cap) {
						pgdialog.dismiss();
						if(AppData.setProfileLocation) 
						{
							changeProfileLocation();
						}
					}
					AppData.showToast(HomeProfileActivity.this);
				}
			}
		};
		Thread th = new Thread() {
			@Override
			public void run() {
				if (AppData.isOnline(HomeProfileActivity.this)) {
					try {
						Looper.prepare();
						Parse(URL_LINK);
						Message msg = loadingHandler.obtainMessage();
						loadingHandler.sendMessage(msg);
						Looper.myLooper().quit();
						Looper.loop();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Bundle bun = new Bundle();
					bun.putSerializable("Message", 1);
					Message msg = loadingHandler.obtainMessage();
					msg.setData(bun);
					loadingHandler.sendMessage(msg);
				}
			}
		};
		th.start();
	}

	/**
	 * Opens the location dialog exactly as the change-location row does, prefilled from the
	 * current texts and the id tags set by parsing.
	 */
	protected void changeProfileLocation() {
		AppData.isLOADING=true;

		objChangeLocationDialog.displayValues(set_country.getText().toString(),set_state.getText().toString(),set_city.getText().toString(),String.valueOf(zipcode),set_country.getTag().toString(),set_state.getTag().toString(),set_city.getTag().toString());
		objChangeLocationDialog.clickEvents(HomeProfileActivity.this);
		objChangeLocationDialog.show();
	}

	/**
	 * Reloads the profile on the worker thread, reusing profilearrydata as the parser's container.
	 * The loop keeps each entry in obj_profile_childTag_show and stops at the first with code 0 or
	 * 1. Code 0 with a non-zero spammer flag, and code 1, show a centered toast and finish the
	 * screen. If no entry matches, the last one stays.
	 */
	public void Parse(String URL) {
		try 
		{

			if (AppData.isOnline(HomeProfileActivity.this)) {

				ProfileParser obj_parse = new ProfileParser();
				if (profilearrydata != null) {
					obj_parse.setMydata(profilearrydata);
				}
				ProfileParser obj_parse1 = (ProfileParser) AppData.getParseResult(URL, obj_parse);
				profilearrydata = obj_parse1.getMydata();
				for (int i = 0; i < profilearrydata.getAllProfileData().size(); i++) {
					obj_profile_childTag_show = profilearrydata
							.getAllProfileData().get(i);
					if (obj_profile_childTag_show.getResponseCode() == 0) {
						if (obj_profile_childTag_show.getIsSpammer() != 0) {
							Toast toast = Toast
									.makeText(
											HomeProfileActivity.this,
											"This profile has been flagged for spamming",
											Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
							finish();
						}
						break;
					} else if (obj_profile_childTag_show.getResponseCode() == 1) {
						Toast toast = Toast
								.makeText(
										HomeProfileActivity.this,
										"This profile is no longer available",
										Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						finish();
						break;
					}
				}
			}
		} catch (Exception ex) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
				AppData.arrLoadedActivity.get(i).finish();
			ex.printStackTrace();
		}
	}

	/**
	 * Updates the caption on the background thread. The message is HTML-escaped inside the XML,
	 * the XML alone is URL-encoded, and the unencoded "XMLData=" field name is put back in front.
	 * Example: "a&b" becomes "a&amp;b" inside the XML, and URL-encoding then turns each "&" into
	 * %26 and "<" into %3C.
	 */
	public void PARSEUPDATEdATA(String URL) {

		try {
			if (AppData.isOnline(HomeProfileActivity.this)) {
				AllHttpResponseParser my_AllHttpResponseParser = new AllHttpResponseParser();
				String requestText = "XMLData=<?xml version='1.0' encoding='utf-8' ?><EditProfileCaption><UserId>"
						+ mPrefs.getUserID()
						+ "</UserId><Message>"
						+ TextUtils.htmlEncode(textw) + "</Message></EditProfileCaption>";
				requestText = requestText.replace("XMLData=", "");
				String encoded = URLEncoder.encode(requestText);
				String body = "XMLData=" + encoded;
				StringEntity stringEntity = new StringEntity(body, "UTF-8");
				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(URL);
				stringEntity.setContentType("text/xml");
				httppost.setEntity(stringEntity);
				httppost.setHeader("User-Agent",
						"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
				httppost.setHeader("Accept",
						"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
				httppost.setHeader("Content-Type",
						"application/x-www-form-urlencoded");

				HttpResponse httpResponse = httpclient.execute(httppost);
				HttpEntity entity = httpResponse.getEntity();
				// The reply is parsed into myAllHttpResponse; only code 0 produces a toast, and
				// other codes are silent here.
				String res = EntityUtils.toString(entity);
				Xml.parse(res, my_AllHttpResponseParser);

				myAllHttpResponse = my_AllHttpResponseParser.getMyAllHttpResponse();

				if (myAllHttpResponse.getResponseCode() == 0)
					Toast.makeText(getApplicationContext(), "Updated successfully", Toast.LENGTH_SHORT).show();

			} else {
				AppData.showToast(HomeProfileActivity.this);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The id parameter is not used. Another member's profile uses (proid, checkuserid); the
	 * viewer's own profile uses checkuserid for both ids.
	 */
	public void loadURL(int id) {
		if (proid != checkuserid && proid != 0) {
			URL_LINK = WebServiceURL.PROFILE(proid, checkuserid);
		} else {
			URL_LINK = WebServiceURL.PROFILE(checkuserid, checkuserid);
		}
	}

	/**
	 * The hardware menu key toggles the same menu as the on-screen button, and the event is still
	 * passed to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {

			if (!isMenuClicked) {
				Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_show_down);
				ll_menu.startAnimation(showAnimation);
				ll_menu.setVisibility(View.VISIBLE);
				tranparent_background_image.setVisibility(View.VISIBLE);
				isMenuClicked = true;
			}
			else if(isMenuClicked) {
				animHide();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Callback from SmileyAdapter that appends the chosen smiley text after whatever the comment
	 * field already holds.
	 */
	@Override
	public void onDsiplayMessage(String message) {

		try{
			smileyId  =  etComment.getText().toString();
		}
		catch (Exception e) {
			e.printStackTrace();
		}					
		etComment.setText(smileyId+message);
	}

	/**
	 * Picks the URL for the action and stores the reply body for onPostExecute. A grant sends 0
	 * when the current grant state is 0 and 1 otherwise, so the server gets the state being
	 * changed. Block sends 0 and unblock sends 1. On a protocol or I/O error the field keeps its
	 * previous body.
	 */
	public void grant_requestPrivateAccess(String msg) {

		String url="";
		if (msg.equals("GrantPrivateAccess")) {

			long toUid;
			// On the viewer's own profile the grant targets the viewer's own id; otherwise it
			// targets proid.
			if(proid != 0 && proid != mPrefs.getUserID()){
				toUid=proid;
			} else {
				toUid=mPrefs.getUserID();
			}

			if (obj_profile_childTag_show.getGrantPrivateAccess() == 0) {
				url=WebServiceURL.GET_GRANT_PRIVATE_ACCESS(checkuserid, toUid, 0);
			} else {
				url=WebServiceURL.GET_GRANT_PRIVATE_ACCESS(checkuserid, toUid, 1);
			}
		}else if (msg.equals("RequestPrivateAccess")) {
			url = WebServiceURL.GET_REQUEST_PRIVATE_ACCESS(mPrefs.getUserID(), proid);
		}else if (msg.equals("Block User")) {
			url = WebServiceURL.GETBLOCKMESSAGE(mPrefs.getUserID(),proid,0);
		} else if (msg.equals("Unblock User")) {
			url = WebServiceURL.GETBLOCKMESSAGE(mPrefs.getUserID(),proid,1);
		}

		HttpPost httpPost = new HttpPost(url);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();

		try {
			HttpResponse response = httpClient.execute(httpPost,localContext);
			HttpEntity entity = response.getEntity();
			data_grant_requestPrivateAccess=_getResponseBody(entity);

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}

	/**
	 * Parses a private-access or block reply and reacts by response code. For 0: a grant shows a
	 * toast and reloads, a request opens the info dialog, a block shows a toast and closes the
	 * screen, and an unblock shows a toast and reloads. For 1: a request shows an error and a
	 * block reports the member as already blocked and closes. Codes 2 and 3 apply only to
	 * requests.
	 */
	private void ParseXML_DATA(String data,String msg) {

		PostCommentParser objPostCommentParser = new PostCommentParser();
		try {
			if (AppData.isOnline(HomeProfileActivity.this)) {
				Xml.parse(data, objPostCommentParser);
			} else {
				AppData.showToast(HomeProfileActivity.this);
			}
		} catch (SAXException e) {
			// A SAX error finishes every registered activity; the response is still read from the
			// parser afterwards.
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
				AppData.arrLoadedActivity.get(i).finish();
			
			e.printStackTrace();
		}

		PostComment objPostComment;
		objPostComment = objPostCommentParser.getPostComment();
		String ms;
		int responseCode = objPostComment.getResponseCode();

		switch (responseCode) {
		case 0:
			// The success wording depends on the grant row label as it is now: "Unlock" gives the
			// grant message and anything else the block wording.
			if(((TextView)findViewById(R.id.profile_main_page_textGrantPrivateAccess)).getText().toString().contains("Unlock")){
				ms = "Grant successfully." ;
			}
			else{
				ms = "Block successfully." ;
			}
			if(msg.equals("GrantPrivateAccess")){
				Toast.makeText(getApplicationContext(), ms, Toast.LENGTH_LONG).show();
				LoadMessageList();
			}else if (msg.equals("RequestPrivateAccess")) {
				alertDialogReq();
			}

			if (msg.equals("Block User")) {
				Toast.makeText(getApplicationContext(), "Successfully blocked.",Toast.LENGTH_LONG).show();
				finish();
			}
			if (msg.equals("Unblock User")) {
				Toast.makeText(getApplicationContext(), "Successfully unblocked.",Toast.LENGTH_LONG).show();
				LoadMessageList();
			}
			break;
		case 1:
			if(msg.equals("RequestPrivateAccess")){
				Toast.makeText(getApplicationContext(), "Some error occure.", Toast.LENGTH_SHORT).show();
			}
			if(msg.equals("Block User")){
				Toast.makeText(getApplicationContext(), "User: "+obj_profile_childTag_show.getUserName()+" is already blocked.", Toast.LENGTH_LONG).show();
				finish();
			}
			break;
		case 2:
			if(msg.equals("RequestPrivateAccess")){
				Toast.makeText(getApplicationContext(), "Could not allow user to view your private images.", Toast.LENGTH_LONG).show();
			}
			break;
		case 3:
			if(msg.equals("RequestPrivateAccess")){
				Toast.makeText(getApplicationContext(), "Request to share private images has been sent.", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Information dialog after a successful mutual-access request; its only button just closes it.
	 */
	protected void alertDialogReq() {

		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

		String message = "Request has been sent. You will receive an inbox message if the user agrees to mutually share private images with you.";
		alertbox.setMessage(message);
		alertbox.setNegativeButton("Ok",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {

			}
		});
		alertbox.show();
	}

	/**
	 * Builds up to five thumbnail URLs: the profile thumbnail first, then public thumbnails that
	 * differ from it. Example: thumbnail A and public list A, B, C, D, E, F gives A, B, C, D, E.
	 * Each is then downloaded with fetchImage, and the runnable shows them in turn, wrapping back
	 * to the first.
	 */
	private void profileimagechange() {
		profilePublicImageLists = new ArrayList<String>();
		AllprofilePublicImageLists = new ArrayList<String>();

		profilePublicImageLists.add(obj_profile_childTag_show.getThumbUrl());

		int i;
		for (i = 0; i < profilearrydata.getAllProfilePublicImageList().size(); i++) {
			
			if(profilePublicImageLists.size()<5) // to display only 5 images.
			{
				if(!obj_profile_childTag_show.getThumbUrl().equals(profilearrydata.getAllProfilePublicImageList().get(i).getPublicThumbUrl())){
					profilePublicImageLists.add(profilearrydata.getAllProfilePublicImageList().get(i).getPublicThumbUrl());
				}
			}
			else{
				break;
			}
			
		}
		
		AllprofilePublicImageLists = profilePublicImageLists;

		final Bitmap[] mthumbs = new Bitmap[profilePublicImageLists.size()];
		for (i = 0; i < profilePublicImageLists.size(); i++) {
			mthumbs[i] = fetchImage(profilePublicImageLists.get(i));
			runnable = new Runnable() {
				int index = 0;

				public void run() {
					prifile_image.setImageBitmap(mthumbs[index]);
					index++;
					if (index > mthumbs.length - 1)
						index = 0;
				}
			};
		}
	}

	/**
	 * Downloads and decodes one image over a blocking HTTP connection. An I/O error returns null,
	 * and BitmapFactory also returns null for data it cannot decode.
	 */
	private Bitmap fetchImage(String path) {
		Bitmap bitmap;
		try {

			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Multipart POST carrying the comment text, the app user code and, when a path is recorded,
	 * the attached image. Like Sendmessagemethod it reports through statusCode and data, and it
	 * shuts down the connection manager afterwards.
	 */
	public void loadFile() throws UnsupportedEncodingException {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(WebServiceURL.GETMESSAGESENDURL());

		StringBody messagebody = new StringBody(etComment.getText().toString());
		StringBody UserAppCode= new StringBody(mPrefs.getAPPUSERCODE());

		MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

		if (!AppData.AttachmentFile.equals("")) {
			FileBody filebody = new FileBody(new File(AppData.AttachmentFile));
			reqEntity.addPart("attach_image", filebody);
		}

		reqEntity.addPart("message", messagebody);
		reqEntity.addPart("UserAppCode",UserAppCode);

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
	 * After the picker returns, the chosen image is copied through the content resolver into
	 * mFileTemp, and its path is recorded in AppData.AttachmentFile, which Sendmessagemethod
	 * attaches. Any failure while reading or copying shows the retry toast and leaves the earlier
	 * path in place.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			switch (requestCode) {
			case PICK_IMAGE:
				if (resultCode == RESULT_OK)
				if (resultCode == Activity.RESULT_OK)
				{
					try
					{ 
						if(getVideoPath(data.getData()) == null && getVideoPath(data.getData()) == "")
						{
							Toast.makeText(this,"failed to fetch the image..please take anothor one..", 
									Toast.LENGTH_SHORT).show();
						}
						else
						{ 
							InputStream inputStream = getContentResolver().openInputStream(data.getData());
							FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
							copyStream(inputStream, fileOutputStream);
							fileOutputStream.close();
							inputStream.close();
							Log.d("path", mFileTemp.getPath());

							AppData.AttachmentFile = mFileTemp.toString();
						}
					}
					catch (Exception e) 
					{
						Toast.makeText(this,"failed to fetch the image..please take anothor one..", 
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
		}
		catch (Throwable e) {
			e.printStackTrace();
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				new Activity();
				Activity a = AppData.arrLoadedActivity.get(i);
				a.finish();
			}
		}
	}
	
	/**
	 * Returns the MediaStore DATA column of the first row for the given URI; managedQuery ties the
	 * cursor's lifetime to this activity.
	 */
	public String getVideoPath(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
	    Cursor cursor = managedQuery(contentUri, proj, null, null, null);
	    int column_index = cursor
	            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    cursor.moveToFirst();
	    return cursor.getString(column_index);
	}
	
	/**
	 * Copies 1024 bytes at a time until read returns -1. It closes neither stream, so the caller
	 * must close both, as onActivityResult does.
	 */
	public static void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];

        int bytesRead;

        while ((bytesRead = input.read(buffer)) != -1) {

            output.write(buffer, 0, bytesRead);

        }

    }
	/**
	 * Joins the non-empty basic fields with " , " and adds unit words; weight and waist count as
	 * empty when they equal "0". Example: height 6ft and weight 180 give "6ft tall , 180 lbs". The
	 * section hides when every tested field is empty or the response code is not 0.
	 */
	public void basic() {
		try {

			String strBasic = "";

			RelativeLayout basic_relative = (RelativeLayout) findViewById(R.id.rl_basic);
			if (objUserProfile.getResponseCode() == 0) {

				if (objUserProfile.getBasic().getEthnicity().equals("")
						&& objUserProfile.getBasic().getSign().equals("")
						&& objUserProfile.getBasic().getHeight().equals("")
						&& objUserProfile.getBasic().getWeight().equals("0")
						&& objUserProfile.getBasic().getShoeSize().equals("")
						&& objUserProfile.getBasic().getEducation().equals("")
						&& objUserProfile.getBasic().getWaist().equals("0")) {

					basic_relative.setVisibility(View.GONE);
				} else {

					if (!objUserProfile.getBasic().getEthnicity().equals("")) {
						strBasic = objUserProfile.getBasic().getEthnicity();
					}

					if (!objUserProfile.getBasic().getSign().equals("")) {
						if (!strBasic.equals("")) {
							strBasic = strBasic + " , " + objUserProfile.getBasic().getSign();
						} else {
							strBasic = objUserProfile.getBasic().getSign();
						}
					}

					if (!objUserProfile.getBasic().getHeight().equals("")) {
						if (!strBasic.equals("")) {
							strBasic = strBasic + " , " + objUserProfile.getBasic().getHeight() + " tall";
						} else {
							strBasic = objUserProfile.getBasic().getHeight() + " tall";
						}
					}

					if (!objUserProfile.getBasic().getWeight().equals("0")) {
						if (!strBasic.equals("")) {
							strBasic = strBasic + " , " + objUserProfile.getBasic().getWeight() + " lbs";
						} else {
							strBasic = objUserProfile.getBasic().getWeight() + " lbs";
						}
					}
					if (!objUserProfile.getBasic().getBuild().equals("")) {
						if (!strBasic.equals("")) {
							strBasic = strBasic + " , " + objUserProfile.getBasic().getBuild();
						} else {
							strBasic = objUserProfile.getBasic().getBuild();
						}
					}

					if (!objUserProfile.getBasic().getShoeSize().equals("")) {
						if (!strBasic.equals("")) {
							strBasic = strBasic + " , size " + objUserProfile.getBasic().getShoeSize() + " shoes ";
						} else {
							strBasic = "size " + objUserProfile.getBasic().getShoeSize() + " shoes ";
						}
					}

					if (!objUserProfile.getBasic().getEducation().equals("")) {
						if (!strBasic.equals("")) {
							strBasic = strBasic + " , " + objUserProfile.getBasic().getEducation();
						} else {
							strBasic = objUserProfile.getBasic().getEducation();
						}
					}

					if (!objUserProfile.getBasic().getWaist().equals("0")) {
						if (!strBasic.equals("")) {
							strBasic = strBasic + " , " + objUserProfile.getBasic().getWaist() + " waist";
						} else {
							strBasic = objUserProfile.getBasic().getWaist() + " waist";
						}
					}

					((TextView) findViewById(R.id.profile_main_page_basic_all_text))
					.setText(strBasic);
				}
			} else {
				basic_relative.setVisibility(View.GONE);
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Joins lifestyle values with " , ". Drink, tattoos, piercings and drugs add a fixed word
	 * instead of their value, and are skipped when they read "no" or "none" (any case). Example:
	 * style "Casual", drink "Yes" and tattoos "none" give "Casual , Drink".
	 */
	public void lifeStyle() {
		try {

			String strLifeStyle = "";

			RelativeLayout life_relative = (RelativeLayout) findViewById(R.id.rl_lifeStyle);
			if (objUserProfile.getResponseCode() == 0) {

				if (objUserProfile.getLifeStyle().getStyle().equals("")
						&& objUserProfile.getLifeStyle().getCloset().equals("")
						&& objUserProfile.getLifeStyle().getHair().equals("")
						&& objUserProfile.getLifeStyle().getStatus().equals("")
						&& objUserProfile.getLifeStyle().getDrink().equals("")
						&& objUserProfile.getLifeStyle().getSmoke().equals("")
						&& objUserProfile.getLifeStyle().getTattoos().equals("")
						&& objUserProfile.getLifeStyle().getUnusualPiercings().equals("")
						&& objUserProfile.getLifeStyle().getSpirituality().equals("")) {

					life_relative.setVisibility(View.GONE);
				} else {

					if (!objUserProfile.getLifeStyle().getStyle().equals("")) {
						strLifeStyle = objUserProfile.getLifeStyle().getStyle();
					}

					if (!objUserProfile.getLifeStyle().getCloset().equals("")) {
						if (!strLifeStyle.equals("")) {
							strLifeStyle = strLifeStyle + " , " + objUserProfile.getLifeStyle().getCloset();
						} else {
							strLifeStyle = objUserProfile.getLifeStyle().getCloset();
						}
					}
					if (!objUserProfile.getLifeStyle().getHair().equals("")) {
						if (!strLifeStyle.equals("")) {
							strLifeStyle = strLifeStyle + " , " + objUserProfile.getLifeStyle().getHair();
						} else {
							strLifeStyle = objUserProfile.getLifeStyle().getHair();
						}
					}

					if (!objUserProfile.getLifeStyle().getStatus().equals("")) {
						if (!strLifeStyle.equals("")) {
							strLifeStyle = strLifeStyle + " , " + objUserProfile.getLifeStyle().getStatus();
						} else {
							strLifeStyle = objUserProfile.getLifeStyle().getStatus();
						}
					}

					if (!objUserProfile.getLifeStyle().getDrink().equals("") && !objUserProfile.getLifeStyle().getDrink().equalsIgnoreCase("no")) {
						if (!strLifeStyle.equals("")) {
							strLifeStyle = strLifeStyle + " , Drink";
						} else {
							strLifeStyle = "Drink";
						}
					}

					if (!objUserProfile.getLifeStyle().getSmoke().equals("")) {
						if (!strLifeStyle.equals("")) {
							strLifeStyle = strLifeStyle + " , " + objUserProfile.getLifeStyle().getSmoke();
						} else {
							strLifeStyle = objUserProfile.getLifeStyle().getSmoke();
						}
					}

					if (!objUserProfile.getLifeStyle().getTattoos().equals("") && !objUserProfile.getLifeStyle().getTattoos().equalsIgnoreCase("none")) {
						if (!strLifeStyle.equals("")) {
							strLifeStyle = strLifeStyle + " , Tattoos";
						} else {
							strLifeStyle = "Tattoos";
						}
					}

					if (!objUserProfile.getLifeStyle().getUnusualPiercings().equals("") && !objUserProfile.getLifeStyle().getUnusualPiercings().equalsIgnoreCase("none")) {
						if (!strLifeStyle.equals("")) {
							strLifeStyle = strLifeStyle + " , Unusual Piercings";
						} else {
							strLifeStyle = "Unusual Piercings";
						}
					}

					if (!objUserProfile.getLifeStyle().getSpirituality().equals("")) {
						if (!strLifeStyle.equals("")) {
							strLifeStyle = strLifeStyle + " , " + objUserProfile.getLifeStyle().getSpirituality();
						} else {
							strLifeStyle = objUserProfile.getLifeStyle().getSpirituality();
						}
					}

					if (!objUserProfile.getLifeStyle().getMyDrug().equals("") && !objUserProfile.getLifeStyle().getMyDrug().equalsIgnoreCase("No")) {
						if (!strLifeStyle.equals("")) {
							strLifeStyle = strLifeStyle + " , Drugs";
						} else {
							strLifeStyle = "Drugs";
						}
					}

					((TextView) findViewById(R.id.profile_main_page_lifeStyle_all_text))
					.setText(strLifeStyle);
				}
			} else {
				life_relative.setVisibility(View.GONE);
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Shows the interests with spaces around commas. Example: "music,film" becomes "music , film";
	 * an empty value hides the section.
	 */
	public void interest() {

		try {
			RelativeLayout interest_relative = (RelativeLayout) findViewById(R.id.rl_interest);
			TextView value_text_Interested = (TextView) findViewById(R.id.textViewInterested);
			value_text_Interested.setVisibility(View.VISIBLE);

			if (objUserProfile.getResponseCode() == 0) {

				value_text_Interested.setText(objUserProfile.getInterests());
				if (objUserProfile.getInterests().toString().equals("")) {

					interest_relative.setVisibility(View.GONE);
				} else {
					value_text_Interested.setText(objUserProfile.getInterests().replace(",", " , "));
				}

			} else {

				interest_relative.setVisibility(View.GONE);

			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}

	}

	/**
	 * Shows the text after the fixed replacements, including %20 back to a space; an empty value
	 * or a non-zero response code hides the section.
	 */
	public void whoAmI() {

		try {
			RelativeLayout who_relative = (RelativeLayout) findViewById(R.id.rl_whoAmI);
			TextView textVal = (TextView) findViewById(R.id.textviewWhoIam);
			if (objUserProfile.getResponseCode() == 0) {

				if (objUserProfile.getOblWhoIam().getWhoIAm().toString().equals("")) {
					who_relative.setVisibility(View.GONE);
				} else {
					textVal.setText(objUserProfile.getOblWhoIam().getWhoIAm()
							.replace("&#38;", "&")
							.replace("&bull;","\u00e2\u20ac\u00a2")
							.replace("%20", " ")
							.replace("\u00c3\u00a2\u00c2\u201a\u00c2\u00ac", "\u00e2\u201a\u00ac")
							.replace("\u00c3\u201a"," ")
							.replace("\u00c3\u0192\u00c2\u00b7","\u00c3\u00b7")
							.replace("\u00c3\u00a2\u00c2\u201e\u00c2\u00a2", "\u00e2\u201e\u00a2")
							.replace("\u00c3\u0192", "\u00c3\u0161"));
				}

			} else {

				who_relative.setVisibility(View.GONE);

			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * The section is hidden when the text is empty; otherwise it shows the text after the same
	 * replacements used for the who-am-I section.
	 */
	public void iAmlookingFor() {

	try {
		RelativeLayout lookingfor_relative = (RelativeLayout) findViewById(R.id.rl_iAmlookingFor);
		TextView tvrest = (TextView) findViewById(R.id.textviewIamlookingfor);
		if (objUserProfile.getResponseCode() == 0) {

			tvrest.setText(": "
					+ objUserProfile
					.getIAmLookingFor()
					.replace("&#38;", "&")
					.replace("&bull;", "\u00e2\u20ac\u00a2")
					.replace("\u00c3\u00a2\u00c2\u201a\u00c2\u00ac", "\u00e2\u201a\u00ac")
					.replace("\u00c3\u201a", " ")
					.replace("\u00c3\u0192\u00c2\u00b7", "\u00c3\u00b7")
					.replace("\u00c3\u00a2\u00c2\u201e\u00c2\u00a2", "\u00e2\u201e\u00a2")
					.replace("\u00c3\u0192", "\u00c3\u0161")
					.replace("%20", " "));

			if (objUserProfile.getIAmLookingFor().toString().equals("")) {

				lookingfor_relative.setVisibility(View.GONE);
				tvrest.setText("No Data Found");
			} else {

				tvrest.setText(objUserProfile.getIAmLookingFor()
						.replace("&#38;", "&")
						.replace("&bull;", "\u00e2\u20ac\u00a2")
						.replace("%20", " ")
						.replace("\u00c3\u00a2\u00c2\u201a\u00c2\u00ac", "\u00e2\u201a\u00ac")
						.replace("\u00c3\u201a", " ")
						.replace("\u00c3\u0192\u00c2\u00b7", "\u00c3\u00b7")
						.replace("\u00c3\u00a2\u00c2\u201e\u00c2\u00a2", "\u00e2\u201e\u00a2")
						.replace("\u00c3\u0192", "\u00c3\u0161"));
			}

		} else {

			lookingfor_relative.setVisibility(View.GONE);

		}
	} catch (Exception e2) {
		e2.printStackTrace();
	}

	}
	
	/**
	 * Endowment and girth are joined with " x " and the rest with " , ". The transgender entry
	 * appears only for "yes". Example: endowment "7", girth "5" and looks "Average" give "7 x 5 ,
	 * Average"; with an empty endowment the text starts with " x 5".
	 */
	public void preferences() {

		try {
			String strPreferences = "";

			RelativeLayout pre_relative = (RelativeLayout) findViewById(R.id.rl_preferences);

			if (objUserProfile.getResponseCode() == 0) {

				if (objUserProfile.getObjPrefarance().getEndowment().equals("")
						&& objUserProfile.getObjPrefarance().getGirth().equals("")
						&& objUserProfile.getObjPrefarance().getCutStatus().equals("")
						&& objUserProfile.getObjPrefarance().getCutStatus().equals("")
						&& objUserProfile.getObjPrefarance().getLooks().equals("")
						&& objUserProfile.getObjPrefarance().getOrientation().equals("")
						&& objUserProfile.getObjPrefarance().getInterestedinTransGenders().equals("")
						&& objUserProfile.getObjPrefarance().getHIV().equals("")) {

					pre_relative.setVisibility(View.GONE);
				} else {

					if (!objUserProfile.getObjPrefarance().getEndowment().equals("")) {
						strPreferences = objUserProfile.getObjPrefarance().getEndowment();
					}

					if (!objUserProfile.getObjPrefarance().getGirth().equals("")) {
						strPreferences = strPreferences + " x " + objUserProfile.getObjPrefarance().getGirth();
					}

					if (!objUserProfile.getObjPrefarance().getCutStatus().equals("")) {
						if (!strPreferences.equals("")) {
							strPreferences = strPreferences + " , " + objUserProfile.getObjPrefarance().getCutStatus();
						} else {
							strPreferences = objUserProfile.getObjPrefarance().getCutStatus();
						}
					}

					if (!objUserProfile.getObjPrefarance().getLooks().equals("")) {
						if (!strPreferences.equals("")) {
							strPreferences = strPreferences + " , " + objUserProfile.getObjPrefarance().getLooks();
						} else {
							strPreferences = objUserProfile.getObjPrefarance().getLooks();
						}
					}

					if (!objUserProfile.getObjPrefarance().getOrientation().equals("")) {
						if (!strPreferences.equals("")) {
							strPreferences = strPreferences + " , " + objUserProfile.getObjPrefarance().getOrientation();
						} else {
							strPreferences = objUserProfile.getObjPrefarance().getOrientation();
						}
					}

					if (objUserProfile.getObjPrefarance().getInterestedinTransGenders().equalsIgnoreCase("yes")) {
						if (!strPreferences.equals("")) {
							strPreferences = strPreferences + " , Transgender Friendly";
						} else {
							strPreferences = "Transgender Friendly";
						}
					}

					if (!objUserProfile.getObjPrefarance().getHIV().equals("")) {
						if (!strPreferences.equals("")) {
							strPreferences = strPreferences + " , " + objUserProfile.getObjPrefarance().getHIV();
						} else {
							strPreferences = objUserProfile.getObjPrefarance().getHIV();
						}
					}

					((TextView) findViewById(R.id.profile_main_page_prefernces_all_text))
					.setText(strPreferences);
				}
			} else {

				pre_relative.setVisibility(View.GONE);

			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}

	}
	/**
	 * Only makes the list visible; LoadScreen1 attaches the adapter when there is at least one
	 * entry.
	 */
	public void lastSexiest() {
		listV = (ListView) findViewById(R.id.listViewLastSexiest);
		listV.setVisibility(View.VISIBLE);


	}

	/**
	 * The adapter is attached only for a non-empty list, and any exception finishes every
	 * registered activity.
	 */
	private void LoadScreen1() {
		try {
			if (objUserProfile.getLast_Sexiest().size() > 0) {
				listV.setCacheColorHint(0);
				listV.setAdapter(new ListViewCustomAdapter());
			}
		} catch (Exception ex) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				new Activity();
				Activity a = AppData.arrLoadedActivity.get(i);
				a.finish();
			}
			ex.printStackTrace();
		}
	}

	/**
	 * One row per Last_Sexiest entry. Each row is inflated fresh without reusing convertView, and
	 * getItem returns null, so callers must use the position.
	 */
	class ListViewCustomAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return objUserProfile.getLast_Sexiest().size();

		}

		@Override
		public Object getItem(int arg0) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View row;
			row = getLayoutInflater().inflate(R.layout.myprofile_row_view,parent, false);
			try {
				
				Last_Sexiest objLastSexiest = objUserProfile.getLast_Sexiest().get(position);

				TextView textViewSerialNoVal, textViewSexiCataVal, textViewDateVal;

				textViewSerialNoVal = (TextView) row.findViewById(R.id.serialno);
				textViewSexiCataVal = (TextView) row.findViewById(R.id.sexcat);
				textViewDateVal = (TextView) row.findViewById(R.id.date);

				textViewSerialNoVal.setText(objLastSexiest.getsNo());
				textViewSexiCataVal.setText(objLastSexiest.getSexiestCatagory());
				textViewDateVal.setText(objLastSexiest.getDate());

			} catch (Exception e) {
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
					new Activity();
					Activity a = AppData.arrLoadedActivity.get(i);
					a.finish();
				}
				e.printStackTrace();
			}
			return row;
		}

	}

	/**
	 * Reverses animshow: slides the menu out, hides the overlay and clears isMenuClicked so the
	 * next toggle opens the menu.
	 */
	private void animHide() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.popup_hide_up);
		ll_menu.startAnimation(animation);
		ll_menu.setVisibility(View.GONE);
		tranparent_background_image.setVisibility(View.GONE);
		isMenuClicked = false;
	}
	/**
	 * Callback type of AppData.mTabCounr, which LoadMessageList's handler calls before parsing
	 * some profiles.
	 */
	public interface tabCount {
		void onTabCounr();
	}
	/**
	 * Calls the relock-all URL on the calling thread and reads ResponseCode from each
	 * PrivatePicRelock element; the last one found wins. Code 0 hides the button and confirms, any
	 * other code only closes the menu, and exceptions are shown as a toast.
	 */
	private void RelockAll_Url() {
		try {
			ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connec.getActiveNetworkInfo().isConnectedOrConnecting())
			{ 
				URL url;
				String responsecode = null;
				url= new URL(WebServiceURL.RelockAll(mPrefs.getUserID()));
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document doc = db.parse(new InputSource(url.openStream()));
				NodeList items = doc.getElementsByTagName("PrivatePicRelock");

				for (int i = 0; i < items.getLength(); i++) {
					Node item = items.item(i);
					NodeList properties = item.getChildNodes();

					for (int j = 0; j < properties.getLength(); j++) {

						Node property = properties.item(j);
						String name = property.getNodeName();

						if (name.equalsIgnoreCase("ResponseCode"))
						{
							responsecode = property.getFirstChild().getNodeValue().trim().replace("&#xA", "").replace("'", "''");

						}

					}
				}

				if (Integer.parseInt(responsecode)==0) {
					animHide();
					btn_relock_all.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(),
							"Successfully Relocked All Users",
							Toast.LENGTH_SHORT).show();

				}else
				{
					animHide();
				}

			}else
			{
				Toast.makeText(getApplicationContext(),
						"No net connection. Please try it again.",
						Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e) { 
			Toast.makeText(getApplicationContext(), e.toString(),Toast.LENGTH_SHORT).show();
		}

	}
	void methodToShowMenuInitially()
	{
		// Animation for showing menu initially when profile tab is clicked.
		Handler handler = new Handler();
		// Runs animshow after a 2000 ms delay on a Handler bound to the thread that calls this
		// method; AsyncProfileDescription calls it from onPostExecute, on the main thread.
		handler.postDelayed(new Runnable() {
			public void run() {
				animshow();
			}
		}, 2000);
	}

	/**
	 * Runs one profile action chosen by its string: "send", "update", "GrantPrivateAccess",
	 * "RequestPrivateAccess", "Block User" or "Unblock User". doInBackground makes the network
	 * call and onPostExecute parses the reply on the main thread. An unknown string performs no
	 * call and no result handling.
	 */
	class AsyncHomeProfile extends AsyncTask<Void, Void, String>
	{
		String msg = "";
		public AsyncHomeProfile(String msg) {
			this.msg = msg;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Each task shows its own progress dialog and stores it in the shared pgdialog field,
			// which the result handlers dismiss.
			pgdialog = ProgressDialog.show(HomeProfileActivity.this, "","Loading...", true);

		}

		@Override
		protected String doInBackground(Void... params) {

			// Sending happens only when online, and an exception while sending ends the task early
			// with a null result.
			if(msg.equals("send"))
			{
				if(AppData.isOnline(HomeProfileActivity.this))
				{

					try {
						Sendmessagemethod();
					} catch (Exception e) {
						for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
							AppData.arrLoadedActivity.get(i);
						}
						e.getMessage();
						return null;
					}
				}
			}
			else if (msg.equals("update"))
			{
				PARSEUPDATEdATA(WebServiceURL.CAPTIONUPDATE());
			}
			else if (msg.equals("GrantPrivateAccess"))
			{
				grant_requestPrivateAccess("GrantPrivateAccess");
			}

			else if(msg.equals("RequestPrivateAccess"))
			{
				grant_requestPrivateAccess("RequestPrivateAccess");
			}
			else if (msg.equals("Block User"))
			{
				grant_requestPrivateAccess("Block User");
			}
			else if (msg.equals("Unblock User"))
			{
				grant_requestPrivateAccess("Unblock User");

			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (msg.equals("send")) {

				// Status 200 means data holds the reply, so both dialogs are closed and the
				// response code decides the toast; any other status shows a retry message.
				if (statusCode == 200) {
					try {
						dialog.dismiss();
						pgdialog.dismiss();
						ParseXMLRESPONSEDATA(data);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(HomeProfileActivity.this, "Unable to send message, please try again.", Toast.LENGTH_LONG).show();
					pgdialog.dismiss();
				}

			}
			else if (msg.equals("update")) {
				// updatestatus reloads the caption and dismisses this task's progress dialog.
				updatestatus();

			}
			else if (msg.equals("GrantPrivateAccess")) {
				// The private-access and block branches dismiss progress, parse the stored reply,
				// then set Animation and clear isTextClick so the menu rows respond again.
				pgdialog.dismiss();
				ParseXML_DATA(data_grant_requestPrivateAccess,"GrantPrivateAccess");
				Animation = true;
				isTextClick = false;
			}
			else if (msg.equals("RequestPrivateAccess")) {
				pgdialog.dismiss();
				ParseXML_DATA(data_grant_requestPrivateAccess,"RequestPrivateAccess");
				Animation = true;
				isTextClick = false;
				
			}
			else if (msg.equals("Block User")) {
				pgdialog.dismiss();
				ParseXML_DATA(data_grant_requestPrivateAccess,"Block User");
				Animation = true;
				isTextClick = false;
			}
			else if(msg.equals("Unblock User")) {
				pgdialog.dismiss();
				ParseXML_DATA(data_grant_requestPrivateAccess,"Unblock User");
				Animation = true;
				isTextClick = false;
			}

		}
	}
	/**
	 * Loads the profile description in the background for proid, or for the viewer when proid is
	 * 0, then fills the descriptive sections on the main thread.
	 */
	class AsyncProfileDescription extends AsyncTask<Void, Void, String>
	{

		ProgressDialog pdialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}
		@Override
		protected String doInBackground(Void... params) {

			if(proid==0)
			{
				ParseXMLCOVERIMAGE(WebServiceURL.PROFILEDESCRIPTION(mPrefs.getUserID(),mPrefs.getUserID()));

			}else
			{
				ParseXMLCOVERIMAGE(WebServiceURL.PROFILEDESCRIPTION(proid,mPrefs.getUserID()));
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			Information();

			// On the viewer's own profile, the menu slides in two seconds after the sections are
			// filled.
			if (proid==checkuserid || proid==0) {
				methodToShowMenuInitially();
			}

		}

		/**
		 * Each section method checks the response code and hides its own section when its fields
		 * are empty, so their order does not matter.
		 */
		private void Information() {
			basic();
			lifeStyle();
			interest();
			whoAmI();
			iAmlookingFor();
			preferences();
		}

		private void preferencesAll() {
			// preferencess
			RelativeLayout pre_relative = (RelativeLayout) findViewById(R.id.rl_preferences);
			if (objUserProfile.getObjPrefarance().getEndowment().equals("")
					&& objUserProfile.getObjPrefarance().getGirth().equals("")
					&& objUserProfile.getObjPrefarance().getCutStatus().equals("")
					&& objUserProfile.getObjPrefarance().getCutStatus().equals("")
					&& objUserProfile.getObjPrefarance().getLooks().equals("")
					&& objUserProfile.getObjPrefarance().getOrientation().equals("")
					&& objUserProfile.getObjPrefarance().getInterestedinTransGenders().equals("")
					&& objUserProfile.getObjPrefarance().getHIV().equals("")) {

				pre_relative.setVisibility(View.GONE);
			} else {

				((TextView) findViewById(R.id.profile_main_page_prefernces_all_text))
				.setText(objUserProfile.getObjPrefarance().getEndowment() != null
						&& !objUserProfile.getObjPrefarance().getEndowment().equals("")
						? objUserProfile.getObjPrefarance().getEndowment()
						: "," + objUserProfile.getObjPrefarance().getGirth() != null
						&& !objUserProfile.getObjPrefarance().getGirth().equals("")
						? objUserProfile.getObjPrefarance().getGirth()
						: "," + objUserProfile.getObjPrefarance().getCutStatus() != null
						&& !objUserProfile.getObjPrefarance().getCutStatus().equals("")
						? objUserProfile.getObjPrefarance().getCutStatus()
						: "," + objUserProfile.getObjPrefarance().getLooks() != null
						&& !objUserProfile.getObjPrefarance().getLooks().equals("")
						? objUserProfile.getObjPrefarance().getLooks()
						: "," + objUserProfile.getObjPrefarance().getOrientation() != null
						&& !objUserProfile.getObjPrefarance().getOrientation().equals("")
						? objUserProfile.getObjPrefarance().getOrientation()
						: "," + objUserProfile.getObjPrefarance().getInterestedinTransGenders() != null
						&& !objUserProfile.getObjPrefarance().getInterestedinTransGenders().equals("")
						? objUserProfile.getObjPrefarance().getInterestedinTransGenders()
						: "," + objUserProfile.getObjPrefarance().getHIV() != null
						&& !objUserProfile.getObjPrefarance().getHIV().equals("")
						? objUserProfile.getObjPrefarance().getHIV()
						: ",");
			}
		}

		private void lifeStyleAll() {
			// lifeStyles

			RelativeLayout life_relative = (RelativeLayout) findViewById(R.id.rl_lifeStyle);
			if (objUserProfile.getLifeStyle().getStyle().equals("")
					&& objUserProfile.getLifeStyle().getCloset().equals("")
					&& objUserProfile.getLifeStyle().getHair().equals("")
					&& objUserProfile.getLifeStyle().getStatus().equals("")
					&& objUserProfile.getLifeStyle().getDrink().equals("")
					&& objUserProfile.getLifeStyle().getSmoke().equals("")
					&& objUserProfile.getLifeStyle().getTattoos().equals("")
					&& objUserProfile.getLifeStyle().getUnusualPiercings().equals("")
					&& objUserProfile.getLifeStyle().getSpirituality().equals("")) {

				life_relative.setVisibility(View.GONE);
			} else {

				((TextView) findViewById(R.id.profile_main_page_lifeStyle_all_text))
				.setText(objUserProfile.getLifeStyle().getStyle() != null
						&& !objUserProfile.getLifeStyle().getStyle().equals("")
						? objUserProfile.getLifeStyle().getStyle()
						: "," + objUserProfile.getLifeStyle().getCloset() != null
						&& !objUserProfile.getLifeStyle().getCloset().equals("")
						? objUserProfile.getLifeStyle().getCloset()
						: "," + objUserProfile.getLifeStyle().getHair() != null
						&& !objUserProfile.getLifeStyle().getHair().equals("")
						? objUserProfile.getLifeStyle().getHair()
						: "," + objUserProfile.getLifeStyle().getStatus() != null
						&& !objUserProfile.getLifeStyle().getStatus().equals("")
						? objUserProfile.getLifeStyle().getStatus()
						: "," + objUserProfile.getLifeStyle().getDrink() != null
						&& !objUserProfile.getLifeStyle().getDrink().equals("")
						? objUserProfile.getLifeStyle().getDrink()
						: "," + objUserProfile.getLifeStyle().getSmoke() != null
						&& !objUserProfile.getLifeStyle().getSmoke().equals("")
						? objUserProfile.getLifeStyle().getSmoke()
						: "," + objUserProfile.getLifeStyle().getTattoos() != null
						&& !objUserProfile.getLifeStyle().getTattoos().equals("")
						? objUserProfile.getLifeStyle().getTattoos()
						: "," + objUserProfile.getLifeStyle().getUnusualPiercings() != null
						&& !objUserProfile.getLifeStyle().getUnusualPiercings().equals("")
						? objUserProfile.getLifeStyle().getUnusualPiercings()
						: "," + objUserProfile.getLifeStyle().getSpirituality() != null
						&& !objUserProfile.getLifeStyle().getSpirituality().equals("")
						? objUserProfile.getLifeStyle().getSpirituality()
						: ",");
			}
		}

		private void basicAll() {

			RelativeLayout basic_relative = (RelativeLayout) findViewById(R.id.rl_basic);
			if (objUserProfile.getBasic().getEthnicity().equals("")
					&& objUserProfile.getBasic().getSign().equals("")
					&& objUserProfile.getBasic().getHeight().equals("")
					&& objUserProfile.getBasic().getWeight().equals("0")
					&& objUserProfile.getBasic().getShoeSize().equals("")
					&& objUserProfile.getBasic().getEducation().equals("")
					&& objUserProfile.getBasic().getWaist().equals("0")) {

				basic_relative.setVisibility(View.GONE);
			} else {

				((TextView) findViewById(R.id.profile_main_page_basic_all_text))
				.setText(((objUserProfile.getBasic().getEthnicity() != null
						&& !objUserProfile.getBasic().getEthnicity().equals(""))
						? objUserProfile.getBasic().getEthnicity() : "")
						+ ","
						+ ((objUserProfile.getBasic().getHeight() != null
						&& !objUserProfile.getBasic().getHeight().equals(""))
						? objUserProfile.getBasic().getHeight() : "")
						+ ","
						+ objUserProfile.getBasic().getWeight() != null
						&& !objUserProfile.getBasic().getWeight().equals("")
						? objUserProfile.getBasic().getWeight()
						: "," + objUserProfile.getBasic().getShoeSize() != null
						&& !objUserProfile.getBasic().getShoeSize().equals("")
						? objUserProfile.getBasic().getShoeSize()
						: "," + objUserProfile.getBasic().getSign() != null
						&& !objUserProfile.getBasic().getSign().equals("")
						? objUserProfile.getBasic().getSign()
						: "," + objUserProfile.getBasic().getBuild() != null
						&& !objUserProfile.getBasic().getBuild().equals("")
						? objUserProfile.getBasic().getBuild()
						: "," + objUserProfile.getBasic().getWaist() != null
						&& !objUserProfile.getBasic().getWaist().equals("")
						? objUserProfile.getBasic().getWaist()
						: "," + objUserProfile.getBasic().getEducation() != null
						&& !objUserProfile.getBasic().getEducation().equals("")
						? objUserProfile.getBasic().getEducation()
						: ",");
			}
		}

		/**
		 * Fetches and parses the description into objUserProfile through AppData.getParseResult.
		 * Any exception finishes every registered activity, and the section methods catch and
		 * print their own exceptions.
		 */
		public void ParseXMLCOVERIMAGE(String albumURL) {
			try {
				if (AppData.isOnline(HomeProfileActivity.this)) {
					ProfileDescriptionParser my_DescriptionParser = new ProfileDescriptionParser();
					ProfileDescriptionParser my_DescriptionParser1 = (ProfileDescriptionParser) AppData
							.getParseResult(albumURL, my_DescriptionParser);
					objUserProfile =  my_DescriptionParser1.getObjUserProfile();

				} else {
					AppData.showToast(HomeProfileActivity.this);
				}
			} catch (Exception ex) {
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
					new Activity();
					Activity a = AppData.arrLoadedActivity.get(i);
					a.finish();
				}
				ex.printStackTrace();
			}
		}
	}

}
