/*
 * Loads the JPEG named by type from the rsm/tmp folder of external storage into an ImageView at
 * reduced size; any failure, such as a missing file, is only printed.
 */
package com.prirero.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

public class Util {	
	public static void setThumbnailImage(ImageView imgView, int type)
	{
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at 1/8 of the width and height, so a 1600x1200 file gives a 200x150 bitmap.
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
}
