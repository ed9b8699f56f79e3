/*
 * Keeps the SearchUser table: one row per UserId holding a full member-search filter with place,
 * body, lifestyle, profile and account fields, plus the search mode and place ids. An instance
 * first calls AppData to ready the database, and each method then reaches it through
 * AppData.myDbHelper.MyDB(). insertData adds a row and UpdateTable rewrites the row for an
 * existing UserId. getUserId lists the stored keys, and getDetailsByUserId flattens a row into a
 * list of strings whose order differs from the parameter order of the writers.
 */
package com.prirero.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.prirero.utility.AppData;

import java.util.ArrayList;

public class BaseSearchUserMain {
	
	/**
	 * Holds the SearchUser table name, used by insert and update; the read queries name SearchUser
	 * literally in their SQL.
	 */
	String tableSearchOnlineUser = "SearchUser";
	
	/**
	 * Every method reads AppData.myDbHelper, so this call runs before any of them.
	 */
	public BaseSearchUserMain(Context context){
		AppData.ReadyApplicationDatabase(context);
	}
	
	/**
	 * Writes thirty-nine columns: the int UserId followed by thirty-eight strings. Keys must match
	 * the table's spelling exactly, for example Ethinticity and Tattoes. A null argument puts SQL
	 * NULL in its column.
	 */
	public boolean insertData(int m_UserId, String m_Miles,String m_Country,
			String m_State,String m_City,String m_Gender,String m_Transgender,
			String m_IndiCouple,String m_Sexuality,String m_Photos,String m_Ethinticity,
			String m_Endowment,String m_Girth,String m_CutUncut,String m_Height,
			String m_Privacy,String m_Position,String m_Status,String m_AgeFrom,
			String m_AgeTo,String m_Build,String m_Looks,String m_HIVStatus,
			String m_Drink,String m_Smoke,String m_Style,String m_Tattoes,
			String m_StatusIs,String m_Zodiac,String m_HairStyle,String m_InterestedIn,
			String m_Education,String m_ShoeSize,String m_Spirituality,
			String m_AccountType,String m_SearchBy, String m_CountryId, 
			String m_RegionId, String m_CityId){
		
		long Success = -1;
		
		ContentValues contentValue = new ContentValues();
		contentValue.put("UserId", m_UserId);
		contentValue.put("Miles", m_Miles);
		contentValue.put("Country", m_Country);
		contentValue.put("State", m_State);
		contentValue.put("City", m_City);
		contentValue.put("Gender", m_Gender);
		contentValue.put("Transgender", m_Transgender);
		contentValue.put("IndiCouple", m_IndiCouple);
		contentValue.put("Sexuality", m_Sexuality);
		contentValue.put("Photos", m_Photos);
		contentValue.put("Ethinticity", m_Ethinticity);
		contentValue.put("Endowment", m_Endowment);
		contentValue.put("Girth", m_Girth);
		contentValue.put("CutUncut", m_CutUncut);
		contentValue.put("Height", m_Height);
		contentValue.put("Privacy", m_Privacy);
		contentValue.put("Position", m_Position);
		contentValue.put("Status", m_Status);
		contentValue.put("AgeFrom", m_AgeFrom);
		contentValue.put("AgeTo", m_AgeTo);
		contentValue.put("Build", m_Build);
		contentValue.put("Looks", m_Looks);
		contentValue.put("HIVStatus", m_HIVStatus);
		contentValue.put("Drink", m_Drink);
		contentValue.put("Smoke", m_Smoke);
		contentValue.put("Style", m_Style);
		contentValue.put("Tattoes", m_Tattoes);
		contentValue.put("StatusIs", m_StatusIs);
		contentValue.put("Zodiac", m_Zodiac);
		contentValue.put("HairStyle", m_HairStyle);
		contentValue.put("InterestedIn", m_InterestedIn);
		contentValue.put("Education", m_Education);
		contentValue.put("ShoeSize", m_ShoeSize);
		contentValue.put("Spirituality", m_Spirituality);
		contentValue.put("AccountType", m_AccountType);
		contentValue.put("SearchBy", m_SearchBy);
		contentValue.put("CountryId", m_CountryId);
		contentValue.put("RegionId", m_RegionId);
		contentValue.put("CityId", m_CityId);	
		
		try {
			
			// insert returns the new row id or -1 when SQLite rejects the row; an exception is
			// caught and leaves Success at -1, so both give false.
			Success = AppData.myDbHelper.MyDB().insert(tableSearchOnlineUser, null, contentValue);
			
		} catch (Exception e) {
		}
		
		return Success > -1;
	}
	
