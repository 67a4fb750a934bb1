/*
 * Exercises two push paths. One is the messaging service, which turns an incoming data bundle into
 * a system notification. The other is the push receiver, which handles opens and builds
 * notifications from a JSON payload. Notifications are read back through Robolectric's shadow
 * notification manager, and the intent each one fires on tap through its shadow pending intent.
 * The foreground flag and the push preference are process-wide state, so the tests set them before
 * relying on them.
 */
package com.elvivik.socsav.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the app's notification manager. It collects every notification posted during the
     * test, so get(0) and size() refer to this test's posts.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * Builds a data bundle with a fixed alert and url plus one extra key, which selects the branch
     * under test.
     */
    private static Bundle push(String key, String value) {
        Bundle data = new Bundle();
        data.putString("alert", "Half off coffee");
        data.putString("url", "https://app.example/o/42");
        data.putString(key, value);
        return data;
    }

    private Intent tap(Notification notification) {
        // Reads the intent saved in the notification's content pending intent, which is what a tap
        // would launch.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aPushMessageBecomesANotificationThatOpensLoginWithItsLinkUnlessPushIsOff() {
        FacebookNotificationService service = Robolectric.buildService(FacebookNotificationService.class).create().get();
        service.onMessageReceived("sender", push("messageSubType", "offer"));

        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Half off coffee", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(LoginActivity.class.getName(), tap(notification).getComponent().getClassName());
        assertEquals(Uri.parse("https://app.example/o/42"), tap(notification).getData());
        assertTrue(tap(notification).hasExtra("push"));

        // commit writes synchronously, so the switch is off before the next message arrives. The
        // count staying at 1 shows the second message posted nothing.
        app.getSharedPreferences("pushPrefs", Context.MODE_PRIVATE).edit().putBoolean("pushSetting", false).commit();
        service.onMessageReceived("sender", push("messageSubType", "offer"));
        assertEquals(1, notifications.size());
    }

    @Test
    public void aFacebookCardIsHandedToTheNotificationsLibraryAndStyledByTheApp() {
        // The fb_push_card key routes the bundle down the library path. The test expects the promo
        // category and no push extra, unlike the plain message in the test above.
        Robolectric.buildService(FacebookNotificationService.class).create().get()
                .onMessageReceived("sender", push("fb_push_card", "{}"));

        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("promo", notification.category);
        assertEquals(LoginActivity.class.getName(), tap(notification).getComponent().getClassName());
        assertFalse(tap(notification).hasExtra("push"));
    }

    private static Intent parsePush(String subType) {
        // Mimics an open intent that carries the payload as a JSON string under the data extra.
        // subType is spliced in unescaped, so it must not contain a quote.
        return new Intent("com.parse.push.intent.OPEN").putExtra("com.parse.Data",
                "{\"alert\":\"Half off coffee\",\"url\":\"https://app.example/o/42\",\"messageSubType\":\"" + subType + "\"}");
    }

    @Test
    public void aParsePushOpensTheBrowserForWebAndLoginOtherwiseAndBadgesStayQuietInTheApp() {
        NotificationReceiver receiver = new NotificationReceiver();
        // Background state is set first because the badge notification below is expected only
        // while the app is not in the foreground.
        SocialSavingsApplication.setForeground(false);

        receiver.onPushOpen(app, parsePush("web"));
        // getNextStartedActivity takes the earliest unread started activity, so each call reads
        // the activity started by the open just before it.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://app.example/o/42"), opened.getData());

        receiver.onPushOpen(app, parsePush("offer"));
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Half off coffee", opened.getStringExtra("com.elvivik.socsav.EXTRA_PUSH_MESSAGE"));

        // In the background a badge push yields a notification whose text is the alert. In the
        // foreground the same payload yields null.
        assertEquals("Half off coffee", receiver.getNotification(app, parsePush("badges"))
                .extras.getString(Notification.EXTRA_TEXT));
        SocialSavingsApplication.setForeground(true);
        assertNull(receiver.getNotification(app, parsePush("badges")));
        // a badge push carries no url
        assertNull(new NotificationReceiver().getNotification(app, new Intent("com.parse.push.intent.OPEN").putExtra("com.parse.Data",
                "{\"alert\":\"Half off coffee\",\"messageSubType\":\"badges\"}")));
    }
}
