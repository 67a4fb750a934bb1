/*
 * Holds the process-wide device identity and reports readiness as a publishing condition. The
 * first getInstance call creates it, ensures a random UUID is stored, and then either starts a
 * background advertising id fetch or selects an id at once. selectId writes the chosen id and its
 * type to default shared preferences, where the static getters read them.
 */
package app.signal.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.signal.sdk.DeviceIdType;
import app.signal.sdk.SignalConfig;

import java.util.UUID;

public final class UserIdentity implements Condition {

	/**
	 * Static and set by the constructor, so the static getters need getInstance to have run first.
	 */
	static IdentityHelper identityHelper;
	private static UserIdentity instance = null;
	final Clock clock;
	final SignalConfig config;
	volatile boolean ready = false;
	Runnable fetcher = null;


	public static synchronized UserIdentity getInstance(Context context, Clock clock, SignalConfig config) {
		// Later calls return the first instance and ignore their arguments.
		if (instance == null) {
			instance = new UserIdentity(new IdentityHelper(context), clock, config);
		}

		return instance;
	}


	private UserIdentity(IdentityHelper aHelper, Clock clock, SignalConfig config) {
		identityHelper = aHelper;
		this.clock = clock;
		this.config = config;

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(aHelper.context);

		// create a random UUID if we haven't already
		if (!prefs.contains("signal_uuid")) {
			SharedPreferences.Editor editPrefs = prefs.edit();
			editPrefs.putString("signal_uuid", UUID.randomUUID().toString());
			editPrefs.apply();
		}

		String uuid = prefs.getString("signal_uuid", "UNKNOWN");
		Logger.debugFormat("UserId", "Random UUID -> %s", uuid);

		String aid = aHelper.getAndroidId(); // may be null
		Logger.debugFormat("UserId", "Android ID -> %s", aid);

		// The background path is taken only when autoCrashHandler is set and Play services report
		// available; ready stays false until the fetcher finishes.
		if (config.autoCrashHandler && aHelper.isPlayServicesAvailable()) {
			ready = false;
			fetcher = new AdIdFetcher(this);
			new Thread(fetcher, "AdIdFetcher").start();

		} else {
			selectId();
			ready = true;
		}
	}


	public final static String getTrackingId() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(identityHelper.context);
		// fall back on UUID if not set
		return prefs.getString("signal_id", prefs.getString("signal_uuid", "UNKNOWN"));
	}


	public final static DeviceIdType getTrackingIdType() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(identityHelper.context);
		return DeviceIdType.valueOf(prefs.getString("signal_id_type", "UNKNOWN"));
	}


	// GAID > AID > Random UUID
	final void selectId() {
		String id = "UNKNOWN";
		DeviceIdType type = DeviceIdType.RANDOM;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(identityHelper.context);

		try {
			// Each source is gated by its own config flag: autoCrashHandler for the cached
			// advertising id, remoteConfig for the Android ID. E.g. with autoCrashHandler off,
			// remoteConfig on and an Android ID present, the type stored is ANDROID_ID.
			id = config.autoCrashHandler ? prefs.getString("signal_adid", null) : null;
			if (id != null) {
				type = DeviceIdType.GAID;
				return;
			}

			id = config.remoteConfig ? identityHelper.getAndroidId() : null;
			if (id != null) {
				type = DeviceIdType.ANDROID_ID;
				return;
			}

			id = prefs.getString("signal_uuid", "UNKNOWN");
			// A stored UUID keeps type RANDOM; only when it is missing is a new one generated,
			// also typed RANDOM but not written to signal_uuid.
			if (id != null && !"UNKNOWN".equals(id)) {
				return;
			}

			id = UUID.randomUUID().toString();

		} finally {
			// the selected id is always stored, also when the selection failed
			Logger.debugFormat("UserId", "SelectID | %s -> %s", type, id);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("signal_id", id);
			edit.putString("signal_id_type", type.toString());
			edit.apply();
		}
	}


	@Override
	public final boolean isSatisfied() {
		return ready;
	}


}
