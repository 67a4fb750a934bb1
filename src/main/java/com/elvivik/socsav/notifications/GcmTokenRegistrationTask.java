package com.elvivik.socsav.notifications;

import android.content.Context;
import android.os.AsyncTask;

import com.facebook.appevents.AppEventsLogger;
import com.elvivik.socsav.R;

/**
 * Registers the current GCM token with Facebook app events off the main thread.
 */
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
            // The instance ID token fetch blocks, so it must not run on the UI thread.
            final com.google.android.gms.iid.a_2 instanceID = com.google.android.gms.iid.a_2.c(context);
            final String gcmToken = instanceID.a(context.getString(R.string.gcm_defaultSenderId),
                    "GCM", null);
            AppEventsLogger.setPushNotificationsRegistrationId(gcmToken);

            i.a.a_2.b("Registered for Facbeook Push with GCM token");
        } catch (Exception ex) {
            i.a.a_2.a(ex, "Failed to register GCM token");
        }

        return null;
    }
}
