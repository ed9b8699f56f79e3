package com.prirero.youtubeplayer;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.prirero.R;

/**
 * Plays the YouTube video whose id comes in the extra VIDEO_ID by loading its embed page in a
 * WebView. Without an id it shows error_player and closes.
 */
public class YoutubePlayer extends Activity {

	private WebView player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String videoId = getIntent().getStringExtra("VIDEO_ID");
		if (videoId == null || videoId.trim().length() == 0) {
			Toast.makeText(this, R.string.error_player, Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		setContentView(R.layout.activity_youtube_player);
		player = (WebView) findViewById(R.id.player);
		player.getSettings().setJavaScriptEnabled(true);
		player.setWebChromeClient(new WebChromeClient());
		player.setWebViewClient(new WebViewClient());
		player.loadUrl("http://www.youtube.com/embed/" + videoId.trim());
	}

	@Override
	protected void onPause() {
		// Stops the sound of a playing video when the screen is left.
		if (player != null) {
			player.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (player != null) {
			player.onResume();
		}
	}
}
