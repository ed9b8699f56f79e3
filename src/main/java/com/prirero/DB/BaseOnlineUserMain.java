/*
 * Stores and reads OnlineUser rows keyed by UserId, each holding a selected tab, a URL, a type
 * number and a value. Every instance first calls AppData to ready the database. Each method then
 * reaches AppData.myDbHelper.MyDB() to insert a row, update rows by UserId, or run a raw query
 * whose cursor is copied into a list of strings and closed. Both reads return null, not an empty
 * list, when no row is found.
 */
package com.prirero.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.prirero.utility.AppData;

import java.util.ArrayList;

public class BaseOnlineUserMain {
	
	/**
	 * Table name used by insert and update; the two read queries spell OnlineUser out in their own
	 * SQL text.
	 */
	String tableOnlineUser = "OnlineUser";
	
	/**
	 * Every method goes through the static AppData.myDbHelper, so this call runs before any of
	 * them can be used.
	 */
	public BaseOnlineUserMain(Context context){
		AppData.ReadyApplicationDatabase(context);
	}
	
	public boolean insertData(Long m_UserId,String m_SelectedTab,String m_Url,int m_OnlineUserType,int m_Value){
		
		long Success = -1;
		
		ContentValues contentValue = new ContentValues();
		contentValue.put("UserId", m_UserId);
		contentValue.put("SelectedTab", m_SelectedTab);
		contentValue.put("Url", m_Url);
		contentValue.put("OnlineUserType", m_OnlineUserType);
		contentValue.put("Value", m_Value);
						
		try {
			
			// SQLiteDatabase.insert returns the new row id, or -1 on error; a thrown exception is
			// swallowed and leaves Success at -1, so both cases return false.
			Success = AppData.myDbHelper.MyDB().insert(tableOnlineUser, null, contentValue);
			
		} catch (Exception e) {
		}
		
		return Success > -1;
	}
	
	public long UpdateTable(Long userId,String m_SelectedTab,String m_Url,int m_OnlineUserType,int m_Value){
		
		ContentValues contentValue = new ContentValues();
		contentValue.put("UserId", userId);
		contentValue.put("SelectedTab", m_SelectedTab);
		contentValue.put("Url", m_Url);
		contentValue.put("OnlineUserType", m_OnlineUserType);
		contentValue.put("Value", m_Value);
		
		// Rewrites all five columns, UserId included, on every row whose UserId matches the quoted
		// text; for userId 42 the clause is UserId='42'. Returns the number of rows changed, 0
		// when none match, and exceptions reach the caller.
		return AppData.myDbHelper.MyDB().update(tableOnlineUser, contentValue,
				"UserId='" + userId + "'", null);
	}
	
	
	public ArrayList<String> getUserId(){
		String qry = "SELECT UserId FROM OnlineUser";
		ArrayList<String> arrUserId = null;
		
		Cursor cursor = AppData.myDbHelper.MyDB().rawQuery(qry, null);

		// An empty table leaves arrUserId null, so callers must check for null before iterating.
		if (cursor.getCount() > 0) {
			arrUserId = new ArrayList<String>();
			while (cursor.moveToNext()) {
				try {
					
					String _userId = new String();
					_userId = cursor.getString(cursor.getColumnIndex("UserId"));
					arrUserId.add(_userId);
					
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		
		return arrUserId;
	}
	
	public ArrayList<String> getDetailsByUserId(String userID){
		
		ArrayList<String> arrDetails = null;
		
		String qry = "SELECT * FROM OnlineUser WHERE UserId=?";
		
		String[] params =  {String.valueOf(userID)};
		
		Cursor cursor = AppData.myDbHelper.MyDB().rawQuery(qry, params);

		// Each matching row appends four strings in the order SelectedTab, Url, OnlineUserType,
		// Value, so row n starts at index 4n.
		if (cursor.getCount() > 0) {
			arrDetails = new ArrayList<String>();
			while (cursor.moveToNext()) {
				try {
					String _SelectedTab = new String();
					String _Url = new String();
					String _OnlineUserType = new String();
					String _Value = new String();
					
					_SelectedTab = cursor.getString(cursor.getColumnIndex("SelectedTab"));
					arrDetails.add(_SelectedTab);
					_Url = cursor.getString(cursor.getColumnIndex("Url"));
					arrDetails.add(_Url);
					// The integer columns are read with getInt and turned into text, so a stored 3
					// becomes "3".
					_OnlineUserType = String.valueOf(cursor.getInt(cursor.getColumnIndex("OnlineUserType")));
					arrDetails.add(_OnlineUserType);
					_Value = String.valueOf(cursor.getInt(cursor.getColumnIndex("Value")));
					arrDetails.add(_Value);
					
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		
		
		return arrDetails;
		
	}
	
	/**
	 * Positive values map to true; zero and negatives map to false, e.g. 1 gives true and 0 gives
	 * false.
	 */
	private boolean getBool(int value) {
		return value > 0 ? true : false;
	}
}
