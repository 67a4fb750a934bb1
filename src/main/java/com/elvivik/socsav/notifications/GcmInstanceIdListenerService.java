/*
 * Responds to instance ID token refreshes by fetching a new GCM token for the app's sender ID and
 * handing it to the Facebook app events logger, so pushes keep reaching the device.
 */
package com.elvivik.socsav.notifications;

import com.facebook.appevents.AppEventsLogger;
import com.elvivik.socsav.R;

public class GcmInstanceIdListenerService extends com.google.android.gms.iid.InstanceIDListenerService {

    @Override
    public final void onTokenRefresh() {
        try {
            synchronized (this) {
                final com.google.android.gms.iid.InstanceID instanceID = com.google.android.gms.iid.InstanceID.getInstance(this);
                final String gcmToken = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                        "GCM", null);
                AppEventsLogger.setPushNotificationsRegistrationId(gcmToken);
            }
        } catch (final Exception ex) {
            // Failures are only logged, and the refresh is not retried here.
            timber.log.Timber.e(ex, "Failed to complete token refresh");
        }
    }
}
