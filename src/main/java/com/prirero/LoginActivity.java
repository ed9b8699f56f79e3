/*
 * Runs the login screen. On creation it registers the device for push messages, sizes images to
 * the screen and loads the default shared preferences. It then either goes straight to
 * HomeActivity with stored credentials or shows the login form. Pressing login first fetches a
 * version list in AsyncVersionControl, and Versioncontrol uses it to start the login call, block
 * the app with a close or update dialog, or offer an APK download. The login itself runs on a
 * worker thread in CallWebService, which picks typed or stored credentials by the "id" preference,
 * saves or clears them and hands over through startServiceandHomeRedirect; the "userid",
 * "password", "chech" and "id" preferences carry this state across steps and launches.
 */
package com.prirero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.AppVersion;
import com.prirero.Constant.BGCApplication;
import com.prirero.Constant.Constant;
import com.prirero.Constant.NotifyInfo;
import com.prirero.Constant.OnInstall;
import com.prirero.Constant.UCGlobal;
import com.prirero.Constant.WebServiceURL;
import com.prirero.layout.InfoScreen;
import com.prirero.parser.ParseContent;
import com.prirero.utility.AppData;
import com.prirero.utility.AppVersionService;
import com.prirero.utility.Prefs;
import com.google.android.gcm.GCMRegistrar;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class LoginActivity extends Activity implements NotifyInfo,
		OnInstall {

	private ImageButton ibInfo;
	private CheckBox check_box;
	/**
	 * Mirrors the remember-me check box; it is persisted as "chech", and CallWebService uses it to
	 * decide whether to keep the typed credentials.
	 */
	private boolean ischecked;
	private Button  login_btn;
	/**
	 * Static so that setUserNameandPassWord can write into the fields; they point at the views
	 * found by the latest initView call.
	 */
	public static EditText mEditText_userid, mEditText_password;

	/**
	 * Default shared preferences, assigned in storeInfo; every later method that reads or writes
	 * "userid", "password", "chech" or "id" depends on that having run.
	 */
	SharedPreferences storeinfo;
	Context cntx = this;
	/**
	 * Progress dialog shown by startLogin and dismissed through its handler when the login call
	 * returns.
	 */
	ProgressDialog dialog;
	/**
	 * Value of the "key" extra from the starting intent; it stays 0 when the extra was never read.
	 */
	private int getint;

	/**
	 * Version list filled by parseXmlData on the background thread and read by Versioncontrol
	 * after the task finishes; it stays null if parsing never succeeded.
	 */
	ParseContent loc;
	String appname;
	/**
	 * Name and URL of the version offered in the download dialog; Download, LoadUrl and openFolder
	 * build the APK path "PrireRo" + appname + ".apk" from appname.
	 */
	String appurl;
	InfoScreen infoView;
	String realURL = "http://terms.example/termsOfService.php";
	/**
	 * realURL is the link target and visibleURL the link text that initView places in the info
	 * dialog.
	 */
	String visibleURL = "Terms and Privacy";
	Prefs mPrefs;

	// GCM Services
	AsyncTask<Void, Void, Void> mRegisterTask;
	/**
	 * GCM registration id, read in GCMRegistrar_Method and refreshed in
	 * startServiceandHomeRedirect; it is the id the registration tasks send to the app server.
	 */
	String regId;
	static final Uri APP_URI = Uri
			.parse("android-app://com.google.developers/prirero/");
	static final Uri WEB_URL = Uri.parse("http://site.example/");
	static final Uri EMPTY_WEB_URL = Uri.parse("");
	String deviceDetails,deviceOsVersion;
	
	/**
	 * storeInfo must run before checkForHomeRedirect, which reads the storeinfo preferences it
	 * assigns. The device manufacturer, model and OS release are saved to Prefs on every creation,
	 * whichever way the redirect goes.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.login);
        
		// Get preference
		mPrefs = new Prefs(this);
		
		try {
			// Register with GCM 
			GCMRegistrar_Method();
			
			// Size images to the screen width
			device_Display();
			
			// Load the stored preferences
			storeInfo();
			
			// Go straight home or show the login form
			checkForHomeRedirect();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		deviceDetails = getDeviceInfo();
		mPrefs.setDeviceInfo(deviceDetails);
		
		deviceOsVersion = getDeviceOS();
		mPrefs.setDeviceOs(deviceOsVersion);
	}

	/**
	 * Joins manufacturer and model with no separator, so manufacturer "Acme" and model "X1" give
	 * "AcmeX1".
	 */
	public String getDeviceInfo(){
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		return manufacturer+model;
	}
	
	public String getDeviceOS(){
		return Build.VERSION.RELEASE;
	}
	
	/**
	 * Chooses among three paths. With neither "userid" nor "password" stored, the form is built;
	 * "id" is set to 0 when AppData.loginCheck is 0 (also marking a first load), or to 1
	 * otherwise, which also resets loginCheck. With stored credentials, loginCheck 0 and the app
	 * not disabled, "id" becomes 1 and goToHome logs in without showing the form. Any other case
	 * sets "id" to 1 and shows the form.
	 */
	private void checkForHomeRedirect() {
		try {
			if (storeinfo.getString("userid", null) == null &&
					storeinfo.getString("password", null) == null){
				// No stored login details
				
				// Check for Version
				deviceVersionCheck();
				
				// Set up the login screen
				initView();
				clickevent();
				
				if(AppData.loginCheck == 0){ 
		    		storeinfo.edit().putLong("id",0).commit(); 
		    		AppData.appLodedFirstTime = true;
		    	} else {
		    		storeinfo.edit().putLong("id",1).commit(); 
		    		AppData.loginCheck = 0;
		    	}
			} else if(AppData.loginCheck == 0 && !AppData.isDisableVersion){
				storeinfo.edit().putLong("id",1).commit();
				AppData.isLoaded2ndtime = true;
				goToHome();
			} else {
				storeinfo.edit().putLong("id",1).commit(); 
				deviceVersionCheck();
				initView();
				clickevent();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Forwards the stored user id (trimmed) and password to HomeActivity as extras, then finishes
	 * this activity so it is removed from the back stack.
	 */
	private void goToHome() {
		try {
			Intent i = new Intent(LoginActivity.this, HomeActivity.class);
			i.putExtra("userid", storeinfo.getString("userid", null).trim());
			i.putExtra("password", storeinfo.getString("password", null));
			
			// Register on the app server if not done yet
			if(!GCMRegistrar.isRegisteredOnServer(this)){
				final Context context = this;
				mRegisterTask = new AsyncTask<Void, Void, Void>() { 
					@Override 
					protected Void doInBackground(Void... params) {
						boolean registered = ServerUtilities.register(context,regId );
						
						// Registration with the app server failed, so unregister from GCM
						if (!registered) { 
							GCMRegistrar.unregister(context); 
						} 
						return null; 
					} 
					
					@Override 
					protected void onPostExecute(Void result) { 
						mRegisterTask = null; 
					} 
				}; 
				
				 // From Honeycomb on, execute() runs tasks one at a time on a shared serial
				 // executor, so the thread pool executor keeps this task from waiting behind other
				 // AsyncTasks.
				 if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) { 
					 mRegisterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); 
				 } else {
					 mRegisterTask.execute();
				 }
			}
			
			startActivity(i);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void deviceVersionCheck() {
		try {
			// getExtras() returns null when the intent has no extras; the exception is caught and
			// getint keeps its previous value.
			getint = getIntent().getExtras().getInt("key");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// A "key" extra equal to 1 triggers the account activation notice.
		if (getint == 1) {
			Toast.makeText(
					getApplicationContext(),
					"Thank you for Registering.\nYour account NEEDS to be activated before you can login\nAn activation code was sent to you in your email address",
					Toast.LENGTH_LONG).show();
		}

		// When the version is disabled, AppVersionService is stopped and a maintenance toast is
		// shown; both callers still build the form afterwards.
		if (AppData.isDisableVersion) {
			Intent i = new Intent(LoginActivity.this, AppVersionService.class);
			stopService(i);
			Toast.makeText(getApplicationContext(),
					"The App is currently disabled " + "for maintainance...Please try again later !!!",
					Toast.LENGTH_LONG).show();
		}

		BGCApplication BGCApp = (BGCApplication) getApplication();
		BGCApp.setDeiveType(this);
	}
	
	/**
	 * Wires the screen's listeners. initView must run first, because check_box, login_btn and
	 * ibInfo are assigned there.
	 */
	private void clickevent() {
		((TextView) findViewById(R.id.txt_signUp))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// New_profile_create is started with "password" 0 here, 1 from the
						// forgot-password link and the login alert, and 2 from the info screen;
						// the launch points differ only in that value.
						Intent in = new Intent();
						Bundle bun = new Bundle();
						bun.putInt("password", 0);
						in.setClass(LoginActivity.this, New_profile_create.class);
						in.putExtras(bun);
						startActivity(in);

					}
				});

		((TextView) findViewById(R.id.txt_contactUs))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent(LoginActivity.this,ContactUsActivity.class);
						startActivity(i);

					}
				});

		((TextView) findViewById(R.id.txt_forgetpass))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent it = new Intent();
						Bundle bun = new Bundle();
						bun.putInt("password", 1);
						it.setClass(LoginActivity.this, New_profile_create.class);
						it.putExtras(bun);
						startActivity(it);
					}
				});

		check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Flips the flag instead of copying isChecked. This stays in step with the box
				// because initView sets the box to match ischecked before this listener is
				// attached.
				if (ischecked) {
					ischecked = false;
				} else {
					ischecked = true;
				}
			}
		});

		login_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Blank or whitespace-only fields stop here with a toast, and nothing is sent.
				if (mEditText_userid.getText().toString().trim().equals("") == true) {
					Toast.makeText(getApplicationContext(),
							"Please enter Username.", Toast.LENGTH_SHORT)
							.show();
				} else if (mEditText_password.getText().toString().trim()
						.equals("") == true) {
					Toast.makeText(getApplicationContext(),
							"Please enter Password.", Toast.LENGTH_SHORT)
							.show();
				} else {
					// The button stays unclickable until the worker thread below re-enables it
					// after 3000 ms, so taps in that window start no further version checks.
					login_btn.setClickable(false);
					// "id" 0 makes CallWebService log in with the typed fields rather than the
					// stored ones.
					storeinfo.edit().putLong("id", 0).commit();

					new Thread(new Runnable() {
						public void run() {
							try {
								Thread.sleep(3000);
								login_btn.setClickable(true);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();

					// The login call is not made here: AsyncVersionControl fetches the version
					// list first, and Versioncontrol decides whether startLogin runs.
					if (AppData.isOnline(LoginActivity.this)) {

						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) { 
							(new AsyncVersionControl(LoginActivity.this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							(new AsyncVersionControl(LoginActivity.this)).execute();
						}
					} else {
						AppData.showToast(LoginActivity.this);
					}
				}
			}
		});

		ibInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Registers this activity as the info screen's listener, so its callback lands in
				// onNotifyInfo.
				infoView.setNotifyInfo(LoginActivity.this);
				infoView.show();
			}
		});

	}
	
	/**
	 * Looks up the form views, restores the remembered credentials and builds the info dialog.
	 * "chech" defaults to true, so on a first run the box starts checked.
	 */
	private void initView() {
		check_box = (CheckBox) findViewById(R.id.check_box);
		login_btn = (Button) findViewById(R.id.login_btn);
		login_btn.setClickable(true);
		ibInfo = (ImageButton) findViewById(R.id.btnInfo);
		mEditText_userid = (EditText) findViewById(R.id.textUserID);
		mEditText_password = (EditText) findViewById(R.id.textPassword);

		mEditText_userid.requestFocus();

		if (storeinfo.getString("userid", "").equals("") == true) {
			mEditText_userid.setText("");
		} else {
			mEditText_userid.setText(storeinfo.getString("userid", null));
		}

		if (storeinfo.getString("password", "").equals("") == true) {
			mEditText_password.setText("");
		} else {
			mEditText_password.setText(storeinfo.getString("password", null));
		}

		ischecked = storeinfo.getBoolean("chech", true);

		// With remember-me off, the fields are cleared even when credentials are stored.
		if (ischecked == true) {
			check_box.setChecked(true);
		} else {
			mEditText_userid.setText("");
			mEditText_password.setText("");
			check_box.setChecked(false);
		}

		infoView = new InfoScreen(this);
		infoView.setContentView(R.layout.ionfo);
		infoView.setCancelable(true);

		TextView txtTermsandPrivacy = (TextView) infoView.findViewById(R.id.txtTermsandPrivacy);
		// Builds an HTML anchor whose href is realURL and whose text is visibleURL;
		// LinkMovementMethod makes the link tappable.
		txtTermsandPrivacy.setText(Html.fromHtml("<a href=\"" + realURL + "\">"+ visibleURL + "</a>"));
		txtTermsandPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void storeInfo() {
		try {
			storeinfo = PreferenceManager.getDefaultSharedPreferences(this);
			AppData.setProfileLocation = false;

			// When the app is relaunched from the launcher while its task already exists, this
			// activity is not the task root, so it finishes instead of stacking a second login
			// screen.
			if (!isTaskRoot()) {
				final Intent intent = getIntent();
				final String intentAction = intent.getAction();
				if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
						&& intentAction != null
						&& intentAction.equals(Intent.ACTION_MAIN)) {
					finish();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void device_Display() {
		try {

			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			
			int width = displaymetrics.widthPixels;

			Log.d("width", String.valueOf(width / 4));
			// Integer division throughout: a screen 1080 pixels wide gives an image width of 270
			// and a height of 270 + 27 = 297, a tenth taller than wide.
			AppData.imagewidthasperdevice = ((width / 4));
			AppData.imageheightasperdevice = (width / 4 + (width / 4 / 10));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void GCMRegistrar_Method() {
		try {
			// A missing server URL or sender id throws here; the catch below prints it and skips
			// the remaining registration steps.
			checkNotNull(Constant.SERVER_URL, "SERVER_URL");
			checkNotNull(CommonUtilities.SENDER_ID, "SENDER_ID");

			// Make sure the device has the proper dependencies.
			GCMRegistrar.checkDevice(this);

			// Make sure the manifest was properly set.
			GCMRegistrar.checkManifest(this);

			regId = GCMRegistrar.getRegistrationId(this);
			AppData.deviceid = regId;

			// An empty id means the device has no GCM registration yet, so one is requested with
			// the sender id.
			if (regId.equals("")) {
				GCMRegistrar.register(this, CommonUtilities.SENDER_ID);
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void checkNotNull(Object reference, String name) {
		// Throws with the error_config message formatted with the given name.
		if (reference == null) {
			throw new NullPointerException(getString(R.string.error_config,
					name));
		}
	}

	@Override
	public void installApk() {
		openFolder();
	}

	
	/**
	 * Called from the info screen
	 */
	@Override
	public void onNotifyInfo() {
		// Opens New_profile_create with "password" 2.
		Intent in = new Intent();
		Bundle bun = new Bundle();
		bun.putInt("password", 2);
		in.setClass(LoginActivity.this, New_profile_create.class);
		in.putExtras(bun);
		startActivity(in);

	}

	/*
	 * Version Control for XML data
	 */
	private void parseXmlData(String Mainurl) {
		// Runs on the AsyncVersionControl worker thread. It opens the URL stream, parses it into a
		// DOM and lets ParseContent fill loc; any failure is printed and loc keeps its earlier
		// value.
		try {
			URL url = new URL(Mainurl);

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Entity references are left unexpanded in the parsed tree.
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(new InputSource(url.openStream()));

			loc = new ParseContent();
			loc.parseXml(doc);

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a non-cancelable progress dialog, fetches and parses the version list in the
	 * background, then runs Versioncontrol on the UI thread. The activity is held through a
	 * WeakReference and checked before the dialog is shown, so a finishing activity gets no
	 * dialog.
	 */
	class AsyncVersionControl extends AsyncTask<Void, Void, String> { 
		 final ProgressDialog pgdialog = new ProgressDialog( LoginActivity.this ); 
		 private final WeakReference<LoginActivity> login_Activity;
		
		 public AsyncVersionControl(LoginActivity loginActivity){ 
			 login_Activity = new WeakReference<LoginActivity>(loginActivity);
			 pgdialog.setMessage("Loading...");
			 pgdialog.setCancelable(false);
			 pgdialog.setIndeterminate(false);
		 }
		 	
		 @Override
		 protected void onPreExecute(){ 
			super.onPreExecute();
			if(this.login_Activity.get() != null && !this.login_Activity.get().isFinishing()){ 
				if(!pgdialog.isShowing()) pgdialog.show();
			}
		} 
		
		@Override
		protected String doInBackground(Void... params){
			try{
				// The XML from WebServiceURL.GETAPPVERSION() ends up in loc; the task's result
				// string is always null.
				String _Url = WebServiceURL.GETAPPVERSION();
				parseXmlData(_Url);
			} catch(Exception e){
				e.printStackTrace();
			}
			
			return null; 
		} 
		
		@Override
		protected void onPostExecute(String result){ 
			super.onPostExecute(result);
			
			if(pgdialog!=null && pgdialog.isShowing()){ 
				pgdialog.dismiss();
			}
			
			Versioncontrol();
		} 
		
		private void Versioncontrol(){
			ArrayList<AppVersion> arrayversion = null;
			try {
				// Any exception here leaves arrayversion null, and a null list ends the method
				// with no dialog and no login.
				arrayversion = loc.getArrayAppVersion();
			} catch (Exception e1) {
				try {
					e1.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (arrayversion == null) {
				return; 
			} else {
				try {
					// Both resource strings are parsed as numbers. BGCVersionCodeArray is the
					// minimum list size, and BGCVersionCode is the index of the entry checked. If
					// that entry has status 1 or test "1", startLogin runs. With status 0 and test
					// "0", an alert shows the entry's error message, with CLOSE when its action is
					// "0" and UPDATE otherwise. Any other status scans the list for a downloadable
					// version.
					String bgcVersionTest =  getResources().getString(R.string.BGCVersionCodeArray);
					String bgcVersionCheck =  getResources().getString(R.string.BGCVersionCode);
				
					// Validate the control value
					
					if (arrayversion.size() >= Long.parseLong(bgcVersionTest)) {
						// version control for force update
						if (arrayversion.get((int) Long.parseLong(bgcVersionCheck)).getAPP_VERSION_STATUS() == 1) {
							startLogin();
						} else if (arrayversion.get((int) Long.parseLong(bgcVersionCheck)).getAPP_VERSION_TEST().equals("1")) {
							startLogin();
						} else if (arrayversion.get((int) Long.parseLong(bgcVersionCheck)).getAPP_VERSION_STATUS() == 0) {
							if (arrayversion.get((int) Long.parseLong(bgcVersionCheck)).getAPP_VERSION_TEST().equals("0")) {
								
								AlertDialog alertDialog = new AlertDialog.Builder(LoginActivity.this).create();
	
								alertDialog.setMessage(arrayversion.get(
										(int) Long.parseLong(bgcVersionCheck))
										.getAPP_VERSION_ERROR());
								// Action "0" only closes the app, otherwise offer an update from the store
								if (arrayversion.get((int) Long.parseLong(bgcVersionCheck)).getAPP_VERSION_ACTION().equals("0")) {
									// CLOSE dismisses the alert and finishes this activity.
									alertDialog.setButton("CLOSE",new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which){
											dialog.dismiss();
											finish();
										}
									});
									alertDialog.show();
								} else {
									alertDialog.setButton("UPDATE",new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which){
											// Opens the store listing for this package. When no
											// app handles the market scheme,
											// ActivityNotFoundException falls back to the web
											// listing, and either way this activity finishes.
											final String appPackageName = getPackageName();
											dialog.dismiss();
											try {
												startActivity(new Intent(
														Intent.ACTION_VIEW,Uri.parse("market://details?id=" + appPackageName)));
											} catch (ActivityNotFoundException e) {
												startActivity(new Intent(
														Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
											}
											finish();
										}
									});
									alertDialog.show();
								}
							} else {
								// Status 0 with any test value other than "0" ends here with no
								// dialog and no login.
								return;
							}
						} else {
							// Scans from index BGCVersionCodeArray to the end. The first entry
							// with status 1 or test "1" gets a download dialog, cancelable for
							// status 1 and not otherwise, and the break stops after one dialog.
							// With a minimum of 3 and five entries, only indices 3 and 4 are
							// examined.
							for (int j = (int) Long.parseLong(bgcVersionTest); j < arrayversion.size(); j++) {
								if (arrayversion.get(j).getAPP_VERSION_STATUS() == 1) {
	
									final Dialog dialog = new Dialog(LoginActivity.this);
									dialog.getWindow();
									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dialog.setContentView(R.layout.versiondownload);
									dialog.setCancelable(true);
	
									TextView txtDownload = (TextView) dialog.findViewById(R.id.txtdownload);
									TextView txtCancel = (TextView) dialog.findViewById(R.id.txtcancel);
	
									// appname and appurl are fields because the download click
									// runs later, and Download, LoadUrl and openFolder read them.
									appname = arrayversion.get(j).getAPP_VERSION_NAME();
									appurl = arrayversion.get(j).getAPP_VERSION_URL();
	
									txtDownload.setOnClickListener(new View.OnClickListener() {
	
										@Override
										public void onClick(View v) {
	
											dialog.dismiss();
	
											// Creates the "BgcDownload" folder on external storage
											// if it is missing; Download runs in both branches.
											File folder = new File(Environment.getExternalStorageDirectory() + "/BgcDownload");
	
											if (!folder.exists()) {
												folder.mkdir();
												Download();
											} else {
												Download();
											}
	
										}
									});
	
									txtCancel.setOnClickListener(new View.OnClickListener() {
	
										@Override
										public void onClick(View v) {
	
											// Cancel sets AppData.isAllowLogin and closes the
											// dialog; it does not start the login call.
											AppData.isAllowLogin = true;
											dialog.dismiss();
	
										}
									});
	
									dialog.show();
	
									break;
								}
	
								if (arrayversion.get(j).getAPP_VERSION_TEST().equals("1")) {
	
									final Dialog dialog = new Dialog(LoginActivity.this);
									dialog.getWindow();
									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dialog.setContentView(R.layout.versiondownload);
									dialog.setCancelable(false);
	
									TextView txtDownload = (TextView) dialog.findViewById(R.id.txtdownload);
									TextView txtCancel = (TextView) dialog.findViewById(R.id.txtcancel);

									appname = arrayversion.get(j).getAPP_VERSION_NAME();
									appurl = arrayversion.get(j).getAPP_VERSION_URL();

									txtDownload.setOnClickListener(new View.OnClickListener() {

										@Override 
										public void onClick(View v) {
											dialog.dismiss();
											File folder = new File(Environment.getExternalStorageDirectory()+ "/BgcDownload");
										
											if (!folder.exists()) {
												folder.mkdir();
												Download();
											} else {
												Download();
											}
										}
									});

									txtCancel.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {

											AppData.isAllowLogin = true;
											dialog.dismiss();

										}
									});
									dialog.show();
									break;
								}
							}
						}
					} else {

						// Shown when the list has fewer entries than the BGCVersionCodeArray
						// minimum; OK finishes every activity recorded in
						// AppData.arrLoadedActivity.
						AlertDialog error = new AlertDialog.Builder(LoginActivity.this).create();

						error.setTitle("Invalid Version Error [version#" + getResources().getString(R.string.BGCVersion_check) + "]");
						error.setMessage("If you receive this error please take a screen shot report it to the admin via the contact us.");	

						error.setButton("OK",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which){
								
								dialog.dismiss();
								// Close every loaded activity
								for(int i=0; i < AppData.arrLoadedActivity.size(); i++){
									AppData.arrLoadedActivity.get(i).finish();
								}
							}
						});

						error.show();
					}
				} catch (Exception e) {
					try {
						e.printStackTrace();
					} catch (Exception c) {
						c.printStackTrace();
					}
				}
				
			}
		} 
	} 
	
	
	/**
	 * Shows an indeterminate progress dialog, runs CallWebService on a new thread, then posts a
	 * message whose handler dismisses the dialog. The handler is created on the UI thread, so
	 * handleMessage and the dismiss run there.
	 */
	private void startLogin() {
		dialog = ProgressDialog.show(LoginActivity.this, "", "Loading...", true);

		final Handler loadingHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				try {
					dialog.dismiss();
				} catch (Exception e) {

				}

			}
		};

		new Thread() {
			@Override
			public void run() {
				// Looper.prepare gives this worker thread a message queue, which the Toast and
				// AlertDialog calls inside CallWebService need when made off the UI thread.
				Looper.prepare();

				// All background calculation goes here
				CallWebService();

				// return msg
				Message msg = loadingHandler.obtainMessage();
				loadingHandler.sendMessage(msg);
				Looper.loop();
				Looper.myLooper().quit();
			}
		}.start();

	}

	/**
	 * Picks credentials by the "id" preference: 0 uses the typed fields, and anything else uses
	 * the stored "userid" and "password". A true result from UCGlobal.UserObj.ParseXMLData counts
	 * as a successful login and false as wrong credentials. Parser or I/O exceptions are reported
	 * as a lost connection.
	 */
	protected void CallWebService() {
		try {

			ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connec.getActiveNetworkInfo().isConnectedOrConnecting() == true) {
				if (storeinfo.getLong("id", 0) == 0) {
					if (mEditText_userid.getText().toString().equalsIgnoreCase("") == true
							|| mEditText_password.getText().toString().equalsIgnoreCase("") == true) {
						checkingUserId();
					} else {
						// The first-login URL also carries a fresh code from generateRandomString,
						// which is saved to Prefs and AppData as APPUSERCODE.
						String AuthUrl = WebServiceURL.
								GETLOGINURLFIRST(mEditText_userid.getText().toString().trim(),
										mEditText_password.getText().toString().trim(),generateRandomString());

						try {
							if (UCGlobal.UserObj.ParseXMLData(AuthUrl) == true) {
								// preferenceSetValue reads UCGlobal.UserObj, so it has to follow a
								// successful parse.
								preferenceSetValue(LoginActivity.this);
								// With remember-me on, the untrimmed field text is stored. With it
								// off, putString with null removes both keys, so the next launch
								// shows the form.
								if (ischecked == true) {
									storeinfo.edit().putString("userid",mEditText_userid.getText().toString()).commit();
									storeinfo.edit().putString("password",mEditText_password.getText().toString()).commit();
								} else {
									storeinfo.edit().putString("userid", null).commit();
									storeinfo.edit().putString("password", null).commit();
								}

								storeinfo.edit().putBoolean("chech", ischecked).commit();
								startServiceandHomeRedirect();
							} else {
								invalidUsernameAndPassword();
							}
						} catch (ParserConfigurationException e) {
							toastNoInternetConnection();
						} catch (SAXException e) {
							toastNoInternetConnection();
						} catch (IOException e) {
							toastNoInternetConnection();
						}

					}
				} else {
					// Stored-credential path; it uses GETLOGINURL, which takes no random code.
					if (storeinfo.getString("userid", null).toString().equalsIgnoreCase("") == false
							&& storeinfo.getString("password", null).toString().equalsIgnoreCase("") == false) {
						String AuthUrl = WebServiceURL.GETLOGINURL(
								storeinfo.getString("userid", null),
								storeinfo.getString("password", null));

						try {
							if (UCGlobal.UserObj.ParseXMLData(AuthUrl) == true) {
								preferenceSetValue(LoginActivity.this);
								startServiceandHomeRedirect();
							} else {
								invalidUsernameAndPassword();
							}
						} catch (ParserConfigurationException e) {
							toastNoInternetConnection();
						} catch (SAXException e) {
							// A parse error on this path also clears remember-me.
							ischecked = false;
							storeinfo.edit().putBoolean("chech", ischecked).commit();
							toastNoInternetConnection();
						} catch (IOException e) {
							toastNoInternetConnection();
						}

					} else {
						checkingUserId();
					}
				}
			} else {
				toastNoInternetConnection();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void toastNoInternetConnection() {
		Toast.makeText(getApplicationContext(),"No internet connection . Please try it again.",Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows the Retry / Reset alert and removes the stored credentials and the remember flag, so
	 * checkForHomeRedirect will not log in automatically on the next launch.
	 */
	private void invalidUsernameAndPassword() {
		PRIREROLoginAlert(getString(R.string.login_alert_message));
		storeinfo.edit().putString("userid", null).commit();
		storeinfo.edit().putString("password", null).commit();
		storeinfo.edit().putBoolean("chech", false).commit();
	}

	/**
	 * Reports which field is empty and clears remember-me; when both fields are filled, nothing
	 * happens.
	 */
	private void checkingUserId() {
		if (mEditText_userid.getText().toString().equalsIgnoreCase("") && !mEditText_password.getText().toString().equalsIgnoreCase("")) {
			ischecked = false;
			storeinfo.edit().putBoolean("chech", ischecked).commit();
			PRIREROChatAlert("Please enter your username.");
		} else if (!mEditText_userid.getText().toString().equalsIgnoreCase("") && mEditText_password.getText().toString().equalsIgnoreCase("")) {
			ischecked = false;
			storeinfo.edit().putBoolean("chech", ischecked).commit();
			PRIREROChatAlert("Please enter your password.");
		} else if ((mEditText_userid.getText().toString().equalsIgnoreCase("") && mEditText_password.getText().toString().equalsIgnoreCase(""))) {
			ischecked = false;
			storeinfo.edit().putBoolean("chech", ischecked).commit();
			PRIREROChatAlert("Please enter your username and password.");
			dialog.dismiss();
		}
	}

	/**
	 * Marks the user logged in, starts AppVersionService and refreshes the GCM id. An empty id
	 * requests GCM registration; otherwise the app-server registration task runs if needed.
	 * HomeActivity is started without extras, unlike in goToHome, and this activity finishes.
	 */
	private void startServiceandHomeRedirect() {
		AppData.isLoggedIn = true;
		startService(new Intent(LoginActivity.this, AppVersionService.class));

		Intent i = new Intent(LoginActivity.this, HomeActivity.class);
		
		regId = GCMRegistrar.getRegistrationId(this);
		AppData.deviceid = regId;
		
		if (regId.equals("")) {
			GCMRegistrar.register(this, CommonUtilities.SENDER_ID);
		} else {
			if(!GCMRegistrar.isRegisteredOnServer(this)){
				final Context context = this;
				mRegisterTask = new AsyncTask<Void, Void, Void>() {
					@Override 
					protected Void doInBackground(Void... params) { 
				 	boolean registered = ServerUtilities.register(context,regId); 
				 	
					 // Registration with the app server failed, so unregister from GCM
					 if (!registered) { 
						 GCMRegistrar.unregister(context); 
					 } 
					return null;
					} 
					
					@Override 
					protected void onPostExecute(Void result) { 
						mRegisterTask = null; 
					} 
				};
				// Runs on the default executor, unlike the task in goToHome; doInBackground
				// ignores the three null arguments.
				mRegisterTask.execute(new Void[] { null, null, null });
			}
		}

		startActivity(i);
		finish();
	}

	/**
	 * Copies location values from AppData and the logged-in user's id, email and name into Prefs;
	 * it is static, so it needs only a Context.
	 */
	static void preferenceSetValue(Context context) {
		Prefs mPrefs = new Prefs(context.getApplicationContext());
		mPrefs.setCityID(AppData.isCityID);
		mPrefs.setRegionID(AppData.isRegionID);
		mPrefs.setCountryID(AppData.isCountryID);
		mPrefs.setP(AppData.isP);
		mPrefs.setZipCode(AppData.isZipCode);
		mPrefs.setUserID(UCGlobal.UserObj.getUserId());
		mPrefs.setUseremail(UCGlobal.UserObj.getUserEmail());
		mPrefs.setUsername(UCGlobal.UserObj.getUserName());
	}

	/**
	 * A single Ok button that only closes the alert.
	 */
	private void PRIREROChatAlert(String Msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
		builder.setMessage(Msg).setTitle(getString(R.string.app_name)).setCancelable(false)
				.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		builder.show();
	}

	/**
	 * Retry only closes the alert. Reset User/Pass opens New_profile_create with "password" 1, the
	 * same as the forgot-password link.
	 */
	private void PRIREROLoginAlert(String Msg) {
		AlertDialog.Builder loginAlert = new AlertDialog.Builder(LoginActivity.this);
		loginAlert.setMessage(Msg).setTitle(getString(R.string.app_name)).setCancelable(false)
				.setPositiveButton("Retry",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				}).setNegativeButton("Reset User/Pass",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent it = new Intent();
						Bundle bun = new Bundle();
						bun.putInt("password", 1);
						it.setClass(LoginActivity.this,New_profile_create.class);
						it.putExtras(bun);
						startActivity(it);

					}
				});

		loginAlert.show();
	}

	/**
	 * Picks 5 lowercase letters with SecureRandom and Base64-encodes their UTF-8 bytes. Five bytes
	 * encode to 8 characters ending in one '=', and Base64.DEFAULT adds a newline; splitting on
	 * '=' and trimming keeps the first 7. For "abcde", the encoding "YWJjZGU=" yields "YWJjZGU".
	 */
	private String generateRandomString() {
		char[]  chars          = "abcdefghijklmnopqrstuvwxyz".toCharArray();
		String  randomstring   = "";
		String  randomstringBase64 = null;
		StringBuilder sb       = new StringBuilder();
		Random  random         = new SecureRandom();
	    
		for (int i = 0; i < 5; i++) {
			char c = chars[random.nextInt(chars.length)];
			sb.append(c);
		}
		// Get the random string 
		randomstring = sb.toString();
		
		try {
			byte[] data = randomstring.getBytes("UTF-8");
			randomstringBase64 = Base64.encodeToString(data, Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// Keep the Base64 text without its padding
		Prefs mPrefs = new Prefs(getApplicationContext());
		String[] separated = randomstringBase64.split("=");
		separated[0] = separated[0].trim();
		mPrefs.setAPPUSERCODE(separated[0]);
		AppData.APPUSERCODE = separated[0];
		return separated[0];
	}

	// Download the APK file from the URL, or offer to install an earlier download.
	protected void Download() {
		// Path of the selected version's APK. If the file is missing it is downloaded; otherwise
		// the user is asked whether to install the earlier download now.
		File file = new File(Environment.getExternalStorageDirectory()+ "/bgcDownload/PrireRo" + appname+ ".apk");

		if (!file.exists()) {
			LoadUrl(appurl);
		} else {
			new AlertDialog.Builder(LoginActivity.this)
					.setMessage("You have Already downloaded the app.\nDo you want to install the new version now ?")
					.setPositiveButton("Install",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							openFolder();
						}
					}).setNegativeButton("Later",new DialogInterface.OnClickListener() {
						// "Later" does nothing beyond closing the alert.
						public void onClick(DialogInterface dialog,int which) {
						}
					}).show();
		}
	}

	private void LoadUrl(String url) {

		// Horizontal progress from 0 to 100, not cancelable, handed to DownloadFile to show the
		// download.
		ProgressDialog mProgressDialog = new ProgressDialog(LoginActivity.this);
		mProgressDialog.setMessage("Downloading updated version");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMax(100);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

		final DownloadFile downloadFile = new DownloadFile(mProgressDialog,LoginActivity.this, appname);
		// Registers this activity as the OnInstall listener, whose installApk opens the file.
		downloadFile.setObjOnInstall(LoginActivity.this);
		downloadFile.execute(url);

	}

	public void openFolder() {

		String fileName = Environment.getExternalStorageDirectory()+ "/bgcDownload/PrireRo" + appname + ".apk";
		// Hands the APK to whatever activity handles the package-archive MIME type, normally the
		// system installer.
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(fileName)),"application/vnd.android.package-archive");
		startActivity(intent);

	}
	
	/**
	 * Fills the form fields from outside this activity; initView must have run first, since the
	 * static fields are null before it.
	 */
	public static void setUserNameandPassWord(String userName, String passWord) {
		mEditText_userid.setText(userName);
		mEditText_password.setText(passWord);
	}
}
