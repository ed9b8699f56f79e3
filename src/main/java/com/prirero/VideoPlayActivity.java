package com.prirero;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays the video a message links to. Its callers pass in VIDEO_URL a YouTube embed page
 * (http://www.youtube.com/embed/ID), which is a web page, so it plays in a WebView with
 * JavaScript on.
 */
public class VideoPlayActivity extends Activity {

	private WebView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_play);
		videoView = (WebView) findViewById(R.id.videoView1);
		videoView.getSettings().setJavaScriptEnabled(true);
		videoView.setWebChromeClient(new WebChromeClient());
		videoView.setWebViewClient(new WebViewClient());
		String videoUrl = getIntent().getStringExtra("VIDEO_URL");
		if (videoUrl != null) {
			videoView.loadUrl(videoUrl);
		}
	}

	@Override
	protected void onPause() {
		// Stops the sound of a playing video when the screen is left.
		videoView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		videoView.onResume();
	}
}
