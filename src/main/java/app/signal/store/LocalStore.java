/*
 * Opens the database and builds the profile and event stores on one shared helper. If opening
 * fails with an SQLite error, it deletes the database file and retries once with a new helper, and
 * a failure in that retry is not caught here.
 */
package app.signal.store;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import app.signal.sdk.SignalConfig;
import app.signal.util.Logger;

@SuppressWarnings("ResultOfMethodCallIgnored") // There is code that checks for/handles db recovery issues
public final class LocalStore {

	public static LocalStore open(Context context, SignalConfig config) {
		LocalStore goodCtx;

		try {
			// config.sessionTracking is passed as the in-memory flag.
			DatabaseHelper helper = DatabaseHelper.create(context, config.sessionTracking);
			// Opening here first makes a broken database fail inside the try, before either store
			// is built.
			helper.getWritableDatabase();
			goodCtx =  new LocalStore(ProfileStore.create(helper, config), EventStore.create(helper, config));
		} catch (SQLiteException ex) {
			Logger.errorException("Store", "Failed to create database", ex);
			try {
				Logger.errorFormat("Store", "Deleting database: %s", DatabaseHelper.DATABASE_NAME);
				context.deleteDatabase(DatabaseHelper.DATABASE_NAME);
			} catch (SQLiteException e) {
				Logger.errorException("Store", "Delete database failed", e);
			}
			// The retry passes config.sessionTracking or config.inAppEnabled as the in-memory
			// flag.
			DatabaseHelper helper3 = DatabaseHelper.create(context, config.sessionTracking || config.inAppEnabled);
			goodCtx = new LocalStore(ProfileStore.create(helper3, config), EventStore.create(helper3, config));
		}

		return goodCtx;
	}

	public ProfileStore profileStore;
	public EventStore eventStore;

	private LocalStore(ProfileStore prof, EventStore eve) {
		profileStore = prof;
		eventStore = eve;
	}

}
