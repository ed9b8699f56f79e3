package com.prirero.layout;

import android.os.AsyncTask;

/* 
 * Interface which gives handy methods to manage the screen
 */
public interface ProgressAction {

	//Callback methods 
	 public void showProgress(AsyncTask<?,?,?>task);
	 public void CloseProgress();	
	 /**
	  * The int argument is passed through to the implementer unchanged; its meaning is up to that
	  * implementer.
	  */
	 public void ReloadScreen(int i);
	 
}
