/*
 * Converts activity start and stop callbacks into session launch and stop events. A shared count
 * of started activities detects when the app comes to the foreground and when it leaves it.
 * Dropping to zero schedules a delayed SessionStopTask on a timer thread. Launch and stop events
 * go through trackEvent to Signal's default tracker, and a launch also flushes the queue.
 */
package app.signal.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.signal.tracking.EventQueue;
import app.publish.sync.DeviceInfoResolver;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private final AtomicInteger startedCount = new AtomicInteger(0);
    private final SignalConfig config;
    private final DeviceInfoResolver deviceInfo;
    final EventQueue queue;
    private Timer timer = new Timer();
    private TimerTask stopTask;

    public ActivityLifecycleTracker(SignalConfig config, DeviceInfoResolver deviceInfo,
                                    EventQueue queue) {
        this.config = config;
        this.deviceInfo = deviceInfo;
        this.queue = queue;
    }

    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    final void trackEvent(String type) {
        // Skipped until getTracker has been called, since defaultTracker is null before then.
        if (this.config.eventsEnabled && Signal.getInstance().defaultTracker != null) {
            Signal.getInstance().defaultTracker
                    .track(type, DeviceIdKey.ApplicationName.toString(),
                            this.deviceInfo.resolve(DeviceIdKey.ApplicationName),
                            DeviceIdKey.ApplicationVersion.toString(),
                            this.deviceInfo.resolve(DeviceIdKey.ApplicationVersion));
        }
    }

    public final void onActivityStarted(Activity activity) {
        // A start that cancels a pending stop continues the current session
        boolean stopTrackCancelled = false;
        if (this.stopTask != null) {
            stopTrackCancelled = this.stopTask.cancel();
        }
        // getAndIncrement returns the old value, so only the step from zero to one can count as a
        // launch.
        if (this.startedCount.getAndIncrement() == 0 && !stopTrackCancelled) {
            this.trackEvent("event:launch");
            this.queue.flush();
        }
    }

    public final void onActivityResumed(Activity activity) {
    }

    public final void onActivityPaused(Activity activity) {
    }

    public final void onActivityStopped(Activity activity) {
        // Resetting to zero keeps stops without matching starts from leaving the count negative.
        if (this.startedCount.decrementAndGet() <= 0) {
            this.startedCount.set(0);
            this.stopTask = new SessionStopTask(this);
            // With the 500 ms delay: if the last activity stops and another starts 200 ms later,
            // cancel() returns true and no launch is sent. If the next start comes at 800 ms, the
            // task has already run, cancel() returns false and a new launch fires.
            this.timer.schedule(this.stopTask, 500);
        }
    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public final void onActivityDestroyed(Activity activity) {
    }
}
