/*
 * Shows the results of a user search as a grid of profile thumbnails, fetched 24 at a time.
 * onCreate reads the search type from the intent. A non-zero "Friends" value goes through
 * Loadlistmethod and a WebServiceHelper task that calls back showProgress, CloseProgress and
 * ReloadScreen. Zero runs SearchResultAsync, which posts the advanced criteria as XML and parses
 * the reply. Both paths append parsed entries to objsearch, which MyCustomAdapter renders, and
 * update the "x of total" counter. Rendering the last cell calls more(), which moves the range
 * forward by 24, while the shared AppData.IsMoreLoadingRunning flag tells the loaders whether to
 * attach the grid or only refresh it.
 */
package com.prirero;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.Onlineusercitydetails;
import com.prirero.BaseObject.Onlineusercountrydetails;
import com.prirero.BaseObject.Onlineuserregiondetails;
import com.prirero.BaseObject.Searchuserparameters;
import com.prirero.BaseObject.Searchusershow;
import com.prirero.BaseObject.Searchusershowdetails;
import com.prirero.Constant.WebServiceURL;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.SearchUserShowParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.prirero.utility.WebServiceHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * This Class use for SearchuserresultshowActivity items show on page
 **/
public class SearchuserresultshowActivity extends Activity implements ProgressAction {

	/**
	 * Fallback location ids, used in the advanced-search XML only in the branches where the
	 * parameter object is null; they start empty and this class never assigns them.
	 */
	String country = "", region = "", city = "", countryid = "", regionid = "",
			cityid = "";
	/**
	 * nSearchuserType comes from the "Friends" extra and picks the fetch path: 0 means the
	 * advanced POST search, any other value the name search through WebServiceHelper.
	 */
	private int nSearchuserType, nameorusername;
	private Searchusershow m_Searchusershow;
	/**
	 * Results from all pages so far; the adapter counts and renders from this list, and every
	 * loader appends to it without clearing.
	 */
	ArrayList<Searchusershow> objsearch;
	private String SearchByEmail_URL_LINK, SearchByAdvance_URL_LINK,
			SearchByUserNmae_URL_LINK;
	private RelativeLayout loding;
	private GridView showGridList;
	private ListView showlist;
	Prefs mPrefs;
	/**
	 * Inclusive 1-based request range, sent as "Startindex-endindex"; each page moves both by 24,
	 * so requests go 1-24, then 25-48.
	 */
	private int Startindex = 1;
	private int endindex = 24;
	/**
	 * Count shown as loaded in the counter; 0 means no page has arrived yet, which the loaders use
	 * to set the first count.
	 */
	private int currentpage = 0;
	Button searchcount;
	Searchuserparameters object_Searchuserparameters;
	DisplayImageOptions options;
	/**
	 * One adapter instance for the grid; LoadData either attaches it or asks it to refresh.
	 */
	MyCustomAdapter obj = null;
	private String nScreenTitle;
	/**
	 * Created in onResume; loaders post an empty message to it to end the load-more state and hide
	 * the footer spinner.
	 */
	Handler mHandler;
	Onlineusercountrydetails m_Onlineusercountrydetails;
	Onlineuserregiondetails m_Onlineuserregiondetails;
	Onlineusercitydetails m_Onlineusercitydetails;

	private WebServiceHelper obj_WebServiceHelper;
	/**
	 * Latest parsed result set; besides the current page's entries it carries getTotalCount, which
	 * all the paging arithmetic compares against currentpage.
	 */
	private Searchusershowdetails ref_Searchusershowdetails;
	TextView topbartext;
	/**
	 * Shared progress dialog, created by showProgress or Loaddatamethod and dismissed from several
	 * places, so it must exist before CloseProgress, ReloadScreen or the name-search branch of
	 * more() run.
	 */
	ProgressDialog dialog;

