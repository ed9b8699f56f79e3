/*
 * Downloads one file in an AsyncTask. onPreExecute shows the dialog on the UI thread, and
 * doInBackground streams the first URL argument into the file while it publishes percentages.
 * onPostExecute dismisses the dialog and calls installApk only when the download returned true.
 * Any exception during the download yields false.
 */
package com.prirero;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.prirero.Constant.OnInstall;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a new build of the app to /bgcDownload/PrireRo&lt;appname&gt;.apk, showing the progress,
 * then hands it on to be installed.
 */
public class DownloadFile extends AsyncTask<String, Integer, Boolean> {

	private ProgressDialog mProgressDialog;
	private Context context;
	private String appname;
	private OnInstall objOnInstall;

	public DownloadFile(ProgressDialog mProgressDialog, Context context, String appname) {
		this.mProgressDialog = mProgressDialog;
		this.context = context;
		this.appname = appname;
	}

	public void setObjOnInstall(OnInstall objOnInstall) {
		this.objOnInstall = objOnInstall;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog.show();
	}

	@Override
	protected Boolean doInBackground(String... sUrl) {
		try {
			URLConnection connection = new URL(sUrl[0]).openConnection();
			connection.connect();
			// Is -1 when the server sends no length, and progress is then never published.
			int fileLength = connection.getContentLength();

			File folder = new File(Environment.getExternalStorageDirectory() + "/bgcDownload");
			// If the folder cannot be created, the FileOutputStream below throws and the task
			// returns false.
			folder.mkdirs();
			InputStream input = connection.getInputStream();
			OutputStream output = null;
			try {
				output = new FileOutputStream(new File(folder, "PrireRo" + appname + ".apk"));
				byte data[] = new byte[1024];
				long total = 0;
				int count;
				while ((count = input.read(data)) != -1) {
					total += count;
					// total is a long, so total * 100 cannot overflow int; e.g. 512 KB of 2048 KB
					// gives 25.
					if (fileLength > 0)
						publishProgress((int) (total * 100 / fileLength));
					output.write(data, 0, count);
				}
				output.flush();
			} finally {
				// The nested finally closes the input even when closing the output throws.
				try {
					if (output != null)
						output.close();
				} finally {
					input.close();
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
		mProgressDialog.setProgress(progress[0]);
	}

	@Override
	protected void onPostExecute(Boolean done) {
		mProgressDialog.dismiss();
		// setObjOnInstall must be called before the task completes; otherwise the dialog is only
		// dismissed.
		if (done && objOnInstall != null)
			objOnInstall.installApk();
	}
}
