/*
 * Opens a video link from a message: YouTube links play inside VideoPlayActivity, and any other
 * link is handed to whatever app handles viewing that URI.
 */
package com.prirero;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prirero.utility.Utils;

class MessageshowActivity$My1CustomAdapter$19 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;
    private final String videoUrl;

    MessageshowActivity$My1CustomAdapter$19(MessageshowActivity.My1CustomAdapter adapter, String str) {
        this.adapter = adapter;
        this.videoUrl = str;
    }

    public void onClick(View v) {
        // The test is a plain substring match, so any URL that contains "youtube" anywhere takes
        // this branch.
        if (this.videoUrl.contains("youtube")) {
            // The id from Utils.getYoutubeVideoId is appended to the embed path, so an id of abc
            // gives a URL ending in embed/abc.
            String constructedUrl = "http://www.youtube.com/embed/" + Utils.getYoutubeVideoId(this.videoUrl);
            Intent intent = new Intent(this.adapter.activity, VideoPlayActivity.class);
            intent.putExtra("VIDEO_URL", constructedUrl);
            this.adapter.activity.startActivity(intent);
            return;
        }
        // If no app can handle the URI, nothing opens.
        try {
            this.adapter.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.videoUrl)));
        } catch (ActivityNotFoundException e) {
        }
    }
}
