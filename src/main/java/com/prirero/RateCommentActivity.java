/*
 * Shows one album image with its average and previous rating, lets the user rate it by tapping one
 * of ten bubble images, lets them post a text comment, and opens the comment list. onCreate reads
 * the AlbumImageList extra, wires the buttons and bubbles, then calls LoadData. LoadData fetches
 * the rating XML on a worker thread and hands off to LoadScreen on the main thread through a
 * Handler. Rating taps go through LoadAcessLevel for the highlight and SendRate for the upload,
 * and comment posting follows the same worker-thread-plus-Handler pattern. Each request is a SAX
 * parse of a web-service URL whose result lands in a field that the worker thread then reads.
 */
package com.prirero;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.AlbumImageDetails;
import com.prirero.BaseObject.AlbumImageList;
import com.prirero.BaseObject.AlbumPostRateComment;
import com.prirero.BaseObject.AlbumPostRateCommentDetails;
import com.prirero.BaseObject.AlbumRateComments;
import com.prirero.BaseObject.AlbumRateCommentsDetails;
import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.Constant.WebServiceURL;
import com.prirero.parser.AlbumPostRateCommentParser;
import com.prirero.parser.AlbumRateCommentParser;
import com.prirero.parser.AllHttpResponseParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class RateCommentActivity extends Activity {

	/**
	 * Supplies the user ID, which every web-service URL here receives twice.
	 */
	Prefs mPrefs;
	/**
	 * One shared progress dialog: each operation assigns a new dialog here, and the handlers
	 * dismiss whatever dialog the field holds when they run.
	 */
	ProgressDialog pgdialog;

	/**
	 * The ten rating bubbles; onCreate tags each with its rating value 1 to 10, and LoadAcessLevel
	 * highlights exactly one of them.
	 */
	private  ImageView imgvwbubbles1;
	private  ImageView imgvwbubbles2;
	private  ImageView imgvwbubbles3;
	private  ImageView imgvwbubbles4;
	private  ImageView imgvwbubbles5;
	private  ImageView imgvwbubbles6;
	private  ImageView imgvwbubbles7;
	private  ImageView imgvwbubbles8;
	private  ImageView imgvwbubbles9;
	private  ImageView imgvwbubbles10;
	private  Button btn;

	private  ImageView imgvw;
	private  Button btncomments;

	TextView previousratingtxtname, ratetxtname;

	private  Button btnviewcomments;

	private  int StartImageid = 1;
	private  int EndImageid = 10;

	/**
	 * Filled by ParseXMLPOSTCOMMENTDATA; the comment thread treats response code 0 as success.
	 */
	private HttpResponseMessage myAllHttpResponse;
	private AlbumImageList m_albumImageList;
	private AlbumImageDetails m_albumImageDetails;
	EditText edttxt, edttxtpostcoment;
	/**
	 * Filled by ParseXMLRATECOMMENTDATA on the worker thread; LoadScreen iterates its list on the
	 * main thread.
	 */
	private AlbumRateCommentsDetails m_albumRateCommentDetails;
	/**
	 * Holds the last entry LoadScreen read from the rating list; its average rating is what a
	 * comment post sends as the rating value.
	 */
	private AlbumRateComments m_albumRateComment;
	/**
	 * Filled by ParseXMLPOSTRATECOMMENTDATA; SendRate's thread reads getResponse() and treats 0 as
	 * success.
	 */
	private AlbumPostRateCommentDetails m_albumPostRateCommentDetails;
	private AlbumPostRateComment m_albumPostRateComment;
	private String strnrating, strcomment;
	/**
	 * Assigned at the end of onCreate, but LoadScreen still sees it set, because LoadScreen runs
	 * from a main-thread message that cannot be handled until onCreate returns.
	 */
	DisplayImageOptions options;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.postcomment);

		mPrefs = new Prefs(getApplicationContext());
		// Image ID source for all three requests and for the comments screen; getExtras() returns
		// null if the starting Intent carried no extras.
		m_albumImageList = (AlbumImageList)getIntent().getExtras().getSerializable("AlbumImageList");

		// LoadScreen finds this same button again by id and relabels it with the comment count.
		btnviewcomments = (Button) findViewById(R.id.postcomment_albumbottombtn4);
		btnviewcomments.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
			Bundle bun = new Bundle();
			Intent myIntent = new Intent();
			// CommentsViewActivity receives the image ID as a long under the key "imageid".
			bun.putLong("imageid",m_albumImageList.getImageID());
			myIntent.putExtras(bun);
			myIntent.setClass(RateCommentActivity.this,CommentsViewActivity.class);
			startActivity(myIntent);	
			}});


		btncomments = (Button) findViewById(R.id.postcomment_albumbottombtn3);

		edttxtpostcoment = (EditText) findViewById(R.id.album_postcomment_edttxt3);
		btncomments.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
				// The dialog is shown on the main thread before the worker starts; the handler
				// below dismisses it.
				pgdialog = ProgressDialog.show(RateCommentActivity.this, "", "Posting...", true);
				// The comment text is read here on the main thread, so the worker thread never
				// touches the EditText.
				final String strn = Uri.encode(edttxtpostcoment.getText().toString());
				

				// Created inside the click listener, so it is bound to the main thread's Looper
				// and handleMessage runs there.
				final Handler loadingHandler = new Handler(){
					public void handleMessage(Message msg){
						super.handleMessage(msg);

						try{

							pgdialog.dismiss();

						}catch (Exception e){}
					}
				};

				Thread thread= new Thread(){
					public void run(){
						// Toast.makeText needs a Looper on the calling thread, so the worker
						// prepares one before the toasts below.
						Looper.prepare();

						// Sends the user ID twice, the image ID, the average rating from the last
						// loaded rating record (not a bubble choice), and the typed text;
						// m_albumRateComment is set by LoadScreen; without it nothing is sent and the
						// post is reported as failed.
						if (m_albumRateComment == null)
							myAllHttpResponse = null;
						else
							ParseXMLPOSTCOMMENTDATA(WebServiceURL.GETPOSTCOMMENTURL(mPrefs.getUserID(),
									mPrefs.getUserID(),m_albumImageList.getImageID(), m_albumRateComment.getAverageRating(), strn));
						if (myAllHttpResponse != null && myAllHttpResponse.getResponseCode() == 0){
							Toast.makeText(getApplicationContext(), "Comment Uploaded  successfullY", Toast.LENGTH_LONG).show();
						}
						else{
							Toast.makeText(getApplicationContext(), "Could not upload", Toast.LENGTH_LONG).show();
						}
						// This empty message is only a signal for the main thread to dismiss the
						// dialog.
						Message msg = loadingHandler.obtainMessage();
						loadingHandler.sendMessage(msg);
						// The looper is quit before loop(), so loop() returns and the thread ends.
						Looper.myLooper().quit();
						Looper.loop();
					}
				};
				thread.start();
				
			}});






		imgvwbubbles1 = (ImageView) findViewById(R.id.album_comment_imageviewbubbles);
		// The tag carries the rating that the click handler reads back and sends.
		imgvwbubbles1.setTag(1);
		imgvwbubbles1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Highlight first, then upload, e.g. tapping this bubble calls LoadAcessLevel(1)
				// and then SendRate(1).
				LoadAcessLevel(1);
				int rate = (Integer) imgvwbubbles1.getTag();
				SendRate(rate);

			}


		});

		// Each bubble's view id suffix is one less than its rating, e.g. imgvwbubbles4 uses
		// album_comment_imageviewbubbles3, is tagged 4 and sends 4.
		imgvwbubbles2 = (ImageView) findViewById(R.id.album_comment_imageviewbubbles1);
		imgvwbubbles2.setTag(2);
		imgvwbubbles2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LoadAcessLevel(2);
				int rate = (Integer) imgvwbubbles2.getTag();
				SendRate(rate);
			}
		});
		imgvwbubbles3 = (ImageView) findViewById(R.id.album_comment_imageviewbubbles2);
		imgvwbubbles3.setTag(3);

		imgvwbubbles3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LoadAcessLevel(3);
				int rate = (Integer) imgvwbubbles3.getTag();
				SendRate(rate);
			}
		});
		imgvwbubbles4 = (ImageView) findViewById(R.id.album_comment_imageviewbubbles3);
		imgvwbubbles4.setTag(4);

		imgvwbubbles4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LoadAcessLevel(4);
				int rate = (Integer) imgvwbubbles4.getTag();
				SendRate(rate);
			}
		});
		imgvwbubbles5 = (ImageView) findViewById(R.id.album_comment_imageviewbubbles4);
		imgvwbubbles5.setTag(5);
		imgvwbubbles5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LoadAcessLevel(5);
				int rate = (Integer) imgvwbubbles5.getTag();
				SendRate(rate);
			}
		});
		imgvwbubbles6 = (ImageView) findViewById(R.id.album_comment_imageviewbubbles5);
		imgvwbubbles6.setTag(6);
		imgvwbubbles6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LoadAcessLevel(6);
				int rate = (Integer) imgvwbubbles6.getTag();
				SendRate(rate);
			}
		});
		imgvwbubbles7 = (ImageView) findViewById(R.id.album_comment_imageviewbubbles6);
		imgvwbubbles7.setTag(7);

		imgvwbubbles7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LoadAcessLevel(7);
				int rate = (Integer) imgvwbubbles7.getTag();
				SendRate(rate);
			}
		});
		imgvwbubbles8 = (ImageView) findViewById(R.id.album_comment_imageviewbubbles7);
		imgvwbubbles8.setTag(8);

		imgvwbubbles8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LoadAcessLevel(8);
				int rate = (Integer) imgvwbubbles8.getTag();
				SendRate(rate);
			}
		});
		imgvwbubbles9 = (ImageView) findViewById(R.id.album_comment_imageviewbubbles8);
		imgvwbubbles9.setTag(9);

		imgvwbubbles9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LoadAcessLevel(9);
				int rate = (Integer) imgvwbubbles9.getTag();
				SendRate(rate);
			}
		});
		imgvwbubbles10 = (ImageView) findViewById(R.id.album_comment_imageviewbubbles9);
		imgvwbubbles10.setTag(10);

		imgvwbubbles10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LoadAcessLevel(10);
				int rate = (Integer) imgvwbubbles10.getTag();
				SendRate(rate);
			}
		});

		// Starts the rating download; its result is applied by LoadScreen once the main thread
		// handles the worker's message.
		LoadData();
		
		// Universal Image Loader options: placeholders while loading, for an empty URI and on
		// failure; memory and disk caching; EXIF orientation honoured; RGB_565 uses 2 bytes per
		// pixel instead of 4.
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

	@Override
	public void onResume() {
		super.onResume();

	}

	private void LoadScreen() {
		// Each pass overwrites the same labels, so with several entries the last one is what is
		// shown and kept in m_albumRateComment; an empty list changes nothing.
		for (int j = 0; j < m_albumRateCommentDetails.getAlbumRateCommentList().size(); j++) {
			m_albumRateComment = m_albumRateCommentDetails.getAlbumRateCommentList().get(j);

			previousratingtxtname = (TextView) findViewById(R.id.album_post_commentleft_tv2);
			ratetxtname = (TextView) findViewById(R.id.album_post_commentleft_tv1);
			ratetxtname.setText("Average Rating for this image: " + String.valueOf(m_albumRateComment.getAverageRating()));
			previousratingtxtname.setText("Your previous rating to this image: "+ String.valueOf(m_albumRateComment.getPreviousRating()));

			btn = (Button) findViewById(R.id.postcomment_albumbottombtn4);
			// For example, a comment count of 3 gives the label "View Comments [3]".
			btn.setText("View Comments" +" "+"["+ String.valueOf(m_albumRateComment.getImageCommentCount())+"]"); 

			imgvw = (ImageView) findViewById(R.id.album_postcomment_imageview1);
			// Sets the URI directly first, then ImageLoader loads the same URL asynchronously into
			// the view with the placeholder and caching options.
			imgvw.setImageURI(Uri.parse(m_albumRateComment.getSmallImgUrl()));
			try{
			ImageLoader.getInstance().displayImage(m_albumRateComment.getSmallImgUrl(), imgvw, options);
			}
			catch(Exception ex){
				ex.getMessage();
			}

			// Dismisses inside the loop once per entry; LoadData's handler calls dismiss again
			// after LoadScreen returns.
			pgdialog.dismiss();
		}
	}

	/**
	 * Shows a loading dialog, downloads and parses the rating data on a worker thread, then posts
	 * a message so that LoadScreen updates the views on the main thread.
	 */
	private void LoadData(){
		pgdialog = ProgressDialog.show(RateCommentActivity.this, "", "Loading...", true);


		// Bound to the main Looper because LoadData runs from onCreate; an exception from
		// LoadScreen (no details after a failed load) is swallowed and the dialog still closes.
		final Handler loadingHandler = new Handler(){
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				try{

				LoadScreen();
				pgdialog.dismiss();

					}catch (Exception e)
					{pgdialog.dismiss();}
					}
		};

		Thread thread=  new Thread(){
			public void run(){
				Looper.prepare();
				// The rating URL takes the user ID twice and the image ID; the parse stores its
				// result in m_albumRateCommentDetails before the message is sent.
				ParseXMLRATECOMMENTDATA(WebServiceURL.GETRATECOMMENTURL(mPrefs.getUserID(),
						mPrefs.getUserID(),m_albumImageList.getImageID()));
				Message msg = loadingHandler.obtainMessage();
				loadingHandler.sendMessage(msg);
				Looper.myLooper().quit();
				Looper.loop();
			}
		};
		thread.start();
	}

	// Marks the chosen rating bubble as checked and all others as unchecked
	private void LoadAcessLevel(int i) {
		// Any value outside 1 to 10 matches no branch and leaves every background unchanged.
		if (i == 1) {
			imgvwbubbles1.setBackgroundResource(R.drawable.chk);
			imgvwbubbles2.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles3.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles4.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles5.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles6.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles7.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles8.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles9.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles10.setBackgroundResource(R.drawable.unchk);


		}
		else if (i == 2) {
			imgvwbubbles1.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles2.setBackgroundResource(R.drawable.chk);
			imgvwbubbles3.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles4.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles5.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles6.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles7.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles8.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles9.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles10.setBackgroundResource(R.drawable.unchk);

		}
		else if (i == 3) {
			imgvwbubbles1.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles2.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles3.setBackgroundResource(R.drawable.chk);
			imgvwbubbles4.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles5.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles6.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles7.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles8.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles9.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles10.setBackgroundResource(R.drawable.unchk);


		}
		else if (i == 4) {
			imgvwbubbles1.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles2.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles3.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles4.setBackgroundResource(R.drawable.chk);
			imgvwbubbles5.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles6.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles7.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles8.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles9.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles10.setBackgroundResource(R.drawable.unchk);
		}
		else if (i == 5) {
			imgvwbubbles1.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles2.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles3.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles4.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles5.setBackgroundResource(R.drawable.chk);
			imgvwbubbles6.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles7.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles8.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles9.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles10.setBackgroundResource(R.drawable.unchk);
		}
		else if (i == 6) {
			imgvwbubbles1.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles2.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles3.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles4.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles5.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles6.setBackgroundResource(R.drawable.chk);
			imgvwbubbles7.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles8.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles9.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles10.setBackgroundResource(R.drawable.unchk);
		}
		else if (i == 7) {
			imgvwbubbles1.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles2.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles3.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles4.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles5.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles6.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles7.setBackgroundResource(R.drawable.chk);
			imgvwbubbles8.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles9.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles10.setBackgroundResource(R.drawable.unchk);

		}
		else if (i == 8) {
			imgvwbubbles1.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles2.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles3.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles4.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles5.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles6.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles7.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles8.setBackgroundResource(R.drawable.chk);
			imgvwbubbles9.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles10.setBackgroundResource(R.drawable.unchk);

		}
		else if (i == 9) {
			imgvwbubbles1.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles2.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles3.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles4.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles5.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles6.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles7.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles8.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles9.setBackgroundResource(R.drawable.chk);
			imgvwbubbles10.setBackgroundResource(R.drawable.unchk);

		}
		else if (i == 10) {
			imgvwbubbles1.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles2.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles3.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles4.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles5.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles6.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles7.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles8.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles9.setBackgroundResource(R.drawable.unchk);
			imgvwbubbles10.setBackgroundResource(R.drawable.chk);

		}

	}

	/**
	 * Opens the URL stream and SAX-parses it with AlbumRateCommentParser, storing the parsed
	 * details. Any exception is printed and the field keeps its previous value, which is null on
	 * the first load. Called on LoadData's worker thread.
	 */
	public void ParseXMLRATECOMMENTDATA(String albumURL) {
		try {
			URL url = new URL(albumURL);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			AlbumRateCommentParser my_AlbumRateCommentParser = new AlbumRateCommentParser();
			xr.setContentHandler(my_AlbumRateCommentParser);
			xr.parse(new InputSource(url.openStream()));

			m_albumRateCommentDetails = my_AlbumRateCommentParser.getAlbumCommentDetails();

		} catch (Exception ex) {

			ex.printStackTrace();
		}
	}
	

	/**
	 * Same fetch-and-parse sequence with AllHttpResponseParser, storing the response in
	 * myAllHttpResponse; on any exception the field is cleared. Called on the
	 * comment-posting worker thread.
	 */
	public void ParseXMLPOSTCOMMENTDATA(String albumURL) {
		try {
			URL url = new URL(albumURL);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			AllHttpResponseParser my_AllHttpResponseParser = new AllHttpResponseParser();
			xr.setContentHandler(my_AllHttpResponseParser);
			InputStream in = url.openStream();
			try {
				xr.parse(new InputSource(in));
			} finally {
				in.close();
			}
			myAllHttpResponse = my_AllHttpResponseParser.getMyAllHttpResponse();

		} catch (Exception ex) {
			myAllHttpResponse = null;

			ex.printStackTrace();
		}
	}
	
	/**
	 * Posts a 1-to-10 rating taken from a bubble's tag. It shows a dialog, uploads and toasts the
	 * result on a worker thread, then signals the main-thread handler to dismiss the dialog.
	 */
	public void SendRate(final int rate) {
		pgdialog = ProgressDialog.show(RateCommentActivity.this, "", "Loading...", true);


		final Handler loadingHandler = new Handler(){
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				try{


				pgdialog.dismiss();

					}catch (Exception e)
					{}
					}
		};

		Thread thread=  new Thread(){
			public void run(){
				Looper.prepare();
				// The rating goes to the server exactly as passed in, together with the user ID
				// twice and the image ID.
				ParseXMLPOSTRATECOMMENTDATA(WebServiceURL.GETPOSTRATECOMMENTURL(mPrefs.getUserID(),
						mPrefs.getUserID(),m_albumImageList.getImageID(), rate));

				 // A response of 0 counts as success; any other value produces the failure toast.
				 if (m_albumPostRateCommentDetails != null && m_albumPostRateCommentDetails.getResponse() == 0)
				{
					Toast.makeText(getApplicationContext(), "Rate Uploaded  successfullY", Toast.LENGTH_LONG).show();
				}
				else{
					Toast.makeText(getApplicationContext(), "Could not upload", Toast.LENGTH_LONG).show();
				}
				Message msg = loadingHandler.obtainMessage();
				loadingHandler.sendMessage(msg);
				Looper.myLooper().quit();
				Looper.loop();
			}
		};
		thread.start();
	}
	
	/**
	 * Same fetch-and-parse sequence with AlbumPostRateCommentParser, storing its details in
	 * m_albumPostRateCommentDetails; on any exception the field is cleared.
	 */
	public void ParseXMLPOSTRATECOMMENTDATA(String albumURL) {
		try {
			URL url = new URL(albumURL);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			AlbumPostRateCommentParser my_AlbumPostRateCommentParser = new AlbumPostRateCommentParser();
			xr.setContentHandler(my_AlbumPostRateCommentParser);
			xr.parse(new InputSource(url.openStream()));

			m_albumPostRateCommentDetails = my_AlbumPostRateCommentParser.getAlbumCommentDetails();

		} catch (Exception ex) {
			m_albumPostRateCommentDetails = null;

			ex.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Group 1, item id 1, order 0; onOptionsItemSelected matches this item id 1.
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
		// The superclass is called even after the Home item has been handled, and its result is
		// returned.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Clears AppData.isneedrefresh before going to HomeActivity; FLAG_ACTIVITY_CLEAR_TOP finishes
	 * the activities above HomeActivity if it is already in the task.
	 */
	private void manuOption() {
		AppData.isneedrefresh = false;
		Intent i = new Intent(RateCommentActivity.this, HomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

}