	/**
	 * Sets the same thirty-eight text columns as insertData but leaves UserId out, so the key of
	 * the matched row is kept. Unlike insertData, nothing here is caught: a database exception
	 * reaches the caller.
	 */
	public long UpdateTable(int userId, String m_Miles,String m_Country,
			String m_State,String m_City,String m_Gender,String m_Transgender,
			String m_IndiCouple,String m_Sexuality,String m_Photos,String m_Ethinticity,
			String m_Endowment,String m_Girth,String m_CutUncut,String m_Height,
			String m_Privacy,String m_Position,String m_Status,String m_AgeFrom,
			String m_AgeTo,String m_Build,String m_Looks,String m_HIVStatus,
			String m_Drink,String m_Smoke,String m_Style,String m_Tattoes,
			String m_StatusIs,String m_Zodiac,String m_HairStyle,String m_InterestedIn,
			String m_Education,String m_ShoeSize,String m_Spirituality,String m_AccountType,
			String m_SearchBy, String m_CountryId, String m_RegionId, String m_CityId){
		
		ContentValues contentValue = new ContentValues();
		contentValue.put("Miles", m_Miles);
		contentValue.put("Country", m_Country);
		contentValue.put("State", m_State);
		contentValue.put("City", m_City);
		contentValue.put("Gender", m_Gender);
		contentValue.put("Transgender", m_Transgender);
		contentValue.put("IndiCouple", m_IndiCouple);
		contentValue.put("Sexuality", m_Sexuality);
		contentValue.put("Photos", m_Photos);
		contentValue.put("Ethinticity", m_Ethinticity);
		contentValue.put("Endowment", m_Endowment);
		contentValue.put("Girth", m_Girth);
		contentValue.put("CutUncut", m_CutUncut);
		contentValue.put("Height", m_Height);
		contentValue.put("Privacy", m_Privacy);
		contentValue.put("Position", m_Position);
		contentValue.put("Status", m_Status);
		contentValue.put("AgeFrom", m_AgeFrom);
		contentValue.put("AgeTo", m_AgeTo);
		contentValue.put("Build", m_Build);
		contentValue.put("Looks", m_Looks);
		contentValue.put("HIVStatus", m_HIVStatus);
		contentValue.put("Drink", m_Drink);
		contentValue.put("Smoke", m_Smoke);
		contentValue.put("Style", m_Style);
		contentValue.put("Tattoes", m_Tattoes);
		contentValue.put("StatusIs", m_StatusIs);
		contentValue.put("Zodiac", m_Zodiac);
		contentValue.put("HairStyle", m_HairStyle);
		contentValue.put("InterestedIn", m_InterestedIn);
		contentValue.put("Education", m_Education);
		contentValue.put("ShoeSize", m_ShoeSize);
		contentValue.put("Spirituality", m_Spirituality);
		contentValue.put("AccountType", m_AccountType);
		contentValue.put("SearchBy", m_SearchBy);
		contentValue.put("CountryId", m_CountryId);
		contentValue.put("RegionId", m_RegionId);
		contentValue.put("CityId", m_CityId);
		
		// The key is compared as quoted text, so userId 15 yields the clause UserId='15'. The
		// returned count is the number of rows changed, and 0 means no SearchUser row existed for
		// that id.
		return AppData.myDbHelper.MyDB().update(tableSearchOnlineUser, contentValue,
				"UserId='" + userId + "'", null);
	}
	
