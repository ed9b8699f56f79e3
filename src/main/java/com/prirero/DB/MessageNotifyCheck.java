/*
 * Records and reads back message notification data in the Message table through
 * AppData.myDbHelper.MyDB(), which is null until openDataBase has run on that helper.
 * insertNotifiedMessageinfo stores one row of sender id and server time per message; getMsgTime
 * and getFromUserId each read one of those columns back for every row, in cursor order.
 */
package com.prirero.DB;

import android.content.ContentValues;
import android.database.Cursor;

import com.prirero.BaseObject.UserMessage_ChildTagShow;
import com.prirero.utility.AppData;

import java.util.ArrayList;

public class MessageNotifyCheck {

	public void insertNotifiedMessageinfo(
			ArrayList<UserMessage_ChildTagShow> _UserMessages) {

		// Each message gets its own insert with a fresh ContentValues; an empty list writes
		// nothing.
		for (int pos = 0; pos < _UserMessages.size(); pos++) {
			ContentValues contentValue = new ContentValues();

			contentValue.put(AppData.myDbHelper.TABLE_Message_FromUserID,
					_UserMessages.get(pos).getFromUserID());
			contentValue.put(AppData.myDbHelper.TABLE_Message_ServerTime,
					_UserMessages.get(pos).getServerTime());

			AppData.myDbHelper.MyDB().insert(
					AppData.myDbHelper.TABLE_Message, null, contentValue);

		}

	}

	public ArrayList<String> getMsgTime() {
		String qry = "select " + AppData.myDbHelper.TABLE_Message_ServerTime
				+ " from " + AppData.myDbHelper.TABLE_Message;

		Cursor cursor = AppData.myDbHelper.MyDB().rawQuery(qry, null);
		ArrayList<String> arrMesgTime = null;

		// Empty results give null; the cursor is closed on both branches.
		if (cursor.getCount() > 0) {
			arrMesgTime = new ArrayList<String>();
			while (cursor.moveToNext()) {
				try {
					String _msgTime = new String();
					// A row whose read throws is logged and left out of the list.
					_msgTime = cursor
							.getString(cursor
									.getColumnIndex(AppData.myDbHelper.TABLE_Message_ServerTime));
					arrMesgTime.add(_msgTime);
				} catch (Exception e) {
					e.printStackTrace();

				}
			}
			cursor.close();
		}

		else {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

		}
		return arrMesgTime;
	}

	public ArrayList<Long> getFromUserId() {
		String qry = "select " + AppData.myDbHelper.TABLE_Message_FromUserID
				+ " from " + AppData.myDbHelper.TABLE_Message;

		Cursor cursor = AppData.myDbHelper.MyDB().rawQuery(qry, null);
		ArrayList<Long> arrUserId = null;

		// Returns null, not an empty list, when the table has no rows.
		if (cursor.getCount() > 0) {
			arrUserId = new ArrayList<Long>();
			while (cursor.moveToNext()) {
				try {

					// Reads each FromUserID as a long; a row whose read throws is logged and left
					// out.
					arrUserId
							.add(cursor.getLong(cursor
									.getColumnIndex(AppData.myDbHelper.TABLE_Message_FromUserID)));

				} catch (Exception e) {
					e.printStackTrace();

				}
			}
			cursor.close();
		}

		else {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

		}
		return arrUserId;
	}
}
