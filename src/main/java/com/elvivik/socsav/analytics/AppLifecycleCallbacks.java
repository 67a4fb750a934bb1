package com.elvivik.socsav.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Application level lifecycle callbacks that ends tracking session when no more activities are in the sstarted state.
 */
public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Ends the analytics session when the app appears to leave the foreground.
     */
    private final AnalyticsService analyticsService;
    private boolean started;

    public AppLifecycleCallbacks(AnalyticsService analyticsService) {
        this.analyticsService = analyticsService;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Marks that an activity started since the last stop.
        started = true;
    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // When an activity starts before the previous one stops, started is already true here and
        // the session survives the switch. A stop with no start in between ends it.
        if (!started) {
            analyticsService.endSession();
        }
        // Reset so the next stop ends the session unless another start comes first.
        started = false;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }
}
