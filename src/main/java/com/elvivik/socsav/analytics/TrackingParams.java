package com.elvivik.socsav.analytics;

import android.content.Context;

import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.taplytics.ExperimentsAction;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import rx.internal.a.ap;
import rx.internal.a.bb;
import rx.internal.util.x;
import rx.w;

/**
 * Builds tracking values from the context and the experiments data.
 */
public final class TrackingParams {
    public final Context context;
    public final PreferenceHelper preferences;

    public TrackingParams(Context context) {
        this.context = context;
        preferences = new PreferenceHelper(context);
    }

    /**
     * Returns AdvertisingId.
     *
     * @return the advertisingId, empty string if ad tracking is disabled or no id is found
     */
    public final String getDeviceId() {
        AuthManager auth = AuthManager.getInstance();
        // The fetch runs before the flag is read, so the flag reflects it.
        auth.fetchAdvertisingId(context);
        if (!auth.adTrackingEnabled) {
            return "";
        } else {
            String id = AuthManager.getAdvertisingId();
            return id != null ? id : "";
        }
    }


    /**
     * Blocks the calling thread until experiments are emitted, then formats them as
     * "key-value|key-value". Gives "" when the map is empty or absent.
     */
    public static String buildTrackingParams() {
        String params = "";
        boolean first = true;
        rx.i_2 experiments = rx.i_2.a(new ExperimentsAction());
        TimeUnit unit = TimeUnit.SECONDS;
        rx.o scheduler = rx.g.a_2.a();
        // Operator bb is built with a seconds unit and a scheduler; failures map to an empty map.
        rx.d.a_2 blocking = rx.d.a_2.a(experiments.a(new bb(unit, scheduler)).d(EmptyMapFunction.getInstance()));
        HashMap emptyMap = new HashMap<>(0);
        rx.i_2 single = blocking.a.c(new x()).c().a(new ap(emptyMap));
        AtomicReference result = new AtomicReference<>();
        AtomicReference error = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        w subscription = rx.i_2.a(new rx.d.b_2(blocking, latch, error, result), single);
        // Block until the experiments map has been emitted
        if (latch.getCount() != 0L) {
            try {
                latch.await();
            } catch (InterruptedException e) {
                // Unsubscribes and restores the interrupt flag before failing, so the interrupt is
                // not lost.
                subscription.unsubscribe();
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Interrupted while waiting for subscription to complete.", e);
            }
        }
        if (error.get() != null) {
            // Errors captured by the subscriber are rethrown on this thread.
            rx.b.f_2.a((Throwable) error.get());
        }
        Map map = (Map) result.get();

        if (map != null && !map.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            // Entries are appended in the map's iteration order.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (!first) {
                    builder.append("|");
                }

                builder.append(entry.getKey())
                        .append("-")
                        .append(entry.getValue());

                first = false;
            }

            params = builder.toString();
        }

        return params;
    }
}
