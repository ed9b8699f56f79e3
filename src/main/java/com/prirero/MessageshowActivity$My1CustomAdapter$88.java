/*
 * Plays the video linked from a message: YouTube links open the in-app VideoPlayActivity with an
 * embed URL, and any other link is handed to the system as an ACTION_VIEW intent.
 */
package com.prirero;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prirero.utility.Utils;

class MessageshowActivity$My1CustomAdapter$88 implements View.OnClickListener {
final MessageshowActivity.My1CustomAdapter adapter;
private final String videoUrl;

	MessageshowActivity$My1CustomAdapter$88(MessageshowActivity.My1CustomAdapter my1customadapter, String string) {
		this.adapter=my1customadapter;
		this.videoUrl=string;
}

@Override
public void onClick(View v) {


	 // The check is a case-sensitive substring match anywhere in the URL; a null videoUrl throws
	 // here.
	 if (videoUrl.contains("youtube")) {

         String videoID = Utils.getYoutubeVideoId(videoUrl);
         String final_url = "http://www.youtube.com/embed/" + videoID;

         Intent intent = new Intent(adapter.activity, VideoPlayActivity.class);
         intent.putExtra("VIDEO_URL", final_url);
         adapter.activity.startActivity(intent);
     } else {
         // Other URLs go to whatever app handles ACTION_VIEW; nothing opens if none does.
         Intent intent = new Intent(Intent.ACTION_VIEW,
                 Uri.parse(videoUrl));
         // An unhandled URL throws ActivityNotFoundException, which is caught so the tap does
         // nothing instead of crashing.
         try {
             adapter.activity.startActivity(intent);
         } catch (ActivityNotFoundException e) {
         }
     }


}

		
}