	/**
	 * Keys come back through getString, so a stored 15 becomes "15". On an empty table the method
	 * returns null instead of an empty list.
	 */
	public ArrayList<String> getUserId(){
		String qry = "SELECT UserId FROM SearchUser";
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
		// The cursor is closed before returning on both the empty and non-empty paths.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		
		return arrUserId;
	}
	
	/**
	 * Each matching row appends thirty-eight strings, leaving UserId out. The order follows the
	 * parameters of insertData except that AccountType moves to the end, after CityId. A caller
	 * indexing the list must use the positions given below, not the parameter positions.
	 */
	public ArrayList<String> getDetailsByUserId(String userID){
		
		ArrayList<String> arrDetails = null;
		
		String qry = "SELECT * FROM SearchUser WHERE UserId=?";
		
		// userID is passed as a bound argument rather than joined into the SQL text.
		String[] params =  {String.valueOf(userID)};
		
		Cursor cursor = AppData.myDbHelper.MyDB().rawQuery(qry, params);

		// No matching row leaves arrDetails null, so callers must check for null before indexing.
		if (cursor.getCount() > 0) {
			arrDetails = new ArrayList<String>();
			while (cursor.moveToNext()) {
				// Any exception inside a row is printed and the loop moves on. Strings added
				// before the failure remain, so a partial row shifts the offsets of every row
				// after it.
				try {
					String _Miles = new String();
					String _Country = new String();
					String _State = new String();
					String _City = new String();
					String _Gender = new String();
					String _Transgender = new String();
					String _IndiCouple = new String();
					String _Sexuality = new String();
					String _Photos = new String();
					String _Ethinticity = new String();
					String _Endowment = new String();
					String _Girth = new String();
					String _CutUncut = new String();
					String _Height = new String();
					String _Privacy = new String();
					String _Position = new String();
					String _Status = new String();
					String _AgeFrom = new String();
					String _AgeTo = new String();
					String _Build = new String();
					String _Looks = new String();
					String _HIVStatus = new String();
					String _Drink = new String();
					String _Smoke = new String();
					String _Style = new String();
					String _Tattoes = new String();
					String _StatusIs = new String();
					String _Zodiac = new String();
					String _HairStyle = new String();
					String _InterestedIn = new String();
					String _Education = new String();
					String _ShoeSize = new String();
					String _Spirituality = new String();
					String _SearchBy = new String();
					String _CountryId = new String();
					String _RegionId = new String();
					String _CityId = new String();
					String _AccountType = new String();
					
					// Positions in a one-row result: Miles 0, Country 1, State 2, City 3, Gender
					// 4, Transgender 5, IndiCouple 6, Sexuality 7, Photos 8, Ethinticity 9,
					// Endowment 10, Girth 11, CutUncut 12, Height 13, Privacy 14, Position 15,
					// Status 16.
					_Miles = cursor.getString(cursor.getColumnIndex("Miles"));
					arrDetails.add(_Miles);
					_Country = cursor.getString(cursor.getColumnIndex("Country"));
					arrDetails.add(_Country);
					_State = cursor.getString(cursor.getColumnIndex("State"));
					arrDetails.add(_State);
					_City = cursor.getString(cursor.getColumnIndex("City"));
					arrDetails.add(_City);
					_Gender = cursor.getString(cursor.getColumnIndex("Gender"));
					arrDetails.add(_Gender);
					_Transgender = cursor.getString(cursor.getColumnIndex("Transgender"));
					arrDetails.add(_Transgender);
					_IndiCouple = cursor.getString(cursor.getColumnIndex("IndiCouple"));
					arrDetails.add(_IndiCouple);
					_Sexuality = cursor.getString(cursor.getColumnIndex("Sexuality"));
					arrDetails.add(_Sexuality);
					_Photos = cursor.getString(cursor.getColumnIndex("Photos"));
					arrDetails.add(_Photos);
					_Ethinticity = cursor.getString(cursor.getColumnIndex("Ethinticity"));
					arrDetails.add(_Ethinticity);
					_Endowment = cursor.getString(cursor.getColumnIndex("Endowment"));
					arrDetails.add(_Endowment);
					_Girth = cursor.getString(cursor.getColumnIndex("Girth"));
					arrDetails.add(_Girth);
					_CutUncut = cursor.getString(cursor.getColumnIndex("CutUncut"));
					arrDetails.add(_CutUncut);
					_Height = cursor.getString(cursor.getColumnIndex("Height"));
					arrDetails.add(_Height);
					_Privacy = cursor.getString(cursor.getColumnIndex("Privacy"));
					arrDetails.add(_Privacy);
					_Position = cursor.getString(cursor.getColumnIndex("Position"));
					arrDetails.add(_Position);
					_Status = cursor.getString(cursor.getColumnIndex("Status"));
					arrDetails.add(_Status);
					// AgeFrom and AgeTo land at 17 and 18, then Build 19, Looks 20, HIVStatus 21,
					// Drink 22, Smoke 23, Style 24, Tattoes 25, StatusIs 26, Zodiac 27, HairStyle
					// 28, InterestedIn 29, Education 30, ShoeSize 31, Spirituality 32.
					_AgeFrom = cursor.getString(cursor.getColumnIndex("AgeFrom"));
					arrDetails.add(_AgeFrom);
					_AgeTo = cursor.getString(cursor.getColumnIndex("AgeTo"));
					arrDetails.add(_AgeTo);
					_Build = cursor.getString(cursor.getColumnIndex("Build"));
					arrDetails.add(_Build);
					_Looks = cursor.getString(cursor.getColumnIndex("Looks"));
					arrDetails.add(_Looks);
					_HIVStatus = cursor.getString(cursor.getColumnIndex("HIVStatus"));
					arrDetails.add(_HIVStatus);
					_Drink = cursor.getString(cursor.getColumnIndex("Drink"));
					arrDetails.add(_Drink);
					_Smoke = cursor.getString(cursor.getColumnIndex("Smoke"));
					arrDetails.add(_Smoke);
					_Style = cursor.getString(cursor.getColumnIndex("Style"));
					arrDetails.add(_Style);
					_Tattoes = cursor.getString(cursor.getColumnIndex("Tattoes"));
					arrDetails.add(_Tattoes);
					_StatusIs = cursor.getString(cursor.getColumnIndex("StatusIs"));
					arrDetails.add(_StatusIs);
					_Zodiac = cursor.getString(cursor.getColumnIndex("Zodiac"));
					arrDetails.add(_Zodiac);
					_HairStyle = cursor.getString(cursor.getColumnIndex("HairStyle"));
					arrDetails.add(_HairStyle);
					_InterestedIn = cursor.getString(cursor.getColumnIndex("InterestedIn"));
					arrDetails.add(_InterestedIn);
					_Education = cursor.getString(cursor.getColumnIndex("Education"));
					arrDetails.add(_Education);
					_ShoeSize = cursor.getString(cursor.getColumnIndex("ShoeSize"));
					arrDetails.add(_ShoeSize);
					_Spirituality = cursor.getString(cursor.getColumnIndex("Spirituality"));
					arrDetails.add(_Spirituality);
					// SearchBy is at 33, CountryId at 34, RegionId at 35 and CityId at 36. With
					// two rows, the second row's Miles is at 38.
					_SearchBy = cursor.getString(cursor.getColumnIndex("SearchBy"));
					arrDetails.add(_SearchBy);
					_CountryId = cursor.getString(cursor.getColumnIndex("CountryId"));
					arrDetails.add(_CountryId);
					_RegionId = cursor.getString(cursor.getColumnIndex("RegionId"));
					arrDetails.add(_RegionId);
					_CityId = cursor.getString(cursor.getColumnIndex("CityId"));
					arrDetails.add(_CityId);
					// AccountType closes each row at index 37, although insertData and UpdateTable
					// take it just before SearchBy.
					_AccountType = cursor.getString(cursor.getColumnIndex("AccountType"));
					arrDetails.add(_AccountType);
					
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		// The cursor is released here whether or not any row matched.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		
		return arrDetails;
		
	}
}
