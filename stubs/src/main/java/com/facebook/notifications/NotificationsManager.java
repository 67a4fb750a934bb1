// Stand-in for the Facebook notifications library (not served): a push carrying a card becomes a notification styled by the app's extender.
package com.facebook.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class NotificationsManager {

    public interface NotificationExtender {
        Notification.Builder extendNotification(Notification.Builder builder);
    }

    private NotificationsManager() {
    }

    public static boolean canPresentCard(Bundle notificationBundle) {
        return notificationBundle != null && notificationBundle.getString("fb_push_card") != null;
    }

    public static void presentNotification(Context context, Bundle notificationBundle, Intent notificationIntent,
                                           NotificationExtender extender) {
        int id = notificationBundle.getString("fb_push_card").hashCode();
        Intent intent = new Intent(notificationIntent).putExtras(notificationBundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String text = notificationBundle.getString("alert");
        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(text)
                .setContentIntent(PendingIntent.getActivity(context, id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));
        builder = extender.extendNotification(builder);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
    }
}
