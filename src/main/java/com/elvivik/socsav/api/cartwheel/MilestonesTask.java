/*
 * Waits for the session to load, then enqueues a milestones request with no arguments, handled by
 * a GetMyMilestones callback that tags results with the stored request id and context.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.GetMyMilestones;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;

/** An api request task. */
public final class MilestonesTask implements SessionLoadListener {
    final CartwheelRequests api;
    final long requestId;

    public MilestonesTask(CartwheelRequests api,long requestId)

    {
        this.api = api;
        this.requestId = requestId;
    }

    @Override
    public final void onSessionLoaded() {
        final CartwheelRequests api = this.api;
        api.api.getMilestones().enqueue(new GetMyMilestones(this.requestId,
                api.context));
    }
}
