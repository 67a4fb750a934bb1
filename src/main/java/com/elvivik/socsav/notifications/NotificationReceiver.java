/*
 * Customises how Parse pushes are displayed and what happens when they are tapped. getNotification
 * builds the notification, and tapping it sends a package-restricted "com.parse.push.intent.OPEN"
 * broadcast back to this receiver, which Parse routes to onPushOpen. Both entry points first call
 * parsePushData to fill the three shared fields from the "com.parse.Data" JSON, then branch on
 * messageSubType. "badges" pushes are suppressed while the app is active, and "web" pushes open
 * their URL in a browser instead of LoginActivity.
 */
package com.elvivik.socsav.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.parse.ParseAnalytics;
import com.parse.ParsePushBroadcastReceiver;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.util.UiUtils;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationReceiver extends ParsePushBroadcastReceiver {

    /**
     * parsePushData overwrites these fields on each call. When the data is missing or its JSON is
     * invalid, they keep their earlier values, which are empty strings on a fresh instance.
     */
    private String alertText = "";
    private String url = "";
    private String messageSubType = "";

    /**
     * Called when user taps push notification
     *
     * @param context        The {@link Context} for your application.
     * @param receivedIntent The {@link Intent} received containing the push payload.
     */
    @Override
    protected final void onPushOpen(final Context context, final Intent receivedIntent) {
        timber.log.Timber.d("Push opened. Intent Action: %s", receivedIntent.getAction());
        ParseAnalytics.trackAppOpenedInBackground(receivedIntent);
        parsePushData(receivedIntent);
        new StringBuilder().append("clicked ").append(messageSubType).append(" push");

        //open the Weblink url in browser for messageSubtype:web
        boolean isWebLink = !UiUtils.isBlank(messageSubType) && messageSubType.equalsIgnoreCase("web");
        // A "web" push with a blank URL opens nothing at all.
        if (isWebLink) {
            if (!UiUtils.isBlank(url)) {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            // Non-web pushes start LoginActivity with the URL as intent data, every original push
            // extra, and the alert text under EXTRA_PUSH_MESSAGE. FLAG_ACTIVITY_NEW_TASK is needed
            // because a receiver context is not an Activity.
            final Intent intent = new Intent(context, LoginActivity.class);
            if (!UiUtils.isBlank(url)) {
                intent.setData(Uri.parse(url));
            }
            intent.putExtras(receivedIntent.getExtras());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("com.elvivik.socsav.EXTRA_PUSH_MESSAGE", alertText);
            context.startActivity(intent);
        }
    }

    /**
     * Customize how the notification looks to users.
     *
     * @param context       The {@link Context} for your application.
     * @param receivedIntent The received {@link Intent} containing the push payload and metadata.
     */
    @Override
    protected final Notification getNotification(final Context context, final Intent receivedIntent) {
        timber.log.Timber.d("Getting Notification. Intent Action: %s", receivedIntent.getAction());
        Notification notification = null;
        final Bundle extras = receivedIntent.getExtras();

        parsePushData(receivedIntent);

        // Cancel notifications for messageSubType:badges and app active state
        boolean toCancel = !UiUtils.isBlank(messageSubType) && messageSubType.equalsIgnoreCase("badges")
                            && SocialSavingsApplication.isAppActive();
        // When toCancel holds, the method returns null instead of a notification; for example, a
        // subtype of "BADGES" while SocialSavingsApplication reports the app active.
        if (!toCancel) {
            final Intent pIntent = new Intent("com.parse.push.intent.OPEN");
            pIntent.putExtras(extras);

            // Deliver the open broadcast only to this app
            pIntent.setPackage(context.getPackageName());

            final Random rand = new Random();
            // A random request code keeps each push's PendingIntent separate, so
            // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification's tap
            // intent.
            final int requestCode = rand.nextInt();
            final PendingIntent resultPendingIntent = PendingIntent.getBroadcast(context, requestCode,
                    pIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            final Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // create a notification from the context using NotificationCompat.Builder object
            final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setColor(ContextCompat.getColor(context, R.color.eden_teal))
                    .setContentTitle((CharSequence) "Cartwheel")
                    .setExtras(extras)
                    .setAutoCancel(true)
                    .setContentIntent(resultPendingIntent)
                    .setContentText(alertText)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(alertText))
                    .setLights(-7484732, 500, 2000)
                    .setSound(defaultUri)
                    .setVibrate(NotificationHelper.VIBRATE_PATTERN)
                    .setCategory("promo")
                    .extend(new NotificationCompat.WearableExtender().setBackground(NotificationHelper.createLargeIconBitmap(context)));

            notification = mBuilder.build();
        }
        return notification;
    }

    /**
     * Simple helper method that extracts the json data of the parse push notification
     *
     * @param receivedIntent the received push intent
     */
    private void parsePushData(Intent receivedIntent) {
        String parseData = receivedIntent.getExtras().getString("com.parse.Data");
        try {
            if (parseData != null) {
                JSONObject pushData = new JSONObject(parseData);
                // getString throws when "alert" is absent, which jumps to the catch and leaves url
                // and messageSubType as they were after the previous call. The other two keys use
                // optString, which gives empty strings when they are missing.
                alertText = pushData.getString("alert");
                url = pushData.optString("url");
                messageSubType = pushData.optString("messageSubType");
                timber.log.Timber.d("JSON Payload: %s", pushData.toString());
            } else {
                timber.log.Timber.e("Cannot find notification data");
            }
        } catch (JSONException e) {
            timber.log.Timber.e(e, "Error parsing json data");
        }
    }
}
