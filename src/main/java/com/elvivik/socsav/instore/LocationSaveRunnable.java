/*
 * Background task that leaves the given preferred location as the single stored Location row. It
 * deletes every Location row and then inserts the given one; each step runs in its own block under
 * DatabaseHelper.lock with its own database handle.
 */
package com.elvivik.socsav.instore;

import android.database.sqlite.SQLiteDatabase;

import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.database.DatabaseHelper;

final class LocationSaveRunnable implements Runnable {
	private final StorePreferenceManager manager;
	private final Location location;

	private LocationSaveRunnable(StorePreferenceManager manager, Location location) {
		this.manager = manager;
		this.location = location;
	}

	@Override
	public final void run() {
		// store and store1 come from the same manager field, so both steps use one repository.
		StoreLocationRepository store = manager.store;

		StorePreferenceManager preferenceManager = manager;
		Location preferredLocation = location;
		StoreLocationRepository store1 = preferenceManager.store;

		synchronized (DatabaseHelper.lock) {
			SQLiteDatabase db = store1.databaseHelper.getWritableDatabase();
			try {
				// A null selection deletes every row; if the delete throws, the error is printed
				// and the insert still runs.
				nl.qbusict.cupboard.CupboardFactory.cupboard().withDatabase(db).delete(Location.class, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			db.close();
		}
		synchronized (DatabaseHelper.lock) {
			SQLiteDatabase db1 = store.databaseHelper.getWritableDatabase();
			// After the delete, a successful insert leaves this location as the only row.
			nl.qbusict.cupboard.CupboardFactory.cupboard().withDatabase(db1).put(preferredLocation);
			db1.close();
		}
	}

	/**
	 * StorePreferenceManager hands the task from this factory to a new thread.
	 */
	public static Runnable create(StorePreferenceManager manager, Location location) {
		return new LocationSaveRunnable(manager, location);
	}
}
