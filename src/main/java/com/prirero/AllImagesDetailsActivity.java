/*
 * Shows one album's images of a chosen type, either as a thumbnail grid or as a list whose rows
 * can delete an image, switch it between public and private, make it default or open its ratings.
 * onCreate reads the extras and calls LoadAlbumList, which starts a WebServiceHelper request for
 * one range of items; ReloadScreen appends the parsed page to _ChildTagShowdetails, attaches or
 * refreshes an adapter through LoadScreen and sets the counter. Drawing the last row sets
 * AppData.IsMoreLoadingRunning and calls more() for the next range. Row actions confirm in a
 * dialog and run AsyncAllImageDetails, which reopens Album_tabhost_activity on success.
 */
package com.prirero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.prirero.BaseObject.AlbumImageDetails;
import com.prirero.BaseObject.AlbumImageList;
import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.Constant.Constant;
import com.prirero.Constant.WebServiceURL;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.AlbumImageListParser;
import com.prirero.parser.AllHttpResponseParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.prirero.utility.WebServiceHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

/**
 * Passes itself to each WebServiceHelper it creates and registers itself in AppData as the
 * CountChange listener. Most state lives in fields shared by the loading code and both adapters.
 * Several flags live as statics in AppData (IsMoreLoadingRunning, isGrid, isDefault, imageID), so
 * their values outlast this screen and can be left set by an earlier one.
 */
