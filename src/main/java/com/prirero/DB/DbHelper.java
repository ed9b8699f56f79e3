/*
 * Manages the app's SQLite file: createDataBase copies a bundled asset into the databases folder
 * when no openable file exists, and openDataBase then opens it read-write for MyDB(), which
 * MessageNotifyCheck and DbUpgradeHelper query. Through the parent helper's connection, the state
 * table keeps one row of tab and url per user id, and each of those methods closes that connection
 * when done. copyFromDataPackgeToSdCard closes everything and copies the file to an app files
 * folder.
 */
package com.prirero.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.prirero.BaseObject.UserState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class DbHelper extends SQLiteOpenHelper {

	public static final String TABLE_USER_STATE = "state";
	public static final String KEY_USER_ID = "UserId";
	public static final String KEY_TAB = "Tab";
	public static final String KEY_URL = "Url";

	/**
	 * Instance fields, not constants; MessageNotifyCheck reads them through AppData.myDbHelper to
	 * name the Message table and its two columns.
	 */
	public String TABLE_Message = "Message";
	public String TABLE_Message_FromUserID = "FromUserID";
	public String TABLE_Message_ServerTime = "ServerTime";

	/**
	 * The app's database folder; both openDataBase and the copy routines build the file path from
	 * this plus DB_NAME.
	 */
	private static String DB_PATH = "/data/data/com.prirero/databases/";

	private static String DB_NAME = "PrireRoNewwithsearchby";

	private SQLiteDatabase myDataBase;

	private final Context myContext;

	public DbHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		// Replaces the hard-coded folder with the one the platform reports for this name, so
		// DB_PATH + DB_NAME is the file SQLiteOpenHelper manages. Being static, it is set by the
		// most recently constructed helper.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Returns the connection opened by openDataBase; it is null until that call.
	 */
	public SQLiteDatabase MyDB() {
		return myDataBase;
	}

	@Override
	public synchronized void close() {

		// Closes the connection from openDataBase as well as the one the parent keeps from
		// getReadableDatabase or getWritableDatabase.
		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Called by SQLiteOpenHelper when it creates the file: builds state(UserId TEXT, Tab TEXT,
		// Url TEXT).
		String CREATE_STATE_TABLE = ("CREATE TABLE " + TABLE_USER_STATE + "(" + KEY_USER_ID
				+ " TEXT," + KEY_TAB + " TEXT," + KEY_URL + " TEXT)");
		db.execSQL(CREATE_STATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private boolean checkDataBase() {

		SQLiteDatabase checkDB = null;

		try {
			String myPath = DB_PATH + DB_NAME;
			// Opening read-only is the existence test: a missing or unopenable file throws
			// SQLiteException, checkDB stays null and the method returns false.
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
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException {

		InputStream myInput = null;

		try {
			// A failed asset open is logged and passed on to the caller as an IOException.
			myInput = myContext.getAssets().open(DB_NAME);
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e);
		}

		String outFileName = DB_PATH + DB_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		// Copies in 1024-byte chunks until read returns 0 or -1.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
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

			// Has SQLiteOpenHelper create the file first, so the databases folder exists for the
			// FileOutputStream in copyDataBase; the asset copy then overwrites that file.
			this.getReadableDatabase();

			try {
				copyDataBase();

			} catch (IOException e) {

				// A copy failure becomes an unchecked Error, not the declared IOException.
				throw new Error("Error copying database");

			}
		}

	}

	public boolean insertData(UserState userState) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValue = new ContentValues();

		contentValue.put(KEY_USER_ID, userState.getUserId());
		contentValue.put(KEY_TAB, userState.getSelectedTab());
		contentValue.put(KEY_URL, userState.getUrl());

		long success = -1;

		try {
			// insert returns the new row id or -1; a thrown exception also leaves -1, so both give
			// false.
			success = db.insert(TABLE_USER_STATE, null, contentValue);
		} catch (Exception e) {

		}

		db.close();

		return success > -1 ? true : false;
	}

	public long UpdateTable(UserState userState) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues contentValue = new ContentValues();
		contentValue.put(KEY_USER_ID, userState.getUserId());
		contentValue.put(KEY_TAB, userState.getSelectedTab());
		contentValue.put(KEY_URL, userState.getUrl());

		// Matches by the quoted id, e.g. userId 42 gives UserId='42'; returns the number of rows
		// changed, 0 when the user has no row.
		int result = db.update(TABLE_USER_STATE, contentValue, KEY_USER_ID
				+ "='" + userState.getUserId() + "'", null);

		db.close();

		return result;
	}

	private ArrayList<Long> getAllUserId() {

		SQLiteDatabase db = this.getWritableDatabase();

		String sql = "SELECT " + KEY_USER_ID + " FROM " + TABLE_USER_STATE;
		Cursor cursor = db.rawQuery(sql, null);
		// Stays null when the table is empty, which isUserIdAlreadyExist treats as not found.
		ArrayList<Long> userIdList = null;
		if (cursor.getCount() > 0) {
			userIdList = new ArrayList<Long>();
			while (cursor.moveToNext()) {
				try {
					String userId = cursor.getString(cursor
							.getColumnIndex(KEY_USER_ID));
					System.out.println("UserId(DbHelper) : " + userId);
					// A null or non-numeric value makes parseLong throw; that row is logged and
					// skipped.
					userIdList.add(Long.parseLong(userId));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		db.close();
		return userIdList;
	}

	public boolean isUserIdAlreadyExist(long userId) {
		boolean isExist = false;
		ArrayList<Long> userIdList = getAllUserId();
		if (userIdList != null) {
			// Linear scan over every stored id, stopping at the first match.
			for (long id : userIdList) {
				if (id == userId) {
					isExist = true;
					break;
				}
			}
		}
		return isExist;
	}

	public UserState getDetailsByUserId(long userID) {

		String userid = String.valueOf(userID);
		SQLiteDatabase db = this.getWritableDatabase();

		String sql = "SELECT * FROM " + TABLE_USER_STATE + " WHERE "
				+ DbHelper.KEY_USER_ID + " = '" + userid + "'";
		Cursor cursor = db.rawQuery(sql, null);
		UserState userState = null;
		System.out.println("user count : " + cursor.getCount());
		if (cursor.getCount() > 0) {
			// Each matching row replaces userState, so with several rows for one id the last wins;
			// only tab and url are filled. No row gives null.
			while (cursor.moveToNext()) {
				try {
					userState = new UserState();
					userState.setSelectedTab(cursor.getString(cursor
							.getColumnIndex(DbHelper.KEY_TAB)));
					userState.setUrl(cursor.getString(cursor
							.getColumnIndex(DbHelper.KEY_URL)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		db.close();
		return userState;
	}

	public boolean copyFromDataPackgeToSdCard() throws Exception {

		String dirPath;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// External app files folder when external storage is mounted, otherwise the internal
			// files folder.
			dirPath = this.myContext.getExternalFilesDir(null).getPath();
		} else {
			dirPath = this.myContext.getFilesDir().getPath();
		}
		File newDbDir = new File(dirPath);
		if ((!newDbDir.exists()) && (newDbDir.mkdirs() == false)) {
			Log.d("LocaLoca", "failed to create directory");
		}
		// Both connections are closed before the file is read for copying.
		this.close();
		File newDb = new File(newDbDir.getPath() + File.separator
				+ DB_NAME);
		File oldDb = new File(DB_PATH + DB_NAME);
		boolean success = false;
		if (oldDb.exists()) {
			DbHelper.copyFile(new FileInputStream(oldDb),
					new FileOutputStream(newDb));
			// Reopens and closes through the parent helper after the copy; success is true only
			// when the source file existed.
			this.getWritableDatabase().close();
			success = true;
		}
		return success;
	}

	public static void copyFile(FileInputStream fromFile,
			FileOutputStream toFile) throws IOException {
		FileChannel fromChannel = null;
		FileChannel toChannel = null;
		try {
			fromChannel = fromFile.getChannel();
			toChannel = toFile.getChannel();
			fromChannel.transferTo(0, fromChannel.size(), toChannel);
		} finally {
			// The nested finally closes the destination channel even if closing the source throws.
			try {
				if (fromChannel != null) {
					fromChannel.close();
				}
			} finally {
				if (toChannel != null) {
					toChannel.close();
				}
			}
		}
	}

}
