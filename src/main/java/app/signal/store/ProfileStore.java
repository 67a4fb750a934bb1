/*
 * Reads the stored profile back into a tracking request. The first profile_attr row fills the site
 * id and dates, and each profile_data row is added as a uid or a data entry according to its
 * data_type. Both reads run in one transaction; failures are logged, and whatever was read so far
 * is still built.
 */
package app.signal.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.signal.tracking.TrackingRequest;
import app.signal.sdk.SignalConfig;
import app.publish.sync.ProfileBuilder;
import app.signal.util.Logger;

public final class ProfileStore {

	public static ProfileStore create(DatabaseHelper helper, SignalConfig config) {
		return new ProfileStore(helper, config);
	}

	private final SignalConfig config;
	/**
	 * Public, so other code can use the same connection.
	 */
	public final SQLiteDatabase db;
	private static final String[] PROFILE_PUT_COLS = { "rowid", "data_type", "profile_key", "profile_value" };
	private static final String[] PROFILE_ATTR_COLS = { "rowid", "site_id", "create_date", "modified_date", "expire_date" };


	private ProfileStore(DatabaseHelper helper, SignalConfig config) {
		this.config = config;
		db = helper.getWritableDatabase();
	}


	public final TrackingRequest loadProfile() {
		ProfileBuilder profile = new ProfileBuilder();

		db.beginTransaction();
		try {
			Cursor cur = db.query("profile_attr", PROFILE_ATTR_COLS, null, null, null, null, null, null);
			// Only the first attribute row is used; with no row the builder keeps its defaults.
			if (cur.moveToFirst()) {
				profile.siteId = cur.getString(1);
				profile.created = cur.getLong(2);
				profile.modified = cur.getLong(3);
				profile.expires = cur.getLong(4);
			}
			cur.close();

			cur = db.query("profile_data", PROFILE_PUT_COLS, null, null, null, null, null, null);


			while (cur.moveToNext()) {
				// fetch data for row
				String id = cur.getString(0);
				String type = cur.getString(1);
				String key = cur.getString(2);
				String val = cur.getString(3);

				// Rows with any data_type other than uid or data are read but not added.
				if ("uid".equals(type)) {
					profile.addUid(key, val);

				} else if ("data".equals(type)) {
					profile.addData(key, val);
				}

				Logger.verboseFormat("Store", "Read profile %s: %s->%s | %d", type, key, val, id);
			}
			cur.close();

			db.setTransactionSuccessful();


		} catch (Exception ex) {
			Logger.errorException("Store", "Failure loading profile data", ex);
		} finally {
			db.endTransaction();
		}

		// Built outside the try, so a failed load still returns a request, possibly an empty one.
		return profile.build();
	}



}
