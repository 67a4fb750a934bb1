/*
 * Passes when there is a connected active network; when config.crashReporting is true it further
 * requires that network to be Wi-Fi.
 */
package app.signal.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.signal.sdk.SignalConfig;

public final class NetworkChecker implements Condition {

	private final Context context;
	private final SignalConfig config;


	public NetworkChecker(Context context, SignalConfig config) {
		this.context = context;
		this.config = config;
	}

	@Override
	public final boolean isSatisfied() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when the device has no active network, which fails the check.
		NetworkInfo active = cm.getActiveNetworkInfo();

		return active != null && active.isConnected() &&
				(!config.crashReporting || active.getType() == ConnectivityManager.TYPE_WIFI);
	}

}
