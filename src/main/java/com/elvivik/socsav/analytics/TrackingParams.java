/*
 * Supplies the identifiers and experiment values that accompany tracking. getDeviceId reads the
 * advertising id through the AuthManager singleton and returns an empty string when ad tracking is
 * off or no id exists. buildTrackingParams blocks while it collects the experiments map into a
 * single string.
 */
package com.elvivik.socsav.analytics;

import android.content.Context;

import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.taplytics.ExperimentsAction;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class TrackingParams {
    public final Context context;
    public final PreferenceHelper preferences;

    public TrackingParams(Context context) {
        this.context = context;
        preferences = new PreferenceHelper(context);
    }

    /**
     * Returns AdvertisingId.
     *
     * @return the advertisingId, empty string if ad tracking is disabled or no id is found
     */
    public final String getDeviceId() {
        AuthManager auth = AuthManager.getInstance();
        // The enabled flag is read only after this fetch call, so the check below sees any value
        // the fetch sets.
        auth.fetchAdvertisingId(context);
        if (!auth.adTrackingEnabled) {
            return "";
        } else {
            String id = AuthManager.getAdvertisingId();
            return id != null ? id : "";
        }
    }


    /**
     * Blocks the calling thread for up to five seconds, and completing without a value also yields
     * the default empty map. Entries become key-value pairs joined by pipes in the map's iteration
     * order, so {a=1, b=2} gives "a-1|b-2" and an empty map gives "".
     */
    public static String buildTrackingParams() {
        String params = "";
        boolean first = true;
        // Block until the experiments map has been emitted; a failure or a timeout gives an empty map.
        Map map = (Map) rx.Observable.create(new ExperimentsAction())
                .timeout(5, TimeUnit.SECONDS, rx.schedulers.Schedulers.computation())
                .onErrorReturn(EmptyMapFunction.getInstance())
                .toBlocking().firstOrDefault(new HashMap<>(0));

        if (map != null && !map.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (!first) {
                    builder.append("|");
                }

                builder.append(entry.getKey())
                        .append("-")
                        .append(entry.getValue());

                first = false;
            }

            params = builder.toString();
        }

        return params;
    }
}
