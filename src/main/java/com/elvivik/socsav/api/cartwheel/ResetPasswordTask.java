/*
 * Keeps a reset-password body and request id until the session has loaded. It then enqueues
 * resetPassword with that body and a ResetPasswordCallback, which turns the asynchronous outcome
 * into an event tagged with the same request id.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.ResetPasswordCallback;
import com.elvivik.socsav.api.cartwheel.request.ResetPasswordRequestBody;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;

/**
 * postResetPassword request api task.
 */
public final class ResetPasswordTask implements SessionLoadListener {
    final CartwheelRequests api;
    final ResetPasswordRequestBody body;

    final long requestId;

    public ResetPasswordTask(CartwheelRequests cartwheelRequests,
            ResetPasswordRequestBody resetPasswordRequestBody, long requestId) {
        api = cartwheelRequests;
        body = resetPasswordRequestBody;
        this.requestId = requestId;
    }

    @Override
    public final void onSessionLoaded() {
        final CartwheelRequests api = this.api;
        api.api.resetPassword(this.body).enqueue(new ResetPasswordCallback(this.requestId,
                api.context));
    }
}
