/*
 * Opens a message's video link. A URL containing "youtube" is rebuilt as an embed URL and played
 * in VideoPlayActivity, and any other URL is sent as a VIEW intent to whatever app can open it.
 */
package com.prirero;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.prirero.utility.Utils;

	class MessageshowActivity$My1CustomAdapter$68 implements OnClickListener {
		final MessageshowActivity.My1CustomAdapter adapter;

		private final String videoUrl;

		MessageshowActivity$My1CustomAdapter$68(MessageshowActivity.My1CustomAdapter adapter,
				String videoUrl) {
			this.adapter = adapter;
			this.videoUrl = videoUrl;

		}

		public void onClick(View view) {
			// The match is case-sensitive, so a URL spelled "YouTube" takes the VIEW branch.
			if (this.videoUrl.contains("youtube")) {

				String videoId = Utils.getYoutubeVideoId(this.videoUrl);

				String constructedUrl = "http://www.youtube.com/embed/" + videoId;


				Intent playIntent = new Intent(this.adapter.activity,
						VideoPlayActivity.class);

				playIntent.putExtra("VIDEO_URL", constructedUrl);
				this.adapter.activity.startActivity(playIntent);

			} else {
				// Nothing opens if no app can handle the URI.
				Intent viewIntent = new Intent("android.intent.action.VIEW",
						Uri.parse(this.videoUrl));
				try {
					this.adapter.activity.startActivity(viewIntent);
				} catch (ActivityNotFoundException e) {
				}
			}
		}
	}
