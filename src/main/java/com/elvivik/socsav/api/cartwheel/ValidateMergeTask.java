/*
 * Holds a validate-merge body and a request id until the session loads. It then enqueues
 * validateMerge, and the response is handled by PostMergeSignInCall rather than by a callback
 * named after the request.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.PostMergeSignInCall;
import com.elvivik.socsav.api.cartwheel.request.ValidateMergeRequestBody;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;

/** An api request task. */
final class ValidateMergeTask implements SessionLoadListener {
    final CartwheelRequests api;
    final ValidateMergeRequestBody body;
    final long requestId;

    ValidateMergeTask(CartwheelRequests cartwheelRequests, ValidateMergeRequestBody validateMergeRequestBody,
                      long requestId) {
        this.api = cartwheelRequests;
        this.body = validateMergeRequestBody;
        this.requestId = requestId;
    }

    @Override
    public final void onSessionLoaded() {
        final CartwheelRequests api = this.api;
        api.api.validateMerge(this.body).enqueue(new PostMergeSignInCall(requestId, api.context));
    }
}
