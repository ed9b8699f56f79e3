/*
 * Plays a message's video link. Links that contain "youtube" are rebuilt as an embed URL from the
 * extracted video ID and played in VideoPlayActivity, and any other link is handed to whatever app
 * handles ACTION_VIEW for it.
 */
package com.prirero;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.prirero.MessageshowActivity.My1CustomAdapter;
import com.prirero.utility.Utils;

class VideoUrlClickListener implements OnClickListener {
	final My1CustomAdapter adapter;
    private final String videoUrl;

    VideoUrlClickListener(final My1CustomAdapter my1CustomAdapter, final String videoUrl) {
        this.adapter = my1CustomAdapter;
        this.videoUrl = videoUrl;
    }

    public void onClick(View v) {
        // The test is a case-sensitive substring match, so only URLs containing the lowercase text
        // youtube take the in-app path; a null URL throws here.
        if (videoUrl.contains("youtube")) {
            String videoCode = Utils.getYoutubeVideoId(videoUrl);
            String url = "http://www.youtube.com/embed/" + videoCode;
            Intent videoIntent = new Intent(adapter.activity, VideoPlayActivity.class);
            videoIntent.putExtra("VIDEO_URL", url);
            adapter.activity.startActivity(videoIntent);
        } else {
            // Uri.parse does not check the text, so a malformed link reaches startActivity, where
            // the catch below absorbs the failure.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
            try {
                adapter.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app can open this link.
            }
        }
    }
}
