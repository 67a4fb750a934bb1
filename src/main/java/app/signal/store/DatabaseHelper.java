/*
 * Opens the SQLite database behind the event and profile stores, either on disk or in memory, and
 * creates or rebuilds its three tables. A system property lets tests make the next
 * getWritableDatabase call fail once, which exercises the recovery path in callers. Moving from
 * version 2 adds the two profile tables, and any downgrade drops every table and starts over.
 */
package app.signal.store;

import android.content.Context;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.signal.util.Logger;

// Provides access to db connection and performs initialization
//
public final class DatabaseHelper extends SQLiteOpenHelper {

	public static DatabaseHelper create(Context context, boolean inMemory) {
		return new DatabaseHelper(context, inMemory);
	}

	static final String DATABASE_NAME = "BrightTag.db";
	private static final int DATABASE_VERSION = 3;

	private DatabaseHelper(Context context, boolean inMemory) {
		// A null name makes SQLiteOpenHelper keep the database in memory, so its contents end with
		// the process.
		super(context, inMemory ? null : DATABASE_NAME, null, DATABASE_VERSION);
		if (inMemory) {
			Logger.debug("Store", "Warning: Using a memory DB, event data may be lost");
		}

		// for testing, setting a system property makes getWritableDatabase() throw once;
		// the property and the flag are cleared so that normal execution proceeds afterwards
		if (Boolean.getBoolean("SIGNAL-TEST-DBFAILURE")) {
			// The property is reset so only the first helper created afterwards arms the failure.
			System.setProperty("SIGNAL-TEST-DBFAILURE", "false");
			simulateFailure = true;
		}
	}

	/**
	 * Static, so the armed failure is consumed by whichever helper instance calls
	 * getWritableDatabase first.
	 */
	private static boolean simulateFailure = false;

	@Override
	public final SQLiteDatabase getWritableDatabase() {
		if (simulateFailure) {
			simulateFailure = false;
			throw new SQLiteCantOpenDatabaseException("Fake Testing Exception");
		}

		return super.getWritableDatabase();
	}


	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("create table events (occurred_on integer, event_name text, parameters text, site_id text)");
		db.execSQL("create table profile_data (data_type text, profile_key text, profile_value text)");
		db.execSQL("create table profile_attr (site_id text, create_date integer, modified_date integer, expire_date integer)");
	}


	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only a version-2 database is migrated; it already has the events table, so only the two
		// profile tables are added.
		if (oldVersion == 2) { // upgrade path
			Logger.debugFormat("Store", "Upgrading DB to version %d", DATABASE_VERSION);
			db.execSQL("create table profile_data (data_type text, profile_key text, profile_value text)");
			db.execSQL("create table profile_attr (site_id text, create_date integer, modified_date integer, expire_date integer)");
		}
	}


	@Override
	public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logger.debugFormat("Store", "Downgrading DB to version %d", DATABASE_VERSION);
		// A downgrade discards all stored events and profile data, because onCreate then recreates
		// the tables empty.
		db.execSQL("drop table if exists profile_data");
		db.execSQL("drop table if exists profile_attr");
		db.execSQL("drop table if exists events");
		onCreate(db);
	}

}
