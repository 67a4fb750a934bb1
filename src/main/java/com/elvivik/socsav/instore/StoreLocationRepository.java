/*
 * Reads the saved store Location through Cupboard, under the same DatabaseHelper lock that
 * LocationSaveRunnable holds while writing.
 */
package com.elvivik.socsav.instore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.database.DatabaseHelper;

public final class StoreLocationRepository {
	final DatabaseHelper databaseHelper;

	public StoreLocationRepository(Context context) {
		this.databaseHelper = new DatabaseHelper(context);
	}

	public final Location getSavedLocation() {
		synchronized (DatabaseHelper.lock) {
			SQLiteDatabase db = databaseHelper.getReadableDatabase();
			// Takes the first row, or null on an empty table; the database is closed before the
			// lock is released.
			Location location = (Location) nl.qbusict.cupboard.CupboardFactory.cupboard().withDatabase(db).query(Location.class).query().get();
			db.close();
			return location;
		}
	}
}
