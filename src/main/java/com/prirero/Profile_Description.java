/*
 * Shows one member's profile on a tabbed screen. onCreate reads the profile id, wires nested
 * scrolling for the list and the back button, and starts AsyncProfileDescription when the device
 * is online. That task shows a progress dialog and parses the profile on a worker thread through
 * ParseXMLCOVERIMAGE into objUserProfile, then calls Information on the main thread. Information
 * runs LoadScreen to bind the tab strips and their handlers, runs hidden to reveal rows whose
 * values are present, and opens the basic tab. Every method that can fail shares one recovery: it
 * adds this activity to AppData.arrLoadedActivity and finishes every activity in that list.
 */
package com.prirero;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirero.BaseObject.Last_Sexiest;
import com.prirero.BaseObject.UserProfile;
import com.prirero.Constant.WebServiceURL;
import com.prirero.parser.ProfileDescriptionParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Holds the parsed profile in objUserProfile, which is null until the background parse succeeds.
 * Every tab handler and hidden dereference it. The handlers are attached only in LoadScreen, which
 * runs from Information after the fetch, so a click can reach a null profile only if the parse
 * itself failed.
 */
public class Profile_Description extends Activity {
	private Button backbutton;
	private ListView list;
	private Last_Sexiest objLastSexiest;
	private UserProfile objUserProfile;
	/**
	 * Profile id to show, read from the "touid" extra. It stays 0 when the extra or the whole
	 * extras bundle is missing, and 0 makes the task load the signed-in user's own profile from
	 * Prefs instead.
	 */
	private long proid;
	/**
	 * Created in onPreExecute and dismissed in Information after LoadScreen and hidden, so it
	 * stays up across the fetch and the first fill of the screen.
	 */
	private ProgressDialog dialog;
	private ScrollView obScrollView;
	/**
	 * The tab strips are assigned in LoadScreen from the rel view ids and are null until then. The
	 * tab handlers recolor all of them on every click, so they are kept as fields rather than
	 * locals.
	 */
	private RelativeLayout rl1;
	private RelativeLayout rl2;
	private RelativeLayout rl3;
	private RelativeLayout rl4;
	private RelativeLayout rl5;
	private RelativeLayout rl6;
	private RelativeLayout rl7;
	private RelativeLayout rl8;
	/**
	 * Last touch action seen by the list's listener. Because it is static it is shared by every
	 * instance of this activity, but it is only read inside the same listener call that writes it.
	 */
	private static int listViewTouchAction;
	private String friendname;
	/**
	 * Supplies the signed-in user's id when no profile id was passed in.
	 */
	Prefs mPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after the content
		// is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.profiledescription_maimpage);

		mPrefs = new Prefs(getApplicationContext());

