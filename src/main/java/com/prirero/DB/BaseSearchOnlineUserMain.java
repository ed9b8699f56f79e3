/*
 * Keeps one SearchOnlineUser row per UserId with the filters of an online-user search: place names
 * and ids, gender, age range, distance, race, position, photo and premium flags, and search mode.
 * Each instance first calls AppData to ready the database, and every method reaches it through
 * AppData.myDbHelper.MyDB(). Inserts and updates are built from ContentValues. Reads run raw
 * queries and copy each cursor row into a flat list of strings before closing the cursor. A caller
 * typically checks getUserId for an existing row, then chooses insertData or UpdateTable.
 */
package com.prirero.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.prirero.utility.AppData;

import java.util.ArrayList;

public class BaseSearchOnlineUserMain {
	
	/**
	 * Table used by insert and update; the read queries name SearchOnlineUser directly in their
	 * SQL strings.
	 */
	String tableSearchOnlineUser = "SearchOnlineUser";
	
	/**
	 * Every method depends on AppData.myDbHelper, so this call comes before any of them.
	 */
	public BaseSearchOnlineUserMain(Context context){
		AppData.ReadyApplicationDatabase(context);
	}
	
	/**
	 * Writes sixteen columns: the int UserId and fifteen strings. Each key must match the table's
	 * column name exactly, and a null string is stored as SQL NULL.
	 */
	public boolean insertData(int m_UserId,
			String m_Country,
			String m_State,
			String m_City,
			String m_Gender,
			String m_AgeFrom,
			String m_AgeTo,
			String m_CountryId, 
			String m_RegionId, 
			String m_CityId, 
			String m_Miles, 
			String m_Race,
			String m_Position, 
			String m_PublicPhotos,
			String m_PremiumMembers, 
			String m_SearchBy){
		
		long Success = -1;
		
		ContentValues contentValue = new ContentValues();
		contentValue.put("UserId", m_UserId);
		contentValue.put("Country", m_Country);
		contentValue.put("State", m_State);
		contentValue.put("City", m_City);
		contentValue.put("Gender", m_Gender);
		contentValue.put("AgeFrom", m_AgeFrom);
		contentValue.put("AgeTo", m_AgeTo);
		contentValue.put("CountryId", m_CountryId);
		contentValue.put("RegionId", m_RegionId);
		contentValue.put("CityId", m_CityId);
		contentValue.put("Miles", m_Miles);
		contentValue.put("Race", m_Race);
		contentValue.put("Position", m_Position);
		contentValue.put("PublicPhotos", m_PublicPhotos);
		contentValue.put("PremiumMembers", m_PremiumMembers);
		contentValue.put("SearchBy", m_SearchBy);
		
		try {
			
			// insert returns the new row id or -1 on error; a caught exception also leaves -1, so
			// the method returns true only for a real row id.
			Success = AppData.myDbHelper.MyDB().insert(tableSearchOnlineUser, null, contentValue);
			
		} catch (Exception e) {
		}
		
		return Success > -1;
	}
	
	/**
	 * UserId is left out of the values, so the key of the matched row is kept and only the fifteen
	 * search fields are replaced.
	 */
	public long UpdateTable(int userId,String country, String state,String city, String gender,
			String ageFrom,String ageTo, String m_CountryId, String m_RegionId, String m_CityId,
			String m_Miles, String m_Race,String m_Position,String m_PublicPhotos,
			String m_PremiumMembers,String m_SearchBy){
		
		long Success = -1;
		
		ContentValues contentValue = new ContentValues();
		contentValue.put("Country", country);
		contentValue.put("State", state);
		contentValue.put("City", city);
		contentValue.put("Gender", gender);
		contentValue.put("AgeFrom", ageFrom);
		contentValue.put("AgeTo", ageTo);
		contentValue.put("CountryId", m_CountryId);
		contentValue.put("RegionId", m_RegionId);
		contentValue.put("CityId", m_CityId);
		contentValue.put("Miles", m_Miles);
		contentValue.put("Race", m_Race);
		contentValue.put("Position", m_Position);
		contentValue.put("PublicPhotos", m_PublicPhotos);
		contentValue.put("PremiumMembers", m_PremiumMembers);
		contentValue.put("SearchBy", m_SearchBy);

		
		try {
			// For userId 7 the clause reads UserId='7'. The return is the number of rows changed,
			// or -1 if update threw, since the catch leaves Success at its start value.
			Success = AppData.myDbHelper.MyDB().update(tableSearchOnlineUser, contentValue,
					"UserId='" + userId + "'", null);
		} catch (Exception e) {
		}
		
		return Success;		
	}
	