public class AllImagesDetailsActivity extends Activity implements
		ProgressAction, UploadImageActivity.CountChange {

	/**
	 * Shown only in the owner's list mode; every grid case uses gv_albumThumb instead, so lv stays
	 * without an adapter there.
	 */
	private ListView lv;
	/**
	 * Scratch references reassigned for every row in getView. Each listener is attached before the
	 * next row overwrites them, and the listeners find their item through a view tag or a captured
	 * position rather than through these fields.
	 */
	private Button btn, btndefault, btnheader, btnallimage, btnrate, homebutton,
			backbutton;
	/**
	 * Holds the most recent list request; ReloadScreen reads the parsed page from whichever helper
	 * this field holds when it runs, so each new LoadAlbumList call replaces it.
	 */
	private WebServiceHelper obj_WebServiceHelper = null;
	private AlbumImageList m_albumimagelist;
	/**
	 * Built at the end of onCreate and read by both adapters whenever a thumbnail is drawn.
	 */
	DisplayImageOptions options;
	/**
	 * Footer spinner shown while a further page loads; the Handler made in onCreate hides it after
	 * ReloadScreen posts its message, and more() hides it when nothing is left to load.
	 */
	private RelativeLayout loding;
	Prefs mPrefs;
	/**
	 * Shared by showProgress and AsyncAllImageDetails; each show replaces the reference, so
	 * CloseProgress and the dismiss calls act on the latest dialog only.
	 */
	ProgressDialog pgdialog;
	/* Adapter */
	MyCustomAdapter obj = null;
	/**
	 * Grid adapter; obj above is the list adapter. Both read the same _ChildTagShowdetails, so
	 * appending a page feeds whichever one is attached.
	 */
	ImageGalleryAdapter objim = null;
	/* Request Type */
	private int nImageType;
	/**
	 * Kept for the success and failure toasts in AsyncAllImageDetails.onPostExecute.
	 */
	private Context imageContext;
	/**
	 * Written by the ParseXML methods inside AsyncAllImageDetails.doInBackground and read in its
	 * onPostExecute, where a null value throws and is reported as a failed action.
	 */
	private HttpResponseMessage myAllHttpResponse;
	/**
	 * image_holder must point at the row's thumbnail view right before runOnThread is called,
	 * because runOnThread loads into whatever this field holds.
	 */
	private ImageView imgvw1, image_holder;
	/* Array */
	private ArrayList<AlbumImageList> _ChildTagShowdetails;
	/* "Rate and Comment": opens the rating screen for the row's image (the button's tag) */
	private final OnClickListener openRateComment = new OnClickListener() {

		public void onClick(View v) {
			if (AppData.isOnline(AllImagesDetailsActivity.this)) {
				// The tag is the row position set in getView, so it indexes _ChildTagShowdetails
				// directly; the item goes to RateCommentActivity as a Serializable under the key
				// AlbumImageList.
				int index = (Integer) v.getTag();
				Intent intent = new Intent();
				Bundle bun = new Bundle();
				bun.putSerializable("AlbumImageList", _ChildTagShowdetails.get(index));
				intent.setClass(AllImagesDetailsActivity.this, RateCommentActivity.class);
				intent.putExtras(bun);
				startActivity(intent);
				// Added after starting the next screen so the catch-all blocks can finish this
				// activity along with the rest of the tracked list; repeated taps add it again, so
				// the list can hold it more than once.
				AppData.arrLoadedActivity.add(AllImagesDetailsActivity.this);
			} else {
				AppData.showToast(AllImagesDetailsActivity.this);
			}
		}
	};
	/**
	 * Details of the most recently parsed page. Its getTotalImageCount drives paging and the
	 * counter, and it stays null until the first response has been parsed.
	 */
	public AlbumImageDetails m_albumimagedetails;
	/**
	 * Titles indexed by nImageType, in the same order as GetScreenTitle.
	 */
	String arrPageType[] = { "All Images", "Public Images", "Private Images",
			"New Images", "Pending Images", "Rejected Images" };
	/**
	 * proid is the album owner from the touid extra; when it is nonzero and differs from
	 * checkuserid the code takes the other-user branch everywhere, which pages through the grid
	 * index pair.
	 */
	private long proid, defaultstatus;
	/**
	 * Number of items the counter reports as loaded. It grows by one page size per request and is
	 * clamped to the total; more() stops requesting once it equals the total.
	 */
	private int currrentpage = 0;
	private Button searchcount;
	/**
	 * Created in onCreate after the first request starts; ReloadScreen posts to it, so it must
	 * exist by the time a result is applied.
	 */
	Handler mHandler;
	/**
	 * Range for the owner's list, sent as "start-end" and advanced by 10 per request: 1-10, then
	 * 11-20, and so on.
	 */
	private int Startindex = 1;
	public int endindex = 10;
	/**
	 * Range for every grid case (another user's album, allow-private, owner's grid), advanced by
	 * 20 per request: 1-20, then 21-40.
	 */
	private int stareindexoth = 1;
	private int endindexoth = 20;
	private String friendname, headername;
	/**
	 * Signed-in user's ID from Prefs; compared with proid to tell another user's album from one's
	 * own.
	 */
	private long checkuserid;
	private String HeaderName, strn;
	/**
	 * getaccess comes from keyaccess: private images (type 2) are requested only when it is 1, and
	 * a grid tap rewrites 0 to 5 before passing it to the viewer. getprofileint decides
	 * AppData.isGrid.
	 */
	private int getaccess, getprofileint;
	/**
	 * When nonzero, this ID replaces the album owner in the request URL and the grid is used even
	 * for the signed-in user.
	 */
	private int UserID_allow_private;
	/**
	 * Time stamp built once in onCreate and sent with every make-default request from this screen.
	 */
	String curTime;
	/**
	 * Blocks a second thumbnail tap from opening the image viewer twice; each thumbnail listener
	 * sets it and onResume clears it when the user comes back.
	 */
	boolean isClick = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.allimagesmain);

		// Registers this activity in the shared list that the error handlers finish, makes it the
		// CountChange target, and clears the paging flag so the first result attaches an adapter
		// in LoadScreen instead of only refreshing one.
		AppData.arrLoadedActivity.add(this);
		AppData.m_CountChange = this;
		AppData.IsMoreLoadingRunning = false;
		
		mPrefs = new Prefs(getApplicationContext());
		// If the intent has no extras, getExtras returns null, the exception is printed and the
		// fields keep their defaults; AppData.isGrid then keeps whatever value an earlier screen
		// left in it.
		try {
			Bundle bun = getIntent().getExtras();
			proid = bun.getLong("touid");
			friendname = bun.getString("uname");
			headername = bun.getString("headername");
			getaccess = bun.getInt("keyaccess");
			checkuserid = mPrefs.getUserID();
			UserID_allow_private = bun.getInt("UserId_allow_private");
			getprofileint = bun.getInt("userprofile");
			// An album opened from a profile shows thumbnails; the own album from home lists the images with their actions
			AppData.isGrid = getprofileint != 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			final AlbumImageDetails m_AlbumImageDetails = new AlbumImageDetails();
			objim = new ImageGalleryAdapter();
			obj = new MyCustomAdapter();
			/* Array */
			_ChildTagShowdetails = new ArrayList<AlbumImageList>();

			imageContext = this;
			// Constant.CONTEXT is a static, so other code that reads it gets this activity.
			Constant.CONTEXT = imageContext;

			// Missing extras throw here and land in the catch at the bottom, which closes every
			// tracked activity.
			nImageType = getIntent().getExtras().getInt("ImageType");
			lv = (ListView) findViewById(R.id.images_inflate);
			searchcount = (Button) findViewById(R.id.searchcount);
			loding = (RelativeLayout) findViewById(R.id.loding);

			// The three fields are joined without padding, so 9:05:07 gives "957" and 10:00:00
			// gives "1000".
			Date dt = new Date();
			int hours = dt.getHours();
			int minutes = dt.getMinutes();
			int seconds = dt.getSeconds();
			curTime = hours + "" + minutes + "" + seconds;

			// Private images (type 2) are requested only when getaccess is 1; otherwise a toast
			// explains and no request is made, so the screen stays empty.
			if (nImageType == 2) {
				if (getaccess != 1) {
					Toast.makeText(
							getApplicationContext(),
							"This user has not granted you permission to access his/her private images.",
							Toast.LENGTH_SHORT).show();
				} else {
					LoadAlbumList(nImageType, Startindex, endindex);
				}
			} else {
				LoadAlbumList(nImageType, Startindex, endindex);
			}
			// Bound to the main looper. ReloadScreen sends it one message per applied page, which
			// hides the footer spinner and clears the paging flag so the next last-row draw can
			// call more() again.
			mHandler = new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					loding.setVisibility(View.GONE);
					AppData.IsMoreLoadingRunning = false;
				}
			};

		} catch (Exception e) {
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
		// Shows loading_image while fetching, nophoto for an empty URL and error_image on failure,
		// caches in memory and on disk, honours EXIF orientation, and decodes as RGB_565, which
		// takes 2 bytes per pixel against 4 for ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.nophoto)
				.showImageOnFail(R.drawable.error_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears isClick so a thumbnail can be tapped again after returning from the image viewer.
		isClick = false;
		// Repeats the no-permission toast each time the screen returns to the foreground; no
		// request is made here.
		if (nImageType == 2) {
			if (getaccess != 1) {
				Toast.makeText(
						getApplicationContext(),
						"This user has not granted you permission to access his/her private images.",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	/******************************* Loading Part ********************/
	public void more() {
		// Loads the next page once the last row is drawn. It advances the index pair of the
		// current viewer case (20 for grids, 10 for the owner's list) together with currrentpage;
		// if that overshoots the total, both are clamped. Grid example, total 35: after 1-20 it
		// moves to 21-40, currrentpage becomes 40, which is clamped to 35, and 21-35 is requested
		// with "35 of 35" shown. The next call finds currrentpage equal to the total and only
		// toasts "All results displayed".
		try {
			// m_albumimagedetails is null until a page is parsed; the exception that follows is
			// caught and printed at the end of this method.
			if (currrentpage == m_albumimagedetails.getTotalImageCount()) {

				currrentpage = (int) m_albumimagedetails.getTotalImageCount();
				searchcount.setText(currrentpage + " of "
						+ m_albumimagedetails.getTotalImageCount());
				loding.setVisibility(View.GONE);
				Toast.makeText(this, "All results displayed", Toast.LENGTH_LONG)
						.show();
				// Clearing the flag lets a later redraw of the last row call more() again, which
				// then lands in this branch again.
				AppData.IsMoreLoadingRunning = false;
			} else {
				// The step follows the viewer cases in the same order as LoadAlbumList tests them,
				// so the index pair advanced here is the one that request will read.
				if (proid != 0 && proid != checkuserid) {
					stareindexoth = stareindexoth + 20;
					endindexoth = endindexoth + 20;
					currrentpage = currrentpage + 20;
				} else if (UserID_allow_private != 0) {
					stareindexoth = stareindexoth + 20;
					endindexoth = endindexoth + 20;
					currrentpage = currrentpage + 20;
				} else {
					if (AppData.isGrid) {
						stareindexoth = stareindexoth + 20;
						endindexoth = endindexoth + 20;
						currrentpage = currrentpage + 20;
					} else {
						Startindex = Startindex + 10;
						endindex = endindex + 10;
						currrentpage = currrentpage + 10;
					}
				}
				// Only types 0 to 5 send a request, and each type branch repeats the same viewer
				// dispatch and counter update. The grid cases set IsMoreLoadingRunning here; in
				// the owner's list case getView already set it before calling more().
				if (currrentpage <= m_albumimagedetails.getTotalImageCount()) {
					if (nImageType == 0) {
						if (proid != 0 && proid != checkuserid) {
							AppData.IsMoreLoadingRunning = true;
							LoadAlbumList(nImageType, stareindexoth,
									endindexoth);
						} else {
							if (UserID_allow_private != 0) {
								AppData.IsMoreLoadingRunning = true;
								LoadAlbumList(nImageType, stareindexoth,
										endindexoth);
							} else if (AppData.isGrid) {
								AppData.IsMoreLoadingRunning = true;
								LoadAlbumList(nImageType, stareindexoth,
										endindexoth);
							} else {
								LoadAlbumList(nImageType, Startindex, endindex);
							}
						}
						searchcount.setText(currrentpage + " of "
								+ m_albumimagedetails.getTotalImageCount());
					} else if (nImageType == 1) {
						if (proid != 0 && proid != checkuserid) {
							AppData.IsMoreLoadingRunning = true;
							LoadAlbumList(nImageType, stareindexoth,
									endindexoth);
						} else {
							if (UserID_allow_private != 0) {
								AppData.IsMoreLoadingRunning = true;
								LoadAlbumList(nImageType, stareindexoth,
										endindexoth);
							} else if (AppData.isGrid) {
								AppData.IsMoreLoadingRunning = true;
								LoadAlbumList(nImageType, stareindexoth,
										endindexoth);
							} else {
								LoadAlbumList(nImageType, Startindex, endindex);
							}

						}
						searchcount.setText(currrentpage + " of "
								+ m_albumimagedetails.getTotalImageCount());
					}

					else if (nImageType == 2) {
						if (proid != 0 && proid != checkuserid) {
							AppData.IsMoreLoadingRunning = true;
							LoadAlbumList(nImageType, stareindexoth,
									endindexoth);
						} else {
							if (UserID_allow_private != 0) {
								AppData.IsMoreLoadingRunning = true;
								LoadAlbumList(nImageType, stareindexoth,
										endindexoth);
							} else if (AppData.isGrid) {
								AppData.IsMoreLoadingRunning = true;
								LoadAlbumList(nImageType, stareindexoth,
										endindexoth);
							} else {
								LoadAlbumList(nImageType, Startindex, endindex);
							}

						}
						searchcount.setText(currrentpage + " of "
								+ m_albumimagedetails.getTotalImageCount());
					} else if (nImageType == 3) {
						if (proid != 0 && proid != checkuserid) {
							AppData.IsMoreLoadingRunning = true;
							LoadAlbumList(nImageType, stareindexoth,
									endindexoth);
						} else {
							if (UserID_allow_private != 0) {
								AppData.IsMoreLoadingRunning = true;
								LoadAlbumList(nImageType, stareindexoth,
										endindexoth);
							} else if (AppData.isGrid) {
								AppData.IsMoreLoadingRunning = true;
								LoadAlbumList(nImageType, stareindexoth,
										endindexoth);
							} else {
								LoadAlbumList(nImageType, Startindex, endindex);
							}

						}
						searchcount.setText(currrentpage + " of "
								+ m_albumimagedetails.getTotalImageCount());
					} else if (nImageType == 4 || nImageType == 5) {
						if (proid != 0 && proid != checkuserid) {
							AppData.IsMoreLoadingRunning = true;
							LoadAlbumList(nImageType, stareindexoth,
									endindexoth);
						} else {
							if (UserID_allow_private != 0) {
								AppData.IsMoreLoadingRunning = true;
								LoadAlbumList(nImageType, stareindexoth,
										endindexoth);
							} else if (AppData.isGrid) {
								AppData.IsMoreLoadingRunning = true;
								LoadAlbumList(nImageType, stareindexoth,
										endindexoth);
							} else {
								LoadAlbumList(nImageType, Startindex, endindex);
							}

						}
						searchcount.setText(currrentpage + " of "
								+ m_albumimagedetails.getTotalImageCount());
					}
				} else {
					// Overshoot case. Owner's list example with total 25, after 11-20: Startindex
					// 21, endindex 30 and currrentpage 30; clamping gives 25, so the request
					// becomes 21-25 and the counter shows "25 of 25".
					currrentpage = (int) m_albumimagedetails.getTotalImageCount();
					// The end index that gets clamped must be the one LoadAlbumList will read for
					// this viewer. Another user's album, the allow-private case and the owner's
					// grid read endindexoth; the owner's own list reads endindex.
					if (proid != 0 && proid != checkuserid) {
						endindexoth = currrentpage;
					} else {
						if (UserID_allow_private == 0 && !AppData.isGrid) {
							endindex = currrentpage;
						} else {
							endindexoth = currrentpage;
						}
					}
					// Same type dispatch as in the branch above, now sending the clamped end
					// index.
					if (nImageType == 0) {
						if (proid != 0 && proid != checkuserid) {
							AppData.IsMoreLoadingRunning = true;
							LoadAlbumList(nImageType, stareindexoth,
									endindexoth);
						} else {
							if (UserID_allow_private != 0) {
								AppData.IsMoreLoadingRunning = true;
								LoadAlbumList(nImageType, stareindexoth,
										endindexoth);
							} else if (AppData.isGrid) {
								AppData.IsMoreLoadingRunning = true;
								LoadAlbumList(nImageType, stareindexoth,
										endindexoth);
							} else {
								LoadAlbumList(nImageType, Startindex, endindex);
							}

						}
						searchcount.setText(currrentpage + " of "
								+ m_albumimagedetails.getTotalImageCount());
					} else if (nImageType == 1) {
						if (proid != 0 && proid != checkuserid) {
							AppData.IsMoreLoadingRunning = true;
							LoadAlbumList(nImageType, stareindexoth,
									endindexoth);
						} else {
							if (UserID_allow_private != 0) {
								AppData.IsMoreLoadingRunning = true;
								LoadAlbumList(nImageType, stareindexoth,
										endindexoth);
							} else if (AppData.isGrid) {
								AppData.IsMoreLoadingRunning = true;
								LoadAlbumList(nImageType, stareindexoth,
										endindexoth);
							} else {
								LoadAlbumList(nImageType, Startindex, endindex);
							}

						}
						searchcount.setText(currrentpage + " of "
								+ m_albumimagedetails.getTotalImageCount());
					}

					else if (nImageType == 2) {
						if (proid != 0 && proid != checkuserid) {
							AppData.IsMoreLoadingRunning = true;
							LoadAlbumList(nImageType, stareindexoth,
									endindexoth);
						} else {
							if (UserID_allow_private != 0) {
								AppData.IsMoreLoadingRunning = true;
								LoadAlbumList(nImageType, stareindexoth,
										endindexoth);
							} else {
								if (AppData.isGrid) {
									AppData.IsMoreLoadingRunning = true;
									LoadAlbumList(nImageType, stareindexoth,
											endindexoth);
								} else {
									LoadAlbumList(nImageType, Startindex,
											endindex);
								}
							}

						}
						searchcount.setText(currrentpage + " of "
								+ m_albumimagedetails.getTotalImageCount());
					} else if (nImageType == 3) {
						if (proid != 0 && proid != checkuserid) {
							AppData.IsMoreLoadingRunning = true;
							LoadAlbumList(nImageType, stareindexoth,
									endindexoth);
						} else {
							if (UserID_allow_private != 0) {
								AppData.IsMoreLoadingRunning = true;
								LoadAlbumList(nImageType, stareindexoth,
										endindexoth);
							} else {
								if (AppData.isGrid) {
									AppData.IsMoreLoadingRunning = true;
									LoadAlbumList(nImageType, stareindexoth,
											endindexoth);
								} else {
									LoadAlbumList(nImageType, Startindex,
											endindex);
								}

							}
						}
						searchcount.setText(currrentpage + " of "
								+ m_albumimagedetails.getTotalImageCount());
					} else if (nImageType == 4 || nImageType == 5) {
						if (proid != 0 && proid != checkuserid) {
							AppData.IsMoreLoadingRunning = true;
							LoadAlbumList(nImageType, stareindexoth,
									endindexoth);
						} else {
							if (UserID_allow_private != 0) {
								AppData.IsMoreLoadingRunning = true;
								LoadAlbumList(nImageType, stareindexoth,
										endindexoth);
							} else if (AppData.isGrid) {
								AppData.IsMoreLoadingRunning = true;
								LoadAlbumList(nImageType, stareindexoth,
										endindexoth);
							} else {
								LoadAlbumList(nImageType, Startindex, endindex);
							}

						}
						searchcount.setText(currrentpage + " of "
								+ m_albumimagedetails.getTotalImageCount());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* Load Webservice */
	public void LoadAlbumList(int id, int Start, int End) {
		// Builds a GETALBUMIMAGELISTURL request and runs it on a WebServiceHelper. The range
		// string is built from the index fields of the viewer case and the type from nImageType,
		// so callers must update those fields before calling. The four cases differ in the album
		// ID sent: proid for another user's album, UserID_allow_private when set, and otherwise
		// the signed-in user's own ID.
		String loardalbumlist_link;
		if (proid != 0 && proid != checkuserid) {

			if (AppData.isOnline(this)) {

				// Another user's album pages 20 at a time through stareindexoth and endindexoth,
				// e.g. "21-40" for the second page.
				int StartFriendsIndex = stareindexoth;
				int EndFriendsIndex = endindexoth;
				String rangew = StartFriendsIndex + "-" + EndFriendsIndex;
				loardalbumlist_link = WebServiceURL.GETALBUMIMAGELISTURL(
						mPrefs.getUserID(), proid, nImageType, rangew);
				AlbumImageListParser m_albumimagelistParser = new AlbumImageListParser();
				obj_WebServiceHelper = new WebServiceHelper(this,
						m_albumimagelistParser, loardalbumlist_link, this, 0);
				// From Honeycomb on, AsyncTask.execute runs tasks one at a time on a single serial
				// thread; executeOnExecutor with THREAD_POOL_EXECUTOR lets this request run
				// alongside other tasks such as AsyncAllImageDetails.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					obj_WebServiceHelper.executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					obj_WebServiceHelper.execute();
				}
			} else {
				// Offline: only a toast is shown and no request starts.
				Toast.makeText(this, AppData.msg_noInternet, Toast.LENGTH_LONG).show();
			}
		} else {
			if (AppData.isOnline(this)) {
				// UserID_allow_private stands in for the album owner and pages like the grid.
				if (UserID_allow_private != 0) {
					int StartFriendsIndex = stareindexoth;
					int EndFriendsIndex = endindexoth;
					String rangew = StartFriendsIndex + "-" + EndFriendsIndex;
					loardalbumlist_link = WebServiceURL
							.GETALBUMIMAGELISTURL(mPrefs.getUserID(),
									UserID_allow_private, nImageType, rangew);
					AlbumImageListParser m_albumimagelistParser = new AlbumImageListParser();
					obj_WebServiceHelper = new WebServiceHelper(this,
							m_albumimagelistParser, loardalbumlist_link, this,
							0);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						obj_WebServiceHelper.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						obj_WebServiceHelper.execute();
					}
				} else {
					// Owner's grid: the signed-in user's ID is sent as both viewer and owner, 20
					// per page.
					if (AppData.isGrid) {
						int StartFriendsIndex = stareindexoth;
						int EndFriendsIndex = endindexoth;
						String rangew = StartFriendsIndex + "-"
								+ EndFriendsIndex;
						loardalbumlist_link = WebServiceURL.GETALBUMIMAGELISTURL(
								mPrefs.getUserID(), mPrefs.getUserID(), nImageType,
								rangew);
						AlbumImageListParser m_albumimagelistParser = new AlbumImageListParser();
						obj_WebServiceHelper = new WebServiceHelper(this,
								m_albumimagelistParser, loardalbumlist_link, this,
								0);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							obj_WebServiceHelper.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							obj_WebServiceHelper.execute();
						}
					} else {
						// Owner's list: 10 per page through Startindex and endindex.
						int StartFriendsIndex = Startindex;
						int EndFriendsIndex = endindex;
						String range = StartFriendsIndex + "-" + EndFriendsIndex;
						loardalbumlist_link = WebServiceURL.GETALBUMIMAGELISTURL(
								mPrefs.getUserID(), mPrefs.getUserID(), nImageType,
								range);
						AlbumImageListParser m_albumimagelistParser = new AlbumImageListParser();
						obj_WebServiceHelper = new WebServiceHelper(this,
								m_albumimagelistParser, loardalbumlist_link, this,
								0);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							obj_WebServiceHelper.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							obj_WebServiceHelper.execute();
						}
					}

				}
			} else {
				Toast.makeText(this, AppData.msg_noInternet, Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * On the first page, with the paging flag clear, attaches the adapter for the viewer case: the
	 * grid adapter on gv_albumThumb, which is made visible, or the list adapter on lv. On later
	 * pages the adapter is already attached, so only notifyDataSetChanged runs to show the
	 * appended items. ReloadScreen calls this before its handler message clears the flag, which is
	 * why a paging load takes the refresh path.
	 */
	private void LoadScreen() {
		try {
			if (!AppData.IsMoreLoadingRunning) {
				if (proid != 0 && proid != checkuserid) {
					GridView imagead = (GridView) findViewById(R.id.gv_albumThumb);
					imagead.setVisibility(View.VISIBLE);
					imagead.setAdapter(objim);
				} else {
					if (UserID_allow_private != 0) {
						GridView imagead = (GridView) findViewById(R.id.gv_albumThumb);
						imagead.setVisibility(View.VISIBLE);
						imagead.setAdapter(objim);
					} else {
						if (AppData.isGrid) {
							GridView imagead = (GridView) findViewById(R.id.gv_albumThumb);
							imagead.setVisibility(View.VISIBLE);
							imagead.setAdapter(objim);
						} else {
							// A transparent cache colour hint keeps the list from painting a solid
							// colour behind rows while it scrolls.
							lv.setCacheColorHint(Color.TRANSPARENT);
							lv.setAdapter(obj);
						}
					}
				}
			} else {
				if (proid != 0 && proid != checkuserid) {
					GridView imagead = (GridView) findViewById(R.id.gv_albumThumb);
					imagead.setVisibility(View.VISIBLE);
					objim.notifyDataSetChanged();
				} else {
					// In the owner's case the grid adapter is refreshed when isGrid is set, and
					// then either the grid adapter again (allow-private) or the list adapter.
					if (AppData.isGrid) {
						GridView imagead = (GridView) findViewById(R.id.gv_albumThumb);
						imagead.setVisibility(View.VISIBLE);
						objim.notifyDataSetChanged();
					}
					if (UserID_allow_private != 0) {
						GridView imagead = (GridView) findViewById(R.id.gv_albumThumb);
						imagead.setVisibility(View.VISIBLE);
						objim.notifyDataSetChanged();
					} else {
						obj.notifyDataSetChanged();
					}

				}
			}
		} catch (Exception e) {
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
	}

	/* Screen Name */
	public String GetScreenTitle(int id) {
		// Maps 0 to 5 to the same titles as arrPageType and any other id to an empty string. Case
		// 5 runs on into default, which only breaks, so 5 still returns "Rejected Images".
		String sType = "";
		switch (id) {
		case 0:
			sType = "All Images";
			break;
		case 1:
			sType = "Public Images";
			break;
		case 2:
			sType = "Private Images";
			break;
		case 3:
			sType = "New Images";
			break;
		case 4:
			sType = "Pending Images";
			break;
		case 5:
			sType = "Rejected Images";

		default:
			break;
		}
		return sType;
	}

	/* Parse XML for Set Default Image URL */
	public void ParseXMLDEFAULTIMAGE(String albumURL) {
		// Runs on the AsyncAllImageDetails worker thread: albumURL and a fresh parser go to
		// AppData.getParseResult, and the response held by the returned parser is stored in
		// myAllHttpResponse for onPostExecute to check. The three methods below follow the same
		// steps for the remove, private and public URLs.
		try {

			if (AppData.isOnline(this)) {
				AllHttpResponseParser my_AllHttpResponseParser = new AllHttpResponseParser();
				my_AllHttpResponseParser = (AllHttpResponseParser) AppData
						.getParseResult(albumURL, my_AllHttpResponseParser);
				myAllHttpResponse = my_AllHttpResponseParser
						.getMyAllHttpResponse();

			} else {
				Toast.makeText(this, AppData.msg_noInternet, Toast.LENGTH_LONG);
			}
		} catch (Exception ex) {
			// Finishes every tracked activity, the same catch-all as in onCreate.
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			ex.printStackTrace();
		}
	}

	/* Parse XML for Remove Image URL */
	public void ParseXMLREMOVEIMAGE(String albumURL) {
		// Same steps as ParseXMLDEFAULTIMAGE, for the remove-image URL.
		try {

			if (AppData.isOnline(this)) {
				AllHttpResponseParser my_AllHttpResponseParser = new AllHttpResponseParser();
				my_AllHttpResponseParser = (AllHttpResponseParser) AppData
						.getParseResult(albumURL, my_AllHttpResponseParser);
				myAllHttpResponse = my_AllHttpResponseParser
						.getMyAllHttpResponse();

			} else {
				Toast.makeText(this, AppData.msg_noInternet, Toast.LENGTH_LONG);
			}
		} catch (Exception ex) {
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			ex.printStackTrace();
		}
	}

	/* Parse XML for Make Image Private URL */
	public void ParseXMLPRIVATEIMAGE(String albumURL) {
		// Same steps as ParseXMLDEFAULTIMAGE, for the make-private URL.
		try {

			if (AppData.isOnline(this)) {
				AllHttpResponseParser my_AllHttpResponseParser = new AllHttpResponseParser();
				my_AllHttpResponseParser = (AllHttpResponseParser) AppData
						.getParseResult(albumURL, my_AllHttpResponseParser);
				myAllHttpResponse = my_AllHttpResponseParser
						.getMyAllHttpResponse();

			} else {
				Toast.makeText(this, AppData.msg_noInternet, Toast.LENGTH_LONG);
			}
		} catch (Exception ex) {
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			ex.printStackTrace();
		}
	}

	/* Parse XML for Make Image Public URL */
	public void ParseXMLPUBLICIMAGE(String albumURL) {
		// Same steps as ParseXMLDEFAULTIMAGE, for the make-public URL.
		try {

			if (AppData.isOnline(this)) {
				AllHttpResponseParser my_AllHttpResponseParser = new AllHttpResponseParser();
				my_AllHttpResponseParser = (AllHttpResponseParser) AppData
						.getParseResult(albumURL, my_AllHttpResponseParser);
				myAllHttpResponse = my_AllHttpResponseParser
						.getMyAllHttpResponse();

			} else {
				Toast.makeText(this, AppData.msg_noInternet, Toast.LENGTH_LONG);
			}
		} catch (Exception ex) {
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			ex.printStackTrace();
		}
	}

	/* Download the images */
	private Bitmap downloadBitmap(String imgURL) {
		// Opens the URL's content as a stream and decodes it. Returns null when offline (no
		// attempt is made), on a malformed URL or an I/O error, or when BitmapFactory cannot
		// decode the data. It blocks, so it belongs off the main thread, as in
		// BitmapDownloaderTask.
		Bitmap bitmap = null;
		try {
			if (AppData.isOnline(this)) {
				bitmap = BitmapFactory.decodeStream((InputStream) new URL(
						imgURL).getContent());

			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Downloads one bitmap in the background and sets it on the view given to the constructor.
	 */
	class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {
		private final ImageView imageViewReference;

		public BitmapDownloaderTask(ImageView imageView) {
			imageViewReference = imageView;
		}

		// Actual download method, run in the task thread
		@Override
		protected Bitmap doInBackground(String... params) {

			return downloadBitmap(params[0]);
		}

		// Once the image is downloaded, associates it to the imageView
		@Override
		protected void onPostExecute(Bitmap bitmap) {

			// A cancelled task sets null, which clears the view rather than showing a late image.
			if (isCancelled()) {
				bitmap = null;
			}
			if (imageViewReference != null) {
				imageViewReference.setImageBitmap(bitmap);
			}

			// downloadBitmap returns null without trying when offline, so in that case the view
			// has just been cleared and this toast explains why.
			if (!AppData.isOnline(AllImagesDetailsActivity.this)) {
				Toast.makeText(AllImagesDetailsActivity.this,
						AppData.msg_noInternet, Toast.LENGTH_LONG).show();
			}
		}
	}

	/* Download the images */
	public class ImageDownloader {
		/**
		 * Starts a new task per call with execute, so from Honeycomb on these downloads run one
		 * after another on AsyncTask's serial executor.
		 */
		public void download(String url, ImageView imageView) {
			BitmapDownloaderTask task = new BitmapDownloaderTask(imageView);
			task.execute(url);
		}
	}

	/**************************************** Progress Bar *******************************************/

	/* Progress Bar */
	/* Show */
	public void showProgress(AsyncTask<?, ?, ?> task) {
		// Paging loads skip the modal dialog and rely on the footer spinner; only a load started
		// while the flag is clear, such as the first page, shows "Loading...".
		if (!AppData.IsMoreLoadingRunning) {
			pgdialog = ProgressDialog.show(this, "", "Loading...", true);
		}
	}

	/* Hide */
	public void CloseProgress() {
		// Requires a dialog to have been shown already, since pgdialog is null until the first
		// show.
		if (pgdialog.isShowing()) {
			pgdialog.dismiss();
		}
	}

	/* RelodData */

	public void ReloadScreen(int Type) {
		// Type 0 is the value every LoadAlbumList request passes to its WebServiceHelper. The
		// parsed page is appended to _ChildTagShowdetails, so the adapters grow by one page at a
		// time rather than being replaced; a parse failure is printed and the screen is still
		// refreshed with what it already had.
		switch (Type) {
		case 0: {

			try {

				AlbumImageListParser m_albumimagelistParser = (AlbumImageListParser) obj_WebServiceHelper
						.GetParseData();
				// Replaced by the newest page each time, so its total drives paging while the
				// items themselves accumulate in the list.
				m_albumimagedetails = m_albumimagelistParser
						.getMyAllAlbumDataSet();
				for (int i = 0; i < m_albumimagedetails.getAlbumList().size(); i++) {
					/* Fetch the details */
					m_albumimagelist = m_albumimagedetails.getAlbumList()
							.get(i);
					_ChildTagShowdetails.add(m_albumimagelist);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			LoadScreen();

			// sendMessage only queues the message and the handler runs it later on the main
			// looper; when this method runs on the main thread, the flag check below therefore
			// still sees the value set before this load.
			android.os.Message msg = mHandler.obtainMessage();
			mHandler.sendMessage(msg);
			if (!AppData.IsMoreLoadingRunning) {
				// Only the first page sets the counter here; later pages are counted in more().
				// Grid cases show min(total, 20) and the owner's list min(total, 10): total 35 in
				// the grid shows "20 of 35", total 7 in the list shows "7 of 7".
				if (currrentpage == 0 && m_albumimagedetails != null) {
					if (currrentpage <= m_albumimagedetails.getTotalImageCount()) {
						if (proid != 0 && proid != checkuserid) {
							if (m_albumimagedetails.getTotalImageCount() > 20) {
								currrentpage = currrentpage + 20;
							} else {
								currrentpage = (int) m_albumimagedetails
										.getTotalImageCount();
							}

							searchcount.setText(currrentpage + " of " + ""
									+ m_albumimagedetails.getTotalImageCount());
						} else {
							if (UserID_allow_private != 0) {
								if (m_albumimagedetails.getTotalImageCount() > 20) {
									currrentpage = currrentpage + 20;
								} else {
									currrentpage = (int) m_albumimagedetails
											.getTotalImageCount();
								}

								searchcount.setText(currrentpage
										+ " of "
										+ ""
										+ m_albumimagedetails
												.getTotalImageCount());
							} else {
								if (AppData.isGrid) {

									if (m_albumimagedetails
											.getTotalImageCount() > 20) {
										currrentpage = currrentpage + 20;
									} else {
										currrentpage = (int) m_albumimagedetails
												.getTotalImageCount();
									}

									searchcount.setText(currrentpage
											+ " of "
											+ ""
											+ m_albumimagedetails
													.getTotalImageCount());
								} else {

									// List pages hold 10 items, so the first count is 10 or the
									// whole total when it is smaller.
									if (m_albumimagedetails
											.getTotalImageCount() > 10) {
										currrentpage = currrentpage + 10;
									} else {
										currrentpage = (int) m_albumimagedetails
												.getTotalImageCount();
									}

									searchcount.setText(currrentpage
											+ " of "
											+ ""
											+ m_albumimagedetails
													.getTotalImageCount());
								}
							}
						}
					}
				}
			}
		}
			break;

		default:
			break;
		}
	}

	/* Load Base Adapter */
	/* My Custom Adapter */
	class MyCustomAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// List adapter for the owner's list mode; the row layout and its actions depend on
			// nImageType.
			return _ChildTagShowdetails.size();
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a fresh row on each call instead of reusing convertView and sets every tag and
		 * listener anew. Listeners read their item through the view's position tag or through the
		 * final position captured here, so each acts on its own row's item even though btn and the
		 * other fields are overwritten by later rows.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View row = null;
			AlbumImageList list = _ChildTagShowdetails.get(position);

			/* Load more */
			if (!AppData.IsMoreLoadingRunning) {
				// Drawing the last row of at least 10 items starts the next page; the flag stops
				// further redraws from calling more() again until the handler clears it. A first
				// page under 10 items never reaches this threshold.
				if (_ChildTagShowdetails.size() >= 10 && position==_ChildTagShowdetails.size()-1) {
					AppData.IsMoreLoadingRunning = true;
					loding.setVisibility(View.VISIBLE);
					more();
				}
			}

			// Type 0 (all images): another user's album gets the plain allimages layout with only
			// a tappable thumbnail; the signed-in user gets the row with actions.
			if (nImageType == 0) {

				row = inflater.inflate(R.layout.publicimagesdetails, parent,
						false);
				if (proid != 0 && proid != checkuserid) {

					try {
						row = inflater.inflate(R.layout.allimages, parent,
								false);
						final AlbumImageList m_AlbumImageList = _ChildTagShowdetails
								.get(position);
						/* Adding the tags */
						row.setTag(m_AlbumImageList);
						btnallimage = (Button) row
								.findViewById(R.id.albumimages_btn);
						// The action button and the second image view are hidden, leaving only the
						// thumbnail.
						btnallimage.setVisibility(View.GONE);
						imgvw1 = (ImageView) row
								.findViewById(R.id.publicimages_holder1);
						imgvw1.setVisibility(View.GONE);
						image_holder = (ImageView) row
								.findViewById(R.id.allimages_holder1);
						// image_holder was assigned just above, so the thumbnail loads into this
						// row.
						runOnThread(m_AlbumImageList);
						image_holder.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								// Only the first tap before the next onResume opens the viewer.
								if (!isClick) {
									isClick = true;
									if (AppData.isOnline(AllImagesDetailsActivity.this)) {
										Bundle bun = new Bundle();
										Intent i = new Intent();
										bun.putSerializable("imagevalue",
												m_albumimagedetails);
										bun.putInt("pos", position);
										// The later putInt on "imagetype" replaces this one, so
										// the viewer receives nImageType.
										bun.putInt("imagetype", 0);
										bun.putLong("id", proid);

										bun.putInt("imagetype", nImageType);
										bun.putInt("access", getaccess);
										bun.putString("headername", friendname);

										// The viewer receives the current range: the grid pair for
										// another user's album, otherwise the list pair.
										if (proid != 0
												&& proid != checkuserid) {
											bun.putLong("oneindex",
													stareindexoth);
											bun.putLong("secendindex",
													endindexoth);
										} else {
											bun.putLong("oneindex", Startindex);
											bun.putLong("secendindex", endindex);
										}

										i.putExtras(bun);
										i.setClass(
												AllImagesDetailsActivity.this,
												Album_Image_ShowActivity.class);
										startActivity(i);
										AppData.arrLoadedActivity
												.add(AllImagesDetailsActivity.this);
									} else {
										AppData.showToast(AllImagesDetailsActivity.this);
									}
								}
							}
						});
					} catch (Exception e) {

						// The catch finishes every tracked activity; reading the message has no
						// further effect.
						AppData.arrLoadedActivity.add(AllImagesDetailsActivity.this);
						for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
							AppData.arrLoadedActivity.get(i).finish();
						}

						e.getMessage();
					}

				} else {

					try {
						final AlbumImageList m_AlbumImageList = _ChildTagShowdetails
								.get(position);
						/* Adding the tags */
						row.setTag(m_AlbumImageList);
						btndefault = (Button) row
								.findViewById(R.id.publicimages_btn);
						btnheader = (Button) row
								.findViewById(R.id.publicimages_btn2);

						// Button state follows the item's flags in this order: a private image
						// offers only Make Public, a default image shows a Default label with no
						// listener, and any other image offers Make Default and Make Private.
						if (_ChildTagShowdetails.get(position)
								.getPrivateImage() == 1) {
							btndefault.setText("Make Public");
							btnheader.setVisibility(View.GONE);

							btndefault.setTag(position);

							btndefault.setOnClickListener(new OnClickListener() {

								public void onClick(View arg0) {
									if (AppData.isOnline(AllImagesDetailsActivity.this)) {
										int index = (Integer) arg0.getTag();
										AlbumImageList m_albumimagelist = _ChildTagShowdetails
												.get(index);
										showOptionListForPublicImage(m_albumimagelist);
									} else {
										AppData.showToast(AllImagesDetailsActivity.this);
									}

								}
							});
						} else if (_ChildTagShowdetails.get(position)
								.getSetAsDefaultImage() == 1) {

							btndefault.setText("Default");
							btnheader.setVisibility(View.GONE);
						} else {
							btndefault.setText("Make Default");
							btnheader.setText("Make Private");

							/* Set the Tag */
							btnheader.setTag(position);
							btndefault.setTag(position);

							btndefault.setOnClickListener(new OnClickListener() {

								public void onClick(View arg0) {
									if (AppData.isOnline(AllImagesDetailsActivity.this)) {
										int index = (Integer) arg0.getTag();
										AlbumImageList m_albumimagelist = _ChildTagShowdetails
												.get(index);

										// AppData.isDefault and imageID record the last image made
										// default by AsyncAllImageDetails, so tapping Make Default
										// on that image again only shows a toast instead of
										// sending the request.
										if (AppData.isDefault) {
											if (AppData.imageID == m_albumimagelist
													.getImageID()) {
												Toast.makeText(
														AllImagesDetailsActivity.this,
														"You already made this Default !!",
														Toast.LENGTH_SHORT)
														.show();
											} else {
												showOptionListForDefaultimage(m_albumimagelist);
											}
										} else {
											showOptionListForDefaultimage(m_albumimagelist);
										}
									} else {
										AppData.showToast(AllImagesDetailsActivity.this);
									}
								}
							});

							btnheader.setOnClickListener(new OnClickListener() {

								public void onClick(View arg0) {
									if (AppData.isOnline(AllImagesDetailsActivity.this)) {
										int index = (Integer) arg0.getTag();
										AlbumImageList m_albumimagelist = _ChildTagShowdetails
												.get(index);
										showOptionListForPrivateImage(m_albumimagelist);
									} else {
										AppData.showToast(AllImagesDetailsActivity.this);
									}
								}
							});

						}

						imgvw1 = (ImageView) row
								.findViewById(R.id.publicimagedetails);
						// The position tag lets the shared listener pattern fetch this row's item
						// when the delete icon is tapped.
						imgvw1.setTag(position);

						imgvw1.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								if (AppData.isOnline(AllImagesDetailsActivity.this)) {
									int index = (Integer) arg0.getTag();
									AlbumImageList m_albumimagelist = _ChildTagShowdetails
											.get(index);
									showOptionListForDelete(m_albumimagelist);
								} else {
									AppData.showToast(AllImagesDetailsActivity.this);
								}

							}
						});

						HeaderName = ("Rate and Comment");

						btn = (Button) row
								.findViewById(R.id.publicimages_btn3);

						// The comment count is appended to the label, e.g. "Rate and Comment
						// (3)".
						strn = String.valueOf(_ChildTagShowdetails
								.get(position).getImageCommentCount());

						btn.setText(HeaderName + "  " + "(" + strn + ")");

						btn.setTag(position);
						// openRateComment reads the position from the tag set just above.
						btn.setOnClickListener(openRateComment);

						image_holder = (ImageView) row
								.findViewById(R.id.publicimages_holder1);

						// The tag is set before the listener so the index read on tap is this
						// row's position.
						image_holder.setTag(position);

						runOnThread(m_AlbumImageList);

						image_holder.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								if (!isClick) {
									isClick = true;
									if (AppData.isOnline(AllImagesDetailsActivity.this)) {
										int index = (Integer) arg0.getTag();

										AlbumImageList list = _ChildTagShowdetails
												.get(index);
										Bundle bun = new Bundle();
										Intent i = new Intent();
										bun.putSerializable("imagevalue",
												m_albumimagedetails);
										bun.putInt("pos", position);
										bun.putInt("imagetype", 0);
										bun.putLong("id", proid);
										bun.putInt("imagetype", nImageType);
										bun.putInt("access", getaccess);
										bun.putString("headername", friendname);

										if (proid != 0
												&& proid != checkuserid) {
											bun.putLong("oneindex",
													stareindexoth);
											bun.putLong("secendindex",
													endindexoth);
										} else {
											bun.putLong("oneindex", Startindex);
											bun.putLong("secendindex", endindex);
										}

										i.putExtras(bun);
										i.setClass(
												AllImagesDetailsActivity.this,
												Album_Image_ShowActivity.class);
										startActivity(i);
										AppData.arrLoadedActivity
												.add(AllImagesDetailsActivity.this);
									} else {
										AppData.showToast(AllImagesDetailsActivity.this);
									}
								}
							}
						});
					} catch (Exception e) {

						AppData.arrLoadedActivity.add(AllImagesDetailsActivity.this);
						for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
							AppData.arrLoadedActivity.get(i).finish();
						}
						e.getMessage();
					}

				}
			} else if (nImageType == 1) {

				// Type 1 (public images): another user's row is returned as inflated, with no data
				// or listeners bound; the signed-in user's row offers Make Private and Make
				// Default.
				row = inflater.inflate(R.layout.publicimagesdetails, parent,
						false);
				if (proid != 0 && proid != checkuserid) {

				} else {

					try {

						final AlbumImageList m_AlbumImageList = _ChildTagShowdetails
								.get(position);
						/* Adding the tags */
						row.setTag(m_AlbumImageList);
						/* Update the button */
						btndefault = (Button) row
								.findViewById(R.id.publicimages_btn);
						btnheader = (Button) row
								.findViewById(R.id.publicimages_btn2);
						btnheader.setText("Make Private");

						// Already-default images show Default and hide Make Private, but the
						// Default button keeps the listener attached below, which either toasts
						// that it is already default or asks again.
						if (m_AlbumImageList.getSetAsDefaultImage() == 0) {
							btndefault.setText("Make Default");
						}
						if (m_AlbumImageList.getSetAsDefaultImage() == 1) {
							btndefault.setText("Default");
							btnheader.setVisibility(View.GONE);
						}

						/* Get the Default Status */

						defaultstatus = _ChildTagShowdetails.get(position)
								.getSetAsDefaultImage();

						HeaderName = ("Rate and Comment");

						btn = (Button) row
								.findViewById(R.id.publicimages_btn3);

						strn = String.valueOf(_ChildTagShowdetails
								.get(position).getImageCommentCount());

						btn.setText(HeaderName + "  " + "(" + strn + ")");

						/* Set the image */
						image_holder = (ImageView) row
								.findViewById(R.id.publicimages_holder1);

						/* Get the Image */
						runOnThread(m_AlbumImageList);
						// Same viewer launch as for type 0; only the first tap before onResume
						// opens it.
						image_holder.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								if (!isClick) {
									isClick = true;
									if (AppData.isOnline(AllImagesDetailsActivity.this)) {

										Bundle bun = new Bundle();
										Intent i = new Intent();
										bun.putSerializable("imagevalue",
												m_albumimagedetails);
										bun.putInt("pos", position);
										bun.putInt("imagetype", 1);
										bun.putLong("id", proid);
										bun.putInt("imagetype", nImageType);
										bun.putInt("access", getaccess);
										bun.putString("headername", friendname);

										if (proid != 0
												&& proid != checkuserid) {
											bun.putLong("oneindex",
													stareindexoth);
											bun.putLong("secendindex",
													endindexoth);
										} else {
											bun.putLong("oneindex", Startindex);
											bun.putLong("secendindex", endindex);
										}

										i.putExtras(bun);
										i.setClass(
												AllImagesDetailsActivity.this,
												Album_Image_ShowActivity.class);
										startActivity(i);
										AppData.arrLoadedActivity
												.add(AllImagesDetailsActivity.this);
									} else {
										AppData.showToast(AllImagesDetailsActivity.this);
									}
								}
							}
						});

						row.setClickable(true);

						/* Set the Tag */

						btndefault.setTag(position);

						// Reads the position from the tag set just above and applies the same
						// already-default check as type 0.
						btndefault.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								if (AppData.isOnline(AllImagesDetailsActivity.this)) {
									int index = (Integer) arg0.getTag();

									AlbumImageList m_albumimagelist = _ChildTagShowdetails
											.get(index);

									if (AppData.isDefault) {
										if (AppData.imageID == m_albumimagelist
												.getImageID()) {
											Toast.makeText(
													AllImagesDetailsActivity.this,
													"You already made this Default !!",
													Toast.LENGTH_SHORT).show();
										} else {
											showOptionListForDefaultimage(m_albumimagelist);
										}
									} else {
										showOptionListForDefaultimage(m_albumimagelist);
									}
								} else {
									AppData.showToast(AllImagesDetailsActivity.this);
								}

							}
						});

						btn.setTag(position);
						btn.setOnClickListener(openRateComment);

						imgvw1 = (ImageView) row
								.findViewById(R.id.publicimagedetails);
						imgvw1.setTag(position);

						imgvw1.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								if (AppData.isOnline(AllImagesDetailsActivity.this)) {
									int index = (Integer) arg0.getTag();

									AlbumImageList m_albumimagelist = _ChildTagShowdetails
											.get(index);

									showOptionListForDelete(m_albumimagelist);
								} else {
									AppData.showToast(AllImagesDetailsActivity.this);
								}
							}
						});

						btnheader.setTag(position);
						btnheader.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								if (AppData.isOnline(AllImagesDetailsActivity.this)) {
									int index = (Integer) arg0.getTag();

									AlbumImageList m_albumimagelist = _ChildTagShowdetails
											.get(index);
									showOptionListForPrivateImage(m_albumimagelist);
								} else {
									AppData.showToast(AllImagesDetailsActivity.this);
								}
							}
						});

					} catch (Exception e) {

						AppData.arrLoadedActivity.add(AllImagesDetailsActivity.this);
						for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
							AppData.arrLoadedActivity.get(i).finish();
						}
						e.getMessage();
					}
				}
			} else if (nImageType == 2) {

				// Type 2 (private images) uses its own row layout with Make Public, delete and the
				// thumbnail, and no rate button.
				row = inflater.inflate(R.layout.private_mage_etails, parent,
						false);
				if (proid != 0 && proid != checkuserid) {

				} else {

					try {
						final AlbumImageList m_AlbumImageList = _ChildTagShowdetails
								.get(position);
						/* Adding the tags */
						row.setTag(m_AlbumImageList);
						btnheader = (Button) row
								.findViewById(R.id.publicimages_btn2);

						// When AppData.stystem_msg_allow_private is set the Make Public button is
						// hidden, so the row offers only delete and viewing.
						if (AppData.stystem_msg_allow_private) {
							btnheader.setVisibility(View.GONE);
						} else {
							btnheader.setText("Make Public");
						}

						image_holder = (ImageView) row
								.findViewById(R.id.publicimages_holder1);

						runOnThread(m_AlbumImageList);

						image_holder.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								if (!isClick) {
									isClick = true;
									if (AppData.isOnline(AllImagesDetailsActivity.this)) {
										// Uses the captured position rather than a tag, since no
										// tag is set on this thumbnail.
										AlbumImageList list = _ChildTagShowdetails
												.get(position);
										Bundle bun = new Bundle();
										Intent i = new Intent();
										bun.putSerializable("imagevalue",
												m_albumimagedetails);
										bun.putInt("pos", position);
										bun.putInt("imagetype", 2);
										bun.putLong("id", proid);
										bun.putInt("imagetype", nImageType);
										bun.putInt("access", getaccess);
										bun.putString("headername", friendname);

										if (proid != 0
												&& proid != checkuserid) {
											bun.putLong("oneindex",
													stareindexoth);
											bun.putLong("secendindex",
													endindexoth);
										} else {
											bun.putLong("oneindex", Startindex);
											bun.putLong("secendindex", endindex);
										}

										i.putExtras(bun);
										i.setClass(
												AllImagesDetailsActivity.this,
												Album_Image_ShowActivity.class);
										startActivity(i);
										AppData.arrLoadedActivity
												.add(AllImagesDetailsActivity.this);
									} else {
										AppData.showToast(AllImagesDetailsActivity.this);
									}
								}
							}
						});

						/* Delete the image */
						imgvw1 = (ImageView) row
								.findViewById(R.id.publicimagedetails);

						imgvw1.setTag(position);

						imgvw1.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								if (AppData.isOnline(AllImagesDetailsActivity.this)) {
									int index = (Integer) arg0.getTag();
									AlbumImageList m_albumimagelist = _ChildTagShowdetails
											.get(index);

									showOptionListForDelete(m_albumimagelist);
								} else {
									AppData.showToast(AllImagesDetailsActivity.this);
								}

							}
						});

						btnheader.setTag(position);
						btnheader.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								if (AppData.isOnline(AllImagesDetailsActivity.this)) {
									int index = (Integer) arg0.getTag();

									AlbumImageList m_albumimagelist = _ChildTagShowdetails
											.get(index);

									showOptionListForPublicImage(m_albumimagelist);
								} else {
									AppData.showToast(AllImagesDetailsActivity.this);
								}
							}
						});
					} catch (Exception e) {

						AppData.arrLoadedActivity.add(AllImagesDetailsActivity.this);
						for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
							AppData.arrLoadedActivity.get(i).finish();
						}
						e.getMessage();
					}
				}
			}

			// Types 3, 4 and 5 are tested with separate ifs rather than the else-if chain above;
			// since nImageType holds one value, at most one branch builds the row.
			if (nImageType == 3) {

				row = inflater.inflate(R.layout.allimages, parent, false);
				if (proid != 0 && proid != checkuserid) {

				} else {

					try {

						final AlbumImageList m_AlbumImageList = _ChildTagShowdetails
								.get(position);
						/* Adding the tags */
						row.setTag(m_AlbumImageList);
						btnallimage = (Button) row
								.findViewById(R.id.albumimages_btn);
						// The label is set and then hidden, so rows of this type show only rate,
						// delete and the thumbnail.
						btnallimage.setText("New");
						btnallimage.setVisibility(View.GONE);

						HeaderName = ("Rate and Comment");

						btn = (Button) row
								.findViewById(R.id.albumimages_btn2);

						strn = String.valueOf(_ChildTagShowdetails
								.get(position).getImageCommentCount());

						btn.setText(HeaderName + "  " + "(" + strn + ")");

						/* Set the image */
						image_holder = (ImageView) row
								.findViewById(R.id.allimages_holder1);

						/* Get the Image */
						runOnThread(m_AlbumImageList);

						image_holder.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								if (!isClick) {
									isClick = true;
									if (AppData.isOnline(AllImagesDetailsActivity.this)) {
										Bundle bun = new Bundle();
										Intent i = new Intent();
										bun.putSerializable("imagevalue",
												m_albumimagedetails);
										bun.putInt("pos", position);
										bun.putInt("imagetype", 3);
										bun.putLong("id", proid);
										bun.putInt("imagetype", nImageType);
										bun.putInt("access", getaccess);
										bun.putString("headername", friendname);

										if (proid != 0
												&& proid != checkuserid) {
											bun.putLong("oneindex",
													stareindexoth);
											bun.putLong("secendindex",
													endindexoth);
										} else {
											bun.putLong("oneindex", Startindex);
											bun.putLong("secendindex", endindex);
										}

										i.putExtras(bun);
										i.setClass(
												AllImagesDetailsActivity.this,
												Album_Image_ShowActivity.class);
										startActivity(i);
										AppData.arrLoadedActivity
												.add(AllImagesDetailsActivity.this);
									} else {
										AppData.showToast(AllImagesDetailsActivity.this);
									}
								}
							}
						});

						/* Delete the image */
						imgvw1 = (ImageView) row
								.findViewById(R.id.albumimagedetails);

						imgvw1.setTag(position);

						imgvw1.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								if (AppData.isOnline(AllImagesDetailsActivity.this)) {
									int index = (Integer) arg0.getTag();
									AlbumImageList m_albumimagelist = _ChildTagShowdetails
											.get(index);

									showOptionListForDelete(m_albumimagelist);
								} else {
									AppData.showToast(AllImagesDetailsActivity.this);
								}
							}
						});

						btn.setTag(position);
						btn.setOnClickListener(openRateComment);
					} catch (Exception e) {

						AppData.arrLoadedActivity.add(AllImagesDetailsActivity.this);
						for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
							AppData.arrLoadedActivity.get(i).finish();
						}
						e.getMessage();
					}
				}
			}

			// Type 4 has no try block, so an exception here propagates out of getView rather than
			// reaching the catch-all that finishes the tracked activities.
			if (nImageType == 4) {

				row = inflater.inflate(R.layout.allimages, parent, false);
				if (proid != 0 && proid != checkuserid) {

				} else {

					final AlbumImageList m_AlbumImageList = _ChildTagShowdetails
							.get(position);
					/* Adding the tags */
					row.setTag(m_AlbumImageList);

					btnallimage = (Button) row
							.findViewById(R.id.albumimages_btn);
					// A single toggle button offers Make Public for a private image and Make
					// Private otherwise, each behind a confirmation dialog.
					if (_ChildTagShowdetails.get(position).getPrivateImage() == 1) {
						btnallimage.setText("Make Public");
						btnallimage.setTag(position);

						btnallimage.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								if (AppData.isOnline(AllImagesDetailsActivity.this)) {
									int index = (Integer) arg0.getTag();
									AlbumImageList m_albumimagelist = _ChildTagShowdetails
											.get(index);
									showOptionListForPublicImage(m_albumimagelist);
								} else {
									AppData.showToast(AllImagesDetailsActivity.this);
								}

							}
						});
					} else {
						btnallimage.setText("Make Private");
						btnallimage.setTag(position);
						btnallimage.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								if (AppData.isOnline(AllImagesDetailsActivity.this)) {
									int index = (Integer) arg0.getTag();
									AlbumImageList m_albumimagelist = _ChildTagShowdetails
											.get(index);
									showOptionListForPrivateImage(m_albumimagelist);
								} else {
									AppData.showToast(AllImagesDetailsActivity.this);
								}

							}
						});
					}
					HeaderName = ("Rate and Comment");
					btnrate = (Button) row
							.findViewById(R.id.albumimages_btn2);

					strn = String.valueOf(_ChildTagShowdetails.get(position)
							.getImageCommentCount());

					btnrate.setText(HeaderName + "  " + "(" + strn + ")");

					/* Set the image */
					image_holder = (ImageView) row
							.findViewById(R.id.allimages_holder1);

					/* Get the Image */
					runOnThread(m_AlbumImageList);

					image_holder.setOnClickListener(new OnClickListener() {

						public void onClick(View arg0) {
							if (!isClick) {
								isClick = true;
								if (AppData.isOnline(AllImagesDetailsActivity.this)) {
									Bundle bun = new Bundle();
									Intent i = new Intent();
									bun.putSerializable("imagevalue",
											m_albumimagedetails);
									bun.putInt("pos", position);
									bun.putInt("imagetype", 4);
									bun.putLong("id", proid);
									bun.putInt("imagetype", nImageType);
									bun.putInt("access", getaccess);
									bun.putString("headername", friendname);

									if (proid != 0 && proid != checkuserid) {
										bun.putLong("oneindex", stareindexoth);
										bun.putLong("secendindex", endindexoth);
									} else {
										bun.putLong("oneindex", Startindex);
										bun.putLong("secendindex", endindex);
									}

									i.putExtras(bun);
									i.setClass(AllImagesDetailsActivity.this,
											Album_Image_ShowActivity.class);
									startActivity(i);
									AppData.arrLoadedActivity
											.add(AllImagesDetailsActivity.this);
								} else {
									AppData.showToast(AllImagesDetailsActivity.this);
								}
							}
						}
					});

					/* Rate and comment */
					btnrate.setTag(position);
					// openRateComment reads the position from the tag set just above.
					btnrate.setOnClickListener(openRateComment);

					/* Delete the image */
					imgvw1 = (ImageView) row
							.findViewById(R.id.albumimagedetails);

					imgvw1.setTag(position);

					imgvw1.setOnClickListener(new OnClickListener() {

						public void onClick(View arg0) {
							if (AppData.isOnline(AllImagesDetailsActivity.this)) {
								int index = (Integer) arg0.getTag();
								AlbumImageList m_albumimagelist = _ChildTagShowdetails
										.get(index);

								showOptionListForDelete(m_albumimagelist);
							} else {
								AppData.showToast(AllImagesDetailsActivity.this);
							}
						}
					});
				}
			}
			// Unlike the other types, the type 5 listeners act without checking the connection,
			// and the rate button builds its own intent that also carries "pos".
			if (nImageType == 5) {
				row = inflater.inflate(R.layout.allimages, parent, false);
				try {
					if (proid != 0 && proid != checkuserid) {

					} else {

						final AlbumImageList m_AlbumImageList = _ChildTagShowdetails
								.get(position);
						/* Adding the tags */
						row.setTag(m_AlbumImageList);

						btnallimage = (Button) row
								.findViewById(R.id.albumimages_btn);
						// Same toggle as type 4: Make Public for a private image, Make Private
						// otherwise.
						if (_ChildTagShowdetails.get(position).getPrivateImage() == 1) {
							btnallimage.setText("Make Public");

							btnallimage.setTag(position);
							btnallimage
									.setOnClickListener(new OnClickListener() {
										public void onClick(View arg0) {
											int index = (Integer) arg0.getTag();
											AlbumImageList m_albumimagelist = _ChildTagShowdetails
													.get(index);
											showOptionListForPublicImage(m_albumimagelist);

										}
									});
						} else {
							btnallimage.setText("Make Private");
							btnallimage.setTag(position);
							btnallimage
									.setOnClickListener(new OnClickListener() {
										public void onClick(View arg0) {
											int index = (Integer) arg0.getTag();
											AlbumImageList m_albumimagelist = _ChildTagShowdetails
													.get(index);
											showOptionListForPrivateImage(m_albumimagelist);
										}
									});
						}

						HeaderName = ("Rate and Comment");
						btnrate = (Button) row
								.findViewById(R.id.albumimages_btn2);

						strn = String.valueOf(_ChildTagShowdetails
								.get(position).getImageCommentCount());

						btnrate.setText(HeaderName + "  " + "(" + strn + ")");

						btnrate.setTag(position);
						btnrate.setOnClickListener(new OnClickListener() {

							public void onClick(View v) {
								// Reads the row position from the tag set just above.
								int index = (Integer) v.getTag();
								AlbumImageList m_albumimagelist = _ChildTagShowdetails
										.get(index);

								Intent intent = new Intent();
								Bundle bun = new Bundle();
								bun.putSerializable("AlbumImageList",
										m_albumimagelist);
								bun.putInt("pos", position);
								intent.setClass(AllImagesDetailsActivity.this,
										RateCommentActivity.class);
								intent.putExtras(bun);
								startActivity(intent);
								AppData.arrLoadedActivity
										.add(AllImagesDetailsActivity.this);
							}
						});

						/* Set the image */
						image_holder = (ImageView) row
								.findViewById(R.id.allimages_holder1);
						runOnThread(m_AlbumImageList);
						image_holder.setTag(position);

						image_holder.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								if (!isClick) {
									isClick = true;
									// The index read here is not used in the bundle, which carries
									// the captured position and the whole page details.
									int index = (Integer) arg0.getTag();
									AlbumImageList m_albumimagelist = _ChildTagShowdetails
											.get(index);
									Bundle bun = new Bundle();
									Intent i = new Intent();
									bun.putSerializable("imagevalue",
											m_albumimagedetails);
									bun.putInt("pos", position);
									bun.putInt("imagetype", 5);
									bun.putLong("id", proid);
									bun.putInt("imagetype", nImageType);
									bun.putInt("access", getaccess);
									bun.putString("headername", friendname);

									if (proid != 0 && proid != checkuserid) {
										bun.putLong("oneindex", stareindexoth);
										bun.putLong("secendindex", endindexoth);
									} else {
										bun.putLong("oneindex", Startindex);
										bun.putLong("secendindex", endindex);
									}
									i.putExtras(bun);
									i.setClass(AllImagesDetailsActivity.this,
											Album_Image_ShowActivity.class);
									startActivity(i);
									AppData.arrLoadedActivity
											.add(AllImagesDetailsActivity.this);
								}
							}
						});

						/* Delete the image */
						imgvw1 = (ImageView) row
								.findViewById(R.id.albumimagedetails);

						imgvw1.setTag(position);

						imgvw1.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								int index = (Integer) arg0.getTag();

								AlbumImageList m_albumimagelist = _ChildTagShowdetails
										.get(index);
								showOptionListForDelete(m_albumimagelist);
							}
						});

					}
				} catch (Exception e) {

					AppData.arrLoadedActivity.add(AllImagesDetailsActivity.this);
					for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
						AppData.arrLoadedActivity.get(i).finish();
					}
					e.printStackTrace();
				}
			}
			// Each type branch for 0 to 5 inflates row before doing anything else, so row is
			// assigned by this point.
			row.setFocusable(true);
			return (row);
		}

	}

	/* Image Gallery Adapter */
	public class ImageGalleryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Grid adapter for another user's album, the allow-private case and the owner's grid;
			// each cell is a thumbnail that opens the image viewer.
			return _ChildTagShowdetails.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Inflates a new cell on each call and loads the small image through ImageLoader with the
		 * options from onCreate, whose memory and disk caches serve repeated cells.
		 */
		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater li = getLayoutInflater();

			AlbumImageList m_AlbumImageList = _ChildTagShowdetails
					.get(position);
			if (!AppData.IsMoreLoadingRunning) {
				// The trigger needs 20 items, matching the grid page size; a first page under 20
				// items never reaches this threshold.
				if (_ChildTagShowdetails.size() >= 20 && position==_ChildTagShowdetails.size()-1) {
					AppData.IsMoreLoadingRunning = true;
					loding.setVisibility(View.VISIBLE);
					more();
				}
			}

			View _View = li.inflate(R.layout.sub_gridview, null);
			ImageView ivGrid = (ImageView) _View
					.findViewById(R.id.sub_iv_albumThumb);
			ivGrid.setPadding(5, 5, 5, 5);
			ivGrid.setScaleType(ScaleType.FIT_XY);
			/* Load the image */
			ImageLoader.getInstance().displayImage(
					m_AlbumImageList.getImageSmallurl(), ivGrid, options);

			_View.setOnClickListener(new OnClickListener() {

				public void onClick(View arg0) {
					if (!isClick) {
						isClick = true;
						try {
							Bundle bun = new Bundle();
							Intent i = new Intent();
							bun.putSerializable("imagevalue",
									m_albumimagedetails);
							bun.putInt("pos", position);
							bun.putInt("imagetype", 1);
							bun.putLong("id", proid);
							bun.putInt("imagetype", nImageType);
							// Rewrites the field itself, so every later tap on this screen also
							// passes 5.
							if (getaccess == 0) {
								getaccess = 5;
							}
							bun.putInt("access", getaccess);
							bun.putString("headername", friendname);

							// The allow-private case also passes UserID_allow_private as
							// "allowprivate"; the owner's grid falls to the last branch and passes
							// Startindex and endindex.
							if (proid != 0 && proid != checkuserid) {
								bun.putLong("oneindex", stareindexoth);
								bun.putLong("secendindex", endindexoth);
							} else if (UserID_allow_private != 0) {
								bun.putLong("oneindex", stareindexoth);
								bun.putLong("secendindex", endindexoth);
								bun.putInt("allowprivate", UserID_allow_private);
							} else {
								bun.putLong("oneindex", Startindex);
								bun.putLong("secendindex", endindex);
							}

							i.putExtras(bun);
							i.setClass(AllImagesDetailsActivity.this,
									Album_Image_ShowActivity.class);
							startActivity(i);

							AppData.arrLoadedActivity.add(AllImagesDetailsActivity.this);
						} catch (Exception e) {

							AppData.arrLoadedActivity.add(AllImagesDetailsActivity.this);
							for (int i = 0; i < AppData.arrLoadedActivity
									.size(); i++) {
								AppData.arrLoadedActivity.get(i).finish();
							}

							e.printStackTrace();
						}
					}
				}
			});
			return _View;
		}
	}

	/**
	 * Loads the small image of the given item into the current image_holder. runOnUiThread runs
	 * the action at once when called on the UI thread, as getView is, so it reads the image_holder
	 * just assigned; from another thread it would read whatever the field holds when the posted
	 * action runs.
	 */
	public void runOnThread(final AlbumImageList m_AlbumImageList) {

		Runnable runnable = new Runnable() {
			public void run() {

				try {
					ImageLoader.getInstance().displayImage(
							m_AlbumImageList.getImageSmallurl(), image_holder,
							options);
				} catch (Exception e) {
					AppData.arrLoadedActivity.add(AllImagesDetailsActivity.this);
					for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
						AppData.arrLoadedActivity.get(i).finish();
					}
					e.getMessage();
				}
			}

		};
		runOnUiThread(runnable);
	}

	/* Option List For Public Image */
	private void showOptionListForPublicImage(
			final AlbumImageList m_AlbumImageList) {
		// Confirmation dialog: Yes checks the connection at that moment and starts
		// AsyncAllImageDetails with the tag "showOptionListForPublicImage", which picks the
		// public-image request in each phase of the task; No closes the dialog without effect.
		try {
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			alertbox.setTitle(getString(R.string.app_name));
			alertbox.setMessage("Do you want to make this public?");
			alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					if (AppData.isOnline(AllImagesDetailsActivity.this)) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							new AsyncAllImageDetails(m_AlbumImageList,
									"showOptionListForPublicImage")
									.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							new AsyncAllImageDetails(m_AlbumImageList,
									"showOptionListForPublicImage").execute();
						}
					} else {
						AppData.showToast(AllImagesDetailsActivity.this);
					}
				}
			});

			alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
				}
			});
			alertbox.show();

		} catch (Exception e) {

			AppData.arrLoadedActivity.add(AllImagesDetailsActivity.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}

			e.printStackTrace();
		}
	}

	/* Set as Default */
	private void showOptionListForDefaultimage(
			final AlbumImageList m_AlbumImageList) {
		// Same confirmation flow, tagged "showOptionListForDefaultimage" for the make-default
		// request.
		try {
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			alertbox.setTitle(getString(R.string.app_name));
			alertbox.setMessage("Do you want to make this default?");
			alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					if (AppData.isOnline(AllImagesDetailsActivity.this)) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							new AsyncAllImageDetails(m_AlbumImageList,
									"showOptionListForDefaultimage")
									.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							new AsyncAllImageDetails(m_AlbumImageList,
									"showOptionListForDefaultimage").execute();
						}
					} else {
						AppData.showToast(AllImagesDetailsActivity.this);
					}
				}
			});

			alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
				}
			});
			alertbox.show();

		} catch (Exception e) {

			AppData.arrLoadedActivity.add(AllImagesDetailsActivity.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}

			e.printStackTrace();
		}
	}

	/* Private Image */
	private void showOptionListForPrivateImage(
			final AlbumImageList m_AlbumImageList) {
		// Same confirmation flow, tagged "showOptionListForPrivateImage" for the make-private
		// request.
		try {
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			alertbox.setTitle(getString(R.string.app_name));
			alertbox.setMessage("Do you want to make this private?");
			alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					if (AppData.isOnline(AllImagesDetailsActivity.this)) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							new AsyncAllImageDetails(m_AlbumImageList,
									"showOptionListForPrivateImage")
									.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							new AsyncAllImageDetails(m_AlbumImageList,
									"showOptionListForPrivateImage")
									.execute();
						}
					} else {
						AppData.showToast(AllImagesDetailsActivity.this);
					}
				}
			});

			alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
				}
			});
			alertbox.show();

		} catch (Exception e) {

			AppData.arrLoadedActivity.add(AllImagesDetailsActivity.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}

			e.printStackTrace();
		}
	}

	/* Confirmation for Delete */
	private void showOptionListForDelete(final AlbumImageList m_AlbumImageList) {
		// Same confirmation flow, tagged "showOptionListForDelete" for the remove-image request.
		try {
			CharSequence str[] = new CharSequence[] { "Yes", "No" };
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			alertbox.setTitle(getString(R.string.app_name));
			alertbox.setMessage("Do you want to delete this?");
			alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					if (AppData.isOnline(AllImagesDetailsActivity.this)) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							new AsyncAllImageDetails(m_AlbumImageList,
									"showOptionListForDelete")
									.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							new AsyncAllImageDetails(m_AlbumImageList,
									"showOptionListForDelete")
									.execute();
						}
					} else {
						AppData.showToast(AllImagesDetailsActivity.this);
					}
				}
			});

			alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
				}
			});
			alertbox.show();

		} catch (Exception e) {

			AppData.arrLoadedActivity.add(AllImagesDetailsActivity.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}

			e.printStackTrace();
		}
	}

	/* Async Tasks for WebService Calls */
	class AsyncAllImageDetails extends AsyncTask<Void, Void, String> {
		/**
		 * Item the action applies to; only its image ID is sent, and after a successful
		 * make-default the ID is also recorded in AppData.imageID.
		 */
		AlbumImageList m_AlbumImageList;
		/**
		 * Action tag. It must exactly equal one of the four tags tested in each phase; any other
		 * value shows no dialog, sends nothing and does nothing on completion.
		 */
		String msg = "";

		public AsyncAllImageDetails(AlbumImageList m_AlbumImageList, String msg) {
			this.msg = msg;
			this.m_AlbumImageList = m_AlbumImageList;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Deleting shows "Deleting....", the three update actions "Uploading....".
			if (msg.equals("showOptionListForDelete")) {
				pgdialog = ProgressDialog.show(AllImagesDetailsActivity.this,
						"", "Deleting....", true);
			} else if (msg.equals("showOptionListForPrivateImage")) {
				pgdialog = ProgressDialog.show(AllImagesDetailsActivity.this,
						"", "Uploading....", true);
			} else if (msg.equals("showOptionListForPublicImage")) {
				pgdialog = ProgressDialog.show(AllImagesDetailsActivity.this,
						"", "Uploading....", true);
			} else if (msg.equals("showOptionListForDefaultimage")) {
				pgdialog = ProgressDialog.show(AllImagesDetailsActivity.this,
						"", "Uploading....", true);
			}
		}

		@Override
		protected String doInBackground(Void... params) {
			// Runs on the worker thread; each ParseXML method stores its response in
			// myAllHttpResponse, and the returned null carries nothing to onPostExecute.
			if (msg.equals("showOptionListForDelete")) {
				ParseXMLREMOVEIMAGE(WebServiceURL.GETREMOVEIMAGEURL(
						mPrefs.getUserID(), m_AlbumImageList.getImageID()));
			} else if (msg.equals("showOptionListForPrivateImage")) {
				ParseXMLPRIVATEIMAGE(WebServiceURL.GETPRIVATEIMAGEURL(
						mPrefs.getUserID(), m_AlbumImageList.getImageID(), 1));
			} else if (msg.equals("showOptionListForPublicImage")) {
				ParseXMLPUBLICIMAGE(WebServiceURL.GETPUBLICIMAGEURL(
						mPrefs.getUserID(), m_AlbumImageList.getImageID(), 0));
			} else if (msg.equals("showOptionListForDefaultimage")) {
				// Sends the curTime stamp built in onCreate along with the image ID.
				ParseXMLDEFAULTIMAGE(WebServiceURL.GETALBUMDEFAULTIMAGEURL(
						mPrefs.getUserID(), 1, m_AlbumImageList.getImageID(),
						curTime));
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A response code of 0 counts as success: this screen is replaced by
			// Album_tabhost_activity with the same ImageType and AppData.isAllImagesDetails is
			// set. Any other code keeps this screen and shows a failure toast, and a null or
			// unreadable response throws and is reported the same way after CloseProgress.
			if (msg.equals("showOptionListForDelete")) {
				try {
					int nResCode = myAllHttpResponse.getResponseCode();
					if (myAllHttpResponse.getResponseCode() == 0) {
						Toast.makeText(imageContext, "Image deleted successfully",
								Toast.LENGTH_SHORT).show();
						pgdialog.dismiss();

						Intent in = new Intent(AllImagesDetailsActivity.this,
								Album_tabhost_activity.class);
						Bundle bndl = new Bundle();
						bndl.putInt("ImageType", nImageType);
						in.putExtras(bndl);
						startActivity(in);
						finish();
						AppData.isAllImagesDetails = true;

					} else {
						Toast.makeText(imageContext, "Not deleted",
								Toast.LENGTH_SHORT).show();
					}
					pgdialog.dismiss();
				} catch (Exception e) {
					CloseProgress();
					Toast.makeText(imageContext, "Not deleted",
							Toast.LENGTH_SHORT).show();
				}
			} else if (msg.equals("showOptionListForPrivateImage")) {
				try {
					int nResCode = myAllHttpResponse.getResponseCode();
					// Same success rule as delete: code 0 replaces this screen with
					// Album_tabhost_activity for the same type.
					if (myAllHttpResponse.getResponseCode() == 0) {
						Toast.makeText(imageContext, "Successfully Privated",
								Toast.LENGTH_SHORT).show();
						pgdialog.dismiss();

						Intent in = new Intent(AllImagesDetailsActivity.this,
								Album_tabhost_activity.class);
						Bundle bndl = new Bundle();
						bndl.putInt("ImageType", nImageType);
						in.putExtras(bndl);
						startActivity(in);
						finish();
						AppData.isAllImagesDetails = true;
					} else {
						Toast.makeText(imageContext, "Not Done",
								Toast.LENGTH_SHORT).show();
					}
					pgdialog.dismiss();
				} catch (Exception e) {
					CloseProgress();
					Toast.makeText(imageContext, "Not Done",
							Toast.LENGTH_SHORT).show();
				}
			} else if (msg.equals("showOptionListForPublicImage")) {
				try {
					int nResCode = myAllHttpResponse.getResponseCode();
					// Same success rule as delete, for the make-public request.
					if (myAllHttpResponse.getResponseCode() == 0) {
						Toast.makeText(imageContext, "Successfully Public",
								Toast.LENGTH_SHORT).show();
						pgdialog.dismiss();

						Intent in = new Intent(AllImagesDetailsActivity.this,
								Album_tabhost_activity.class);
						Bundle bndl = new Bundle();
						bndl.putInt("ImageType", nImageType);
						in.putExtras(bndl);
						startActivity(in);
						finish();
						AppData.isAllImagesDetails = true;
					} else {
						Toast.makeText(imageContext, "Not Done",
								Toast.LENGTH_SHORT).show();
					}
					pgdialog.dismiss();
				} catch (Exception e) {
					CloseProgress();
					Toast.makeText(imageContext, "Not Done",
							Toast.LENGTH_SHORT).show();
				}
			} else if (msg.equals("showOptionListForDefaultimage")) {
				try {
					int nResCode = myAllHttpResponse.getResponseCode();
					if (myAllHttpResponse.getResponseCode() == 0) {
						Toast.makeText(imageContext,
								"Made Default Successfully",
								Toast.LENGTH_SHORT).show();
						// Recorded so the Make Default listeners can recognise this image and
						// answer with a toast instead of sending the request again.
						AppData.isDefault = true;
						AppData.imageID = m_AlbumImageList.getImageID();
						pgdialog.dismiss();

						Intent in = new Intent(AllImagesDetailsActivity.this,
								Album_tabhost_activity.class);
						Bundle bndl = new Bundle();
						bndl.putInt("ImageType", nImageType);
						in.putExtras(bndl);
						startActivity(in);
						finish();
						AppData.isAllImagesDetails = true;
					} else {
						Toast.makeText(imageContext, "Not Done",
								Toast.LENGTH_SHORT).show();
					}
					pgdialog.dismiss();
				} catch (Exception e) {
					CloseProgress();
					Toast.makeText(imageContext, "Not Done",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onCountChange() {
		// Reached through AppData.m_CountChange, set in onCreate; it opens Album_tabhost_activity
		// without extras and closes this screen.
		Intent myIntent = new Intent(getApplicationContext(),
				Album_tabhost_activity.class);
		startActivity(myIntent);
		finish();

	}

}
