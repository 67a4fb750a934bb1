/*
 * Sends an initEvents request after the session has loaded. It builds the body from the
 * advertising id, the tracking flag and a fixed string literal, then enqueues it with a
 * PostInitEvents callback that carries the request id and context.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.PostInitEvents;
import com.elvivik.socsav.api.cartwheel.request.InitEventsRequestBody;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;
import com.elvivik.socsav.auth.AuthManager;

/**
 * initEvents request api task.
 */
final class InitEventsTask implements SessionLoadListener {
    final CartwheelRequests api;
    final long requestId;

    InitEventsTask(CartwheelRequests cartwheelRequests, long requestId)

    {
        api = cartwheelRequests;
        this.requestId = requestId;
    }

    @Override
    public final void onSessionLoaded() {
        // AuthManager is read when the session loads, not when the task is built, so the id and
        // flag reflect state at send time.
        AuthManager authManager = AuthManager.getInstance();
        final CartwheelRequests api = this.api;
        api.api.initEvents(new InitEventsRequestBody(AuthManager.getAdvertisingId(), authManager
                        .adTrackingEnabled,
                "2.3.2")).enqueue(new
                PostInitEvents(this.requestId, api.context));
    }
}
