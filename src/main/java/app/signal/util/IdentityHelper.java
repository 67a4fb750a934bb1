/*
 * Wraps a context to read the Android ID and to ask whether Google Play services are usable.
 */
package app.signal.util;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

final class IdentityHelper {

	final Context context;

	IdentityHelper(final Context context) {
		this.context = context;
	}


	public final String getAndroidId() {
		// May return null; UserIdentity.selectId treats null as no id.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}


	public final boolean isPlayServicesAvailable() {
		boolean enabled = false;

		try {
			if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
				enabled = true;
			}
		} catch (Throwable exc) {
			Logger.debugException("UserId", "Failed to load PlayServices", exc);
		}

		if (!enabled) {
			Logger.debug("UserId", "PlayServices not available");
		}

		return enabled;
	}

}
