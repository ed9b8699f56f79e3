/*
 * Lets the user edit the note stored on one friend and send it to the server. onCreate reads the
 * FriendShow passed in the starting Intent, and LoadScreen shows that friend's current note and
 * wires the Cancel and Done buttons. Done starts AsyncFriendAddNote. Its background step calls
 * ParseXMLADDNOTEDATA and then showOptionListForEditNote, which writes the edited text back into
 * mFriend, posts it as form-encoded XML and keeps the HTTP status in statusCode. onPostExecute
 * reads statusCode to pick the toast and then closes the screen. Every failure path adds this
 * activity to AppData.arrLoadedActivity and calls finish on every activity in that list.
 */
package com.prirero;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.prirero.BaseObject.FriendShow;
import com.prirero.BaseObject.FriendsShowDetails;
import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.BaseObject.User;
import com.prirero.Constant.UCGlobal;
import com.prirero.Constant.WebServiceURL;
import com.prirero.parser.AllHttpResponseParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

public class FriendsAddNoteActivity extends Activity {
    /**
     * The friend being edited. It arrives as a Serializable extra under the key "FriendShow", and
     * its note is overwritten with the edited text before the request is built.
     */
    public FriendShow mFriend;
    EditText adddnote_edittext;
    ProgressDialog pgdialog;
    public User user;
    public FriendsShowDetails friendsreference;
    Prefs mPrefs;
    FriendDetailsActivity FDA;
    HttpResponseMessage responsereference;
    /**
     * statusCode is written on the background thread by showOptionListForEditNote and read on the
     * UI thread in onPostExecute. A request that gets no response leaves it at its earlier value,
     * which is 0 at first, so that case takes the "Could not Add" branch.
     */
    int nadnotetype, statusCode;
    /**
     * The note after AppData.getEncodedstringISO; it is what goes between the Note tags.
     */
    private String text;
    private TextWatcher noteWatcher;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.friends_addnote);
	mPrefs = new Prefs(getApplicationContext());
	try {
	    // If the Intent has no extras, or the extra is not a FriendShow, this throws and control
	    // goes to the catch, which closes every listed activity.
	    mFriend = (FriendShow) getIntent().getExtras().getSerializable(
		    "FriendShow");
	    LoadScreen();

	} catch (Exception e) {
	    // The activity adds itself to the list first, so the loop closes this screen along with
	    // the others.
	    AppData.arrLoadedActivity.add(FriendsAddNoteActivity.this);
	    for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
		AppData.arrLoadedActivity.get(i).finish();
	    }
	    e.printStackTrace();
	}

    }

    @Override
    protected void onResume() {

	super.onResume();
	/* Rejects a few special characters as they are typed */
	if (noteWatcher != null) {
	    adddnote_edittext.removeTextChangedListener(noteWatcher);
	}
	adddnote_edittext.addTextChangedListener(noteWatcher = new TextWatcher() {

	    @Override
	    public void onTextChanged(CharSequence s, int start, int before,
		    int count) {

	    }

	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count,
		    int after) {

	    }

	    @Override
	    public void afterTextChanged(Editable s) {

		// Empty text, for example after the field is cleared, is skipped, so end never becomes -1.
		if (s.length() > 0) {

		    int end = s.toString().length() - 1;
		    long lastchar = s.charAt(end);
		    // Compares the numeric code of the last character against a fixed set: 161 to 163
		    // inclusive plus the single values listed. Any other character is kept.
		    if ((lastchar >= 161 && lastchar <= 163) || lastchar == 165
			    || lastchar == 167 || lastchar == 169
			    || lastchar == 171 || lastchar == 174
			    || lastchar == 187 || lastchar == 191) {

			// Changing s inside afterTextChanged calls this listener again. Trailing rejected
			// characters therefore keep being removed until the last one is accepted or the text
			// is empty. The duration 0 is Toast.LENGTH_SHORT.
			s.delete(end, end + 1);
			Toast.makeText(getApplicationContext(),
				"The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
		    }
		}
	    }
	});

    }

    private void LoadScreen() {
	try {
	    adddnote_edittext = (EditText) findViewById(R.id.adddnote_edittext);
	    // Pre-fills the field with the stored note, so the user edits that note rather than
	    // starting from blank text.
	    adddnote_edittext.setText(mFriend.getNote());
	} catch (Exception e) {
	    AppData.arrLoadedActivity.add(FriendsAddNoteActivity.this);
	    for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
		AppData.arrLoadedActivity.get(i).finish();
	    }
	    e.printStackTrace();
	}
	try {
	    Button addnote_cancel = (Button) findViewById(R.id.addnote_cancel);

	    addnote_cancel.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
		    // False tells FriendsHomeActivity.onResume not to reload its friend counts when this
		    // screen closes without saving.
		    UCGlobal.ischecked = false;
		    finish();
		}

	    });
	    Button addnote_done = (Button) findViewById(R.id.addnote_done);

	    addnote_done.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
		    pgdialog = ProgressDialog.show(FriendsAddNoteActivity.this,
			    "", "Loading Please Wait...", true);
		    // True makes FriendsHomeActivity.onResume fetch its counts again after a save attempt,
		    // whether or not the save succeeds.
		    UCGlobal.ischecked = true;

		    if (AppData.isOnline(FriendsAddNoteActivity.this)) {
			// From API 11, the task runs on the shared thread pool instead of the serial default
			// executor. Older versions only have execute.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			    new AsyncFriendAddNote()
				    .executeOnExecutor(
					    AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
			    new AsyncFriendAddNote().execute();
			}
		    } else {

			pgdialog.dismiss();
			AppData.showToast(FriendsAddNoteActivity.this);
		    }

		}
	    });

	} catch (Exception e) {
	    AppData.arrLoadedActivity.add(FriendsAddNoteActivity.this);
	    for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
		AppData.arrLoadedActivity.get(i).finish();
	    }
	    e.printStackTrace();
	}

    }

    protected void showOptionListForEditNote() {
	// The edited text is stored into mFriend before encoding, so mFriend holds the new note
	// whether or not the post succeeds.
	mFriend.setNote(adddnote_edittext.getText().toString());
	text = AppData.getEncodedstringISO(mFriend.getNote());
	// Example: with user ID 5, friend ID 9 and note "hi", the finished string is "XMLData=<?xml
	// ...?><AddNote><UserId>5</UserId><ToUid>9</ToUid><Note>hi</Note></AddNote>".
	String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8' ?><AddNote><UserId>";

	xmlString = xmlString + mPrefs.getUserID() + "</UserId><ToUid>";
	xmlString = xmlString + mFriend.getFriendId() + "</ToUid><Note>";
	xmlString = xmlString + text + "</Note></AddNote>";
	HttpPost httpPost = new HttpPost(WebServiceURL.GETIADDNOTESURL());

	httpPost.setHeader("User-Agent",
		"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");

	httpPost.setHeader("Accept",
		"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");

	httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
	StringEntity tmp = null;

	// The key is stripped, only the XML is URL-encoded, and then the key is put back, so the '='
	// after XMLData stays literal. For example, "<Note>a b</Note>" becomes
	// "%3CNote%3Ea+b%3C%2FNote%3E".
	String ttt = xmlString.replace("XMLData=", "");
	String encoded = URLEncoder.encode(ttt);

	String gg = "XMLData=" + encoded;

	try {
	    tmp = new StringEntity(gg, HTTP.UTF_8);

	} catch (UnsupportedEncodingException e) {

	    AppData.arrLoadedActivity.add(FriendsAddNoteActivity.this);
	    for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
		AppData.arrLoadedActivity.get(i).finish();
	    }
	    e.printStackTrace();
	}
	httpPost.setEntity(tmp);

	/* Making post request and keeping the response status code */
	DefaultHttpClient httpClient = new DefaultHttpClient();
	HttpContext localContext = new BasicHttpContext();
	try {
	    // Only the status code is kept; the response body is never read.
	    HttpResponse response = httpClient.execute(httpPost, localContext);
	    statusCode = response.getStatusLine().getStatusCode();

	} catch (ClientProtocolException e) {
	    AppData.arrLoadedActivity.add(FriendsAddNoteActivity.this);
	    for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
		AppData.arrLoadedActivity.get(i).finish();
	    }
	    e.printStackTrace();
	} catch (IOException e) {
	    AppData.arrLoadedActivity.add(FriendsAddNoteActivity.this);
	    for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
		AppData.arrLoadedActivity.get(i).finish();
	    }
	    e.printStackTrace();
	} finally {
	    httpClient.getConnectionManager().shutdown();
	}
    }

    /**
     * Parses the response for URL through AppData.getParseResult. When responsereference already
     * holds a result, it is handed to the parser as its starting state, and the parsed result is
     * stored back into responsereference. It runs on the background thread, before the note is
     * posted.
     */
    protected void ParseXMLADDNOTEDATA(String URL) {
	try {
	    if (AppData.isOnline(this)) {
		AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
		if (responsereference != null) {
		    m_topfriensParser.setMyAllHttpResponse(responsereference);
		}

		m_topfriensParser = (AllHttpResponseParser) AppData
			.getParseResult(URL, m_topfriensParser);
		responsereference = m_topfriensParser.getMyAllHttpResponse();
	    } else
		AppData.showToast(FriendsAddNoteActivity.this);
	} catch (Exception ex) {
	    AppData.arrLoadedActivity.add(FriendsAddNoteActivity.this);
	    for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
		AppData.arrLoadedActivity.get(i).finish();
	    }
	    ex.printStackTrace();
	}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
	// One "Home" item, whose id Menu.FIRST is the case matched in onOptionsItemSelected.
	menu.add(Menu.FIRST, Menu.FIRST, Menu.NONE, "Home");
	return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	switch (item.getItemId()) {
	case Menu.FIRST:
	    manuOption();
	    break;
	}
	return super.onOptionsItemSelected(item);
    }

    private void manuOption() {
	// Clears AppData.isneedrefresh before opening HomeActivity. With FLAG_ACTIVITY_CLEAR_TOP, if
	// HomeActivity is already in the task, the activities above it are closed and it comes to the
	// front.
	AppData.isneedrefresh = false;
	Intent i = new Intent(this, HomeActivity.class);
	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	startActivity(i);

    }

    class AsyncFriendAddNote extends AsyncTask<Void, Void, String> {

	@Override
	protected void onPreExecute() {
	    super.onPreExecute();

	    if (pgdialog != null && pgdialog.isShowing()) {
		pgdialog.dismiss();
	    }
	    pgdialog = ProgressDialog.show(FriendsAddNoteActivity.this, "",
		    "Loading Please wait...", true);
	}

	@Override
	protected String doInBackground(Void... params) {

	    // The parse call runs first and the post second, so statusCode only reflects the post.
	    ParseXMLADDNOTEDATA(WebServiceURL.GETIADDNOTESURL());
	    showOptionListForEditNote();
	    return null;
	}

	@Override
	protected void onPostExecute(String result) {
	    super.onPostExecute(result);

	    // Both branches dismiss the dialog, finish the screen and add it to arrLoadedActivity.
	    // Only a 200 response sets AppData.addnotechek.
	    if (statusCode == 200) {
		Toast.makeText(getApplicationContext(), "Added Succesfully.",
			Toast.LENGTH_LONG).show();
		pgdialog.dismiss();
		AppData.addnotechek = true;

		finish();
		AppData.arrLoadedActivity.add(FriendsAddNoteActivity.this);
	    } else {
		Toast.makeText(getApplicationContext(), "Could not Add !!",
			Toast.LENGTH_LONG).show();
		pgdialog.dismiss();
		finish();
		AppData.arrLoadedActivity.add(FriendsAddNoteActivity.this);
	    }
	}

    }

}
