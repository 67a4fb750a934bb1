/*
 * Defers an updateProfile request until the session loads. It differs from most tasks in this
 * package because its callback also receives the requests object's userState, so the response
 * handler can update that shared state as well as posting the result.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.UpdateProfileCall;
import com.elvivik.socsav.api.cartwheel.request.UpdateProfileRequestBody;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;

/** An api request task. */
final class UpdateProfileTask implements SessionLoadListener {
    final CartwheelRequests api;
    final UpdateProfileRequestBody body;
    final long requestId;

    UpdateProfileTask(CartwheelRequests api, UpdateProfileRequestBody updateProfileRequestBody,
                      long requestId) {
        this.api = api;
        this.body = updateProfileRequestBody;
        this.requestId = requestId;
    }

    @Override
    public final void onSessionLoaded() {
        final CartwheelRequests api = this.api;
        api.api.updateProfile(this.body).enqueue(new UpdateProfileCall(this.requestId, api.context, api.userState));
    }
}
