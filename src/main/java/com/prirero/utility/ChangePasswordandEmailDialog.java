/*
 * Runs a change-email or change-password form inside a dialog and sends it to the web service.
 * Callers construct it with a layout id, then call createObjects to bind views, displayValues to
 * pick the "EMAIL" or "PASSWORD" form, and clickEvents to arm the submit button; skipping
 * createObjects leaves every view field null. A valid submit starts AsyncPassword_Email, whose
 * background step posts the request and stores statusCode and entity in shared fields. Its
 * UI-thread finish reads the body from entity and, on HTTP 200, hands it to ParseXMLProfileDATA,
 * which acts on the parsed response code.
 */
package com.prirero.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.Constant.UCGlobal;
import com.prirero.Constant.WebServiceURL;
import com.prirero.R;
import com.prirero.parser.AllHttpResponseParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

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

public class ChangePasswordandEmailDialog extends Dialog {

	ChangePasswordandEmailDialog changePasswordandEmailDialog;
	TextView txt_header;
	LinearLayout ll_email;
	private EditText et_cnfrm_email;
	private TextView txt_current_email;
	private EditText et_new_email;
	LinearLayout ll_password;
	EditText et_currentPsw, et_newPsw, et_confirmPsw;
	/**
	 * Replaced by the parser's result on every parse; the response code it holds picks the
	 * success, invalid-password or failure message.
	 */
	private HttpResponseMessage objHttpResponseMessage = new HttpResponseMessage();
	/**
	 * entity and statusCode are written by postChangePassword or postChangeEmail on the background
	 * thread and read in onPostExecute; neither is reset between submits, so each keeps its last
	 * value until the next request assigns it.
	 */
	HttpEntity entity;
	private int statusCode;
	/**
	 * Set by displayValues; ParseXMLProfileDATA updates the cached user email only when it equals
	 * "EMAIL".
	 */
	String catagory = "";
	private Button btnSubmit;
	/**
	 * Cast from the constructor's Context and used for toasts, alerts, resources and connectivity
	 * checks.
	 */
	private Activity context;
	private ProgressDialog pgdialog;
	Prefs mPrefs;
	