	/**
	 * isStatusOk is written by Loadxmlpostmethod on the background thread and read in
	 * onPostExecute to choose between showing results and a failure toast.
	 */
	boolean isShowDialog = false, isStatusOk = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.searchresultholder);
		// Registers this screen in the shared list that the error paths walk to finish every
		// tracked activity.
		AppData.arrLoadedActivity.add(this);
		// Cleared so the first result load attaches the adapter instead of only refreshing it.
		AppData.IsMoreLoadingRunning = false;

		mPrefs = new Prefs(getApplicationContext());
		try {
			obj = new MyCustomAdapter();

			loding = (RelativeLayout) findViewById(R.id.loding);

			Button homebtn = (Button) findViewById(R.id.btn_searchResultHolder_home);
			homebtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Closes every tracked screen except the home screen.
					AppData.finish_AllActivity_Except_HomeActivity();

				}
			});
			searchcount = (Button) findViewById(R.id.searchcount);

			Intent data = getIntent();

			objsearch = new ArrayList<Searchusershow>();
			// The parameter object carries the search text for the name path and every criterion
			// for the advanced path.
			object_Searchuserparameters = (Searchuserparameters) data
					.getSerializableExtra("matchparameter");

			Bundle bun = getIntent().getExtras();
			nSearchuserType = bun.getInt("Friends");
			nameorusername = bun.getInt("nameorusername");
			nScreenTitle = bun.getString("screenname");

			topbartext = (TextView) findViewById(R.id.home_top_text);
			topbartext.setText("");
			topbartext.setText(nScreenTitle);

			// Non-zero type: name search whose results arrive through ReloadScreen. Zero: advanced
			// search through SearchResultAsync.
			if (nSearchuserType != 0) {
				Loadlistmethod(Startindex, endindex);
			} else {
				// From API 11 AsyncTask runs tasks one after another by default, so the thread
				// pool executor is requested explicitly; older versions already run tasks in
				// parallel with execute().
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					new SearchResultAsync(this).executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					new SearchResultAsync(this).execute();
				}
			}

		} catch (Exception e) {
			// Any setup failure clears the load-more flag and finishes every tracked activity,
			// this one included.
			AppData.IsMoreLoadingRunning = false;

			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
		// Shows placeholder drawables while loading, for an empty URL and on failure, caches in
		// memory and on disk, and decodes as RGB_565 at two bytes per pixel; only getView reads
		// these options.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.nophoto)
				.showImageOnFail(R.drawable.error_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Recreated on every resume on the main thread; messages carry no data, and any message
		// ends the load-more state and hides the footer spinner.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				AppData.IsMoreLoadingRunning = false;
				loding.setVisibility(View.GONE);

			}
		};
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The flag lives in AppData and outlives this screen, so it is cleared before
			// finishing.
			AppData.IsMoreLoadingRunning = false;
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Call this method if Search type is simple match
	 * **/
	public void Loadlistmethod(int Startindex, int endindex)
	{
		int StartFriendsIndex = Startindex;
		int EndFriendsIndex = endindex;
		try {
			// Builds a range string such as "1-24" or "25-48", which goes into the URL along with
			// the user id and the search text.
			String range = String.valueOf(StartFriendsIndex) + '-'
					+ String.valueOf(EndFriendsIndex);
			SearchByEmail_URL_LINK = WebServiceURL.GETSEARCHUSER_BYNAME(
					mPrefs.getUserID(), object_Searchuserparameters.getDetails(),
					range);
			SearchUserShowParser obj_SearchUserShowParser = new SearchUserShowParser();
			// Kept in a field because ReloadScreen later reads the parsed data from this helper
			// with GetParseData; each new page replaces it.
			obj_WebServiceHelper = new WebServiceHelper(
					SearchuserresultshowActivity.this,
					obj_SearchUserShowParser, SearchByEmail_URL_LINK,
					SearchuserresultshowActivity.this, 1);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				obj_WebServiceHelper.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				obj_WebServiceHelper.execute();
			}
		} catch (Exception e) {
			// A failure to start the request finishes every tracked activity.
			AppData.IsMoreLoadingRunning = false;
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
	}

	public void more() {
		if (AppData.isOnline(SearchuserresultshowActivity.this)) {
			// Both branches use the same paging arithmetic; the advanced path refetches through
			// SearchResultAsync, the name path through Loadlistmethod.
			if (nSearchuserType == 0) {
				// When everything is already shown, the counter is rewritten, the footer spinner
				// hidden and a toast shown; no request is made.
				if (currentpage == ref_Searchusershowdetails.getTotalCount()) {
					currentpage = ref_Searchusershowdetails.getTotalCount();
					searchcount.setText(currentpage + " of "
							+ ref_Searchusershowdetails.getTotalCount());
					loding.setVisibility(View.GONE);
					Toast.makeText(SearchuserresultshowActivity.this,
							"All results displayed", Toast.LENGTH_LONG).show();
				} else {
					// From the first page (range 1-24, currentpage 24), this gives range 25-48 and
					// currentpage 48.
					Startindex += 24;
					currentpage += 24;
					endindex += 24;
					if (currentpage < ref_Searchusershowdetails.getTotalCount()) {

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							new SearchResultAsync(this).executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							new SearchResultAsync(this).execute();
						}
					} else {
						// Last partial page: currentpage and endindex are clamped to the total so
						// the counter and the range end stop at the last result.
						currentpage = ref_Searchusershowdetails.getTotalCount();
						endindex = currentpage;

						isShowDialog = false;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							new SearchResultAsync(this).executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							new SearchResultAsync(this).execute();
						}

					}
				}
			} else {
				if (currentpage == ref_Searchusershowdetails.getTotalCount()) {
					currentpage = ref_Searchusershowdetails.getTotalCount();
					searchcount.setText(currentpage + " of "
							+ ref_Searchusershowdetails.getTotalCount());
					loding.setVisibility(View.GONE);
					Toast.makeText(SearchuserresultshowActivity.this,
							"All results displayed", Toast.LENGTH_LONG).show();
				} else {
					Startindex += 24;
					currentpage += 24;
					endindex += 24;
					if (currentpage < ref_Searchusershowdetails.getTotalCount()) {
						// On this path the counter is updated as soon as the request starts, not
						// when its results arrive.
						Loadlistmethod(Startindex, endindex);
						searchcount.setText(currentpage + " of "
								+ ref_Searchusershowdetails.getTotalCount());
						dialog.dismiss();
					} else {
						// With a total of 60 and currentpage 48, the increment gives 72, which is
						// clamped to 60, so the range sent is 49-60 and the counter reads "60 of
						// 60".
						currentpage = ref_Searchusershowdetails.getTotalCount();
						endindex = currentpage;
						Loadlistmethod(Startindex, endindex);
						searchcount.setText(currentpage + " of "
								+ ref_Searchusershowdetails.getTotalCount());
						dialog.dismiss();

					}

				}
			}
		} else {
			AppData.showToast(SearchuserresultshowActivity.this);
		}

	}

	/**
	 * Load search-by-name results on a background thread
	 * **/

	private void Loaddatamethod(int Startindex, int endindex) {
		// Builds the same range string as Loadlistmethod, but the fetch and parse run on a plain
		// thread and report back through loadingHandler.
		int StartFriendsIndex = Startindex;
		int EndFriendsIndex = endindex;
		String range = String.valueOf(StartFriendsIndex) + '-'
				+ String.valueOf(EndFriendsIndex);
		SearchByEmail_URL_LINK = WebServiceURL.GETSEARCHUSER_BYNAME(
				mPrefs.getUserID(), object_Searchuserparameters.getDetails(),
				range);

		// The blocking dialog is shown before the thread starts, and loadingHandler dismisses it
		// on both the success and the offline message.
		dialog = ProgressDialog.show(SearchuserresultshowActivity.this, "",
				"Loading....", true);
		// Created on the calling thread, so its messages are handled on that thread's looper. A
		// message without a "Message" key means parsing finished; one with the key means the
		// device was offline.
		final Handler loadingHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				if (!msg.getData().containsKey("Message")) {

					// Both branches reload the grid; during a load-more the mHandler message also
					// clears the flag and hides the footer spinner.
					if (!AppData.IsMoreLoadingRunning) {
						LoadData(nSearchuserType);
					} else {
						LoadData(nSearchuserType);
						Message msg1 = mHandler.obtainMessage();
						mHandler.sendMessage(msg1);
					}

					dialog.dismiss();
					// First page only: a total of 24 or less shows as "n of n", a larger total as
					// "24 of total".
					if (currentpage == 0) {
						if (ref_Searchusershowdetails.getTotalCount() <= 24) {
							currentpage = ref_Searchusershowdetails
									.getTotalCount();
							searchcount.setText(currentpage
									+ " of "
									+ ref_Searchusershowdetails
											.getTotalCount());
						} else {
							currentpage += 24;
						}

						searchcount.setText(currentpage
								+ " of "
								+ ref_Searchusershowdetails.getTotalCount());
					}
				} else {
					dialog.dismiss();
					AppData.showToast(SearchuserresultshowActivity.this);
				}
			}
		};

		Thread checkUpdate = new Thread() {

			@Override
			public void run() {
				if (AppData.isOnline(SearchuserresultshowActivity.this)) {

					try {
						// Prepares a looper for this worker so handler-based calls made during
						// parsing, such as a toast, have one to attach to.
						Looper.prepare();
						ParseXMLSearchByNamedata(SearchByEmail_URL_LINK);
						Message msg = loadingHandler.obtainMessage();
						loadingHandler.sendMessage(msg);

						Looper.loop();
						Looper.myLooper().quit();
					} catch (Exception e) {

						AppData.arrLoadedActivity.add(SearchuserresultshowActivity.this);
						AppData.IsMoreLoadingRunning = false;
						for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
							AppData.arrLoadedActivity.get(i).finish();
						}
						e.getMessage();

					}
				} else {
					// The "Message" entry marks the offline case so the handler shows the offline
					// toast instead of loading results.
					Bundle bun = new Bundle();
					bun.putSerializable("Message", 1);
					Message msg = loadingHandler.obtainMessage();
					msg.setData(bun);
					loadingHandler.sendMessage(msg);
				}
			}
		};
		checkUpdate.start();
	}

	/**
	 * parse xml response if Search type is simple match
	 * **/
	public void ParseXMLSearchByNamedata(String URL) {
		try {
			if (AppData.isOnline(SearchuserresultshowActivity.this)) {
				SearchUserShowParser obj_SearchUserShowParser = new SearchUserShowParser();
				obj_SearchUserShowParser = (SearchUserShowParser) AppData
						.getParseResult(URL, obj_SearchUserShowParser);

				// If a previous result set exists it is handed to the parser, and the field is
				// then replaced with whatever set the parser returns.
				if (ref_Searchusershowdetails != null) {
					obj_SearchUserShowParser
							.setMyAllSearchuserDataSet(ref_Searchusershowdetails);
				}

				ref_Searchusershowdetails = null;

				ref_Searchusershowdetails = obj_SearchUserShowParser
						.getMyAllSearchuserDataSet();
			} else {
				AppData.showToast(SearchuserresultshowActivity.this);
			}

			// Appends this page's entries to objsearch, so the grid shows earlier pages plus this
			// one.
			for (int i = 0; i < ref_Searchusershowdetails
					.getarrSearchuserShowelementsnt().size(); i++) {
				m_Searchusershow = ref_Searchusershowdetails
						.getarrSearchuserShowelementsnt().get(i);
				objsearch.add(m_Searchusershow);
			}
		} catch (Exception ex) {
			// Any network or parse failure finishes every tracked activity.
			AppData.IsMoreLoadingRunning = false;

			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			ex.printStackTrace();
		}
	}

	/**
	 * Create post for advSearchuser
	 * **/

	private void Loadxmlpostmethod(int Startindex, int endindex) {
		int StartFriendsIndex = Startindex;
		int EndFriendsIndex = endindex;

		String range = String.valueOf(StartFriendsIndex) + '-'
				+ String.valueOf(EndFriendsIndex);
		// The range goes in the URL; the search criteria go in the POST body.
		SearchByAdvance_URL_LINK = WebServiceURL.GETSEARCHUSER_BYADVANCE(
				mPrefs.getUserID(), range);

		// The body is a single form field "XMLData" holding a hand-built XML document; each
		// element's content is exactly what the matching getter returns.
		String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8' ?><AdvanceSearch><Miles>";
		xmlString += object_Searchuserparameters.getMiles()
				+ "</Miles><CountryId>";
		if (object_Searchuserparameters == null) {
			xmlString += countryid + "</CountryId><RegionId>";
		} else {
			// Country, region and city ids come from getCountry, getState and getCity.
			xmlString += object_Searchuserparameters.getCountry()
					+ "</CountryId><RegionId>";
		}
		if (object_Searchuserparameters == null) {
			xmlString += regionid + "</RegionId><CityId>";
		} else {
			xmlString += object_Searchuserparameters.getState()
					+ "</RegionId><CityId>";
		}
		if (object_Searchuserparameters == null) {
			xmlString += cityid + "</CityId><Gender>";
		} else {
			xmlString += object_Searchuserparameters.getCity()
					+ "</CityId><Gender>";
		}
		xmlString += object_Searchuserparameters.getGender()
				+ "</Gender><Transgenders>";
		xmlString += object_Searchuserparameters.getTransgender()
				+ "</Transgenders><Individual_Couple>";
		xmlString += object_Searchuserparameters.getIndividual_Couple()
				+ "</Individual_Couple><WhosSexualityIs>";
		xmlString += object_Searchuserparameters.getSexuality()
				+ "</WhosSexualityIs><WhoHavePhotos>";
		xmlString += object_Searchuserparameters.getPhotoes()
				+ "</WhoHavePhotos><WhosEthnicityIs>";
		xmlString += object_Searchuserparameters.getEthinticity()
				+ "</WhosEthnicityIs><WhosEndowment>";
		xmlString += object_Searchuserparameters.getEndowment()
				+ "</WhosEndowment><WhosGirth>";
		xmlString += object_Searchuserparameters.getGirth() + "</WhosGirth><Cut>";
		xmlString += object_Searchuserparameters.getCut_Uncut()
				+ "</Cut><Height>";
		xmlString += object_Searchuserparameters.getHeight()
				+ "</Height><Privacy>";
		xmlString += object_Searchuserparameters.getPrivacy()
				+ "</Privacy><WhosPositionIs>";
		xmlString += object_Searchuserparameters.getPosition()
				+ "</WhosPositionIs><Status>";
		xmlString += object_Searchuserparameters.getStatus()
				+ "</Status><FromAge>";
		xmlString += object_Searchuserparameters.getAgefrom()
				+ "</FromAge><ToAge>";
		xmlString += object_Searchuserparameters.getAgeto()
				+ "</ToAge><WhosBuilldIs>";
		xmlString += object_Searchuserparameters.getBuild()
				+ "</WhosBuilldIs><WhoLooksAre>";
		xmlString += object_Searchuserparameters.getLooks()
				+ "</WhoLooksAre><WhoseHivStatus>";
		xmlString += object_Searchuserparameters.getHiv_Status()
				+ "</WhoseHivStatus><WhoDrinks>";
		xmlString += object_Searchuserparameters.getDrink()
				+ "</WhoDrinks><WhoSmokes>";
		xmlString += object_Searchuserparameters.getSmoke()
				+ "</WhoSmokes><WhoseStyleIs>";
		xmlString += object_Searchuserparameters.getStyle()
				+ "</WhoseStyleIs><WhoHasTattoes>";
		xmlString += object_Searchuserparameters.getTattoes()
				+ "</WhoHasTattoes><StatusIs>";
		xmlString += object_Searchuserparameters.getStatus_is()
				+ "</StatusIs><ZodiacSign>";
		xmlString += object_Searchuserparameters.getZodiac()
				+ "</ZodiacSign><HairStyle>";
		xmlString += object_Searchuserparameters.getHair_Style()
				+ "</HairStyle><Interests>";
		xmlString += object_Searchuserparameters.getInterested_in()
				+ "</Interests><Education>";
		xmlString += object_Searchuserparameters.getEducation()
				+ "</Education><ShoeSize>";
		xmlString += object_Searchuserparameters.getShoe_Size()
				+ "</ShoeSize><Spirituality>";
		xmlString += object_Searchuserparameters.getSpirituality()
				+ "</Spirituality><SortSearch>";
		xmlString += object_Searchuserparameters.getSearchby()
				+ "</SortSearch><PremiumType>";

		// Account type labels become codes: "Regular Members" sends 1, "Premium Members" sends 2,
		// and any other value is sent unchanged.
		if (object_Searchuserparameters.getAccountType().equals(
				"Regular Members"))
			xmlString += "1" + "</PremiumType></AdvanceSearch>";
		else if (object_Searchuserparameters.getAccountType().equals(
				"Premium Members"))
			xmlString += "2" + "</PremiumType></AdvanceSearch>";
		else
			xmlString += object_Searchuserparameters.getAccountType()
					+ "</PremiumType></AdvanceSearch>";

		HttpPost httpPost = new HttpPost(SearchByAdvance_URL_LINK);
		// Browser-like User-Agent and Accept headers, with a form content type to match the
		// "XMLData=" field.
		httpPost.setHeader(
				"User-Agent",
				"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httpPost.setHeader(
				"Accept",
				"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
		StringEntity tmp = null;

		try {
			// Encodes the body as UTF-8, which the XML declaration also states.
			tmp = new StringEntity(xmlString, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			AppData.IsMoreLoadingRunning = false;
			e.printStackTrace();
		}

		httpPost.setEntity(tmp);

		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		try {
			// A blocking call; in this class it runs only from SearchResultAsync.doInBackground,
			// off the UI thread.
			HttpResponse response = httpClient.execute(httpPost, localContext);
			int s = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();

			// The body is read before the status check, so the entity is consumed whatever the
			// status.
			String data = _getResponseBody(entity);

			// Only a 200 reply is parsed and marks success; any other status marks failure so
			// onPostExecute shows a toast instead of results.
			if (s == 200) {
				try {
					ParseXMLSearchByAdvenceDATA(data);
					isStatusOk = true;
				} catch (Exception e) {
					AppData.IsMoreLoadingRunning = false;

					e.printStackTrace();

				}
			} else {
				isStatusOk = false;
			}

		} catch (ClientProtocolException e) {
			// Protocol and I/O failures clear the flag and finish every tracked activity.
			AppData.IsMoreLoadingRunning = false;

			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}

			e.printStackTrace();
		} catch (IOException e) {
			AppData.IsMoreLoadingRunning = false;

			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}

	}

	/**
	 * Parse xml response for advSearchuser
	 * **/
	public void ParseXMLSearchByAdvenceDATA(String data) {
		try {
			SearchUserShowParser obj_SearchUserShowParser = new SearchUserShowParser();

			// The previous set is handed to the parser before parsing; the field is then replaced
			// with the set the parser returns.
			if (ref_Searchusershowdetails != null) {
				obj_SearchUserShowParser
						.setMyAllSearchuserDataSet(ref_Searchusershowdetails);

			}
			// Xml.parse drives the parser as a SAX content handler over the whole response string.
			Xml.parse(data, obj_SearchUserShowParser);

			ref_Searchusershowdetails = null;

			ref_Searchusershowdetails = obj_SearchUserShowParser
					.getMyAllSearchuserDataSet();

		} catch (Exception ex) {
			AppData.IsMoreLoadingRunning = false;

			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			ex.printStackTrace();
		}
	}

	/**
	 * get xml response
	 * **/

	public String _getResponseBody(final HttpEntity entity) throws IOException,
			ParseException {

		// A null entity is rejected, while missing content yields an empty string rather than an
		// error.
		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		InputStream instream = entity.getContent();
		if (instream == null) {
			return "";
		}
		// A declared length above the int range is refused before buffering; an unknown length of
		// -1 passes this check.
		if (entity.getContentLength() > Integer.MAX_VALUE) {
			throw new IllegalArgumentException(
					"HTTP entity too large to be buffered in memory");
		}
		String charset = getContentCharSet(entity);
		if (charset == null) {
			// Falls back to ISO-8859-1, the HTTP/1.1 default for text, when Content-Type names no
			// charset.
			charset = "ISO-8859-1";
		}
		Reader reader = new InputStreamReader(instream, charset);
		StringBuilder buffer = new StringBuilder();
		try {
			char[] tmp = new char[1024];
			int l;
			// Reads in 1024-char chunks until end of stream; the finally block closes the reader
			// even if a read throws.
			while ((l = reader.read(tmp)) != -1) {
				buffer.append(tmp, 0, l);
			}
		} finally {
			reader.close();
		}
		return buffer.toString();
	}

	/**
	 * get xml response chat set
	 * **/
	public String getContentCharSet(final HttpEntity entity)
			throws ParseException {

		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		String charset = null;
		// Takes the charset parameter of the first Content-Type element: "text/xml; charset=utf-8"
		// gives "utf-8", and a missing header or parameter gives null.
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
	 * Load and reload Data
	 * **/

	public void LoadData(int id) {
		// The views are looked up on every call.
		showlist = (ListView) findViewById(R.id.Listshow_inflate);
		showGridList = (GridView) findViewById(R.id.gridView_searchUserS);

		// First load hides the list view, shows the grid and attaches the adapter; during a
		// load-more it only notifies the adapter, so the grid keeps its scroll position.
		if (!AppData.IsMoreLoadingRunning) {
			showlist.setVisibility(View.GONE);
			showGridList.setVisibility(View.VISIBLE);
			showGridList.setCacheColorHint(0);
			showGridList.setAdapter(obj);
		} else {
			obj.notifyDataSetChanged();
		}
	}

	/**
	 * show progress bar
	 * **/
	@Override
	public void showProgress(AsyncTask<?, ?, ?> task) {

		// WebServiceHelper callback; skipped during a load-more so the footer spinner is the only
		// indicator.
		if (!AppData.IsMoreLoadingRunning) {
			dialog = ProgressDialog.show(SearchuserresultshowActivity.this, "",
					"Loading...", true);
		}

	}

	/**
	 * close progress bar
	 * **/
	@Override
	public void CloseProgress() {
		// Assumes dialog has already been created by showProgress or another loader.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Reload the screen
	 * **/
	@Override
	public void ReloadScreen(int Type) {
		try {
			// WebServiceHelper callback after the name search finishes: reads the parsed set from
			// the helper and appends its entries to objsearch.
			SearchUserShowParser obj_SearchUserShowParser = (SearchUserShowParser) obj_WebServiceHelper
					.GetParseData();
			ref_Searchusershowdetails = obj_SearchUserShowParser
					.getMyAllSearchuserDataSet();

			for (int i = 0; i < ref_Searchusershowdetails
					.getarrSearchuserShowelementsnt().size(); i++) {
				m_Searchusershow = ref_Searchusershowdetails
						.getarrSearchuserShowelementsnt().get(i);
				objsearch.add(m_Searchusershow);
			}

			// An empty page still reloads the grid; the toast only tells the user nothing matched.
			if (ref_Searchusershowdetails.getarrSearchuserShowelementsnt()
					.size() == 0) {
				Toast.makeText(getApplicationContext(), "No Records Found",
						Toast.LENGTH_SHORT).show();
			}

			LoadData(nSearchuserType);
			// Always posts to mHandler, so the load-more flag is cleared and the footer spinner
			// hidden after every name-search page.
			Message msg1 = mHandler.obtainMessage();
			mHandler.sendMessage(msg1);

			// First page uses the same rule as the other loaders: a total of 24 or less is shown
			// whole, otherwise 24.
			if (currentpage == 0) {
				if (ref_Searchusershowdetails.getTotalCount() <= 24) {
					currentpage = ref_Searchusershowdetails.getTotalCount();
				} else {
					currentpage += 24;
				}

				searchcount.setText(currentpage + " of "
						+ ref_Searchusershowdetails.getTotalCount());
				dialog.dismiss();
			}

		} catch (Exception e) {
			e.getMessage();
			e.printStackTrace();
			AppData.IsMoreLoadingRunning = false;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Item id 1 is the case matched in onOptionsItemSelected.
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
	 * open home screen on device option menu key call
	 * **/

	private void manuOption() {
		// Clears the refresh flag before returning home; FLAG_ACTIVITY_CLEAR_TOP reuses an
		// existing HomeActivity in the task and finishes the activities above it.
		AppData.isneedrefresh = false;
		Intent i = new Intent(this, HomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	/**
	 * Adapter class for show grid list
	 * **/
	class MyCustomAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			objsearch.size();
			// Item count is the number of results gathered so far; getView reads objsearch
			// directly rather than through getItem.
			return objsearch.size();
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
		public View getView(final int position, View row, ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();
			final Searchusershow objsearchitem = objsearch.get(position);

			// Load-more fires when the last cell is drawn, at least 24 results are loaded and no
			// load is running. With 24 results, drawing position 23 triggers it, while a first
			// page of fewer than 24 never pages.
			if (!AppData.IsMoreLoadingRunning
					&& objsearch.size() >= 24
					&& position == objsearch.size() - 1) // if
															// last
															// row
															// is
															// visible
															// then
															// LOAD
															// MORE
															// is
															// called
			{
				if (AppData.isOnline(getApplicationContext())) // if
																// net
																// is
																// avialable
				{
					// The flag is set before more() so redrawing the same last cell does not start
					// a second load.
					AppData.IsMoreLoadingRunning = true;
					loding.setVisibility(View.VISIBLE);
					more();
				} else {
					AppData.showToast(getApplicationContext());
				}
			}

			// Each call inflates a fresh cell and sizes its thumbnail to AppData's
			// device-dependent width and height.
			View _View = inflater.inflate(R.layout.gridview_online_closeby, null);

			ImageView ivGrid = (ImageView) _View
					.findViewById(R.id.sub_iv_albumThumb);
			ivGrid.getLayoutParams().width = AppData.imagewidthasperdevice;
			ivGrid.getLayoutParams().height = AppData.imageheightasperdevice;

			TextView distancetv = (TextView) _View
					.findViewById(R.id.textView_gridview_online_closeby_distance);
			distancetv.setText(objsearchitem.getMilesAway());

			try {
				// The loader shows the placeholders from options; any exception thrown by the call
				// is caught so one item cannot break the grid.
				ImageLoader.getInstance().displayImage(
						objsearchitem.getSmallImageUrl(), ivGrid, options);
			} catch (Exception e) {
				e.getMessage();
			}

			_View.setTag(position);

			_View.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// A tap opens ProfileTabActivity with the friend id as "touid" and the name as
					// "uname", and adds this screen to the tracked list again.
					if (AppData.isOnline(SearchuserresultshowActivity.this)) {// if
																				// net
																				// is
																				// avialable
						Intent Intentredierect = new Intent();
						Bundle bun = new Bundle();
						bun.putLong("touid", objsearchitem.getFriendId());
						bun.putString("uname", objsearchitem.getFriendName());
						Intent i = new Intent(getApplicationContext(),
								ProfileTabActivity.class);
						i.putExtras(bun);
						startActivity(i);
						AppData.arrLoadedActivity
								.add(SearchuserresultshowActivity.this);

					} else {
						AppData.showToast(SearchuserresultshowActivity.this);
					}

				}
			});

			return _View;
		}

	}

	class ViewHolder {
		TextView image_holder_miles, search_ageshow, state_txt, city_txt,
				age_lbl, age_colon, frnz_name;
		RelativeLayout searchlist_item;
		ImageView image_holder, imgonline;

	}

	/**
	 * Posts the advanced search in the background and shows the results
	 * */
	class SearchResultAsync extends AsyncTask<Void, Void, String> {

		/**
		 * Created with the activity as context when the task is constructed; it cannot be
		 * cancelled by the user.
		 */
		final ProgressDialog pgdialog = new ProgressDialog(
				SearchuserresultshowActivity.this);
		/**
		 * A weak reference, so onPreExecute can check that the activity still exists and is not
		 * finishing before showing the dialog.
		 */
		private final WeakReference<SearchuserresultshowActivity> searchUserResult_Show;

		public SearchResultAsync(
				SearchuserresultshowActivity searchUserResultShow) {
			searchUserResult_Show = new WeakReference<SearchuserresultshowActivity>(
					searchUserResultShow);
			pgdialog.setMessage("Loading...");
			pgdialog.setCancelable(false);
			pgdialog.setIndeterminate(false);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (searchUserResult_Show.get() != null
					&& !searchUserResult_Show.get().isFinishing()) {
				if (!pgdialog.isShowing()) {
					pgdialog.show();
				}

			}
		}

		@Override
		protected String doInBackground(Void... params) {
			// Runs the POST and parse off the UI thread; the fields it sets,
			// ref_Searchusershowdetails and isStatusOk, are read in onPostExecute on the UI
			// thread.
			Loadxmlpostmethod(Startindex, endindex);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (pgdialog != null && pgdialog.isShowing()) {
				pgdialog.dismiss();
			}

			// Appends this page's entries; during a load-more it clears the flag and hides the
			// footer spinner directly instead of going through mHandler.
			if (isStatusOk) {

				for (int i = 0; i < ref_Searchusershowdetails
						.getarrSearchuserShowelementsnt().size(); i++) {
					m_Searchusershow = ref_Searchusershowdetails
							.getarrSearchuserShowelementsnt().get(i);
					objsearch.add(m_Searchusershow);
				}

				if (!AppData.IsMoreLoadingRunning) {
					LoadData(nSearchuserType);
				} else {
					LoadData(nSearchuserType);
					AppData.IsMoreLoadingRunning=false;
					loding.setVisibility(View.GONE);
				}

				// First page sets currentpage with the same 24 rule; later pages keep the value
				// that more() already advanced.
				if (currentpage == 0) {
					if (ref_Searchusershowdetails.getTotalCount() <= 24) {
						currentpage = ref_Searchusershowdetails.getTotalCount();
						searchcount.setText(currentpage + " of "
								+ ref_Searchusershowdetails.getTotalCount());
					} else {
						currentpage += 24;
					}

					searchcount.setText(currentpage + " of "
							+ ref_Searchusershowdetails.getTotalCount());
				}
				// Rewrites the counter on every successful load, so after a later page it reads,
				// for example, "48 of 60".
				searchcount.setText(currentpage + " of "
						+ ref_Searchusershowdetails.getTotalCount());

			} else {
				Toast.makeText(SearchuserresultshowActivity.this,
						"Could not Add", Toast.LENGTH_LONG).show();
			}
		}

	}
}
