/*
 * Runs one screen that, according to the integer "password" extra read in onCreate, shows a
 * sign-up form (0), a forgot-password form (1) or a terms page in a WebView (2). The sign-up and
 * find-account buttons check their input on the UI thread and then start AsyncNew_ProfileCreate.
 * Its doInBackground calls LoadPostComment, which posts an XML document as a URL-encoded form
 * field, reads the reply with _getResponseBody and parses it in ParseXMLPOSTDATA. The parse leaves
 * its results in responseCode and responseMessage, which onPostExecute reads to choose a toast or
 * an error dialog. The gender, race and birth-date pickers share the dialog field and the isClick
 * flag, so only one picker opens at a time.
 */
package com.prirero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.Constant.Constant;
import com.prirero.Constant.WebServiceURL;
import com.prirero.parser.PostCommentParser;
import com.prirero.utility.AppData;
import com.prirero.utility.EmailValidation;
import com.prirero.utility.OnCalendar;
import com.prirero.utility.StringUtility;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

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

/**
 * Implements OnCalendar with an empty callback; birth dates are set through this class's own
 * DatePicker dialog instead.
 */
public class New_profile_create extends Activity implements OnCalendar {

	/**
	 * Shown only in mode 2, where it loads the terms page with JavaScript enabled.
	 */
	private WebView mWebView;
	/**
	 * et_email belongs to the forgot-password form; the other four belong to the sign-up form and
	 * are read again when the request XML is built.
	 */
	EditText et_email, et_SignUp_email, et_gender, et_Race, et_dateOfBirth;
	/**
	 * Mode taken from the launching Intent: 0 sign-up, 1 forgot password, 2 terms page; any other
	 * value changes no visibility in onCreate.
	 */
	private int password;
	/**
	 * Holds whichever picker dialog was opened last; datePicker and raceGenderDialog both assign
	 * it, and their buttons dismiss through it.
	 */
	private Dialog dialog;
	/**
	 * Choices for the gender list; the picked string is sent unchanged in the Gender element.
	 */
	String[] gender = new String[] { "Male", "Female", "Transgender" };
	/**
	 * Choices for the race list; the picked string is sent unchanged in the Race element.
	 */
	String[] race = new String[] { "Black", "Blatino", "Latino",
			"Black-White Mix", "White", "Asian", "Native Indian",
			"East Indian", "Indian", "Middle Eastern", "Blasian", "Other" };

