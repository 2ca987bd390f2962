/*
 * Wraps one writable SQLite database for the Event table behind generic insert, delete, update and
 * query calls. open builds the helper and opens the database, which runs table creation on first
 * use or the drop-and-recreate upgrade. open must run before close or any record method, since
 * mDbHelper and mDB stay null until then.
 */
package oog.ical.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import oog.ical.android.util.Constant;

public class DBAdapter {

	public static final String TAG = "DBAdapter";

	private SQLiteDatabase mDB;
	private DatabaseHelper mDbHelper;

	private final Context mContext;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		public DatabaseHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);

		}

		public void onCreate(SQLiteDatabase db) {
			db.execSQL(Constant.EVENT_TABLE_CREATE);

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)

		{
			Log.i(TAG, "Upgrading DB");
			// Upgrading drops the Event table with all its rows and then recreates it empty.
			db.execSQL("DROP TABLE IF EXISTS Event");
			onCreate(db);
		}
	}

	public DBAdapter(Context ctx) {
		this.mContext = ctx;

	}

	public DBAdapter open() {
		// Raising Constant.DATABASE_VERSION makes existing installs run onUpgrade on the next open().
		mDbHelper = new DatabaseHelper(mContext, Constant.DATABASE_NAME, null,
				Constant.DATABASE_VERSION);
		// The first call creates the file and runs onCreate, or runs onUpgrade when the stored
		// version is lower.
		mDB = mDbHelper.getWritableDatabase();

		return this;

	}

	public void close() {
		mDbHelper.close();

	}

	public long insertRecord(String databaseTable, ContentValues inititalValues)

	{
		// Stays -1 unless insert returns a row id, since SQLiteDatabase.insert reports an error as
		// -1.
		long res = -1;
		// Insert it into the database.
		mDB.beginTransaction();
		try {
			res = mDB.insert(databaseTable, null, inititalValues);
			mDB.setTransactionSuccessful();
		} finally {
			// Ending without setTransactionSuccessful rolls the insert back, so an exception
			// leaves no partial row.
			mDB.endTransaction();
		}
		return res;

	}

	public boolean deleteRecord(String databaseTable, String primaryKey,
			int valueOfPrimaryKey)

	{
		// The key is an int, so the clause reads like _id=7. The result is true only when at least
		// one row was removed.
		int res = mDB.delete(databaseTable, primaryKey + "=" + valueOfPrimaryKey,
				null);
		if (res > 0)
			return true;
		return false;

	}

	public Cursor selectRecord(String databaseTable, String[] columns,
			String selections, String[] selectionArgs)

	{

		return mDB.query(databaseTable, columns, selections, selectionArgs,
				null, null, // don't group the rows
				null);

	}

	public boolean updateRecord(String databaseTable, ContentValues newValue,
			String whereClause)
	{
		// whereClause is used as given, with no bound arguments. The result is true when any row
		// changed.
		int res = mDB.update(databaseTable, newValue, whereClause, null);
		if (res != 0)
			return true;
		else
			return false;

	}

	public Cursor doRawQuery(String sSQLQuery, String[] selectionArgs)

	{
		return mDB.rawQuery(sSQLQuery, selectionArgs);

	}

}
