/*
 * Wraps a background step for ShowsDetailsActivity in a blocking progress dialog: onPreExecute
 * shows it on the UI thread, doInBackground returns null, and onPostExecute dismisses it.
 */
package com.prirero.utility;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.prirero.BaseObject.MovieShowVideosSection;
import com.prirero.ShowsDetailsActivity;

public class AsyncTaskForMovieVideoShow extends AsyncTask<Void, Void, Void>
{
	private ShowsDetailsActivity showsDetailsActivity;
	private MovieShowVideosSection movieshowvideosection;

	private ProgressDialog progressDialog;
	private String url;

	
	public AsyncTaskForMovieVideoShow(ShowsDetailsActivity showsDetailsActivity,String url)
	{
		this.showsDetailsActivity = showsDetailsActivity;
		this.url=url;
	}
	@Override
	protected Void doInBackground(Void... params) 
	{
		
		return null;
	}

	@Override
	protected void onPreExecute() {

		progressDialog = ProgressDialog.show(showsDetailsActivity, "BGC Live", "Loading..");
		super.onPreExecute();
	}
	@Override
	protected void onPostExecute(Void result) {
	
		// progressDialog is assigned only in onPreExecute, which AsyncTask runs before this
		// method, so it is non-null here.
		progressDialog.dismiss();
		
		
		
		super.onPostExecute(result);
	}

}
