/*
 * Runs on its own thread to obtain the advertising id and cache it in default shared preferences
 * under signal_adid. It retries with growing sleeps until the key is present or the read timeout
 * has passed. It then clears the owner's fetcher, lets the owner select its id if autoCrashHandler
 * is set, and marks the owner ready. The owner's clock and config drive the timing.
 */
package app.signal.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

final class AdIdFetcher implements Runnable {

	final UserIdentity owner;
	private long startTime;
	private long delaySeconds;


	AdIdFetcher(UserIdentity owner) {
		this.owner = owner;
		// Taken at construction, so the timeout also counts any time before run starts.
		this.startTime = owner.clock.now();
		this.delaySeconds = 1;
	}


	@Override
	public final void run() {
		try {
			Logger.debug("UserId", "UserId Fetch begin");
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(UserIdentity.identityHelper.context);

			// retry with growing delays until the id is cached or the timeout is reached
			do {
				if (!fetchAdvertisingId()) {
					long elapsedHoldTime = owner.clock.now() - startTime;
					// getReadTimeout is treated as seconds here; e.g. 30 gives 30000 ms, after
					// which the loop stops.
					long stopTime = owner.config.getReadTimeout() * 1000l;

					if (elapsedHoldTime > stopTime) {
						Logger.errorFormat("UserId", "Timed out getting Advertising Id -> %s", stopTime);
						break;
					}

					try {
						// The sleeps grow by two seconds on each try: 3, 5, 7 and so on.
						delaySeconds += 2;
						Logger.debugFormat("UserId", "Waiting to try fetch again: %d", delaySeconds);
						Thread.sleep(delaySeconds * 1000);
					} catch (InterruptedException e) {
						// quietly ignore
					}
				}
			} while (!prefs.contains("signal_adid"));

			Logger.debug("UserId", "UserId fetch complete");

		} catch (Throwable exc) {
			Logger.errorException("UserId", "Unexpected GAID Fetch Failure", exc);

		} finally {
			synchronized (owner) {
				owner.fetcher = null;
			}
			if (owner.config.autoCrashHandler) {
				owner.selectId();
			}
			// Set last so isSatisfied reports ready only after the id has been selected.
			owner.ready = true;
		}

	}


	private static boolean fetchAdvertisingId() {
		try {
			AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(UserIdentity.identityHelper.context);
			String adId = idInfo.getId();

			Logger.debugFormat("UserId", "getAdvertisingId() -> %s", adId);

			// A null id counts as a failure and leads to another attempt.
			if (adId != null) {
				SharedPreferences.Editor editPrefs = PreferenceManager.getDefaultSharedPreferences(UserIdentity.identityHelper.context).edit();
				editPrefs.putString("signal_adid", adId);
				editPrefs.apply();
				return true;
			}

		}  catch (Exception exc) {
			Logger.errorException("UserId", "GAID Lookup Failure", exc);
		}

		return false;
	}

}
