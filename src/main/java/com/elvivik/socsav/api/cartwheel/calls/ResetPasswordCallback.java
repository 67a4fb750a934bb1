/*
 * Reports the reset-password outcome as events. On success the cast body goes into a
 * ResetPasswordEvent with the status code. Errors of either kind post an event under the
 * postResetPassword key, with the response and error body only when they exist.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.offer.ResetPasswordEvent;
import com.elvivik.socsav.model.ResetPasswordResponse;

import retrofit2.Response;

/** An API response callback. */
public final class ResetPasswordCallback extends CartwheelCallback {

    public ResetPasswordCallback(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.postResetPassword",
                response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.postResetPassword", null, null));
    }

    @Override
    protected final void onSuccess(Object data, Response response) {
        // Nothing is stored locally, and a null body is forwarded as is.
        ResetPasswordResponse resetPasswordResponse = (ResetPasswordResponse) data;
        postEvent(new ResetPasswordEvent(requestId, response.code(), resetPasswordResponse));
    }
}