		try {
			// getExtras returns null when the activity is started without extras. The resulting
			// exception is caught below, which leaves proid at 0 and friendname null, so the
			// screen falls back to the user's own profile.
			Bundle bun = getIntent().getExtras();

			proid = bun.getLong("touid");
			friendname = bun.getString("uname");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {

			list = (ListView) findViewById(R.id.listViewLastSexiest);
			obScrollView = (ScrollView) findViewById(R.id.album_create_scrollvw1);
			// Let the list scroll inside the outer ScrollView while it is being touched
			list.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					listViewTouchAction = event.getAction();
					// DOWN and MOVE stop the outer ScrollView from taking the gesture, so the list
					// scrolls itself. UP hands interception back, so a later drag outside the list
					// scrolls the page again.
					if (listViewTouchAction == MotionEvent.ACTION_DOWN) {
						obScrollView.requestDisallowInterceptTouchEvent(true);
					} else if (listViewTouchAction == MotionEvent.ACTION_UP) {
						obScrollView.requestDisallowInterceptTouchEvent(false);
					} else if (listViewTouchAction == MotionEvent.ACTION_MOVE) {
						obScrollView.requestDisallowInterceptTouchEvent(true);
					}
					// Returning false leaves the event unconsumed, so the ListView still handles
					// it and can scroll and receive item clicks.
					return false;
				}
			});

			backbutton = (Button) findViewById(R.id.back);
			backbutton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Finishing only this activity returns to whichever screen started it.
					finish();

				}

			});
			// When offline, no task starts and only a toast appears. objUserProfile then stays
			// null, and the tab handlers are never attached because LoadScreen never runs.
			if (AppData.isOnline(this) == true) {
				// From Honeycomb on, execute() queues tasks on a single serial thread. The
				// thread-pool executor lets this fetch run alongside the app's other AsyncTasks
				// instead of waiting behind them.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					new AsyncProfileDescription().executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					new AsyncProfileDescription().execute();
				}
			} else
				AppData.showToast(this);
		} catch (Exception e) {

			// Shared recovery used throughout this class: the current activity is appended to the
			// list, then every activity in it, including this one, is finished.
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}

		// Options for the profile photo. They are built after the task is started but before
		// onCreate returns, and onPostExecute runs later on the main thread, so options is ready
		// when LoadScreen passes it to ImageLoader. RGB_565 stores two bytes per pixel instead of
		// four and has no alpha channel.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.nophoto)
				.showImageOnFail(R.drawable.error_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		// Only delegates to the superclass; nothing on screen is reloaded or refilled here.
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Runs on the main thread from onPostExecute, whether or not the parse succeeded, and opens
	 * the basic tab as the initial view. LoadScreen must come first because it assigns rl1 to rl8
	 * and attaches every tab handler, and the recolor below would fail on null fields without it.
	 * hidden reveals the rows with values before the dialog is dismissed. If objUserProfile is
	 * null, the first dereference throws and the shared recovery runs.
	 */
	public void Information() {

		try {
			LoadScreen();
			hidden();
			dialog.dismiss();

			RelativeLayout rlBasiclayout = (RelativeLayout) findViewById(R.id.Basiclayout);
			RelativeLayout rlLifeStylelayout = (RelativeLayout) findViewById(R.id.LifeStylelayout);
			rlBasiclayout.setVisibility(RelativeLayout.VISIBLE);
			rlLifeStylelayout.setVisibility(RelativeLayout.GONE);

			// Inner try: a failure while filling any basic field still runs the recovery, but
			// control then continues to the strip colors below.
			try {

				TextView tvAge = (TextView) findViewById(R.id.agetext);
				// Age is numeric, so String.valueOf is needed. An age of 0 is written here as "0",
				// while hidden reveals the age row only when age is not 0.
				tvAge.setText(String.valueOf(objUserProfile.getBasic().getAge()));

				TextView tvEthinicity = (TextView) findViewById(R.id.ethinicitytext);
				tvEthinicity.setText(objUserProfile.getBasic().getEthnicity());

				TextView tvCity = (TextView) findViewById(R.id.Citytext);
				tvCity.setText(objUserProfile.getBasic().getCity());

				TextView tvState = (TextView) findViewById(R.id.regiontext);
				// State and country text go through fixed literal replace calls that swap specific
				// character sequences for accented letters before display. Strings without those
				// sequences pass through unchanged.
				tvState.setText(objUserProfile.getBasic().getState()
						.replace("Ã©", "é"));

				TextView tvCountry = (TextView) findViewById(R.id.cuntrytext);
				tvCountry
						.setText(objUserProfile.getBasic().getCountry()
								.replace("Ã©", "é").replace("Ã£", "ã")
								.replace("\u00c3\u00ad", "í"));

				TextView tvSign = (TextView) findViewById(R.id.signtext);
				tvSign.setText(objUserProfile.getBasic().getSign());

				TextView tvGender = (TextView) findViewById(R.id.gendertext);
				tvGender.setText(objUserProfile.getBasic().getGender());

				TextView tvHeight = (TextView) findViewById(R.id.highttext);
				tvHeight.setText(objUserProfile.getBasic().getHeight());

				TextView tvWeight = (TextView) findViewById(R.id.Weighttext);
				tvWeight.setText(objUserProfile.getBasic().getWeight());

				TextView tvBuild = (TextView) findViewById(R.id.Buildtext);
				tvBuild.setText(objUserProfile.getBasic().getBuild());

				TextView tvShoeSize = (TextView) findViewById(R.id.ShoeSizetext);
				tvShoeSize.setText(objUserProfile.getBasic().getShoeSize());

				TextView tvEducation = (TextView) findViewById(R.id.Educationtext);
				tvEducation.setText(objUserProfile.getBasic().getEducation());

				TextView tvWaist = (TextView) findViewById(R.id.Waisttext);
				tvWaist.setText(objUserProfile.getBasic().getWaist());
			} catch (Exception e) {

				AppData.arrLoadedActivity.add(this);
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
					Activity activity = new Activity();
					activity = AppData.arrLoadedActivity.get(i);
					activity.finish();
				}
				e.printStackTrace();
			}
			// rl1 gets DodgerBlue3 to mark the basic tab as selected and every other strip gets
			// DodgerBlue2. All the tab handlers below use the same scheme for their own strip.
			rl1.setBackgroundResource(R.color.DodgerBlue3);

			rl2.setBackgroundResource(R.color.DodgerBlue2);

			rl3.setBackgroundResource(R.color.DodgerBlue2);
			rl4.setBackgroundResource(R.color.DodgerBlue2);
			rl5.setBackgroundResource(R.color.DodgerBlue2);
			rl6.setBackgroundResource(R.color.DodgerBlue2);
			rl7.setBackgroundResource(R.color.DodgerBlue2);

			rl8.setBackgroundResource(R.color.DodgerBlue2);
		} catch (Exception e) {

			dialog.dismiss();
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}

		}

	}

	/**
	 * Binds the tab strips and their click handlers and fills the header with last login, photo
	 * and online status. Each handler follows one pattern: hide the other panels, show its own (a
	 * panel, the list, or the shared txtrest text view), fill it from objUserProfile and recolor
	 * the strips. Any exception here runs the shared recovery.
	 */
	private void LoadScreen() {
		try {

			rl1 = (RelativeLayout) findViewById(R.id.rel1);
			rl2 = (RelativeLayout) findViewById(R.id.rel2);
			rl3 = (RelativeLayout) findViewById(R.id.rel3);
			rl4 = (RelativeLayout) findViewById(R.id.rel4);
			rl5 = (RelativeLayout) findViewById(R.id.rel10);
			rl6 = (RelativeLayout) findViewById(R.id.rel20);
			rl7 = (RelativeLayout) findViewById(R.id.rel21);
			rl8 = (RelativeLayout) findViewById(R.id.rel21);

			RelativeLayout lastSexiest = (RelativeLayout) findViewById(R.id.rel21);
			// Strip rel21 opens the list tab: the three panels and txtrest are hidden, the list is
			// shown and LoadScreen1 binds it.
			lastSexiest.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					RelativeLayout rBasicLayout = (RelativeLayout) findViewById(R.id.Basiclayout);
					RelativeLayout rLifeStyle = (RelativeLayout) findViewById(R.id.LifeStylelayout);
					// relPerformance is the panel that the preference tab fills.
					RelativeLayout rPerformance = (RelativeLayout) findViewById(R.id.relPerformance);
					TextView textVal = (TextView) findViewById(R.id.txtrest);
					textVal.setVisibility(TextView.GONE);
					rBasicLayout.setVisibility(RelativeLayout.GONE);
					rPerformance.setVisibility(RelativeLayout.GONE);
					rLifeStyle.setVisibility(RelativeLayout.GONE);
					ListView listV = (ListView) findViewById(R.id.listViewLastSexiest);
					listV.setVisibility(ListView.VISIBLE);

					rl1.setBackgroundResource(R.color.DodgerBlue2);
					rl2.setBackgroundResource(R.color.DodgerBlue2);
					rl3.setBackgroundResource(R.color.DodgerBlue2);
					rl4.setBackgroundResource(R.color.DodgerBlue2);
					rl5.setBackgroundResource(R.color.DodgerBlue2);
					rl6.setBackgroundResource(R.color.DodgerBlue2);
					rl7.setBackgroundResource(R.color.DodgerBlue2);
					rl8.setBackgroundResource(R.color.DodgerBlue3);
					// A new adapter is set on every click, so the list is rebuilt from the
					// profile's current entries each time this tab opens.
					LoadScreen1();
				}
			});
			RelativeLayout rlWhoIam = (RelativeLayout) findViewById(R.id.rel10);
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.rel21);
			rlWhoIam.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					TextView textVal = (TextView) findViewById(R.id.txtrest);
					TextView view = (TextView) findViewById(R.id.text10);

					// An empty who-I-am text shows "No Data Found". Otherwise the text is cleaned
					// by literal replacements applied in order; for example "a&#38;b%20c" becomes
					// "a&b c".
					if (objUserProfile.getOblWhoIam().getWhoIAm().toString()
							.equals("")) {
						textVal.setVisibility(TextView.VISIBLE);
						textVal.setText("No Data Found");

					} else {
						// Order matters in this chain. The two-character sequence that begins with
						// Ã must be replaced before the bare Ã replacement at the end; otherwise
						// its first character would already be rewritten and the pair would no
						// longer match.
						textVal.setText(objUserProfile
								.getOblWhoIam()
								.getWhoIAm()
								.replace("&#38;", "&")
								.replace("&bull;", "•")
								.replace("%20", " ")
								.replace("\u00e2\u0082\u00ac", "€")
								.replace("Â", " ")
								.replace("Ã·", "÷")
								.replace("\u00e2\u0084\u00a2", "™")
								.replace("Ã", "Ú"));
					}

					// txtrest is shown on both paths, and the three panels and the list are
					// hidden, so only the text is visible under this tab.
					RelativeLayout rBasicLayout = (RelativeLayout) findViewById(R.id.Basiclayout);
					RelativeLayout rLifeStyle = (RelativeLayout) findViewById(R.id.LifeStylelayout);
					RelativeLayout rPerformance = (RelativeLayout) findViewById(R.id.relPerformance);
					textVal.setVisibility(TextView.VISIBLE);

					rBasicLayout.setVisibility(RelativeLayout.GONE);

					rPerformance.setVisibility(RelativeLayout.GONE);

					rLifeStyle.setVisibility(RelativeLayout.GONE);

					ListView listV = (ListView) findViewById(R.id.listViewLastSexiest);
					listV.setVisibility(ListView.GONE);

					rl1.setBackgroundResource(R.color.DodgerBlue2);
					rl2.setBackgroundResource(R.color.DodgerBlue2);
					rl3.setBackgroundResource(R.color.DodgerBlue2);
					rl4.setBackgroundResource(R.color.DodgerBlue2);
					rl5.setBackgroundResource(R.color.DodgerBlue3);
					rl6.setBackgroundResource(R.color.DodgerBlue2);
					rl7.setBackgroundResource(R.color.DodgerBlue2);
					rl8.setBackgroundResource(R.color.DodgerBlue2);
				}
			});

			// Strip rel20 fills and shows the preference panel, relPerformance.
			RelativeLayout rlPreference = (RelativeLayout) findViewById(R.id.rel20);
			rlPreference.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					TextView textViewPositionVal = (TextView) findViewById(R.id.textViewPositionVal);
					textViewPositionVal.setText(objUserProfile
							.getObjPrefarance().getPosition());

					TextView textVewEndowment = (TextView) findViewById(R.id.textViewEndowmentVal);
					textVewEndowment
							.setText(objUserProfile.getObjPrefarance()
									.getEndowment());

					TextView textViewGirth = (TextView) findViewById(R.id.textGirthVal);
					textViewGirth.setText(objUserProfile.getObjPrefarance()
							.getGirth());

					TextView textViewCute = (TextView) findViewById(R.id.textViewCutVal);
					textViewCute.setText(objUserProfile.getObjPrefarance()
							.getCutStatus());

					TextView textViewLooks = (TextView) findViewById(R.id.textViewLooksVal);
					textViewLooks.setText(objUserProfile.getObjPrefarance()
							.getLooks());

					TextView textViewOrientation = (TextView) findViewById(R.id.textViewOrientationVal);
					textViewOrientation.setText(objUserProfile
							.getObjPrefarance().getOrientation());

					TextView textViewInterested = (TextView) findViewById(R.id.textViewInterestedVal);
					textViewInterested
							.setText(objUserProfile.getObjPrefarance()
									.getInterestedinTransGenders());

					TextView textViewTransGenders = (TextView) findViewById(R.id.textViewInterestedVal);
					textViewTransGenders
							.setText(objUserProfile.getObjPrefarance()
									.getInterestedinTransGenders());

					TextView textViewHIV = (TextView) findViewById(R.id.textViewHIVVal);
					textViewHIV.setText(objUserProfile.getObjPrefarance()
							.getHIV());

					ListView listV = (ListView) findViewById(R.id.listViewLastSexiest);
					listV.setVisibility(ListView.GONE);

					RelativeLayout rBasicLayout = (RelativeLayout) findViewById(R.id.Basiclayout);
					RelativeLayout rLifeStyle = (RelativeLayout) findViewById(R.id.LifeStylelayout);
					RelativeLayout rPerformance = (RelativeLayout) findViewById(R.id.relPerformance);
					TextView textVal = (TextView) findViewById(R.id.txtrest);

					rBasicLayout.setVisibility(RelativeLayout.GONE);

					rPerformance.setVisibility(RelativeLayout.VISIBLE);

					rLifeStyle.setVisibility(RelativeLayout.GONE);
					textVal.setVisibility(TextView.GONE);

					TextView tvrest = (TextView) findViewById(R.id.txtrest);
					// The message appears only when all eight preference values are empty;
					// otherwise hidden reveals the rows that have values. txtrest was just hidden,
					// so a non-empty profile leaves only the panel showing.
					if (objUserProfile.getObjPrefarance().getPosition()
							.toString().equals("")
							&& objUserProfile.getObjPrefarance().getEndowment()
									.toString().equals("")
							&& objUserProfile.getObjPrefarance().getGirth()
									.toString().equals("")
							&& objUserProfile.getObjPrefarance().getCutStatus()
									.toString().equals("")
							&& objUserProfile.getObjPrefarance().getLooks()
									.toString().equals("")
							&& objUserProfile.getObjPrefarance()
									.getOrientation().toString().equals("")
							&& objUserProfile.getObjPrefarance()
									.getInterestedinTransGenders().toString()
									.equals("")
							&& objUserProfile.getObjPrefarance().getHIV()
									.toString().equals("")) {

						tvrest.setVisibility(TextView.VISIBLE);
						tvrest.setText("No Data Found");

					} else {
						hidden();
					}

					rl1.setBackgroundResource(R.color.DodgerBlue2);
					rl2.setBackgroundResource(R.color.DodgerBlue2);
					rl3.setBackgroundResource(R.color.DodgerBlue2);
					rl4.setBackgroundResource(R.color.DodgerBlue2);
					rl5.setBackgroundResource(R.color.DodgerBlue2);
					rl6.setBackgroundResource(R.color.DodgerBlue3);
					rl7.setBackgroundResource(R.color.DodgerBlue2);
					rl8.setBackgroundResource(R.color.DodgerBlue2);

				}
			});
			// The rated label is shown only for a non-empty last-login value. The time text itself
			// is always set, so an empty value just leaves that view blank.
			TextView tvloginTime = (TextView) findViewById(R.id.rate_come);
			TextView rated = (TextView) findViewById(R.id.rated);
			if (!"".equals(objUserProfile.getBasic().getLastLogin())) {
				rated.setVisibility(TextView.VISIBLE);
			}
			tvloginTime.setText(objUserProfile.getBasic().getLastLogin());

			ImageView image = (ImageView) findViewById(R.id.prifile_image);

			// ImageLoader loads the photo asynchronously into the view. An empty URI shows
			// nophoto, a failed load shows error_image, and loading_image shows until the load
			// finishes.
			ImageLoader.getInstance().displayImage(
					objUserProfile.getBasic().getImageUrl(), image, options);

			ImageView profile_online_offline = (ImageView) findViewById(R.id.profile_online_offline);
			TextView profile_position = (TextView) findViewById(R.id.profile_position);

			// Status codes: 1 is Online, 0 is Offline and 2 is Invisible, with Offline and
			// Invisible sharing the online_roll icon. Any other value leaves both views as the
			// layout set them.
			if (objUserProfile.getBasic().getOnlineStatus() == 1) {
				profile_online_offline.setBackgroundResource(R.drawable.online_icon);
				profile_position.setText("Online");
			} else if (objUserProfile.getBasic().getOnlineStatus() == 0) {
				profile_online_offline.setBackgroundResource(R.drawable.online_roll);
				profile_position.setText("Offline");
			} else if (objUserProfile.getBasic().getOnlineStatus() == 2) {
				profile_online_offline.setBackgroundResource(R.drawable.online_roll);
				profile_position.setText("Invisible");
			}

			RelativeLayout rlBasic = (RelativeLayout) findViewById(R.id.rel1);
			// Strip rel1 refills the basic panel on every click, repeating the fill in
			// Information, then checks whether all thirteen values are empty.
			rlBasic.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					RelativeLayout rlBasiclayout = (RelativeLayout) findViewById(R.id.Basiclayout);

					RelativeLayout rlLifeStylelayout = (RelativeLayout) findViewById(R.id.LifeStylelayout);

					rlBasiclayout.setVisibility(RelativeLayout.VISIBLE);
					rlLifeStylelayout.setVisibility(RelativeLayout.GONE);
					TextView textVal = (TextView) findViewById(R.id.txtrest);
					textVal.setVisibility(TextView.GONE);
					RelativeLayout rlPreference = (RelativeLayout) findViewById(R.id.relPerformance);
					rlPreference.setVisibility(RelativeLayout.GONE);
					ListView listV = (ListView) findViewById(R.id.listViewLastSexiest);
					listV.setVisibility(ListView.GONE);
					try {
						TextView tvAge = (TextView) findViewById(R.id.agetext);
						tvAge.setText(String.valueOf(objUserProfile.getBasic()
								.getAge()));

						TextView tvEthinicity = (TextView) findViewById(R.id.ethinicitytext);
						tvEthinicity.setText(objUserProfile.getBasic()
								.getEthnicity());

						TextView tvCity = (TextView) findViewById(R.id.Citytext);
						tvCity.setText(objUserProfile.getBasic().getCity());

						TextView tvState = (TextView) findViewById(R.id.regiontext);
						tvState.setText(objUserProfile.getBasic().getState()
								.replace("Ã©", "é"));

						TextView tvCountry = (TextView) findViewById(R.id.cuntrytext);
						tvCountry.setText(objUserProfile.getBasic()
								.getCountry().replace("Ã©", "é")
								.replace("Ã£", "ã").replace("\u00c3\u00ad", "í"));

						TextView tvSign = (TextView) findViewById(R.id.signtext);
						tvSign.setText(objUserProfile.getBasic().getSign());

						TextView tvGender = (TextView) findViewById(R.id.gendertext);
						tvGender.setText(objUserProfile.getBasic().getGender());

						TextView tvHeight = (TextView) findViewById(R.id.highttext);
						tvHeight.setText(objUserProfile.getBasic().getHeight());

						TextView tvWeight = (TextView) findViewById(R.id.Weighttext);
						tvWeight.setText(objUserProfile.getBasic().getWeight());

						TextView tvBuild = (TextView) findViewById(R.id.Buildtext);
						tvBuild.setText(objUserProfile.getBasic().getBuild());

						TextView tvShoeSize = (TextView) findViewById(R.id.ShoeSizetext);
						tvShoeSize
								.setText(objUserProfile.getBasic().getShoeSize());

						TextView tvEducation = (TextView) findViewById(R.id.Educationtext);
						tvEducation.setText(objUserProfile.getBasic()
								.getEducation());

						TextView tvWaist = (TextView) findViewById(R.id.Waisttext);
						tvWaist.setText(objUserProfile.getBasic().getWaist());
						TextView tvrest = (TextView) findViewById(R.id.txtrest);
						// Age counts as empty when it is 0, and the twelve strings count as empty
						// when equal to "". All thirteen must be empty for the message to show. If
						// only city is set, hidden runs instead and reveals the city value, its
						// label and its colon.
						if (objUserProfile.getBasic().getAge() == 0
								&& objUserProfile.getBasic().getEthnicity()
										.toString().equals("")
								&& objUserProfile.getBasic().getCity()
										.toString().equals("")
								&& objUserProfile.getBasic().getState()
										.toString().equals("")
								&& objUserProfile.getBasic().getCountry()
										.toString().equals("")
								&& objUserProfile.getBasic().getSign()
										.toString().equals("")
								&& objUserProfile.getBasic().getGender()
										.toString().equals("")
								&& objUserProfile.getBasic().getHeight()
										.toString().equals("")
								&& objUserProfile.getBasic().getWeight()
										.toString().equals("")
								&& objUserProfile.getBasic().getBuild()
										.toString().equals("")
								&& objUserProfile.getBasic().getShoeSize()
										.toString().equals("")
								&& objUserProfile.getBasic().getEducation()
										.toString().equals("")
								&& objUserProfile.getBasic().getWaist()
										.toString().equals("")) {

							tvrest.setVisibility(TextView.VISIBLE);
							tvrest.setText("No Data Found");

						} else {
							hidden();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					rl1.setBackgroundResource(R.color.DodgerBlue3);

					rl2.setBackgroundResource(R.color.DodgerBlue2);

					rl3.setBackgroundResource(R.color.DodgerBlue2);
					rl4.setBackgroundResource(R.color.DodgerBlue2);
					rl5.setBackgroundResource(R.color.DodgerBlue2);
					rl6.setBackgroundResource(R.color.DodgerBlue2);
					rl7.setBackgroundResource(R.color.DodgerBlue2);

					rl8.setBackgroundResource(R.color.DodgerBlue2);

				}
			});

			RelativeLayout rlLifeStyle = (RelativeLayout) findViewById(R.id.rel2);
			// Strip rel2 fills and shows the lifestyle panel.
			rlLifeStyle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					RelativeLayout rlBasic = (RelativeLayout) findViewById(R.id.Basiclayout);
					RelativeLayout rlLifeStyle = (RelativeLayout) findViewById(R.id.LifeStylelayout);
					RelativeLayout layout = (RelativeLayout) findViewById(R.id.rlbottom);
					RelativeLayout rlPreference = (RelativeLayout) findViewById(R.id.relPerformance);
					TextView textVal = (TextView) findViewById(R.id.txtrest);
					textVal.setVisibility(TextView.GONE);
					rlBasic.setVisibility(RelativeLayout.GONE);
					rlLifeStyle.setVisibility(RelativeLayout.VISIBLE);
					rlPreference.setVisibility(RelativeLayout.GONE);
					ListView listV = (ListView) findViewById(R.id.listViewLastSexiest);
					listV.setVisibility(ListView.GONE);
					TextView tvStyle = (TextView) findViewById(R.id.Styletext);
					tvStyle.setText(objUserProfile.getLifeStyle().getStyle());

					TextView tvCloset = (TextView) findViewById(R.id.Closettext);
					tvCloset.setText(objUserProfile.getLifeStyle().getCloset());

					TextView tvHair = (TextView) findViewById(R.id.Hairtext);
					tvHair.setText(objUserProfile.getLifeStyle().getHair());

					TextView tvStatus = (TextView) findViewById(R.id.Statustext);
					tvStatus.setText(objUserProfile.getLifeStyle().getStatus());

					TextView tvDrink = (TextView) findViewById(R.id.Drinktext);
					tvDrink.setText(objUserProfile.getLifeStyle().getDrink());

					TextView tvSmoke = (TextView) findViewById(R.id.Smoketext);
					tvSmoke.setText(objUserProfile.getLifeStyle().getSmoke());

					TextView tvTattoos = (TextView) findViewById(R.id.Tattoostext);
					tvTattoos.setText(objUserProfile.getLifeStyle().getTattoos());

					TextView tvUnusualPiercings = (TextView) findViewById(R.id.UnusualPiercingstext);
					tvUnusualPiercings.setText(objUserProfile.getLifeStyle()
							.getUnusualPiercings());

					TextView tvSpirituality = (TextView) findViewById(R.id.SpiritualityText);
					tvSpirituality.setText(objUserProfile.getLifeStyle()
							.getSpirituality());
					TextView tvrest = (TextView) findViewById(R.id.txtrest);
					// The message needs all eight values from Style to UnusualPiercings to be
					// empty. Spirituality is filled above but is not part of this check.
					if (objUserProfile.getLifeStyle().getStyle().toString()
							.equals("")
							&& objUserProfile.getLifeStyle().getCloset()
									.toString().equals("")
							&& objUserProfile.getLifeStyle().getHair()
									.toString().equals("")
							&& objUserProfile.getLifeStyle().getStatus()
									.toString().equals("")
							&& objUserProfile.getLifeStyle().getDrink()
									.toString().equals("")
							&& objUserProfile.getLifeStyle().getSmoke()
									.toString().equals("")
							&& objUserProfile.getLifeStyle().getTattoos()
									.toString().equals("")
							&& objUserProfile.getLifeStyle()
									.getUnusualPiercings().toString().equals("")) {

						tvrest.setVisibility(TextView.VISIBLE);
						tvrest.setText("No Data Found");

					} else {
						hidden();
					}

					rl1.setBackgroundResource(R.color.DodgerBlue2);
					rl2.setBackgroundResource(R.color.DodgerBlue3);
					rl3.setBackgroundResource(R.color.DodgerBlue2);
					rl4.setBackgroundResource(R.color.DodgerBlue2);
					rl5.setBackgroundResource(R.color.DodgerBlue2);
					rl6.setBackgroundResource(R.color.DodgerBlue2);
					rl7.setBackgroundResource(R.color.DodgerBlue2);

					rl8.setBackgroundResource(R.color.DodgerBlue2);

				}
			});

			RelativeLayout rlPersonalities = (RelativeLayout) findViewById(R.id.rel3);
			// Strip rel3 shows the looking-for text in txtrest, with the three panels and the list
			// hidden.
			rlPersonalities.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					TextView view = (TextView) findViewById(R.id.text33);

					RelativeLayout rBasicLayout = (RelativeLayout) findViewById(R.id.Basiclayout);
					RelativeLayout rLifeStyle = (RelativeLayout) findViewById(R.id.LifeStylelayout);
					RelativeLayout rPerformance = (RelativeLayout) findViewById(R.id.relPerformance);
					TextView textVal = (TextView) findViewById(R.id.txtrest);

					rBasicLayout.setVisibility(RelativeLayout.GONE);

					rPerformance.setVisibility(RelativeLayout.GONE);

					rLifeStyle.setVisibility(RelativeLayout.GONE);
					textVal.setVisibility(TextView.VISIBLE);

					ListView listV = (ListView) findViewById(R.id.listViewLastSexiest);
					listV.setVisibility(ListView.GONE);
					TextView tvrest = (TextView) findViewById(R.id.txtrest);
					// The branch below sets txtrest again, so its result is what the user sees:
					// "No Data Found" for an empty value, otherwise the same cleaned text.
					tvrest.setText(objUserProfile
							.getIAmLookingFor()

							.replace("&#38;", "&")
							.replace("&bull;", "•")
							.replace("\u00e2\u0082\u00ac", "€")
							.replace("Â", " ")
							.replace("Ã·", "÷")
							.replace("\u00e2\u0084\u00a2", "™")
							.replace("Ã", "Ú").replace("%20", " "));

					if (objUserProfile.getIAmLookingFor().toString().equals("")) {
						tvrest.setText("No Data Found");

					} else {
						tvrest.setText(objUserProfile.getIAmLookingFor()
								.replace("&#38;", "&").replace("&bull;", "•")
								.replace("%20", " ")
								.replace("\u00e2\u0082\u00ac", "€")
								.replace("Â", " ")
								.replace("Ã·", "÷")
								.replace("\u00e2\u0084\u00a2", "™").replace("Ã", "Ú"));
					}

					rl1.setBackgroundResource(R.color.DodgerBlue2);
					rl2.setBackgroundResource(R.color.DodgerBlue2);
					rl3.setBackgroundResource(R.color.DodgerBlue3);
					rl4.setBackgroundResource(R.color.DodgerBlue2);
					rl5.setBackgroundResource(R.color.DodgerBlue2);
					rl6.setBackgroundResource(R.color.DodgerBlue2);
					rl7.setBackgroundResource(R.color.DodgerBlue2);

					rl8.setBackgroundResource(R.color.DodgerBlue2);

				}
			});
			RelativeLayout rlInterests = (RelativeLayout) findViewById(R.id.rel4);
			// Strip rel4 shows the interests text in txtrest, with the three panels and the list
			// hidden.
			rlInterests.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					TextView view = (TextView) findViewById(R.id.text4);

					RelativeLayout rBasicLayout = (RelativeLayout) findViewById(R.id.Basiclayout);

					RelativeLayout rLifeStyle = (RelativeLayout) findViewById(R.id.LifeStylelayout);

					RelativeLayout rPerformance = (RelativeLayout) findViewById(R.id.relPerformance);
					TextView textVal = (TextView) findViewById(R.id.txtrest);
					rBasicLayout.setVisibility(RelativeLayout.GONE);

					rPerformance.setVisibility(RelativeLayout.GONE);

					rLifeStyle.setVisibility(RelativeLayout.GONE);
					textVal.setVisibility(TextView.VISIBLE);
					ListView listV = (ListView) findViewById(R.id.listViewLastSexiest);
					listV.setVisibility(ListView.GONE);
					TextView tvrest = (TextView) findViewById(R.id.txtrest);
					tvrest.setText(objUserProfile.getInterests());
					if (objUserProfile.getInterests().toString().equals("")) {
						tvrest.setText("No Data Found");

					} else {
						// Two spaces are inserted before every comma, so "music,film" displays as
						// "music  ,film".
						tvrest.setText(objUserProfile.getInterests().replace(
								",", "  ,"));
					}
					rl1.setBackgroundResource(R.color.DodgerBlue2);
					rl2.setBackgroundResource(R.color.DodgerBlue2);
					rl3.setBackgroundResource(R.color.DodgerBlue2);
					rl4.setBackgroundResource(R.color.DodgerBlue3);
					rl5.setBackgroundResource(R.color.DodgerBlue2);
					rl6.setBackgroundResource(R.color.DodgerBlue2);
					rl7.setBackgroundResource(R.color.DodgerBlue2);

					rl8.setBackgroundResource(R.color.DodgerBlue2);

				}
			});
		} catch (Exception e) {

			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}

	}

	/**
	 * Runs on the AsyncTask worker thread and rechecks connectivity before parsing. It passes the
	 * URL and a fresh parser to AppData.getParseResult, casts the returned object back to the
	 * parser type, and keeps that parser's profile in objUserProfile for Information to read. If
	 * anything throws, objUserProfile keeps its previous value and the shared recovery runs.
	 */
	public void ParseXMLCOVERIMAGE(String albumURL) {
		try {
			if (AppData.isOnline(this) == true) {
				ProfileDescriptionParser my_DescriptionParser = new ProfileDescriptionParser();
				my_DescriptionParser = (ProfileDescriptionParser) AppData
						.getParseResult(albumURL, my_DescriptionParser);
				this.objUserProfile = my_DescriptionParser.getObjUserProfile();

			} else {
				AppData.showToast(this);

			}
		} catch (Exception e) {
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}

	}

	/**
	 * Binds the list tab. An empty list shows "No Data Found" in txtrest; otherwise a new adapter
	 * reads its rows straight from objUserProfile.
	 */
	private void LoadScreen1() {
		try {

			if (objUserProfile.getLast_Sexiest().size() == 0) {
				TextView tvrest = (TextView) findViewById(R.id.txtrest);
				tvrest.setVisibility(TextView.VISIBLE);
				tvrest.setText("No Data Found");
			} else {

				// A cache color hint of 0 is transparent, so no solid color is painted behind the
				// rows while the list scrolls.
				list.setCacheColorHint(0);
				list.setAdapter(new ListViewCustomAdapter());
			}
		} catch (Exception e) {
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}

			e.printStackTrace();
		}

	}

	/**
	 * Adapter over the profile's list that keeps no copy of its own, so the count and the rows
	 * always reflect the list held by objUserProfile.
	 */
	class ListViewCustomAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return objUserProfile.getLast_Sexiest().size();
		}

		@Override
		public Object getItem(int arg0) {
			// No item object is exposed; getView reads each entry from the profile list by
			// position instead.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			// The position doubles as the row id.
			return arg0;
		}

		@Override
		public View getView(int i, View view, ViewGroup parent) {
			// A row is inflated from the layout on every call. Passing false for attachToRoot lets
			// the ListView add the row itself.
			View row = getLayoutInflater().inflate(R.layout.lastsexiest,
					parent, false);
			try {
				// The cast assumes every list element is a Last_Sexiest. Any other type, or an
				// index out of range, throws and runs the shared recovery.
				Last_Sexiest objLastSexiest = objUserProfile
						.getLast_Sexiest().get(i);
				TextView textViewSerialNoVal = (TextView) row
						.findViewById(R.id.textViewSerialNoVal);
				TextView textViewSexiCataVal = (TextView) row
						.findViewById(R.id.textViewSexiCataVal);

				TextView textViewDateVal = (TextView) row
						.findViewById(R.id.textViewDateVal);

				textViewSerialNoVal.setText(objLastSexiest.getsNo());
				textViewSexiCataVal.setText(objLastSexiest
						.getSexiestCatagory());
				textViewDateVal.setText(objLastSexiest.getDate());
			} catch (Exception e) {
				AppData.arrLoadedActivity.add(Profile_Description.this);
				for (int r = 0; r < AppData.arrLoadedActivity.size(); r++) {
					Activity activity = new Activity();
					activity = AppData.arrLoadedActivity.get(r);
					activity.finish();
				}
				e.printStackTrace();
			}
			return (row);
		}

	}

	/**
	 * Only ever makes views visible. For each field that has a value, its two text views and its
	 * colon become VISIBLE; an empty string, or an age of 0, leaves those three views unchanged.
	 * Nothing is hidden here, so a row stays visible once revealed. Basic, lifestyle and
	 * preference fields are covered in one pass, whatever tab is open, and the method throws if
	 * objUserProfile or one of its sections is null.
	 */
	public void hidden() {

		TextView tvAge = (TextView) findViewById(R.id.agetext);

		TextView tvEthinicity = (TextView) findViewById(R.id.ethinicitytext);

		TextView tvCity = (TextView) findViewById(R.id.Citytext);

		TextView tvState = (TextView) findViewById(R.id.regiontext);

		TextView tvCountry = (TextView) findViewById(R.id.cuntrytext);

		TextView tvSign = (TextView) findViewById(R.id.signtext);

		TextView tvGender = (TextView) findViewById(R.id.gendertext);

		TextView tvHeight = (TextView) findViewById(R.id.highttext);

		TextView tvWeight = (TextView) findViewById(R.id.Weighttext);

		TextView tvBuild = (TextView) findViewById(R.id.Buildtext);

		TextView tvShoeSize = (TextView) findViewById(R.id.ShoeSizetext);

		TextView tvEducation = (TextView) findViewById(R.id.Educationtext);

		TextView tvWaist = (TextView) findViewById(R.id.Waisttext);

		TextView tvStyle = (TextView) findViewById(R.id.Styletext);

		TextView tvCloset = (TextView) findViewById(R.id.Closettext);

		TextView tvHair = (TextView) findViewById(R.id.Hairtext);

		TextView tvStatus = (TextView) findViewById(R.id.Statustext);

		TextView tvDrink = (TextView) findViewById(R.id.Drinktext);

		TextView tvSmoke = (TextView) findViewById(R.id.Smoketext);

		TextView tvTattoos = (TextView) findViewById(R.id.Tattoostext);

		TextView tvUnusualPiercings = (TextView) findViewById(R.id.UnusualPiercingstext);

		TextView tvSpiritualityText = (TextView) findViewById(R.id.SpiritualityText);

		TextView tvPosition = (TextView) findViewById(R.id.textViewPositionVal);

		TextView tvEndowment = (TextView) findViewById(R.id.textViewEndowmentVal);

		TextView tvGirth = (TextView) findViewById(R.id.textGirthVal);

		TextView tvCut = (TextView) findViewById(R.id.textViewCutVal);

		TextView tvLooks = (TextView) findViewById(R.id.textViewLooksVal);

		TextView tvOrientation = (TextView) findViewById(R.id.textViewOrientationVal);

		TextView tvInterested = (TextView) findViewById(R.id.textViewInterestedVal);

		TextView tvHIV = (TextView) findViewById(R.id.textViewHIVVal);

		// Each view in this second group is revealed together with the matching view from the
		// first group and a colon view, one set per field.
		TextView value_text_Age = (TextView) findViewById(R.id.valutextage);

		TextView value_text_Ethinicity = (TextView) findViewById(R.id.valutextethinicity);

		TextView value_text_City = (TextView) findViewById(R.id.valuCity);

		TextView value_text_State = (TextView) findViewById(R.id.valuregion);

		TextView value_text_Country = (TextView) findViewById(R.id.valucuntry);

		TextView value_text_Sign = (TextView) findViewById(R.id.valusign);

		TextView value_text_Gender = (TextView) findViewById(R.id.valugender);

		TextView value_text_Height = (TextView) findViewById(R.id.valuhight);

		TextView value_text_Weight = (TextView) findViewById(R.id.valueWeight);

		TextView value_text_Build = (TextView) findViewById(R.id.valueBuild);

		TextView value_text_ShoeSize = (TextView) findViewById(R.id.valueShoeSize);

		TextView value_text_Education = (TextView) findViewById(R.id.valueEducation);

		TextView value_text_Waist = (TextView) findViewById(R.id.valueWaist);

		TextView value_text_Style = (TextView) findViewById(R.id.valuStyle);

		TextView value_text_Closet = (TextView) findViewById(R.id.valueCloset);

		TextView value_text_Hair = (TextView) findViewById(R.id.valueHair);

		TextView value_text_Status = (TextView) findViewById(R.id.valueStatus);

		TextView value_text_Drink = (TextView) findViewById(R.id.valueDrink);

		TextView value_text_Smoke = (TextView) findViewById(R.id.valueSmoke);

		TextView value_text_Tattoos = (TextView) findViewById(R.id.valueTattoos);

		TextView value_text_UnusualPiercings = (TextView) findViewById(R.id.valueUnusualPiercings);

		TextView value_text_Spirituality = (TextView) findViewById(R.id.valueSpirituality);

		TextView value_text_Position = (TextView) findViewById(R.id.textViewPosition);

		TextView value_text_Endowment = (TextView) findViewById(R.id.textViewEndowment);

		TextView value_text_Girth = (TextView) findViewById(R.id.textViewGirth);

		TextView value_text_Cut = (TextView) findViewById(R.id.textViewCut);

		TextView value_text_Looks = (TextView) findViewById(R.id.textViewLooks);

		TextView value_text_Orientation = (TextView) findViewById(R.id.textViewOrientation);

		TextView value_text_Interested = (TextView) findViewById(R.id.textViewInterested);

		TextView value_text_HIV = (TextView) findViewById(R.id.textViewHIV);

		if (!objUserProfile.getBasic().getHeight().toString().equals("")) {
			value_text_Height.setVisibility(TextView.VISIBLE);
			tvHeight.setVisibility(TextView.VISIBLE);
			TextView height_colon = (TextView) findViewById(R.id.height_colon);
			height_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getBasic().getEthnicity().toString().equals("")) {
			value_text_Ethinicity.setVisibility(TextView.VISIBLE);
			tvEthinicity.setVisibility(TextView.VISIBLE);
			TextView ethinicity_colon = (TextView) findViewById(R.id.ethinicity_colon);
			ethinicity_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getBasic().getCity().toString().equals("")) {
			value_text_City.setVisibility(TextView.VISIBLE);
			tvCity.setVisibility(TextView.VISIBLE);
			TextView city_colon = (TextView) findViewById(R.id.city_colon);
			city_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getBasic().getState().toString().equals("")) {
			value_text_State.setVisibility(TextView.VISIBLE);
			tvState.setVisibility(TextView.VISIBLE);
			TextView state_colon = (TextView) findViewById(R.id.state_colon);
			state_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getBasic().getCountry().toString().equals("")) {
			value_text_Country.setVisibility(TextView.VISIBLE);
			tvCountry.setVisibility(TextView.VISIBLE);
			TextView country_colon = (TextView) findViewById(R.id.country_colon);
			country_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getBasic().getSign().toString().equals("")) {
			value_text_Sign.setVisibility(TextView.VISIBLE);
			tvSign.setVisibility(TextView.VISIBLE);

			TextView sign_colon = (TextView) findViewById(R.id.sign_colon);
			sign_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getBasic().getGender().toString().equals("")) {
			value_text_Gender.setVisibility(TextView.VISIBLE);
			tvGender.setVisibility(TextView.VISIBLE);
			TextView gender_colon = (TextView) findViewById(R.id.gender_colon);
			gender_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getBasic().getWeight().toString().equals("")) {
			value_text_Weight.setVisibility(TextView.VISIBLE);
			tvWeight.setVisibility(TextView.VISIBLE);
			TextView weight_colon = (TextView) findViewById(R.id.weight_colon);
			weight_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getBasic().getBuild().toString().equals("")) {
			value_text_Build.setVisibility(TextView.VISIBLE);
			tvBuild.setVisibility(TextView.VISIBLE);
			TextView build_colon = (TextView) findViewById(R.id.build_colon);
			build_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getBasic().getShoeSize().toString().equals("")) {
			value_text_ShoeSize.setVisibility(TextView.VISIBLE);
			tvShoeSize.setVisibility(TextView.VISIBLE);
			TextView shoesize_colon = (TextView) findViewById(R.id.shoesize_colon);
			shoesize_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getBasic().getEducation().toString().equals("")) {
			value_text_Education.setVisibility(TextView.VISIBLE);
			tvEducation.setVisibility(TextView.VISIBLE);
			TextView education_colon = (TextView) findViewById(R.id.education_colon);
			education_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getBasic().getWaist().toString().equals("")) {
			value_text_Waist.setVisibility(TextView.VISIBLE);
			tvWaist.setVisibility(TextView.VISIBLE);
			TextView waist_colon = (TextView) findViewById(R.id.waist_colon);
			waist_colon.setVisibility(TextView.VISIBLE);
		}
		// Age is the only numeric test; here 0 counts as no value.
		if (objUserProfile.getBasic().getAge() != 0) {
			value_text_Age.setVisibility(TextView.VISIBLE);
			tvAge.setVisibility(TextView.VISIBLE);
			TextView age_colon = (TextView) findViewById(R.id.age_colon);
			age_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getLifeStyle().getStyle().toString().equals("")) {
			value_text_Style.setVisibility(TextView.VISIBLE);
			tvStyle.setVisibility(TextView.VISIBLE);
			TextView style_colon = (TextView) findViewById(R.id.style_colon);
			style_colon.setVisibility(TextView.VISIBLE);
		}

		if (!objUserProfile.getLifeStyle().getCloset().toString().equals("")) {
			value_text_Closet.setVisibility(TextView.VISIBLE);
			tvCloset.setVisibility(TextView.VISIBLE);
			TextView closet_colon = (TextView) findViewById(R.id.closet_colon);
			closet_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getLifeStyle().getHair().toString().equals("")) {
			value_text_Hair.setVisibility(TextView.VISIBLE);
			tvHair.setVisibility(TextView.VISIBLE);
			TextView hair_colon = (TextView) findViewById(R.id.hair_colon);
			hair_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getLifeStyle().getStatus().toString().equals("")) {
			value_text_Status.setVisibility(TextView.VISIBLE);
			tvStatus.setVisibility(TextView.VISIBLE);
			TextView status_colon = (TextView) findViewById(R.id.status_colon);
			status_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getLifeStyle().getDrink().toString().equals("")) {
			value_text_Drink.setVisibility(TextView.VISIBLE);
			tvDrink.setVisibility(TextView.VISIBLE);
			TextView drink_colon = (TextView) findViewById(R.id.drink_colon);
			drink_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getLifeStyle().getSmoke().toString().equals("")) {
			value_text_Smoke.setVisibility(TextView.VISIBLE);
			tvSmoke.setVisibility(TextView.VISIBLE);
			TextView smoke_colon = (TextView) findViewById(R.id.smoke_colon);
			smoke_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getLifeStyle().getTattoos().toString().equals("")) {
			value_text_Tattoos.setVisibility(TextView.VISIBLE);
			tvTattoos.setVisibility(TextView.VISIBLE);
			TextView tattoos_colon = (TextView) findViewById(R.id.tattoos_colon);
			tattoos_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getLifeStyle().getUnusualPiercings().toString()
				.equals("")) {
			value_text_UnusualPiercings.setVisibility(TextView.VISIBLE);
			tvUnusualPiercings.setVisibility(TextView.VISIBLE);
			TextView unusual_piercings_colon = (TextView) findViewById(R.id.unusual_piercings_colon);
			unusual_piercings_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getLifeStyle().getSpirituality().toString()
				.equals("")) {
			value_text_Spirituality.setVisibility(TextView.VISIBLE);
			tvSpiritualityText.setVisibility(TextView.VISIBLE);
			TextView Spirituality_colon = (TextView) findViewById(R.id.Spirituality_colon);
			Spirituality_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getObjPrefarance().getPosition().toString()
				.equals("")) {
			value_text_Position.setVisibility(TextView.VISIBLE);
			tvPosition.setVisibility(TextView.VISIBLE);
			TextView position_colon = (TextView) findViewById(R.id.position_colon);
			position_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getObjPrefarance().getEndowment().toString()
				.equals("")) {
			value_text_Endowment.setVisibility(TextView.VISIBLE);
			tvEndowment.setVisibility(TextView.VISIBLE);
			TextView endowment_colon = (TextView) findViewById(R.id.endowment_colon);
			endowment_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getObjPrefarance().getGirth().toString()
				.equals("")) {
			value_text_Girth.setVisibility(TextView.VISIBLE);
			tvGirth.setVisibility(TextView.VISIBLE);
			TextView textview_colon = (TextView) findViewById(R.id.textview_colon);
			textview_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getObjPrefarance().getCutStatus().toString()
				.equals("")) {
			value_text_Cut.setVisibility(TextView.VISIBLE);
			tvCut.setVisibility(TextView.VISIBLE);
			TextView cut_uncut_colon = (TextView) findViewById(R.id.cut_uncut_colon);
			cut_uncut_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getObjPrefarance().getLooks().toString()
				.equals("")) {
			value_text_Looks.setVisibility(TextView.VISIBLE);
			tvLooks.setVisibility(TextView.VISIBLE);
			TextView looks_colon = (TextView) findViewById(R.id.looks_colon);
			looks_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getObjPrefarance().getOrientation().toString()
				.equals("")) {
			value_text_Orientation.setVisibility(TextView.VISIBLE);
			tvOrientation.setVisibility(TextView.VISIBLE);
			TextView orientation_colon = (TextView) findViewById(R.id.orientation_colon);
			orientation_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getObjPrefarance().getInterestedinTransGenders()
				.toString().equals("")) {
			value_text_Interested.setVisibility(TextView.VISIBLE);
			tvInterested.setVisibility(TextView.VISIBLE);
			TextView interested_colon = (TextView) findViewById(R.id.interested_colon);
			interested_colon.setVisibility(TextView.VISIBLE);
		}
		if (!objUserProfile.getObjPrefarance().getHIV().toString().equals("")) {
			value_text_HIV.setVisibility(TextView.VISIBLE);
			tvHIV.setVisibility(TextView.VISIBLE);
			TextView hiv_colon = (TextView) findViewById(R.id.hiv_colon);
			hiv_colon.setVisibility(TextView.VISIBLE);
		}
	}
	/**
	 * Built at the end of onCreate and read by LoadScreen for the profile photo.
	 */
	DisplayImageOptions options;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Group 1, item id 1, order 0; onOptionsItemSelected matches on the id 1.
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
		// The call still goes to the superclass after the Home item is handled.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Clears AppData.isneedrefresh before going home. FLAG_ACTIVITY_CLEAR_TOP means that if
	 * HomeActivity is already in the task, the activities above it, this one included, are
	 * finished instead of a new screen being stacked on top.
	 */
	private void manuOption() {
		AppData.isneedrefresh = false;
		Intent i = new Intent(this, HomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	/**
	 * Loads the profile off the main thread. onPreExecute and onPostExecute run on the main thread
	 * on either side of doInBackground, so the dialog appears before the fetch and Information
	 * runs after it.
	 */
	class AsyncProfileDescription extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			// Indeterminate dialog with an empty title; it stays up until Information dismisses
			// it.
			dialog = ProgressDialog.show(Profile_Description.this, "",
					"Loading...", true);
		}

		@Override
		protected String doInBackground(Void... params) {
			// An id of 0 means no id was passed, so the signed-in user's id from Prefs is sent as
			// both arguments; otherwise proid is sent twice. For example, proid 42 gives
			// PROFILEDESCRIPTION(42, 42).
			if (proid == 0)
				ParseXMLCOVERIMAGE(WebServiceURL.PROFILEDESCRIPTION(
						mPrefs.getUserID(), mPrefs.getUserID()));
			else
				ParseXMLCOVERIMAGE(WebServiceURL.PROFILEDESCRIPTION(proid, proid));
			// onPostExecute reads objUserProfile, set by ParseXMLCOVERIMAGE, rather than this
			// return value.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			// Builds the screen from objUserProfile on the main thread now that the background
			// work has finished.
			Information();

		}
	}

}
