/*
 * Handles incoming GCM push messages and turns them into system notifications, but only if the
 * user preference allows it. Payloads that the Facebook notifications library can render as a card
 * go to that library, with NotificationStyler for styling. All other payloads are parsed into a
 * PushPayload, checked against a content filter, and posted through NotificationCompat with a tap
 * action that opens LoginActivity carrying the original push bundle.
 */
package com.elvivik.socsav.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.facebook.notifications.NotificationsManager;
import com.google.android.gms.gcm.GcmListenerService;
import com.google.gson.Gson;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.activity.LoginActivity;

import java.util.Random;

public class FacebookNotificationService extends GcmListenerService {

    @Override
    public final void onMessageReceived(final String from, final Bundle data) {
        // The "pushSetting" flag defaults to true, so notifications are shown unless the
        // preference has been explicitly stored as false.
        final SharedPreferences notificationPrefs = getSharedPreferences("pushPrefs", Context.MODE_PRIVATE);
        if (notificationPrefs.getBoolean("pushSetting", true)) {
            // The Facebook library builds and posts card notifications itself, and the
            // NotificationStyler passed here applies the shared icon, lights, sound and vibration.
            if (NotificationsManager.canPresentCard(data)) {
                final Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                final NotificationsManager.NotificationExtender extender = new NotificationStyler(this);
                NotificationsManager.presentNotification(this, data, intent, extender);
            } else {
                final Context context = getApplicationContext();
                final Gson gson = new Gson();
                final String dataString = data.getString("data");
                // The JSON in the "data" extra is tried first. If that extra is missing, Gson
                // returns null and the fields are read straight from the bundle instead, where
                // parsePushId always stays null.
                PushPayload payload = gson.fromJson(dataString, PushPayload.class);
                if (payload == null) {
                    payload = PushPayload.fromBundle(data);
                }

                // A notification is posted only when the alert text is non-empty, the payload has
                // no parsePushId, and it is not a "badges" push (case-insensitive) arriving while
                // the app is active. For example, subtype "Badges" with the app in the foreground
                // posts nothing, but the same push with the app inactive is shown.
                if (payload != null && payload.alert != null && !payload.alert.isEmpty() &&
                        payload.parsePushId == null &&
                        (TextUtils.isEmpty(payload.messageSubType) || !payload.messageSubType.equalsIgnoreCase("badges")
                                || !SocialSavingsApplication.isAppActive())) {

                    final Intent selectIntent = new Intent(context, LoginActivity.class).putExtra("push", data);
                    selectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (!TextUtils.isEmpty(payload.url)) {
                        selectIntent.setData(Uri.parse(payload.url));
                    }
                    final Random rand = new Random();
                    // One random value serves as both the PendingIntent request code and the
                    // notification id. Separate pushes therefore normally get their own
                    // notification and their own extras, rather than replacing or updating an
                    // earlier one under FLAG_UPDATE_CURRENT.
                    final int requestCode = rand.nextInt();
                    final PendingIntent resultPendingIntent = PendingIntent.getActivity(context, requestCode,
                            selectIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    final Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setColor(ContextCompat.getColor(context, R.color.eden_teal))
                            .setContentTitle((CharSequence) getString(R.string.application_name))
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setContentText(payload.alert)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(payload.alert))
                            .setLights(-7484732, 500, 2000)
                            .setSound(defaultUri)
                            .setVibrate(NotificationHelper.VIBRATE_PATTERN)
                            .setCategory("promo")
                            .extend(new NotificationCompat.WearableExtender().setBackground(NotificationHelper.createLargeIconBitmap(context)));

                    final NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    mNotificationManager.notify(requestCode, mBuilder.build());
                }
            }
        }
    }
}
