/*
 * Stores meeting records (id, name, time, all as text) in one SQLite table through static methods
 * that share a single lazily created SQLiteOpenHelper. init must run first; each operation then
 * gets the writable database through open(). Text is escaped by doubling single quotes before it
 * is written or used as a lookup key, and reading undoes that, so stored values and lookup keys
 * share the escaped form.
 */
package com.belnofen.saral.dbadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.belnofen.saral.model.MeetingDbData;

import java.util.ArrayList;
import java.util.List;

public class DBAdapter {
	public static final String LOG_TAG = "DBAdapter";

	public static final String MEETING_TABLE = "tbl_meeting";

	public static final String KEY_MEETING_ID = "meeting_id";
	public static final String KEY_MEETING__NAME = "meeting_name";
	public static final String KEY_MEETING_TIME = "meeting_time";

	public static final String DATABASE_NAME = "DB_zoomsdk";
	public static final int DATABASE_VERSION = 1;

	public static final boolean DEBUG = true;

	/**
	 * Set once by init and read by open(); it stays null until init runs, so every data method
	 * depends on an earlier init call.
	 */
	private static DBAdapter.DataBaseHelper DBHelper = null;

	/**
	 * Tables dropped by onUpgrade; a new table must be listed here as well as created in onCreate
	 * for an upgrade to rebuild it.
	 */
	private static final String[] ALL_TABLES = { MEETING_TABLE };

	protected DBAdapter() {
	}

	private static class DataBaseHelper extends SQLiteOpenHelper {

		public DataBaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i("DBAdapter", "new create");
			try {

			  
				db.execSQL(MEETING_TABLE_CREATE);

			} catch (Exception exception) {
				Log.i("DBAdapter", "Exception onCreate() exception");
			}

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w("DBAdapter", "Upgrading database from version" + oldVersion
					+ "to" + newVersion + "...");
			// Upgrading discards all stored rows: each listed table is dropped and the schema is
			// rebuilt by onCreate.
			for (String table : ALL_TABLES) {
				db.execSQL("DROP TABLE IF EXISTS " + table);
			}
			onCreate(db);
		}

	}

	public static void init(Context ctx) {

		// Only the first context is kept; later calls with another context do nothing.
		if (DBHelper == null) {
			Log.i("DBAdapter", ctx.toString());
			DBHelper = new DBAdapter.DataBaseHelper(ctx);
		}
	}

	private static synchronized SQLiteDatabase open() throws SQLException {

		return DBHelper.getWritableDatabase();
	}

	/**
	 * DatabaseUtils.sqlEscapeString doubles embedded single quotes and wraps the result in quotes;
	 * dropping the first and last character keeps only the doubling, e.g. it's becomes 'it''s' and
	 * then it''s. Null yields an empty string.
	 */
	private static String sqlEscapeString(String aString) {
		String aReturn = "";

		if (null != aString) {
			aReturn = DatabaseUtils.sqlEscapeString(aString);
			// Remove the enclosing single quotes ...
			aReturn = aReturn.substring(1, aReturn.length() - 1);
		}

		return aReturn;
	}

	/**
	 * Reverses sqlEscapeString, e.g. it''s back to it's; null gives an empty string.
	 */
	private static String sqlUnEscapeString(String aString) {
		String aReturn = "";

		if (null != aString) {
			// Undo SQLite's doubled single quotes.
			aReturn = aString.replace("''", "'");
		}

		return aReturn;
	}

	/**
	 * Every field is escaped before the insert, so the table holds the doubled-quote form that
	 * getAllMeetingData undoes. The row is inserted with no check for an existing meeting_id.
	 */
	public static void addMeetingData(MeetingDbData data) {
		SQLiteDatabase db = open();
		String title = sqlEscapeString(data.getMeeting_name());
		String catid = sqlEscapeString(data.getMeeting_id());
		String status = sqlEscapeString(data.getMeeting_time());


		ContentValues values = new ContentValues();

		values.put(KEY_MEETING_ID, catid);
		values.put(KEY_MEETING__NAME,title);
		values.put(KEY_MEETING_TIME, status);

		db.insert(MEETING_TABLE, null, values);
		db.close();
	}

	public static List<MeetingDbData> getAllMeetingData() {
		List<MeetingDbData> meetingList = new ArrayList<MeetingDbData>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + MEETING_TABLE;

		SQLiteDatabase db =open();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			// Columns are read by position 0, 1 and 2, which follows the order meeting_id,
			// meeting_name, meeting_time in MEETING_TABLE_CREATE.
			do {
				// Adding meeting to list

				meetingList.add(new MeetingDbData(sqlUnEscapeString(cursor.getString(0)),
						sqlUnEscapeString(cursor.getString(1)),sqlUnEscapeString(cursor.getString(2)))
					);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return meetingList;
	}

	
	public static void DeleteMeeting(String meetingId) {
		SQLiteDatabase db = open();
		String id="=?";
		// The id is escaped the same way addMeetingData escaped it, so an id such as a'b matches
		// the stored a''b.
		String escapedMeetingId = sqlEscapeString(meetingId);

		Cursor cursor = db.rawQuery("SELECT * FROM " + MEETING_TABLE
				+ " WHERE    " + KEY_MEETING_ID + id,
				new String[] { escapedMeetingId });
		// The delete runs only when the SELECT finds at least one matching row; for a missing id
		// the method just logs.
		if (cursor != null && cursor.getCount() > 0) {
			Log.e("yes", "exist");
			db.delete(MEETING_TABLE, KEY_MEETING_ID + id, new String[] { escapedMeetingId });
		} else {
			Log.e("not", "exist");

		}
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * The column order here fixes the positional reads in getAllMeetingData.
	 */
	private static final String MEETING_TABLE_CREATE = "create table "
			+ MEETING_TABLE + "(" + KEY_MEETING_ID + " text not null , "
			+ KEY_MEETING__NAME + " text not null, " + KEY_MEETING_TIME
			+ " text not null" + ");";

}
