/*
 * Holds a prebuilt merge body and a request id until the session has loaded. The body then goes
 * unchanged to mergeAccount, and the call is enqueued with a PostMergeAccount callback that
 * reports the outcome under the same request id.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.PostMergeAccount;
import com.elvivik.socsav.api.cartwheel.request.MergeRequestBody;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;

/**
 * mergeAccount request api task.
 */
public final class MergeAccountTask implements SessionLoadListener {

    final CartwheelRequests api;
    final MergeRequestBody body;

    final long requestId;

    public MergeAccountTask(CartwheelRequests cartwheelRequests,
            MergeRequestBody mergeRequestBody, long requestId) {
        api = cartwheelRequests;
        body = mergeRequestBody;
        this.requestId = requestId;
    }

    @Override
    public final void onSessionLoaded() {
        final CartwheelRequests api = this.api;
        api.api.mergeAccount(this.body).enqueue(new PostMergeAccount(this.requestId, api
                .context));
    }

}
