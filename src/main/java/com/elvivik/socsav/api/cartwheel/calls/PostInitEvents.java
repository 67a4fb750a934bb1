/*
 * Applies the init-events response. It marks the user authenticated, records when this happened,
 * and copies the merge suggestion and app configuration into the Model. When the server sends a
 * refreshed token, it switches AuthManager to that token and saves it before posting an
 * InitEventsEvent.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;
import android.os.SystemClock;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.events.offer.InitEventsEvent;
import com.elvivik.socsav.model.InitEventsResponse;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.util.UiUtils;

import retrofit2.Response;

public final class PostInitEvents extends CartwheelCallback {
    public PostInitEvents(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onSuccess(Object obj, Response response) {
        InitEventsResponse iEventsResponse = (InitEventsResponse) obj;
        Model model = Model.getInstance();
        model.setIsAuthenticated(true);
        // uptimeMillis counts from boot and stops during deep sleep, so this time only compares
        // with other uptimeMillis readings from the same boot.
        model.setLastInitEventsTime(SystemClock.uptimeMillis());

        // Title and text are taken only as a pair; if either is blank, both previous values stay.
        if (!UiUtils.isBlank(iEventsResponse.mergeSuggestText) && !UiUtils.isBlank(iEventsResponse.mergeSuggestTitle)) {
            model.setMergeSuggestText(iEventsResponse.mergeSuggestText);
            model.setMergeSuggestTitle(iEventsResponse.mergeSuggestTitle);
        }
        // Set unconditionally, so a null configuration replaces whatever was there.
        model.setAppConfiguration(iEventsResponse.appConfiguration);

        // For example, isTokenUpdated true with an empty refreshedToken leaves the current token
        // and login type unchanged.
        if (iEventsResponse.isTokenUpdated && !UiUtils.isBlank(iEventsResponse.refreshedToken)) {
            AuthManager authManager = AuthManager.getInstance();
            authManager.tgtToken = iEventsResponse.refreshedToken;
            authManager.loginType = "TGT";
            new PreferenceHelper(this.context).setString(PreferenceHelper.tgtAuthTokenKey, iEventsResponse.refreshedToken);
        }
        postEvent(new InitEventsEvent(this.requestId, response.code(), iEventsResponse));
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.postInitEvents", response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.postInitEvents", null, null));
    }
}
