package com.elvivik.socsav.notifications;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.facebook.notifications.NotificationsManager;
import com.elvivik.socsav.R;

/**
 * Styles the notifications that will be shown to the user.
 */
public final class NotificationStyler implements NotificationsManager.NotificationExtender {

    private final Context context;

    /**
     * Constructor that gets the context that the notification will be created in.
     *
     * @param context {@link android.content.Context} that the notification will be created within.
     */
    public NotificationStyler(final Context context) {
        this.context = context;
    }

    /**
     * Marked for Lollipop because setColor and setCategory need it; the SDK checks below guard
     * older devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Notification.Builder extendNotification(final Notification.Builder builder) {
        final Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Styling for all versions.
        Notification.Builder notificationBuilder = builder
                .setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true)
                .setLights(-7484732, 500, 2000)
                .setSound(defaultUri)
                .setVibrate(NotificationHelper.VIBRATE_PATTERN);

        // Styling for Android Wear
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // Wear shows the solid teal bitmap behind the card.
            notificationBuilder = notificationBuilder.extend(
                    new Notification.WearableExtender()
                            .setBackground(NotificationHelper.createLargeIconBitmap(context)));
        }

        // Styling of Decor in Lollipop and up
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder = notificationBuilder
                    .setColor(android.support.v4.content.ContextCompat.getColor(context, R.color.eden_teal))
                    .setCategory("promo");
        }
        return notificationBuilder;
    }
}