	/**
	 * UserId is stored from an int but read back with getString, so 7 returns as "7". The list is
	 * null, not empty, when the table has no rows.
	 */
	public ArrayList<String> getUserId(){
		String qry = "SELECT UserId FROM SearchOnlineUser";
		ArrayList<String> arrUserId = null;
		
		Cursor cursor = AppData.myDbHelper.MyDB().rawQuery(qry, null);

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
	
	/**
	 * Each row contributes fifteen strings in insert order without UserId: Country 0, State 1,
	 * City 2, Gender 3, AgeFrom 4, AgeTo 5, CountryId 6, RegionId 7, CityId 8, Miles 9, Race 10,
	 * Position 11, PublicPhotos 12, PremiumMembers 13, SearchBy 14.
	 */
	public ArrayList<String> getDetailsByUserId(String userID){
		
		ArrayList<String> arrDetails = null;
		
		String qry = "SELECT * FROM SearchOnlineUser WHERE UserId=?";
		
		// userID is bound as a parameter, so the text is passed to SQLite separately from the
		// query string.
		String[] params =  {String.valueOf(userID)};
		
		Cursor cursor = AppData.myDbHelper.MyDB().rawQuery(qry, params);

		// With no matching row arrDetails stays null, which callers must handle.
		if (cursor.getCount() > 0) {
			arrDetails = new ArrayList<String>();
			while (cursor.moveToNext()) {
				// If a read throws partway through a row, the strings already added for that row
				// stay in the list and the rest are skipped, which changes the positions of any
				// later rows.
				try {
					String _Country = new String();
					String _State = new String();
					String _City = new String();
					String _Gender = new String();
					String _AgeFrom = new String();
					String _AgeTo = new String();
					String _CountryId = new String();
					String _RegionId = new String();
					String _CityId = new String();
					String _Miles = new String();
					String _Race = new String();
					String _Position = new String();
					String _PublicPhotos = new String();
					String _PremiumMembers = new String();
					String _SearchBy = new String();
					
					_Country = cursor.getString(cursor.getColumnIndex("Country"));
					arrDetails.add(_Country);
					_State = cursor.getString(cursor.getColumnIndex("State"));
					arrDetails.add(_State);
					_City = cursor.getString(cursor.getColumnIndex("City"));
					arrDetails.add(_City);
					_Gender = cursor.getString(cursor.getColumnIndex("Gender"));
					arrDetails.add(_Gender);
					_AgeFrom = cursor.getString(cursor.getColumnIndex("AgeFrom"));
					arrDetails.add(_AgeFrom);
					_AgeTo = cursor.getString(cursor.getColumnIndex("AgeTo"));
					arrDetails.add(_AgeTo);
					_CountryId = cursor.getString(cursor.getColumnIndex("CountryId"));
					arrDetails.add(_CountryId);
					_RegionId = cursor.getString(cursor.getColumnIndex("RegionId"));
					arrDetails.add(_RegionId);
					_CityId = cursor.getString(cursor.getColumnIndex("CityId"));
					arrDetails.add(_CityId);
					_Miles = cursor.getString(cursor.getColumnIndex("Miles"));
					arrDetails.add(_Miles);
					_Race = cursor.getString(cursor.getColumnIndex("Race"));
					arrDetails.add(_Race);
					_Position = cursor.getString(cursor.getColumnIndex("Position"));
					arrDetails.add(_Position);
					_PublicPhotos = cursor.getString(cursor.getColumnIndex("PublicPhotos"));
					arrDetails.add(_PublicPhotos);
					_PremiumMembers = cursor.getString(cursor.getColumnIndex("PremiumMembers"));
					arrDetails.add(_PremiumMembers);
					_SearchBy = cursor.getString(cursor.getColumnIndex("SearchBy"));
					arrDetails.add(_SearchBy);
					
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		// The cursor is closed on every path that reaches here, including the empty-result path.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		
		return arrDetails;
		
	}
}
