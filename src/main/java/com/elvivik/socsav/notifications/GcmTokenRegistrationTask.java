/*
 * Performs the same GCM token fetch and Facebook push registration as
 * GcmInstanceIdListenerService, but as an AsyncTask so the blocking getToken call runs on a
 * background thread. A caller creates it with a Context and executes it.
 */
package com.elvivik.socsav.notifications;

import android.content.Context;
import android.os.AsyncTask;

import com.facebook.appevents.AppEventsLogger;
import com.elvivik.socsav.R;

public final class GcmTokenRegistrationTask extends AsyncTask<Void, Void, Void> {

    private final Context context;


    public GcmTokenRegistrationTask(final Context context) {
        this.context = context;
    }

    @Override
    protected final Void doInBackground(final Void... params) {
        return this.registerGcmToken();
    }

    private Void registerGcmToken() {
        try {
            final com.google.android.gms.iid.InstanceID instanceID = com.google.android.gms.iid.InstanceID.getInstance(context);
            final String gcmToken = instanceID.getToken(context.getString(R.string.gcm_defaultSenderId),
                    "GCM", null);
            AppEventsLogger.setPushNotificationsRegistrationId(gcmToken);

            timber.log.Timber.d("Registered for Facbeook Push with GCM token");
        } catch (Exception ex) {
            // Any failure is logged as a warning and swallowed, and the task still finishes
            // normally with a null result, since it has no value to report.
            timber.log.Timber.w(ex, "Failed to register GCM token");
        }

        return null;
    }
}
