package com.elvivik.socsav.notifications;

import com.facebook.appevents.AppEventsLogger;
import com.elvivik.socsav.R;

/**
 * Fetches a fresh GCM token when the instance ID is refreshed and hands it to Facebook app events.
 */
public class GcmInstanceIdListenerService extends com.google.android.gms.iid.b_2 {

    @Override
    public final void b() {
        try {
            // Serialises overlapping refreshes within this service instance.
            synchronized (this) {
                final com.google.android.gms.iid.a_2 instanceID = com.google.android.gms.iid.a_2.c(this);
                final String gcmToken = instanceID.a(getString(R.string.gcm_defaultSenderId),
                        "GCM", null);
                AppEventsLogger.setPushNotificationsRegistrationId(gcmToken);
            }
        } catch (final Exception ex) {
            i.a.a_2.b(ex, "Failed to complete token refresh");
        }
    }
}
