/*
 * Reports the outcome of a sign-out request: success posts a GenericResponseEvent with only the
 * request id and HTTP status. Errors and failures post error events tagged with the sign-out
 * method name.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.offer.GenericResponseEvent;

import retrofit2.Response;

public final class SignOutCall extends CartwheelCallback {
    public SignOutCall(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onSuccess(Object results, Response response) {
        // The body is ignored, and no local login state is cleared here.
        postEvent(new GenericResponseEvent(this.requestId, response.code()));
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.signOut", response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.signOut", null, null));
    }
}
