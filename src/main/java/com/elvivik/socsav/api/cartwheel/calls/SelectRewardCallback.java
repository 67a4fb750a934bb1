/*
 * Turns the select-reward outcome into events. On success the body, cast to SelectRewardResponse,
 * is posted in a SelectRewardEvent with the HTTP status code. Errors post an event under the
 * postSelectReward key.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.SelectRewardResponse;
import com.elvivik.socsav.events.offer.SelectRewardEvent;

import retrofit2.Response;

/** An API response callback. */
public final class SelectRewardCallback extends CartwheelCallback {

    public SelectRewardCallback(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.postSelectReward",
                response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.postSelectReward", null,
                null));
    }

    @Override
    protected final void onSuccess(Object data, Response response) {
        // Nothing is cached, and a null body is posted as is.
        SelectRewardResponse selectRewardResponse = (SelectRewardResponse) data;
        postEvent(new SelectRewardEvent(requestId, response.code(),
                selectRewardResponse));
    }
}
