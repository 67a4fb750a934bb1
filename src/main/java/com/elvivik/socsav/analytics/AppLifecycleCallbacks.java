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
    private int startedCount;

    public AppLifecycleCallbacks(AnalyticsService analyticsService) {
        this.analyticsService = analyticsService;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Counts started activities.
        startedCount++;
    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // When an activity starts before the previous one stops, another activity is still started
        // here and the session survives the switch. A stop that leaves no activity started ends it,
        // unless the activity is only being recreated for a configuration change.
        startedCount--;
        if (startedCount <= 0) {
            startedCount = 0;
            if (!activity.isChangingConfigurations()) {
                analyticsService.endSession();
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }
}
