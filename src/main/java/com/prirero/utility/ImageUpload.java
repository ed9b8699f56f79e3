/*
 * Walks all of external storage recursively, collecting absolute paths whose names end in JPG,
 * JPEG or PNG in any letter case. getImageFolder starts the scan at the storage root only when
 * storage is mounted, then removes duplicate paths while keeping their first-seen order. The list
 * adapter wraps the fileName list itself, so that rewrite changes the same list the screen shows.
 */
package com.prirero.utility;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prirero.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Lists image files found under external storage by their absolute paths; tapping an
 * entry stores it in AppData.AttachmentFile and closes the screen.
 */
public class ImageUpload extends ListActivity {

	private String root;
	private TextView myPath;

	String B = null;

	private List<String> item = null;
	private List<String> path = null;

	Boolean isfirst = true;

	/**
	 * Shared result of every hasPhoto call; positions in it match the list positions used by
	 * onListItemClick.
	 */
	ArrayList<String> fileName = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.explorer_main);
		myPath = (TextView) findViewById(R.id.path);

		getImageFolder();

	}

	private void getImageFolder() {

		String state = Environment.getExternalStorageState();
		if (state.contentEquals(Environment.MEDIA_MOUNTED)
				|| state.contentEquals(Environment.MEDIA_MOUNTED_READ_ONLY)) {

			File path = Environment.getExternalStorageDirectory();
			getGridItemsList(path.toString());
			// LinkedHashSet drops repeated paths but keeps insertion order, e.g. [a, b, a] becomes
			// [a, b].
			LinkedHashSet hs = new LinkedHashSet();
			hs.addAll(fileName);
			fileName.clear();
			fileName.addAll(hs);
			fileName.size();

		} else {
			Log.v("Error", "External Storage Unaccessible: " + state);
		}

	}

	public void getGridItemsList(String somePath) {
		
		File f = new File(somePath);
		// listFiles returns null for an unreadable directory, which is then treated as empty.
		File[] contents = f.listFiles();
		if (contents == null) {
			contents = new File[0];
		}

		int lenth = contents.length;
		for (int i = 0; i < contents.length; i++) {

			// Rebuilt from the parent path and child name, which gives the same path as
			// contents[i].
			File temp_file = new File(f.getAbsolutePath(), contents[i].getName());
			hasPhoto(temp_file);

		}

		ArrayAdapter<String> fileList = new ArrayAdapter<String>(this,
				R.layout.row, fileName);
		setListAdapter(fileList);

	}

	private void hasPhoto(File temp_file) {

		// listFiles() is null for plain files and for directories that cannot be read, so both are
		// tested by name here. The suffix test has no dot, so photo.Jpeg and also notajpg both
		// match.
		if (temp_file.listFiles() == null) {

			if (temp_file.getName().toUpperCase().endsWith("JPG")||temp_file.getName().toUpperCase().endsWith("JPEG")||temp_file.getName().toUpperCase().endsWith("PNG")) {	
				fileName.add(temp_file.getAbsolutePath());

			}
		} else {
			File[] contents = temp_file.listFiles();

			for (int k = 0; k < contents.length; k++) {

				hasPhoto(contents[k]);
			}

		}

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		// Entries come from hasPhoto and are normally files; a readable directory would be scanned
		// and its images appended to fileName.
		File file = new File(fileName.get(position));

		if (file.isDirectory()) {
			if (file.canRead())
				hasPhoto(file);
			else {
				new AlertDialog.Builder(this).setIcon(R.drawable.app_icon)
						.setTitle(
								"[" + file.getName()
										+ "] folder can't be read!")
						.setPositiveButton("OK", null).show();
			}
		} else {

			AppData.AttachmentFile = file.toString();
			ImageUpload.this.finish();

		}

	}
}