	/**
	 * True while a picker dialog is open, so repeated taps on a field or its arrow button do not
	 * stack dialogs; each close path of the pickers sets it back to false.
	 */
	boolean isClick = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate; getExtras() must return a Bundle here, so the launching
		// Intent has to carry the extra.
		password = getIntent().getExtras().getInt("password");
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_profile_create);

		// init must run before clickEvent, because clickEvent attaches listeners to the fields
		// that init looks up.
		init();
		clickEvent();
		mWebView.setWebViewClient(new webviewclient());
		mWebView.getSettings().setJavaScriptEnabled(true);

		// Each branch sets the same four views, so exactly one of the sign-up panel, the
		// forgot-password panel or the WebView with its header is visible.
		if (password == 0) {
			mWebView.setVisibility(View.GONE);
			((RelativeLayout) findViewById(R.id.rl_forgotPassword))
					.setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.ll_signUp))
					.setVisibility(View.VISIBLE);
			((RelativeLayout) findViewById(R.id.header))
					.setVisibility(View.GONE);
			((TextView) findViewById(R.id.caption_tv)).setText("Join (FREE)");
		} else if (password == 1) {
			mWebView.setVisibility(View.GONE);
			((RelativeLayout) findViewById(R.id.rl_forgotPassword))
					.setVisibility(View.VISIBLE);
			((LinearLayout) findViewById(R.id.ll_signUp))
					.setVisibility(View.GONE);
			((RelativeLayout) findViewById(R.id.header))
					.setVisibility(View.GONE);
			((TextView) findViewById(R.id.caption_tv))
					.setText("Forgot Password?");
		} else if (password == 2) {
			mWebView.setVisibility(View.VISIBLE);
			((RelativeLayout) findViewById(R.id.rl_forgotPassword))
					.setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.ll_signUp))
					.setVisibility(View.GONE);
			((RelativeLayout) findViewById(R.id.header))
					.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.caption_tv))
					.setText("Terms and Privacy");
			// The only load call in this class; the client set above loads again each URL it
			// records in history.
			mWebView.loadUrl(Constant.TERM_SERVICE);
		}
	}

	/**
	 * Attaches every click handler; it needs init to have filled the EditText fields first.
	 */
	private void clickEvent() {
		((Button) findViewById(R.id.btn_back))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Returns to LoginActivity and closes this screen, the same as the
						// hardware back key in onKeyDown.
						Intent i = new Intent(New_profile_create.this,
								LoginActivity.class);
						finish();
						startActivity(i);
						isClick = false;
					}
				});

		((Button) findViewById(R.id.button_findAccount))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						// The address is checked before connectivity, so an invalid address shows
						// the dialog even when offline.
						if (EmailValidation.isValidEmailAddress(et_email
								.getText().toString())) {
							if (AppData.isOnline(New_profile_create.this)) {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
									// From HONEYCOMB on, execute() runs tasks one at a time on a
									// shared serial executor, so the thread pool is requested
									// explicitly there.
									new AsyncNew_ProfileCreate("findAccount")
											.executeOnExecutor(
													AsyncTask.THREAD_POOL_EXECUTOR);
								} else {
									new AsyncNew_ProfileCreate("findAccount")
											.execute();
								}
							} else {
								AppData.showToast(New_profile_create.this);
							}
						} else {
							showErrorDialog("Please enter valid mail address.");
						}

						// The keyboard is hidden whatever the outcome of the checks above.
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
				});

		et_gender.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!isClick) {
					isClick = true;
					// Flag 0 tells the adapter to write the chosen item into et_gender.
					raceGenderDialog(gender, 0);
				}

			}
		});

		et_Race.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!isClick) {
					isClick = true;
					// Flag 1 tells the adapter to write the chosen item into et_Race.
					raceGenderDialog(race, 1);
				}

			}
		});

		((ImageButton) findViewById(R.id.imageButton_genderArrow))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!isClick) {
							isClick = true;
							raceGenderDialog(gender, 0);
						}
					}
				});

		((ImageButton) findViewById(R.id.imageButton_raceArrow))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!isClick) {
							isClick = true;
							raceGenderDialog(race, 1);
						}

					}
				});

		((Button) findViewById(R.id.button_signUp))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// All highlights are reset first, so only the field that fails below ends
						// up marked.
						background_imageSet();

						// Fields are checked in screen order, and only the first failure is
						// highlighted, reported and focused.
						if (((EditText) findViewById(R.id.editText_userName))
								.getText().toString().trim().equals("")) {
							((ImageView) findViewById(R.id.imageView_login_signup))
									.setBackgroundDrawable(getResources()
											.getDrawable(
													R.drawable.login_icon_select));
							((EditText) findViewById(R.id.editText_userName))
									.setBackgroundDrawable(getResources()
											.getDrawable(
													R.drawable.login_bar_select));
							showErrorDialog("Please enter a User Name.");
							((EditText) findViewById(R.id.editText_userName))
									.requestFocus();
						} else if (((EditText) findViewById(R.id.editText_password))
								.getText().toString().trim().equals("")) {
							((ImageView) findViewById(R.id.imageView_login_psw))
									.setBackgroundDrawable(getResources()
											.getDrawable(
													R.drawable.login_password_icon_select));
							((EditText) findViewById(R.id.editText_password))
									.setBackgroundDrawable(getResources()
											.getDrawable(
													R.drawable.login_bar_select));
							showErrorDialog("Please enter a password.");
							((EditText) findViewById(R.id.editText_password))
									.requestFocus();
						} else if (((EditText) findViewById(R.id.editText_password))
								.getText().toString().trim().length() < 6) {
							((ImageView) findViewById(R.id.imageView_login_psw))
									.setBackgroundDrawable(getResources()
											.getDrawable(
													R.drawable.login_password_icon_select));
							((EditText) findViewById(R.id.editText_password))
									.setBackgroundDrawable(getResources()
											.getDrawable(
													R.drawable.login_bar_select));
							// The length is taken after trim, so "abc12 " counts as 5 characters
							// and is refused.
							showErrorDialog("Password should be minimum 6 characters.");
							((EditText) findViewById(R.id.editText_password))
									.requestFocus();
						} else if (et_SignUp_email.getText().toString().trim()
								.equals("")) {
							((ImageView) findViewById(R.id.imageView_signUp_email))
									.setBackgroundDrawable(getResources()
											.getDrawable(
													R.drawable.email_icon_select));
							et_SignUp_email.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.login_bar_select));
							// An empty address and an invalid one get the same highlight and
							// message.
							showErrorDialog("Please enter valid email address.");
							et_SignUp_email.requestFocus();
						} else if (!EmailValidation
								.isValidEmailAddress(et_SignUp_email.getText()
										.toString())) {
							((ImageView) findViewById(R.id.imageView_signUp_email))
									.setBackgroundDrawable(getResources()
											.getDrawable(
													R.drawable.email_icon_select));
							et_SignUp_email.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.login_bar_select));
							showErrorDialog("Please enter valid email address.");
							et_SignUp_email.requestFocus();
						} else if (((EditText) findViewById(R.id.editText_firstName))
								.getText().toString().trim().equals("")) {
							((EditText) findViewById(R.id.editText_firstName))
									.setBackgroundDrawable(getResources()
											.getDrawable(
													R.drawable.singup_box_select));
							showErrorDialog("Please enter your firstname.");
							((EditText) findViewById(R.id.editText_firstName))
									.requestFocus();
						} else if (((EditText) findViewById(R.id.editText_lastName))
								.getText().toString().trim().equals("")) {
							((EditText) findViewById(R.id.editText_lastName))
									.setBackgroundDrawable(getResources()
											.getDrawable(
													R.drawable.singup_box_select));
							showErrorDialog("Please enter your lastname.");
							((EditText) findViewById(R.id.editText_lastName))
									.requestFocus();
						} else if (et_dateOfBirth.getText().toString().trim()
								.equals("")) {
							// The field is expected to hold yyyy-MM-dd text as written by the
							// picker's Save button.
							et_dateOfBirth.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.singup_dob_select));
							showErrorDialog("Please enter your date of birth.");
							et_dateOfBirth.requestFocus();
						} else if (et_gender.getText().toString()
								.equals("Gender")) {
							((LinearLayout) findViewById(R.id.ll_gender))
									.setBackgroundDrawable(getResources()
											.getDrawable(
													R.drawable.singup_gender_select));
							// Gender and race count as unset while their fields still read
							// "Gender" or "Race"; every list item differs from these words.
							showErrorDialog("Please select a gender.");
							et_gender.requestFocus();
						} else if (et_Race.getText().toString().equals("Race")) {
							((LinearLayout) findViewById(R.id.ll_race))
									.setBackgroundDrawable(getResources()
											.getDrawable(
													R.drawable.singup_race_select));
							showErrorDialog("Please select a race.");
							et_Race.requestFocus();
						} else {
							// All checks passed; connectivity is tested only after validation.
							if (AppData.isOnline(New_profile_create.this)) {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
									new AsyncNew_ProfileCreate("singUp")
											.executeOnExecutor(
													AsyncTask.THREAD_POOL_EXECUTOR);
								} else {
									new AsyncNew_ProfileCreate("singUp")
											.execute();
								}
							} else {
								AppData.showToast(New_profile_create.this);
							}

						}

						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
				});

		((ImageButton) findViewById(R.id.imageButton_calender))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!isClick) {
							isClick = true;
							datePicker();
						}

					}
				});
		et_dateOfBirth.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isClick) {
					isClick = true;
					datePicker();
				}
			}
		});

	}

	/**
	 * Restores the normal background on every sign-up field and icon; the select drawables are set
	 * only for the field that fails a check.
	 */
	protected void background_imageSet() {
		((ImageView) findViewById(R.id.imageView_login_signup))
				.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.login_icon));
		((EditText) findViewById(R.id.editText_userName))
				.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.login_bar));
		((ImageView) findViewById(R.id.imageView_login_psw))
				.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.login_password_icon));
		((EditText) findViewById(R.id.editText_password))
				.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.login_bar));
		((ImageView) findViewById(R.id.imageView_signUp_email))
				.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.email_icon));
		et_SignUp_email.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.login_bar));
		((EditText) findViewById(R.id.editText_firstName))
				.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.singup_box));
		((EditText) findViewById(R.id.editText_lastName))
				.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.singup_box));
		et_dateOfBirth.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.singup_dob));
		((LinearLayout) findViewById(R.id.ll_gender))
				.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.singup_gender));
		((LinearLayout) findViewById(R.id.ll_race))
				.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.singup_race));
	}

	/**
	 * Shows a modal alert with one Ok button; because setCancelable(false) is set, only that
	 * button closes it.
	 */
	private void showErrorDialog(String errorMessage) {
		AlertDialog.Builder alert = new AlertDialog.Builder(
				New_profile_create.this);
		alert.setTitle("BGC");
		alert.setMessage(errorMessage)
				.setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
					}
				});
		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}

	/**
	 * Builds the birth-date dialog and starts the picker on the stored date, or on today minus 18
	 * years when the field is empty.
	 */
	protected void datePicker() {

		dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.pdilog);

		DatePicker date = (DatePicker) dialog.findViewById(R.id.datePicker);
		// Stored text in the form yyyy-MM-dd splits into year, month and day; the month minus 1
		// gives DatePicker's zero-based month, so 07 becomes 6.
		String dt[] = et_dateOfBirth.getText().toString().split("-");

		if (!et_dateOfBirth.getText().toString().equals("")) {
			date.updateDate(Integer.parseInt(dt[0]),
					Integer.parseInt(dt[1]) - 1, Integer.parseInt(dt[2]));
		} else {
			// getTodaysDate uses the same year-month-day order without padding, which
			// Integer.parseInt reads just as well.
			String dt1[] = getTodaysDate().split("-");
			date.updateDate(Integer.parseInt(dt1[0]) - 18,
					Integer.parseInt(dt1[1]) - 1, Integer.parseInt(dt1[2]));
		}

		Button save = (Button) dialog.findViewById(R.id.saveBUT);
		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Pads year, month and day so the saved text matches yyyy-MM-dd; for example,
				// month index 2 becomes 3, then "03".
				String getyearstring = stringLength(String.valueOf(date
						.getYear()));
				String getmonthstring = stringLength(String.valueOf(date
						.getMonth() + 1));
				String getdaystring = stringLength(String.valueOf(date
						.getDayOfMonth()));
				String currentDate = getTodaysDate();
				String endDate = getyearstring + "-" + getmonthstring + "-"
						+ getdaystring;
				// Whole years from the chosen date to today; a date after today gives a negative
				// number, and today itself gives 0.
				int age = getDiffYears(currentDate, endDate);

				// 18 or more stores the date; a negative result means a future date; 0 to 17 is
				// refused as under age. Only the first case changes the field.
				if (age >= 18) {
					et_dateOfBirth.setText(getyearstring + "-" + getmonthstring
							+ "-" + getdaystring);
				} else if (age < 0) {
					background_imageSet();
					Toast.makeText(getApplicationContext(),
							"Date of Birth cannot be beyond current date.",
							Toast.LENGTH_LONG).show();
					et_dateOfBirth.requestFocus();
					et_dateOfBirth.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.singup_dob_select));
					focusClear();
				} else {
					background_imageSet();
					Toast.makeText(getApplicationContext(),
							"Age can not less than 18 years.",
							Toast.LENGTH_LONG).show();
					et_dateOfBirth.requestFocus();
					et_dateOfBirth.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.singup_dob_select));
					focusClear();
				}

				// Every Save outcome closes the dialog and clears isClick.
				dialog.dismiss();
				isClick = false;
			}
		});
		Button cancleBUT = (Button) dialog.findViewById(R.id.cancleBUT);
		cancleBUT.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				isClick = false;
			}
		});
		dialog.show();
	}

	/**
	 * Clears focus from the sign-up inputs other than the date field.
	 */
	protected void focusClear() {
		((EditText) findViewById(R.id.editText_userName)).clearFocus();
		((EditText) findViewById(R.id.editText_password)).clearFocus();
		et_SignUp_email.clearFocus();
		((EditText) findViewById(R.id.editText_firstName)).clearFocus();
		((EditText) findViewById(R.id.editText_lastName)).clearFocus();
		et_gender.clearFocus();
		et_Race.clearFocus();

	}

	/**
	 * Left-pads a one-character string with a zero, so "7" becomes "07"; longer or empty strings
	 * come back unchanged.
	 */
	protected String stringLength(String value) {
		if (value.length() == 1)
			value = "0" + value;

		return value;
	}

	/**
	 * Returns today as year-month-day without padding, so month 3 appears as "3" and not "03"; the
	 * yyyy-MM-dd parser in getDiffYears still reads it.
	 */
	private String getTodaysDate() {

		final Calendar c = Calendar.getInstance();
		String todaysDate1 = (c.get(Calendar.YEAR)) + "-"
				+ ((c.get(Calendar.MONTH) + 1)) + "-"
				+ c.get(Calendar.DAY_OF_MONTH);

		return (todaysDate1);
	}

	/**
	 * Returns endDate.compareTo(currentDate): negative when endDate is earlier, positive when it
	 * is later, and 0 when the two are equal or when either text fails to parse.
	 */
	public static int isDateAfter(String currentDate, String endDate) {
		int dateSign = 0;
		try {
			String myFormatString = "yyyy-MM-dd";
			SimpleDateFormat df = new SimpleDateFormat(myFormatString);
			java.util.Date date1 = df.parse(endDate);
			java.util.Date startingDate = df.parse(currentDate);

			dateSign = date1.compareTo(startingDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateSign;
	}

	/**
	 * Subtracts the years, then takes one off when the earlier date's day of year is still ahead
	 * of the later one's. For example, years 18 apart with a birth day-of-year of 200 against
	 * today's 150 give 17.
	 */
	public static int getDiffYears(String currentDate, String endDate) {
		String myFormatString = "yyyy-MM-dd";
		SimpleDateFormat df = new SimpleDateFormat(myFormatString);
		Date last = null;
		Date first = null;

		try {
			last = df.parse(endDate);
			first = df.parse(currentDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Calendar a = getCalendar(last);
		Calendar b = getCalendar(first);
		int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
		if (a.get(Calendar.DAY_OF_YEAR) > b.get(Calendar.DAY_OF_YEAR)) {
			diff--;
		}
		return diff;
	}

	/**
	 * Builds a Calendar in the US locale set to the given date; if setTime throws, the exception
	 * is printed and the calendar keeps the current time.
	 */
	public static Calendar getCalendar(Date date) {
		Calendar cal = Calendar.getInstance(Locale.US);
		try {
			cal.setTime(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cal;
	}

	/**
	 * Looks up the views that several handlers share; the other inputs are found by id each time
	 * they are used.
	 */
	private void init() {
		mWebView = (WebView) findViewById(R.id.webview);
		et_email = (EditText) findViewById(R.id.editText_email);
		et_SignUp_email = (EditText) findViewById(R.id.editText_signUp_email);
		et_gender = (EditText) findViewById(R.id.editText_gender);
		et_Race = (EditText) findViewById(R.id.editText_race);
		et_dateOfBirth = (EditText) findViewById(R.id.editText_dateOfBirth);

	}

	/**
	 * Each history update also loads the same URL again in mWebView.
	 */
	private class webviewclient extends WebViewClient {
		@Override
		public void doUpdateVisitedHistory(WebView view, String url,
				boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
			mWebView.loadUrl(url);
		}
	}

	/**
	 * The back key opens LoginActivity, finishes this screen and resets isClick, then passes the
	 * key on to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(New_profile_create.this, LoginActivity.class);
			finish();
			startActivity(i);
			isClick = false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Runs on the AsyncTask's background thread. msg selects the request: "findAccount" sends the
	 * forgot-password address and "singUp" sends every sign-up field. Each value passes through
	 * htmlEncode, so characters such as < and & cannot break the XML.
	 */
	protected void LoadPostComment(String msg) {
		String xmlString = "";
		HttpPost httpPost = null;

		if (msg.equals("findAccount")) {

			// The XMLData= prefix is added here and stripped again below, so only the XML itself
			// is URL-encoded.
			xmlString = "XMLData="
					+ "<?xml version='1.0' encoding='utf-8' ?><ForgotPassword><EmailAddress>";
			xmlString = xmlString
					+ TextUtils.htmlEncode(et_email.getText().toString())
					+ "</EmailAddress></ForgotPassword>";
			httpPost = new HttpPost(WebServiceURL.FORGOT_PASSWORD());

		} else if (msg.equals("singUp")) {
			xmlString = "XMLData="
					+ "<?xml version='1.0' encoding='utf-8'?><AccountCreation><UserName>";
			xmlString = xmlString
					+ TextUtils.htmlEncode(((EditText) findViewById(R.id.editText_userName))
							.getText().toString().trim())
					+ "</UserName><PassWord>";
			xmlString = xmlString
					+ TextUtils.htmlEncode(((EditText) findViewById(R.id.editText_password))
							.getText().toString().trim())
					+ "</PassWord><EmailAddress>";
			xmlString = xmlString
					+ TextUtils.htmlEncode(et_SignUp_email.getText().toString())
					+ "</EmailAddress><FirstName>";
			xmlString = xmlString
					+ TextUtils.htmlEncode(((EditText) findViewById(R.id.editText_firstName))
							.getText().toString().trim())
					+ "</FirstName><LastName>";
			xmlString = xmlString
					+ TextUtils.htmlEncode(((EditText) findViewById(R.id.editText_lastName))
							.getText().toString().trim())
					+ "</LastName><Gender>";
			xmlString = xmlString
					+ TextUtils.htmlEncode(et_gender.getText().toString())
					+ "</Gender><Race>";
			xmlString = xmlString
					+ TextUtils.htmlEncode(et_Race.getText().toString())
					+ "</Race><Dob>";
			xmlString = xmlString
					+ TextUtils.htmlEncode(et_dateOfBirth.getText().toString())
					+ "</Dob></AccountCreation>";
			httpPost = new HttpPost(WebServiceURL.REGISTRATION());
		}

		httpPost.setHeader("User-Agent",
				"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httpPost.setHeader("Accept",
				"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		// The form content type tells the server to read the body as key=value pairs.
		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");

		StringEntity tmp = null;

		/* The XML payload is sent URL-encoded as the XMLData form field */
		String ttt = xmlString.replace("XMLData=", "");
		// Form encoding turns the markup into field-safe text; for example, '<' becomes %3C and a
		// space becomes +.
		String encoded = URLEncoder.encode(ttt);
		String gg = "XMLData=" + encoded;

		try {
			tmp = new StringEntity(gg, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
		httpPost.setEntity(tmp);

		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		HttpResponse response;
		try {
			// The body is read for any status but parsed only on 200; otherwise responseCode and
			// responseMessage keep their earlier values.
			response = httpClient.execute(httpPost, localContext);
			int s = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			String data = _getResponseBody(entity);
			if (s == 200)
				try {

					ParseXMLPOSTDATA(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads the whole entity into a String in 1024-character chunks. It decodes with the
	 * Content-Type charset, or with HTTP's default charset when none is given; a null stream gives
	 * an empty string.
	 */
	public String _getResponseBody(final HttpEntity entity) throws IOException,
			android.net.ParseException {

		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		InputStream instream = entity.getContent();
		if (instream == null) {
			return "";
		}
		// getContentLength returns a long; lengths above Integer.MAX_VALUE are refused, while an
		// unknown length (-1) passes.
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
			// Closing the reader in finally also closes the entity's stream, even when a read
			// fails.
			reader.close();
		}
		return buffer.toString();
	}

	/**
	 * Takes the charset parameter of the first Content-Type element, so "text/xml; charset=utf-8"
	 * gives "utf-8". Returns null when the header, its elements or the parameter is absent.
	 */
	public String getContentCharSet(final HttpEntity entity)
			throws android.net.ParseException {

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
	 * Written by ParseXMLPOSTDATA on the background thread and read in onPostExecute; both keep
	 * their values between requests.
	 */
	String responseMessage;
	int responseCode;

	/**
	 * Parses only when online; after a SAXException the parser's result object is still read. The
	 * message then goes through CreateHTMLMessage and a chain of tag replacements, and is wrapped
	 * in single spaces.
	 */
	private void ParseXMLPOSTDATA(String data) {

		PostCommentParser objPostCommentParser = new PostCommentParser();
		try {
			if (AppData.isOnline(this)) {
				Xml.parse(data, objPostCommentParser);
			} else {
				AppData.showToast(this);
			}
		} catch (SAXException e) {

			e.printStackTrace();
		}

		responseCode = objPostCommentParser.getPostComment().getResponseCode();
		responseMessage = objPostCommentParser.getPostComment()
				.getResponseMessage();

		responseMessage = CreateHTMLMessage(responseMessage);
		responseMessage = responseMessage
				.replace("||", "<br/>")
				.replace("  ", "&nbsp;&nbsp;")
				.replace("[img]", "<img src=\"")
				.replace("[/img]", "\"/>")
				.replace("<b>", "").replace("</b>", "").replace("<br/>", "");
		responseMessage = " " + responseMessage + " ";

	}

	/**
	 * Opens a list dialog over raceGender; i chooses the target field, 0 for gender and any other
	 * value for race. The cross icon closes the dialog without a choice and clears isClick.
	 */
	public void raceGenderDialog(String[] raceGender, int i) {

		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.chapter_dialog);
		ImageView iv_cross = (ImageView) dialog.findViewById(R.id.iv_cross);
		TextView textView_chapterHeading = (TextView) dialog
				.findViewById(R.id.textView_chapterHeading);
		textView_chapterHeading.setText("Choose a item");
		ListView lstV = (ListView) dialog
				.findViewById(R.id.listView_chapterDialog);
		iv_cross.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				isClick = false;
			}
		});

		raceGenderList adapter = new raceGenderList(raceGender, i);
		lstV.setAdapter(adapter);
		dialog.show();
	}

	/**
	 * Left empty; this screen sets its date through datePicker.
	 */
	@Override
	public void OnCalendarNotify(String date) {

	}

	/**
	 * Removes special characters through StringUtility, then turns newlines into <br/>, [url]
	 * markers into anchor tags and code tags into line breaks.
	 */
	private String CreateHTMLMessage(String message) {
		String msg = StringUtility.getContentWithoutSpecialChar(message);

		String sss = msg;
		sss = sss.replace("\n", "<br/>");

		sss = sss.replace("[url]", "<a href=\"");
		sss = sss.replace("[/url]", "\"></a>");

		sss = sss.replace("<code>", ":<br/>");
		sss = sss.replace("</code>", "<br/>");

		msg = sss;
		return msg;
	}

	/**
	 * msg is both the request kind passed to LoadPostComment and the key onPostExecute uses to
	 * choose its messages; any other value leaves onPostExecute silent.
	 */
	class AsyncNew_ProfileCreate extends AsyncTask<Void, Void, String> {
		ProgressDialog pgdialog;
		String msg;

		public AsyncNew_ProfileCreate(String message) {
			msg = message;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Indeterminate progress dialog; onPostExecute dismisses it before anything else.
			pgdialog = ProgressDialog.show(New_profile_create.this, "",
					"Loading...", true);

		}

		@Override
		protected String doInBackground(Void... params) {
			LoadPostComment(msg);
			// The result is not used; the outcome travels through the activity's responseCode and
			// responseMessage fields.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pgdialog.dismiss();

			// For findAccount, code 0 shows a toast and code 4 a dialog; other codes show nothing.
			if (msg.equals("findAccount")) {
				if (responseCode == 0) {
					Toast.makeText(New_profile_create.this,
							"Password send to your email address.",
							Toast.LENGTH_SHORT).show();
				} else if (responseCode == 4) {
					showErrorDialog("No Account found for this email.");
				}
			} else if (msg.equals("singUp")) {
				// For sign-up, code 0 sets AppData.isFromSignUp and hands the trimmed user name
				// and password to LoginActivity; any other code shows the server's message.
				if (responseCode == 0) {
					Toast.makeText(New_profile_create.this,
							"Registration success.", Toast.LENGTH_SHORT).show();
					AppData.isFromSignUp = true;

					LoginActivity
							.setUserNameandPassWord(
									((EditText) findViewById(R.id.editText_userName))
											.getText().toString().trim(),
									((EditText) findViewById(R.id.editText_password))
											.getText().toString().trim());

				} else {
					showErrorDialog(responseMessage);
				}
			}

		}
	}

	/**
	 * Rows find their item through the position stored as the view tag, not through getItem, which
	 * returns null.
	 */
	public class raceGenderList extends BaseAdapter {

		String[] raceGender;
		int i;

		public raceGenderList(String[] raceGender, int i) {

			this.raceGender = raceGender;
			this.i = i;
		}

		@Override
		public int getCount() {

			return raceGender.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(New_profile_create.this)
						.inflate(R.layout.category_inflate, parent, false);
			}
			TextView tvCategory = (TextView) convertView
					.findViewById(R.id.tv_category);
			tvCategory.setText(raceGender[position]);
			// A recycled row gets the new position as its tag and a new listener, so a click maps
			// to the item the row currently shows.
			convertView.setTag(position);
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int index = (Integer) v.getTag();
					String item = raceGender[index];
					if (i == 0) {
						et_gender.setText(item);
					} else {

						et_Race.setText(item);
					}
					// Closes the picker through the shared dialog field and clears isClick so a
					// picker can open again.
					dialog.dismiss();
					isClick = false;

				}
			});
			return convertView;
		}

	}
}