	public ChangePasswordandEmailDialog(Context context,
			int dialog_changepassword) {
		super(context);

		try {

			// requestWindowFeature must come before setContentView, because the platform refuses
			// window features once content has been added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(dialog_changepassword);
			setCancelable(false);
			setCanceledOnTouchOutside(true);
			// A Context that is not an Activity makes this cast throw; the catch only prints it,
			// so context and mPrefs stay null.
			this.context = (Activity) context;
			mPrefs=new Prefs(context);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Views are null until createObjects has run. A category other than "EMAIL" or "PASSWORD"
	 * changes no view, though catagory is still stored.
	 */
	public void displayValues(final String category) {
		catagory = category;
		if (category.equals("EMAIL")) {
			txt_header
					.setText(context.getResources().getString(R.string.changeEmail));
			ll_email.setVisibility(View.VISIBLE);
			ll_password.setVisibility(View.GONE);
			et_new_email.requestFocus();
			
			// Shows the email cached in UCGlobal.UserObj, which ParseXMLProfileDATA overwrites
			// after a successful email change.
			txt_current_email.setText(UCGlobal.UserObj.getUserEmail());
			et_new_email.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
					| InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			et_cnfrm_email.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
					| InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

	
			// LengthFilter(40) cuts typed or pasted input at 40 characters; the same filter array
			// is shared by both email fields.
			InputFilter[] FilterArray = new InputFilter[1];
			FilterArray[0] = new InputFilter.LengthFilter(40);
			et_new_email.setFilters(FilterArray);
			et_cnfrm_email.setFilters(FilterArray);
		} else if (category.equals("PASSWORD")) {
			txt_header
					.setText(context.getResources().getString(R.string.BGC_passwordChange));
			ll_email.setVisibility(View.GONE);
			ll_password.setVisibility(View.VISIBLE);
			et_new_email.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			et_cnfrm_email.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);

	
			InputFilter[] FilterArray = new InputFilter[1];
			FilterArray[0] = new InputFilter.LengthFilter(10);
			et_new_email.setFilters(FilterArray);
			et_cnfrm_email.setFilters(FilterArray);

		}

	}

	/**
	 * email_pwd picks the form: 1 validates the password fields, 2 the email fields, and any other
	 * value makes the button do nothing. c is used for the connectivity check and the offline
	 * toast.
	 */
	public void clickEvents(final Context c, final int email_pwd) {

		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (email_pwd == 1) {

					// Checks run in a fixed order and the first failure shows its alert and moves
					// focus to that field, e.g. current "old" with new "abc12" stops at the
					// 6-character minimum because 5 < 6.
					if (et_currentPsw.getText().toString().length() > 0) {

						if (et_newPsw.getText().toString().length() > 0) {
							if (et_newPsw.getText().toString().length() >= 6) {
								if (et_confirmPsw.getText().toString()
										.length() > 0) {

									// The comparison is exact and case-sensitive, so "Secret1" and
									// "secret1" fail here.
									if ((et_newPsw.getText().toString())
											.equals(et_confirmPsw.getText()
													.toString())) {

										if (AppData
												.isOnline(c)) {

											// From Honeycomb on, execute() runs tasks one at a
											// time, so the thread pool executor lets this request
											// run alongside other AsyncTasks; older releases
											// already run them in parallel with execute().
											if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
												new AsyncPassword_Email("pwd")
														.executeOnExecutor(
																AsyncTask.THREAD_POOL_EXECUTOR);

											} else {
												new AsyncPassword_Email("pwd")
														.execute();
											}
										} else {

											Toast.makeText(
													c,
													AppData.msg_noInternet,
													Toast.LENGTH_LONG).show();
										}
									} else {

										changeAlert("Please enter confirm password correctly");

										et_confirmPsw.requestFocus();
									}

								} else {
									changeAlert("Please enter confirm password");
									et_confirmPsw.requestFocus();
								}

							} else {
								changeAlert("Please enter minimum 6 characters for new password");
								et_newPsw.requestFocus();
							}

						} else {
							changeAlert("Please enter new password");
							et_newPsw.requestFocus();
						}

					} else {
						changeAlert("Please enter current password");
						et_currentPsw.requestFocus();
					}

				} else if (email_pwd == 2) {

					// Each email is checked for presence and then format by EmailValidation before
					// the two are compared; unlike the other checks, a mismatch shows an alert
					// without moving focus.
					if (et_new_email.getText().toString().length() > 0) {

						if (EmailValidation.isValidEmailAddress(et_new_email
								.getText().toString())) {

							if (et_cnfrm_email.getText().toString().length() > 0) {
								if (EmailValidation
										.isValidEmailAddress(et_cnfrm_email
												.getText().toString())) {

									if (et_new_email
											.getText()
											.toString()
											.equals(et_cnfrm_email.getText()
													.toString())) {

										if (AppData
												.isOnline(c)) {

											if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
												new AsyncPassword_Email("email")
														.executeOnExecutor(
																AsyncTask.THREAD_POOL_EXECUTOR);

											} else {
												new AsyncPassword_Email(
														"email").execute();
											}
										} else {

											Toast.makeText(
													c,
													AppData.msg_noInternet,
													Toast.LENGTH_LONG).show();
										}
									} else {
										changeAlert("New email and Confirm new email does not match");
									}
								} else {
									changeAlert("Please enter valid confirm email");
									et_cnfrm_email.requestFocus();
								}
							} else {
								changeAlert("Please enter confirm email");
								et_cnfrm_email.requestFocus();
							}
						} else {
							changeAlert("Please enter valid new email");
							et_new_email.requestFocus();
						}

					} else {
						changeAlert("Please enter new email");
						et_new_email.requestFocus();
					}

				}

			}
		});
	}

	/**
	 * Runs on the AsyncTask background thread; it blocks on the HTTP call and leaves the outcome
	 * in statusCode and entity for onPostExecute.
	 */
	public void postChangePassword() {

		String link;
		try {

			if (AppData.isOnline(context)) {

				link = WebServiceURL.getCHANGEPASSWORD();

				// htmlEncode escapes markup characters in the typed passwords, e.g. a<b&c becomes
				// a&lt;b&amp;c, so they cannot break the XML element structure.
				String xmlstring = "<?xml version='1.0' encoding='utf-8'?><ChangePassword><UserId>"
						+ mPrefs.getUserID()
						+ "</UserId><OldPassWord>"
						+ TextUtils.htmlEncode(et_currentPsw.getText().toString())
						+ "</OldPassWord><NewPassWord>"
						+ TextUtils.htmlEncode(et_newPsw.getText().toString())
						+ "</NewPassWord><ConfirmPassWord>"
						+ TextUtils.htmlEncode(et_confirmPsw.getText().toString())
						+ "</ConfirmPassWord></ChangePassword>";

				// If getUserID() gives a null reference, concatenation writes the text null; this
				// replace removes every occurrence of that text, including any inside the typed
				// passwords.
				if (xmlstring.contains("null")) {
					xmlstring = xmlstring.replace("null", "");
				}

				HttpPost httpPost = new HttpPost(link);
				httpPost.setHeader(
						"User-Agent",
						"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
				httpPost.setHeader("Accept",
						"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
				// The XML travels as a single form field, so the content type is form-urlencoded
				// rather than XML.
				httpPost.setHeader("Content-Type",
						"application/x-www-form-urlencoded");
				StringEntity tmp = null;

				try {
					// The body is XMLData= followed by the URL-encoded XML, e.g. <UserId> becomes
					// %3CUserId%3E. UTF-8 is required on every Java platform, so this catch is not
					// reached in practice.
					tmp = new StringEntity("XMLData="
							+ URLEncoder.encode(xmlstring, "UTF-8"), "UTF-8");
				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
				}
				httpPost.setEntity(tmp);

				DefaultHttpClient httpClient = new DefaultHttpClient();

				HttpContext localContext = new BasicHttpContext();

				// Blocks until the status line and headers arrive; a ClientProtocolException or
				// IOException is only printed below, leaving statusCode and entity with their
				// previous values.
				HttpResponse response = httpClient.execute(httpPost,
						localContext);

				statusCode = response.getStatusLine().getStatusCode();

				// The body stream is not read here; onPostExecute reads it through
				// _getResponseBody on the UI thread.
				entity = response.getEntity();
			} else

			{

				// Reached only if connectivity drops between the check in doInBackground and this
				// one.
				AppData.showToast(context);

			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the password change, user id and new email go into the URL built by
	 * WebServiceURL.getCHANGE_EMAIL and the POST has no body. Every exception is caught and
	 * printed, and a failed online check leaves the shared fields untouched.
	 */
	public void postChangeEmail() {

		try {

			String link;

			if (AppData.isOnline(context)) {

				link = WebServiceURL.getCHANGE_EMAIL(mPrefs.getUserID(),
						this.et_new_email.getText().toString());

				HttpPost httpPost = new HttpPost(link);

				DefaultHttpClient httpClient = new DefaultHttpClient();

				HttpContext localContext = new BasicHttpContext();

				HttpResponse response = httpClient.execute(httpPost,
						localContext);

				statusCode = response.getStatusLine().getStatusCode();

				entity = response.getEntity();

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Parses the response XML with AllHttpResponseParser as a SAX handler. Code 0 means success:
	 * for an email change the cached user email is updated, then a toast shows and the dialog
	 * closes. Code 11 reports an invalid current password and also closes; any other code shows
	 * "Update failed" and keeps the dialog open for another try. A parse error is only printed,
	 * with no message to the user.
	 */
	public void ParseXMLProfileDATA(String data) {
		try {

			AllHttpResponseParser obj_AllHttpResponseParser = new AllHttpResponseParser();

			Xml.parse(data, obj_AllHttpResponseParser);

			objHttpResponseMessage = obj_AllHttpResponseParser
					.getMyAllHttpResponse();
			if (objHttpResponseMessage.getResponseCode() == 0) {
				if (catagory.equals("EMAIL")) {
					UCGlobal.UserObj.setUserEmail(et_new_email.getText().toString());
				}
				Toast.makeText(context, "Successfully Changed",
						Toast.LENGTH_LONG).show();
				dismiss();

			} else if (objHttpResponseMessage.getResponseCode() == 11) {
				Toast.makeText(context, "Current password is invalid. ",
						Toast.LENGTH_LONG).show();
				dismiss();
			}

			else {
				Toast.makeText(context, "Update failed", Toast.LENGTH_LONG)
						.show();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Reads the whole entity into a String. A null entity throws; a null content stream gives "";
	 * a declared length above Integer.MAX_VALUE throws, while an unknown length of -1 passes.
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
		if (entity.getContentLength() > (long) Integer.MAX_VALUE) {
			throw new IllegalArgumentException(
					"HTTP entity too large to be buffered in memory");
		}
		// The charset comes from the Content-Type header, falling back to
		// HTTP.DEFAULT_CONTENT_CHARSET, which is ISO-8859-1.
		String charset = getContentCharSet(entity);
		if (charset == null) {
			charset = HTTP.DEFAULT_CONTENT_CHARSET;
		}

		Reader reader = new InputStreamReader(instream, charset);
		StringBuilder buffer = new StringBuilder();
		try {
			// Reads in 1024-char chunks until read returns -1; the finally closes the reader, and
			// with it the stream, even when a read throws.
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
	 * Returns the charset parameter of the first Content-Type element, or null, e.g. text/xml;
	 * charset=utf-8 gives utf-8 and plain text/xml gives null.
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
	 * Shows a modal alert whose Ok button only dismisses it; every validation message in
	 * clickEvents goes through here.
	 */
	private void changeAlert(String message) {
		final AlertDialog alertDialog = new AlertDialog.Builder(context)
				.create();

		alertDialog.setMessage(message);

		alertDialog.setButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				alertDialog.dismiss();

			}
		});

		alertDialog.show();

	}

	/**
	 * Binds all ten view fields by id; must run after the constructor's setContentView and before
	 * displayValues or clickEvents. An id missing from the layout leaves its field null.
	 */
	public void createObjects(int textviewDialogheader,
			int linearlayoutChangeemail, int textviewCurrentMailSet,
			int edittextNewEmail, int edittextConfirmEmail,
			int linearlayoutPasswordchange, int edittextCurrentpassword,
			int edittextNewPassword, int edittextConfirmPassword,
			int buttonSubmitchangepassword) {
		txt_header = (TextView) findViewById(textviewDialogheader);
		ll_email = (LinearLayout) findViewById(linearlayoutChangeemail);
		txt_current_email = (TextView) findViewById(textviewCurrentMailSet);
		ll_password = (LinearLayout) findViewById(linearlayoutPasswordchange);
		et_new_email = (EditText) findViewById(edittextNewEmail);
		et_cnfrm_email = (EditText) findViewById(edittextConfirmEmail);
		et_currentPsw = (EditText) findViewById(edittextCurrentpassword);
		et_newPsw = (EditText) findViewById(edittextNewPassword);
		et_confirmPsw = (EditText) findViewById(edittextConfirmPassword);
		btnSubmit = (Button) findViewById(buttonSubmitchangepassword);
	}

	// Post Data Asynchronous method
	class AsyncPassword_Email extends AsyncTask<Void, Void, String> {
		/**
		 * "pwd" selects postChangePassword and "email" selects postChangeEmail; any other value
		 * sends nothing.
		 */
		String msg = "";

		public AsyncPassword_Email(String msg) {
			this.msg = msg;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// show progress loader

			pgdialog = ProgressDialog.show(context, "", "Loading...", true);

		}

		/**
		 * Re-checks connectivity, then runs the chosen post; every path returns null and the
		 * result is not used.
		 */
		@Override
		protected String doInBackground(Void... params) {

			if (msg.equals("pwd")) {

				if (AppData.isOnline(context)) {

					try {

						postChangePassword();
					} catch (Exception e) {

						// Only reads the message and discards it; failures inside the posts are
						// already caught and printed there.
						e.getMessage();
					}

				}
			} else if (msg.equals("email")) {

				if (AppData.isOnline(context)) {

					try {

						postChangeEmail();
					} catch (Exception e) {

						e.getMessage();
					}

				}

			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// pgdialog was set in onPreExecute, which AsyncTask runs before this on the same UI
			// thread.
			pgdialog.dismiss();

			// no response was received (request failed)
			if (entity == null) {
				Toast.makeText(context, "Change failed", Toast.LENGTH_LONG)
						.show();
				return;
			}

			try {

				// The body is read for every status, but only a 200 response is parsed; any other
				// code, e.g. 500, shows "Change failed".
				String data = _getResponseBody(entity);

				if (statusCode == HttpURLConnection.HTTP_OK) {

					ParseXMLProfileDATA(data);

				} else {

					Toast.makeText(context, "Change failed", Toast.LENGTH_LONG)
							.show();

				}

			} catch (ParseException e) {

				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			}

		}

	}

}
