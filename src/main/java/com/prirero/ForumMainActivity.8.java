/*
 * Shows a scrolling list of forum threads and lets the user page more threads in, toggle each
 * thread's watch-list state on the server, and open poster profiles or thread details.
 * AllThreadAdapter binds each AllThreadDetails to a recycled row and starts moreData or
 * moreLastData when the bound position nears the end chosen by movetoLast.
 * AppData.IsMoreLoadingRunning allows one load at a time, and isClick blocks repeat taps while a
 * screen opens. Touch and fling handlers and Async_Update_forumUserSetting all call animatedClick,
 * and the static isFirst and isInAllThreads flags decide whether that call happens.
 */
package com.prirero;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.AllThreadDetails;
import com.prirero.Constant.UCGlobal;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.layout.ProgressAction;
import com.prirero.utility.AppData;
import com.prirero.utility.LDObservableScrollViewListener;
import com.prirero.utility.Prefs;
import com.prirero.utility.WebServiceHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.util.ArrayList;

public class ForumMainActivity extends Activity implements
		ProgressAction, onNotifySmileyMessage,LDObservableScrollViewListener {

	LayoutInflater inflater;

	ListView listView;

	AllThreadDetails allThreadDetails;

	private WebServiceHelper obj_WebServiceHelper;

	private Dialog dialog;

	Prefs mPrefs;

	/**
	 * Passed unchanged to the thread-details screen as the "quote" extra.
	 */
	public int quote;
	
	/**
	 * Static, so every instance shares it; the touch and fling handlers call animatedClick only
	 * while this and isInAllThreads are both true.
	 */
	public static boolean isFirst = false;
	
	RelativeLayout toploding,loding;
	
	int k;
	
	DisplayImageOptions options;

	/**
	 * Sent to the thread-details screen as the "whichThread" extra, widened to a long.
	 */
	int myThreads;

	/**
	 * getView overwrites this on every call with the holder of the row being bound, so click
	 * handlers read their holder from the view tag and not from this field.
	 */
	ViewWrapper wrapper;

	/**
	 * Read by Async_Update_forumUserSetting.onPostExecute: only 200 leads to parsing
	 * dataUserSetting, and any other value shows a toast.
	 */
	int statusCode;

	/**
	 * Chooses which end of the list triggers loading: false means near the bottom through
	 * moreData, true means near the top through moreLastData.
	 */
	boolean movetoLast;

	public static boolean isInAllThreads = false;

	String dataUserSetting;

	/**
	 * Set to true before a profile or thread screen opens; while it stays true the avatar and row
	 * click handlers do nothing.
	 */
	boolean isClick;
	
	/**
	 * Adapter over the list passed to its constructor, which it holds by reference, so later
	 * changes to that list show after the list view refreshes.
	 */
	class AllThreadAdapter extends BaseAdapter {

		public ArrayList<AllThreadDetails> arrAllThreadDetails_populate;

		public AllThreadAdapter(
				ArrayList<AllThreadDetails> arrAllThreadDetails_populate) {
			this.arrAllThreadDetails_populate = arrAllThreadDetails_populate;
		}

		public int getCount() {
			return arrAllThreadDetails_populate.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			
			LayoutInflater inflater = getLayoutInflater();
			View row = convertView;
			final int i = position;
			// Index of the first row on screen, used to tell when the user has scrolled back to
			// the top.
			int first = listView.getFirstVisiblePosition();
			
			try {
				// Load more threads when nearing either end of the list
				if(!AppData.IsMoreLoadingRunning && arrAllThreadDetails_populate.size()>=10){
					// Example: with 30 threads, binding position 25 starts moreData. The flag is
					// set before the call, so later bindings skip loading until it is cleared.
					// Loading never starts with fewer than 10 items.
					if(position == (arrAllThreadDetails_populate.size()-5) && !movetoLast){
						if(AppData.isOnline(getApplicationContext())){
							AppData.IsMoreLoadingRunning = true;
							loding.setVisibility(View.VISIBLE);
							moreData();
						}
						else{
							AppData.showToast(getApplicationContext());
						}
					}
					
					else if(first == 1 && movetoLast){
						if(AppData.isOnline(getApplicationContext())){
							AppData.IsMoreLoadingRunning = true;
							toploding.setVisibility(View.VISIBLE);
							moreLastData();
						}
						
						else{
							AppData.showToast(getApplicationContext());
						}
					}
				}
			} catch (Exception e) {
				// On any error, every activity recorded in AppData.arrLoadedActivity is finished.
				for (int i1 = 0; i1 < AppData.arrLoadedActivity.size(); i1++) {
					AppData.arrLoadedActivity.get(i1).finish();
				}
				e.printStackTrace();
			}

			// A new row is inflated and its child views looked up only once; the holder is stored
			// in the row's tag so recycled rows can reuse it.
			if (row == null) {

				row = inflater.inflate(R.layout.allthreads_inflate, null);

				wrapper = new ViewWrapper();

				allThreadDetails = new AllThreadDetails();

				wrapper.iv_author = (ImageView) row.findViewById(R.id.iv_author);
				wrapper.iv_author_set_miles = (TextView) row.findViewById(R.id.iv_author_set_miles);

				wrapper.iv_lstpst_image = (ImageView) row.findViewById(R.id.iv_lstpst_image);

				wrapper.tv_author_name = (TextView) row.findViewById(R.id.tv_author_name);

				wrapper.tv_forum = (TextView) row.findViewById(R.id.tv_forum);

				wrapper.tv_header = (TextView) row.findViewById(R.id.tv_header);

				wrapper.tv_lstpost_value = (TextView) row.findViewById(R.id.tv_lstpost_value);

				wrapper.tv_lstpst_name = (TextView) row.findViewById(R.id.tv_lstpst_name);

				wrapper.tv_replies = (TextView) row.findViewById(R.id.tv_replies);

				wrapper.tv_views = (TextView) row.findViewById(R.id.tv_views);

				wrapper.tv_postedDate = (TextView) row.findViewById(R.id.tv_postedDate);

				wrapper.relative = (RelativeLayout) row.findViewById(R.id.relative);

				wrapper.rly_forumbackGround = (RelativeLayout) row.findViewById(R.id.rly_forumbackGround);

				wrapper.tv_addtowatchlist = (TextView) row.findViewById(R.id.tv_watch_list);
				wrapper.tv_removefromwatchlist = (TextView) row.findViewById(R.id.tv_remove_watch_list);

				row.setTag(wrapper);
			} else {
				wrapper = (ViewWrapper) row.getTag();
			}

			
			if (arrAllThreadDetails_populate.size() > 0
					&& arrAllThreadDetails_populate != null) {
				// Alternates the row look by position parity: position 3 gives 3 % 2 = 1, so it
				// gets the blue bar, and even positions get the white bar.
				int k = i%2;
					
					try {
					
					if (k == 0) {
						row.setBackgroundResource(R.drawable.allthreads_white_bar);
						wrapper.rly_forumbackGround.setBackgroundResource(R.drawable.forumbar);
					} else{
						row.setBackgroundResource(R.drawable.allthreads_blue_bar);
						wrapper.rly_forumbackGround.setBackgroundResource(R.drawable.allthreads);
					}
					} catch (Exception e) {
					e.printStackTrace();
					}
					
				wrapper.tv_author_name.setText(arrAllThreadDetails_populate
								.get(position) .getTopicPosterName());

				// A null forum name shows as "[Forum : ]" and not as the text "null".
				if (arrAllThreadDetails_populate.get(position).getForumName() == null) {
					wrapper.tv_forum.setText("[Forum : "+ "" + "]");
				} else {
					wrapper.tv_forum.setText("[Forum : "
							+ arrAllThreadDetails_populate.get(position).getForumName()
							+ " ]");
				}

				// Turns three HTML entities in the title into the bullet, ampersand and euro
				// characters.
				wrapper.tv_header.setText(arrAllThreadDetails_populate.get(position).getTopicName()
								.replace("&bull;", "\u2022").replace("&#38;", "&").replace("&euro;", "\u20AC"));

				wrapper.tv_lstpost_value
						.setText(arrAllThreadDetails_populate.get(position).getLastPostTime());

				wrapper.tv_lstpst_name
						.setText(arrAllThreadDetails_populate.get(position).getLastPostUserName());

				wrapper.tv_replies
						.setText(arrAllThreadDetails_populate.get(position).getTopicReplies());

				wrapper.tv_views
						.setText(arrAllThreadDetails_populate.get(position).getTopicViews());

				wrapper.tv_postedDate
						.setText(arrAllThreadDetails_populate.get(position).getTopicDate());
				
				// An empty distance string hides the label. A null value would throw here, because
				// equals is called on it.
				if(arrAllThreadDetails_populate.get(position).getTopicPosterMilesAway().equals("")){
					wrapper.iv_author_set_miles.setVisibility(View.GONE);
				}else{
					wrapper.iv_author_set_miles.setVisibility(View.VISIBLE);
					wrapper.iv_author_set_miles.setText(arrAllThreadDetails_populate.get(position).getTopicPosterMilesAway());
				}

				// A flag of 0 shows the add label, and any other value shows the remove label.
				if (arrAllThreadDetails_populate.get(position).getWatchList() == 0) {
				
					wrapper.tv_addtowatchlist.setText("[ Add To Watch List ]");
				} else {
					
					wrapper.tv_addtowatchlist.setText("[ Remove From Watch List ]");
				}
				
				// The holder is attached to the button so its click handler changes the label of
				// the row it belongs to, even after recycling.
				wrapper.tv_addtowatchlist.setTag(wrapper);
				wrapper.tv_addtowatchlist.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						ViewWrapper viewWrapper = (ViewWrapper) v.getTag();
						
						// The label is flipped right away by comparing its current text. The model
						// flag for this position is then flipped separately below.
						if(viewWrapper.tv_addtowatchlist.getText().equals("[ Add To Watch List ]")){
							viewWrapper.tv_addtowatchlist.setText("[ Remove From Watch List ]");
						}else{
							viewWrapper.tv_addtowatchlist.setText("[ Add To Watch List ]");
						}
						String watch = null;
						
						String forum_addtowatchlist_link = null;

						int i = position;

						// The flag goes from 0 to 1 or from 1 to 0, and the request carries the
						// new value. Any other flag value leaves watch and the link null.
						if (arrAllThreadDetails_populate.get(i).getWatchList() == 0) {
							
							arrAllThreadDetails_populate.get(i).setWatchList(1);
							
							Log.d("", UCGlobal.SettingObj.isDonationStatus()+"");
							watch = "1";
							// The topic id string is parsed with Long.valueOf. A value that is not
							// a number throws, and the outer catch then finishes all recorded
							// activities.
							forum_addtowatchlist_link = WebServiceURL
									.getADD_REMOVE_WATCHLISTURL(Long.valueOf(arrAllThreadDetails_populate.get(i).getTopicId()),
											mPrefs.getUserID(), watch);
						}

						else if (arrAllThreadDetails_populate.get(i).getWatchList() == 1) {
							arrAllThreadDetails_populate.get(i).setWatchList(0);
							watch = "0";
							forum_addtowatchlist_link = WebServiceURL
									.getADD_REMOVE_WATCHLISTURL(Long.valueOf(arrAllThreadDetails_populate.get(i).getTopicId()),
											mPrefs.getUserID(), watch);
						}

						try {
							obj_WebServiceHelper = new WebServiceHelper(ForumMainActivity.this, null,
									forum_addtowatchlist_link, ForumMainActivity.this, 0);

							if (AppData.isOnline(ForumMainActivity.this)) {
								// From API 11 the request runs on the shared thread pool, so it
								// does not wait behind other AsyncTasks on the default serial
								// executor.
								if (Build.VERSION.SDK_INT >= 11) {
									obj_WebServiceHelper.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR,
											new Boolean[] {});
								} else {
									obj_WebServiceHelper
											.execute(new Boolean[] {});
								}
							} else {
								Toast.makeText(ForumMainActivity.this,
										AppData.msg_noInternet,
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							for (int i1 = 0; i1 < AppData.arrLoadedActivity.size(); i1++) {
								AppData.arrLoadedActivity.get(i1).finish();
							}
							e.printStackTrace();
						}
					}

				});
				
				// Both avatars load through the shared ImageLoader with the same display options.
				try {
					ImageLoader.getInstance().displayImage(
							arrAllThreadDetails_populate.get(position).getLastPostUserImage(),
							wrapper.iv_lstpst_image, options);

					ImageLoader.getInstance().displayImage(
							arrAllThreadDetails_populate.get(position).getTopicPosterImage(),
							wrapper.iv_author, options);
				} catch (Exception e) {
					for (int i1 = 0; i1 < AppData.arrLoadedActivity.size(); i1++) {
						AppData.arrLoadedActivity.get(i1).finish();
					}
					e.printStackTrace();
				}
				try {
				wrapper.iv_author.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						
						// The isClick guard means only the first tap opens a profile.
						if(!isClick){
							isClick = true;
							if(AppData.isOnline(ForumMainActivity.this)){
								Intent gotoprofile = new Intent();
								gotoprofile.setClass(ForumMainActivity.this,ProfileTabActivity.class);
								Bundle bun = new Bundle();
								// The profile screen gets the poster id as a long "touid", the
								// name as "uname", and "back" set to 1.
								bun.putLong("touid", Long.valueOf(arrAllThreadDetails_populate.get(
										position).getTopicPosterId()));
								bun.putString("uname", arrAllThreadDetails_populate.get(position).getTopicPosterName());
								bun.putLong("back", 1);
								gotoprofile.putExtras(bun);
								startActivity(gotoprofile);
								// The activity is recorded in the list that the error handlers
								// walk to finish every entry.
								AppData.arrLoadedActivity.add(ForumMainActivity.this);
								}else{
									AppData.showToast(ForumMainActivity.this);
								}
						}

					}
				});
				} catch (Exception e) {
					for (int i1 = 0; i1 < AppData.arrLoadedActivity.size(); i1++) {
						AppData.arrLoadedActivity.get(i1).finish();
					}
					e.printStackTrace();

				}
				
				try {
					
				wrapper.iv_lstpst_image.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Same flow as the author avatar, but it opens the profile of the last
						// poster.
						if(!isClick){
							isClick = true;
							if(AppData.isOnline(ForumMainActivity.this)){
								Intent gotoprofile = new Intent();
								gotoprofile.setClass(ForumMainActivity.this,ProfileTabActivity.class);
								Bundle bun = new Bundle();
								bun.putLong("touid", Long.valueOf(arrAllThreadDetails_populate.get(position)
												.getLastPostUserId()));
								bun.putString("uname", arrAllThreadDetails_populate.get(position).getLastPostUserName());
								bun.putLong("back", 1);
								gotoprofile.putExtras(bun);
								startActivity(gotoprofile);
								AppData.arrLoadedActivity.add(ForumMainActivity.this);
								}else{
									AppData.showToast(ForumMainActivity.this);
								}
						}

					}

				});
				}catch (Exception e) {
					for (int i1 = 0; i1 < AppData.arrLoadedActivity.size(); i1++) {
						AppData.arrLoadedActivity.get(i1).finish();
					}
					e.printStackTrace();
				}
				try {
				wrapper.relative.setOnClickListener(new View.OnClickListener() {

					public void onClick(View view) {
						
						try {
							if(!isClick){
								isClick = true;
								Intent i = new Intent();
								i.setClass(ForumMainActivity.this,AllThreadsDetailsTwo.class);
	
								Bundle bun = new Bundle();
	
								// The details screen gets the parsed topic id, the thread mode,
								// the raw title, the current watch flag and the quote value.
								bun.putLong("TopicId", Long.valueOf(arrAllThreadDetails_populate
												.get(position).getTopicId()).longValue());
								bun.putLong("whichThread", Long.valueOf(myThreads));
								bun.putString("Header", arrAllThreadDetails_populate.get(position)
												.getTopicName());
								bun.putInt("watch", arrAllThreadDetails_populate.get(position).getWatchList());
								bun.putInt("quote", quote);
								i.putExtras(bun);
	
								startActivity(i);
							
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}

					}
				});
				} catch (Exception e) {
					for (int i1 = 0; i1 < AppData.arrLoadedActivity.size(); i1++) {
						AppData.arrLoadedActivity.get(i1).finish();
					}
					e.printStackTrace();
				}
				// Returning false lets the event go on to the click listeners. Clearing
				// isInAllThreads after animatedClick means one touch sequence calls it only once
				// until the flag is set again.
				row.setOnTouchListener(new View.OnTouchListener() {

					public boolean onTouch(View v, MotionEvent event) {
						int eventAction = event.getAction();

						if (eventAction == MotionEvent.ACTION_DOWN && isInAllThreads && isFirst ) {

							animatedClick();
							isInAllThreads = false;
						}

						if (eventAction == MotionEvent.ACTION_UP && isInAllThreads && isFirst) {
							
							animatedClick();
							isInAllThreads = false;

						}
						return false;

					}
				});
			}

			return (row);
		}

	}
	
	/**
	 * Shows a progress dialog, runs update_forumUserSetting with the three switches on a
	 * background thread, then on the main thread closes both dialogs, parses dataUserSetting if
	 * statusCode is 200, and always calls animatedClick.
	 */
	class Async_Update_forumUserSetting extends AsyncTask<Void, Void, Void> {
		int imagesTurnOFF = 0, vediosTurnOFF = 0, signatureOFF = 0;

		ProgressDialog pd;

		public Async_Update_forumUserSetting(int imageturnOFF,
				int videoturnOFF, int signatureTurnOFF) {
			this.imagesTurnOFF = imageturnOFF;
			this.vediosTurnOFF = videoturnOFF;
			this.signatureOFF = signatureTurnOFF;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = ProgressDialog.show(ForumMainActivity.this, null, "Updating...",
					false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			update_forumUserSetting(imagesTurnOFF, vediosTurnOFF,
					signatureOFF);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();
			// The dialog field must already be set before this task runs, because it is dismissed
			// here without a null check.
			dialog.dismiss();
			if (statusCode == 200) { 
				try {
					ParseXMLPOSTDATA_userSetting(dataUserSetting);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(ForumMainActivity.this, "No data found",
						Toast.LENGTH_LONG).show();
			}

			animatedClick();
		}

	}

	class MyGestureDetector extends
			GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			try {
				// A fling that drifts more than 125 pixels vertically is not treated as a
				// horizontal swipe and returns false right away.
				if (Math.abs(e1.getY() - e2.getY()) > 125)
					return false;

				// Only a right-to-left swipe triggers the animation
				if (((e1.getX() - e2.getX()) > 6 && Math.abs(velocityX) > 100)) {
					if (isInAllThreads && isFirst) {
						animatedClick();
					}
				} else if (((e2.getX() - e1.getX()) > 6 && Math.abs(velocityX) > 100)) {
					
				} else if (((e1.getY() - e2.getY()) > 6 && Math.abs(velocityX) > 100)) {
					
				} else if (((e2.getY() - e1.getY()) > 6 && Math.abs(velocityX) > 100)) {
				
				}
			} catch (Exception e) {
				for (int i1 = 0; i1 < AppData.arrLoadedActivity.size(); i1++) {
					AppData.arrLoadedActivity.get(i1).finish();
				}
			}
			// Returns the base listener's result, so the fling never counts as consumed by this
			// class.
			return super.onFling(e1, e2, velocityX, velocityY); 
		
		}
	}

	/**
	 * Holds the child views of one thread row, so getView can bind a recycled row without
	 * searching its view tree again.
	 */
	public class ViewWrapper {

		ImageView iv_author,iv_lstpst_image;
		TextView iv_author_set_miles;

		TextView tv_author_name;

		TextView tv_forum;

		TextView tv_header;

		TextView tv_lstpost_value;

		TextView tv_lstpst_name;

		TextView tv_replies;

		TextView tv_views;

		TextView tv_removefromwatchlist,tv_addtowatchlist;
		
		TextView tv_postedDate;

		RelativeLayout relative,rly_forumbackGround;

	}

	/**
	 * Keeps the view passed to its constructor; the other fields stay null until set from outside
	 * this class.
	 */
	class ViewWrapperChild {

		View base;

		TextView name, postedAt, tvquote, tv_posted_at_label;

		ImageView img_profile_pic, bubble;

		LinearLayout quotes;

		public WebView wvquote;

		RelativeLayout mainChildLayout;

		ViewWrapperChild(View base) {
			this.base = base;
		}
	}

	/**
	 * Keeps the view passed to its constructor together with references to its child views; flag
	 * starts at 0.
	 */
	class ViewWrapperGroup {

		View base;

		TextView tv_header, posted, name, tv_posted,user_name, user_posts,
				user_education, user_city, user_state, user_country,
				 tv_posted_at_label,iv_UserImage_set_miles, online_offline, postedAt;

		ImageView arrow, quote_edit, quote_dalete,
		img_profile_pic, bubble, quote_post, main_image,user_statis;

		LinearLayout ll_sub, rlyMain, linearLayout_header, ll_img_quote,quotes;

		RelativeLayout layout_header, rly_ImageArrow,mainChildLayout;

		LinearLayout rly_userData;

		int flag = 0;

		ViewWrapperGroup(View base) {
			this.base = base;
		}
	}
	
}
