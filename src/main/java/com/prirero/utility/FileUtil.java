/*
 * Static helpers for image bytes on external storage: StoreByteImage shrinks JPEG data into the
 * shared alteredImageData field, saveImage rotates and writes a JPEG through getFile, and
 * loadImage reads a file back as raw bytes. getFile and loadImage both resolve path relative to
 * the external storage root and create the directory first. filedelete is the one instance method
 * and records its result in deleted.
 */
package com.prirero.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
	
	/**
	 * Output of StoreByteImage, shared by all callers; each call replaces it.
	 */
	public static byte[] alteredImageData = null;
	boolean deleted = false;

	public static boolean StoreByteImage(byte[] originalData) {
		int quality = 75;
		// inSampleSize 16 decodes at one sixteenth of each dimension, e.g. 3200x2400 becomes
		// 200x150, before JPEG compression at quality 75.
		int sampleSize = 16;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			Bitmap myImage = BitmapFactory.decodeByteArray(originalData, 0,
					originalData.length, options);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			myImage.compress(Bitmap.CompressFormat.JPEG, quality, baos);

			baos.flush();
			alteredImageData = baos.toByteArray();
			baos.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returns true whenever no exception escapes; callers read the result from
		// alteredImageData.
		return true;
	}

	
	public static void saveImage(String path, String fileName, byte[] image,int orientation) {
		
		if (image != null) {
			FileOutputStream fos;
			try {

				File file = getFile(path, fileName);
				fos = new FileOutputStream(file);
				Bitmap bitMap = BitmapFactory.decodeByteArray(image, 0,
						image.length);

				Bitmap rotatedBMP = null;

				int w = bitMap.getWidth();
				int h = bitMap.getHeight();
				Matrix mtx = new Matrix();

				// Orientation codes map to clockwise rotations: 0 is 270 degrees, 1 is none, 2 is
				// 90 degrees, 3 is 180 degrees. Passing true to createBitmap filters the rotated
				// pixels.
				if (orientation == 0) {
					mtx.postRotate(270);
					rotatedBMP = Bitmap
							.createBitmap(bitMap, 0, 0, w, h, mtx, true);
					
					
				} else if (orientation == 1) {
					mtx.postRotate(0);
					rotatedBMP = Bitmap
							.createBitmap(bitMap, 0, 0, w, h, mtx, true);
				} else if (orientation == 2) {
					mtx.postRotate(90);
					rotatedBMP = Bitmap
							.createBitmap(bitMap, 0, 0, w, h, mtx, true);
				} else if (orientation == 3) {
					mtx.postRotate(180);
					rotatedBMP = Bitmap
							.createBitmap(bitMap, 0, 0, w, h, mtx, true);
				}

				// getFile already created the file, so the stream truncates it and this writes a
				// JPEG at quality 95.
				rotatedBMP.compress(Bitmap.CompressFormat.JPEG, 95, fos);

				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// Delete saved image
	public void filedelete(String path) {
		File file = new File(path);
		deleted = file.delete();
	}

	/**
	 * Example: path App/img and fileName a.jpg give <storage root>/App/img/a.jpg. The results of
	 * mkdirs and createNewFile are ignored, and an existing file is left as it is.
	 */
	public static File getFile(String path, String fileName) throws IOException  {
		String sdcard = Environment.getExternalStorageDirectory().getPath();
		Log.i("FileUtilities", "Sd card path is " + sdcard);

		File dir = new File(sdcard + "/" + path);
		dir.mkdirs();
		Log.i("FileUtilities", "File name is " + fileName);
		File file = new File(dir, fileName);
		file.createNewFile();
		return file;
	}

	public static byte[] loadImage(String path, String fileName) {
		String sdcard = Environment.getExternalStorageDirectory().getPath();
		Log.i("FileUtilities", "Sd card path is " + sdcard);

		File dir = new File(sdcard + "/" + path);
		dir.mkdirs();
		Log.i("FileUtilities", "File name is " + fileName);
		File file = new File(dir, fileName);
		byte bytes[] = null;
		try {
			// The array is sized from file.length(); a missing file has length 0 and then the
			// stream constructor throws, so the method returns null.
			int imageLen = (int) file.length();
			bytes = new byte[imageLen];
			FileInputStream fis = new FileInputStream(file);

			try {
				fis.read(bytes);
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
				bytes = null;
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			bytes = null;
		}
		return bytes;
	}

}
