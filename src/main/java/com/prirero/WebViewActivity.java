/*
 * Opens a chat page in a WebView with JavaScript enabled. The URL is built by
 * WebServiceURL.GETCHATURL from the stored user ID and the value returned by getP. The nested
 * WebViewClient shows a non-cancelable progress dialog while pages load and keeps every followed
 * link inside this WebView. The home button finishes every tracked activity except the home one.
 */
package com.prirero;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.prirero.Constant.WebServiceURL;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;

import java.lang.ref.WeakReference;

public class WebViewActivity extends Activity{

	private RelativeLayout relativeLayout;
	private WebView webView;
	private ProgressDialog pageDialog;
	Prefs mPrefs;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webview);
		AppData.arrLoadedActivity.add(this);
		mPrefs = new Prefs(getApplicationContext());
		relativeLayout = (RelativeLayout)findViewById(R.id.home_chat_top);
		webView = (WebView) findViewById(R.id.webView1);	
		webView.setWebViewClient(new myWebClient(this));	
		webView.getSettings().setJavaScriptEnabled(true);
		// The numeric user ID is passed as its decimal string, along with the value from getP.
		String ChatUrl = WebServiceURL.GETCHATURL(String.valueOf(mPrefs.getUserID()), mPrefs.getP());
		webView.loadUrl(ChatUrl);
		Button btn_chat_home = (Button)findViewById(R.id.btn_chat_home);
		btn_chat_home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AppData.finish_AllActivity_Except_HomeActivity();
			}
		});	
	}	
	@Override
	protected void onDestroy()
	{
		AppData.arrLoadedActivity.remove(this);
		if (pageDialog != null && pageDialog.isShowing())
		{
			pageDialog.dismiss();
		}
		super.onDestroy();
	}
	public class myWebClient extends WebViewClient
	{
		
		/**
		 * The dialog is created once per client, on this activity's context, and reused for every
		 * page load.
		 */
		final ProgressDialog pdialog = new ProgressDialog(WebViewActivity.this); 
		private final WeakReference<WebViewActivity> webView_Activity;

		public myWebClient(WebViewActivity homeActivity)
		{
			
			webView_Activity =   new WeakReference<WebViewActivity>(homeActivity);
			pageDialog = pdialog;
			pdialog.setMessage("Loading...");
			pdialog.setCancelable(false);
			pdialog.setIndeterminate(false);
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) 
		{
			super.onPageStarted(view, url, favicon);		
			// Showing a dialog for a finished or finishing activity fails, so the show step is
			// skipped in that case.
			if ((webView_Activity.get() == null) || (webView_Activity.get().isFinishing()))
			{
				return;
			}
			// Redirects fire onPageStarted again, so this check stops the dialog from being shown
			// twice.
			if (!pdialog.isShowing()) 
			{
				pdialog.show();
			}
		}
		@Override
		public void onPageFinished(WebView view, String url)
		{	try
			{
				// The dismiss step sits inside a try so a dismiss after the window is gone only
				// logs the error.
				if (pdialog != null && pdialog.isShowing()) 
				{
					pdialog.dismiss();
				}
				
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			super.onPageFinished(view, url);
		}
			 @Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
	            // Every link is reloaded in this same WebView. Returning true tells the WebView
	            // the app has handled it.
	            view.loadUrl(url);
	            return true;
			}		
		
	}	
}
