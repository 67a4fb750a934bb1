package app.signal.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.signal.tracking.TrackingRequest;
import app.tracking.sdk.api.TrackerConfig;
import app.publish.sync.ProfileBuilder;
import app.signal.util.Logger;

public final class ProfileStore {

	public static ProfileStore create(DatabaseHelper helper, TrackerConfig config) {
		return new ProfileStore(helper, config);
	}

	private final TrackerConfig config;
	public final SQLiteDatabase database;
	private static final String[] PROFILE_PUT_COLS = { "rowid", "data_type", "profile_key", "profile_value" };
	private static final String[] PROFILE_ATTR_COLS = { "rowid", "site_id", "create_date", "modified_date", "expire_date" };


	private ProfileStore(DatabaseHelper helper, TrackerConfig config) {
		this.config = config;
		database = helper.getWritableDatabase();
	}


	/**
	 * Only the first profile_attr row is read; on failure the builder is built with whatever was
	 * loaded so far.
	 */
	public final TrackingRequest loadProfile() {
		ProfileBuilder profile = new ProfileBuilder();

		database.beginTransaction();
		try {
			Cursor cur = database.query("profile_attr", PROFILE_ATTR_COLS, null, null, null, null, null, null);
			if (cur.moveToFirst()) {
				profile.siteId = cur.getString(1);
				profile.createdTime = cur.getLong(2);
				profile.modifiedTime = cur.getLong(3);
				profile.expirationTime = cur.getLong(4);
			}
			cur.close();

			cur = database.query("profile_data", PROFILE_PUT_COLS, null, null, null, null, null, null);


			while (cur.moveToNext()) {
				// fetch data for row
				String id = cur.getString(0);
				String type = cur.getString(1);
				String key = cur.getString(2);
				String val = cur.getString(3);

				// Rows whose data_type is neither "uid" nor "data" are ignored.
				if ("uid".equals(type)) {
					profile.addUid(key, val);

				} else if ("data".equals(type)) {
					profile.addData(key, val);
				}

				Logger.verboseFormat("Store", "Read profile %s: %s->%s | %d", type, key, val, id);
			}
			cur.close();

			database.setTransactionSuccessful();


		} catch (Exception ex) {
			Logger.errorException("Store", "Failure loading profile data", ex);
		} finally {
			database.endTransaction();
		}

		return profile.build();
	}



}
