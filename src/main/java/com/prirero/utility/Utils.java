/*
 * Static helpers: a thumbnail loader identical to Util's, a YouTube video-id extractor and a
 * buffered stream copy.
 */
package com.prirero.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils {	
	public static void setThumbnailImage(ImageView imgView, int type)
	{
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 8;
			String path = Environment.getExternalStorageDirectory().getPath();
			Bitmap bm = BitmapFactory.decodeFile(path + "/rsm/tmp/"+type+ ".jpeg", options);
			int width = bm.getWidth(); 
	        int height = bm.getHeight(); 

	        	Bitmap bitmapOrg = Bitmap.createBitmap(bm, 0, 0, width, height);
	        	imgView.setImageBitmap(bitmapOrg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	 /**
	  * Takes the text after "v=", else after "v/", else between "embed/" and "?", then cuts it at
	  * the first "&", so "watch?v=abc&t=5" gives "abc". A URL with none of these markers gives an
	  * empty string.
	  */
	 public static String getYoutubeVideoId(String url) {
		String video_url = url;
		String id_part = "";
		String[] sep_url;
		if (video_url.contains("v=")) {

			sep_url = video_url.split("v=");

			if (sep_url.length > 1)
				id_part = sep_url[1];
			else
				id_part = sep_url[0];
		} else if (video_url.contains("v/")) {

			sep_url = video_url.split("v/");

			if (sep_url.length > 1)
				id_part = sep_url[1];
			else
				id_part = sep_url[0];

		} else if (video_url.contains("embed/")) {

			id_part = (video_url.split("embed/")[1].split("\\?"))[0];
		}
		String[] id_video = id_part.split("&");

		return id_video[0];
	}
	 /**
	  * Copies in 1024-byte chunks until read returns -1; any exception ends the copy without
	  * notice, and neither stream is closed here, so the caller closes both.
	  */
	 public static void CopyStream(InputStream is, OutputStream os) {
			final int buffer_size = 1024;
			try {
				byte[] bytes = new byte[buffer_size];
				for (;;) {
					int count = is.read(bytes, 0, buffer_size);
					if (count == -1)
						break;
					os.write(bytes, 0, count);
				}
			} catch (Exception ex) {
			}
	 }
}
