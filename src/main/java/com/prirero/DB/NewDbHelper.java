package com.prirero.DB;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The new schema database: a fresh copy of the asset database that ships with this build, kept
 * beside the user's database so that DbUpgradeHelper can add its new tables and columns there.
 */
public class NewDbHelper extends SQLiteOpenHelper {

	private static String ASSET_NAME = "PrireRoNewwithsearchby";

	private static String DB_NAME = "PrireRoNewwithsearchbyNew";

	private final String DB_PATH;

	private SQLiteDatabase myDataBase;

	private final Context myContext;

	public NewDbHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		this.DB_PATH = context.getDatabasePath(DB_NAME).getParent() + File.separator;
	}

	public SQLiteDatabase MyDB() {
		return myDataBase;
	}

	@Override
	public synchronized void close() {

		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The tables come from the copied asset database.
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private boolean checkDataBase() {

		SQLiteDatabase checkDB = null;

		try {
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {

			// database does't exist yet.

		}

		if (checkDB != null) {

			checkDB.close();

		}

		return checkDB != null ? true : false;
	}

	/**
	 * Copies the asset database over the just created empty database.
	 * */
	private void copyDataBase() throws IOException {

		InputStream myInput = myContext.getAssets().open(ASSET_NAME);
		try {
			String outFileName = DB_PATH + DB_NAME;
			OutputStream myOutput = new FileOutputStream(outFileName);
			try {
				byte[] buffer = new byte[1024];
				int length;
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}
				myOutput.flush();
			} finally {
				myOutput.close();
			}
		} finally {
			myInput.close();
		}
	}

	public void openDataBase() throws SQLException {

		// Open the database
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);

	}

	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();

		if (!dbExist) {

			// Makes the databases directory and file, then closes it before the copy.
			this.getReadableDatabase().close();

			copyDataBase();
		}

	}

}
