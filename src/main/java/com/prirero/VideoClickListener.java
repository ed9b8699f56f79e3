/*
 * Plays a video link from a message. URLs containing "youtube" are reduced to their video ID and
 * opened as an embed page inside VideoPlayActivity. Any other URL is handed as a view intent to
 * whatever installed app can handle it.
 */
package com.prirero;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.prirero.MessageshowActivity.My1CustomAdapter;
import com.prirero.utility.Utils;

class VideoClickListener implements OnClickListener {

	final My1CustomAdapter adapter;
	private final String videoUrl;

	VideoClickListener(My1CustomAdapter my1CustomAdapter, String videoUrl) {
		this.adapter = my1CustomAdapter;
		this.videoUrl = videoUrl;
	}

	public void onClick(View v) {
		// This is a plain substring match, so "youtube" anywhere in the string, in the host or the
		// path, selects this branch.
		if (videoUrl.contains("youtube")) {
			
			String videoId = Utils.getYoutubeVideoId(videoUrl);

			// The extracted ID is appended to the embed base, so ID abc123 gives an address ending
			// in /embed/abc123, which is passed under VIDEO_URL.
			String constructedUrl = "http://www.youtube.com/embed/"
					+ videoId;
			
			Intent intent = new Intent(adapter.activity, VideoPlayActivity.class);
			intent.putExtra("VIDEO_URL", constructedUrl);
			adapter.activity.startActivity(intent);
			
		} else {
			
			      // Nothing opens if no installed app can handle the URI.
			      Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
			      try {
			            adapter.activity.startActivity(intent);
			      } catch (ActivityNotFoundException e) {
			            // No installed app can open this link, so there is nothing to show.
			      }
			
		}
	}
}
