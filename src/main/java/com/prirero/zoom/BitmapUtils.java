/*
 * Shrinks a bitmap to fit inside a given width and height while keeping its aspect ratio. A source
 * that already fits is returned as is.
 */
package com.prirero.zoom;

import android.graphics.Bitmap;

public class BitmapUtils {

    public static Bitmap resizeBitmap(Bitmap source, int desiredWidth, int desiredHeight) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        boolean shouldResize = true;
        int resultWidth = desiredWidth;
        int resultHeight = desiredHeight;

        if ((sourceWidth <= desiredWidth) && (sourceHeight <= desiredHeight)) {
            shouldResize = false;
            resultWidth = sourceWidth;
            resultHeight = sourceHeight;
        } else if ((float) desiredWidth / sourceWidth < (float) desiredHeight / sourceHeight) {
            // The smaller scale factor is the binding limit: a 400x200 source into 100x100 gives
            // ratios 0.25 and 0.5, so the width stays 100 and the height becomes 200*0.25 = 50.
            float ratio = (float) desiredWidth / sourceWidth;
            resultHeight = (int) (sourceHeight * ratio);
        } else {
            float ratio = (float) desiredHeight / sourceHeight;
            resultWidth = (int) (sourceWidth * ratio);
        }

        Bitmap resultBitmap = source;
        if (shouldResize) {
            resultBitmap = Bitmap.createScaledBitmap(source, resultWidth, resultHeight, true);
        }

        return resultBitmap;
    }
}
