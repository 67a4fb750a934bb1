/*
 * Builds the analytics Tracker through the app module's factories, tracks one view event, and
 * follows it from the SDK's SQLite events table to the stub collector. The test waits up to ten
 * seconds for the stub to receive the hit and for the table to empty. It then checks the hit's
 * site parameter, its referer header and the presence of a device id header.
 */
package com.elvivik.socsav.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.BatteryManager;

import app.signal.sdk.Signal;
import app.signal.sdk.Tracker;
import app.signal.util.UserIdentity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Job: a tracked event is queued in the SDK's SQLite store, sent to the collector and deleted. */
@RunWith(RobolectricTestRunner.class)
public class SignalTrackingTest {

    /** The hits of this test's event (other tests' apps may send theirs to the same stub). */
    private static List<StubServer.Hit> mine(StubServer stub) {
        List<StubServer.Hit> hits = new ArrayList<>();
        for (StubServer.Hit hit : stub.collected()) {
            // Keeps only the hits whose form carries this test's page name; all other hits are
            // ignored.
            if ("signal test".equals(hit.form.get("appState.pageName"))) {
                hits.add(hit);
            }
        }
        return hits;
    }

    @Test
    public void aTrackedEventIsQueuedSentToTheCollectorAndDeleted() throws Exception {
        StubServer stub = StubServer.start();
        stub.reset();
        Context context = RuntimeEnvironment.getApplication();
        // The device's sticky battery broadcast, which the publisher checks before sending.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // Signal and UserIdentity are process singletons: start them afresh for this test's app.
        for (Class<?> singleton : new Class<?>[] {Signal.class, UserIdentity.class}) {
            // Reflection clears each class's static instance field, so the next access builds a
            // new one bound to this test's context; getDeclaredField throws if the field is
            // absent.
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The same application context feeds both factories.
        Provider<Context> contextProvider = () -> context;
        // The HTTP client is built first and passed into the service factory, whose get() yields
        // the Tracker.
        Tracker tracker = AppModuleServiceFactory.create(new AppModule(), contextProvider,
                AppModuleHttpClientFactory.create(new AppModule(), contextProvider)).get();

        tracker.track(EventCategories.VIEW_EVENT, Collections.singletonMap("appState.pageName", "signal test"));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("BrightTag.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // Exactly one row right after track shows that the event is stored locally before it is
        // sent.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "events"));

        // Polls every 100 ms for up to 10 s until this event's hit has arrived and the table is
        // empty; on timeout the loop just ends and the asserts below fail.
        long deadline = System.currentTimeMillis() + 10000;
        List<StubServer.Hit> hits = mine(stub);
        while ((hits.isEmpty() || DatabaseUtils.queryNumEntries(db, "events") > 0)
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            hits = mine(stub);
        }
        assertEquals(1, hits.size());
        assertEquals("YOUR_TRACKER_ID", hits.get(0).query.get("site"));
        // The event category travels to the collector as the referer header.
        assertEquals(EventCategories.VIEW_EVENT, hits.get(0).headers.get("referer"));
        assertTrue(hits.get(0).headers.containsKey("x-device-id"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "events"));
        db.close();
    }
}
