/*
 * Turns the asynchronous accomplishments response into an event and, on success, into local state.
 * A parsed result is stored in the Model singleton, and its meta timestamp is saved as the last
 * poll time in default SharedPreferences. Both error paths post an error event under the
 * getAccomplishments key. A success event is posted in every case, even when nothing was parsed.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elvivik.socsav.api.cartwheel.response.AccomplishmentsResponse;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.events.offer.AccomplishmentsResponseEvent;
import com.elvivik.socsav.model.Model;

import retrofit2.Response;

/** An API response callback. */
public final class AccomplishmentsCallback extends CartwheelCallback {

    public AccomplishmentsCallback(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        // An error response from the api keeps both the raw response and the parsed error body in
        // the event.
        postEvent(buildErrorEvent("com.elvivik.socsav.getAccomplishments",
                response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        // This path has no response or error body, so the event is built with nulls.
        postEvent(buildErrorEvent("com.elvivik.socsav.getAccomplishments", null,
                null));
    }

    @Override
    protected final void onSuccess(Object data, Response response) {
        AccomplishmentsResponse accomplishmentsResponse = (AccomplishmentsResponse) data;
        // Both the response and its result must be present before anything is stored. Once they
        // are, meta and its timestamp are also required to be non-null.
        if (accomplishmentsResponse != null &&
                accomplishmentsResponse.accomplishmentsResult != null) {
            Model.getInstance().setAccomplishmentsResult(accomplishmentsResponse
                    .accomplishmentsResult);
            PreferenceHelper preferenceHelper = new PreferenceHelper(context);
            String key = PreferenceHelper.accomplishmentsLastPollTimeKey;
            // The date is stored as epoch milliseconds, e.g. a timestamp one second after the
            // epoch is saved as 1000.
            long time = accomplishmentsResponse.accomplishmentsResult.meta.timestamp.getTime();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                    preferenceHelper.context).edit();
            editor.putLong(key, time);
            // apply() writes asynchronously, so a reader immediately after this may still see the
            // previous poll time.
            editor.apply();
        }
        // The event is posted even when the body or its result was null, so listeners must cope
        // with a null payload.
        postEvent(new AccomplishmentsResponseEvent(requestId, response.code(),
                accomplishmentsResponse));
    }
}
