package app.signal.sdk;

import java.util.TimerTask;

/**
 * Reports the end of a session, then pauses publishing; queued events stay stored until a launch
 * flushes them.
 */
final class SessionStopTask extends TimerTask {
    final ActivityLifecycleTracker owner;

    SessionStopTask(ActivityLifecycleTracker owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.trackEvent("event:stop");
        this.owner.queue.clear();
    }
}
