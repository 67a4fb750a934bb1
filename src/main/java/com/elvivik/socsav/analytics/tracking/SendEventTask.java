/*
 * Runnable run on the analytics executor. It adds parameters common to every event to the given
 * property map, then passes the event name and map to the Tracker client. All values except the
 * caller-fixed timestamp are read when the task runs, not when it was queued. The caller's map is
 * modified in place and then written to the debug log.
 */
package com.elvivik.socsav.analytics.tracking;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.support.annotation.NonNull;

import app.signal.sdk.Tracker;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.analytics.TrackingParams;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.UserStatus;
import com.elvivik.socsav.auth.AuthManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class SendEventTask implements Runnable {
    @NonNull private final Tracker client;
    @NonNull private final TrackingParams visitorSource;
    @NonNull private final Date timestamp;
    @NonNull private final String eventName;
    /**
     * Changed by run: the common keys are merged in, replacing same-named entries from the caller.
     */
    @NonNull private final Map<String, String> properties;

    public SendEventTask(@NonNull final Tracker client,
                         @NonNull final TrackingParams visitorSource,
                         @NonNull final Date timestamp,
                         @NonNull final String eventName,
                         @NonNull final Map<String, String> properties) {
        this.client = client;
        this.visitorSource = visitorSource;
        this.timestamp = timestamp;
        this.eventName = eventName;
        this.properties = properties;
    }

    @Override
    public void run() {
        // Lowers this worker thread's priority so analytics work yields to foreground threads.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        // Construct a map containing the analytics params that are the same for all event calls.
        final Map<String, String> map = new HashMap<>(15);

        // app state
        map.put("appState.appUse", String.valueOf(SocialSavingsApplication.getAppUse()));
        map.put("appState.storeWifi", String.valueOf(SocialSavingsApplication.isStoreWifi()));
        // storeSet is true only when a preferred store id is stored; storeNumber falls back to
        // unknown when it is not.
        map.put("appState.storeSet",
                String.valueOf(visitorSource.preferences.getString(PreferenceHelper.preferredStoreIdKey) != null));
        String storeNumber = visitorSource.preferences.getString(PreferenceHelper.preferredStoreIdKey);
        map.put("appState.storeNumber", storeNumber == null ? "unknown" : storeNumber);
        // Bluetooth status is not determined; always sent empty.
        map.put("appState.bluetoothEnabled", "");

        // guest
        map.put("guest.inStore", String.valueOf(SocialSavingsApplication.isStoreWifi()));
        // Each permission flag is true only when the check returns PERMISSION_GRANTED.
        map.put("guest.locationPermission", String.valueOf(android.support.v4.content.ContextCompat
                .checkSelfPermission(visitorSource.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED));
        map.put("guest.cameraPermission", String.valueOf(android.support.v4.content.ContextCompat
                .checkSelfPermission(visitorSource.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED));
        // A missing pushSetting preference counts as enabled.
        map.put("guest.notificationsPermission", String.valueOf(visitorSource.context
                .getSharedPreferences("pushPrefs", Context.MODE_PRIVATE).getBoolean("pushSetting", true)));
        map.put("guest.loginType", getLoginType());
        map.put("guest.loggedInStatus", getLoggedInStatus());
        map.put("guest.newVisitor", String.valueOf(Model.getInstance().isFirstTimeLoggedIn()));
        // A new formatter is made on each run because SimpleDateFormat is not thread-safe and two
        // workers may run at once. The trailing Z is a literal, which is correct only because the
        // zone is set to UTC.
        final SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        map.put("guest.systemTime", fmt.format(timestamp));

        // Stays empty when there is no profile or the profile has no barcode id.
        String barcodeId = "";
        final UserStatus status = Model.getInstance().getMyProfile();
        if (status != null && status.barcodeId != null) {
            barcodeId = status.barcodeId;
        }
        map.put("guest.cartwheelBarcodeId", barcodeId);

        map.put("guest.visitorId", String.valueOf(visitorSource.getDeviceId()));

        // abTest
        map.put("abTest.campaignId", TrackingParams.buildTrackingParams());

        // Merge the common params into this call's properties.
        properties.putAll(map);

        // The client is called before logging, so the log shows the final merged map.
        client.track(eventName, properties);
        timber.log.Timber.tag("Analytics");
        timber.log.Timber.d(toLogString(), new Object[0]);
    }

    @NonNull
    private static String getLoginType() {
        // Checked in order: a cached token wins over a merge token, which wins over a Facebook
        // sign-in. The result is empty when none applies.
        final AuthManager am = AuthManager.getInstance();
        return am.hasCachedToken() ? "t.com" : am.hasMergeToken() ? "google"
                : AuthManager.isFacebookSignedIn() ? "facebook" : "";
    }

    @NonNull
    private static String getLoggedInStatus() {
        return AuthManager.getInstance().hasStoredCredentials() ? "logged in" : "guest/not logged in";
    }

    @NonNull
    private String toLogString() {
        // The event name is followed by one key: value line per property in the map's iteration
        // order, then a dashed rule.
        final StringBuilder builder = new StringBuilder();
        builder.append(eventName).append("\n");
        for (final Map.Entry<String, String> entry : properties.entrySet()) {
            builder.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
        }
        builder.append("----------------------");
        return builder.toString();
    }
}
