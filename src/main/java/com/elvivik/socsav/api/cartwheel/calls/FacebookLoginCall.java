/*
 * Finishes a Facebook login: the server's user id and login type FB are stored in preferences, and
 * the first-login flag is set when the server reports one. The user is then marked authenticated,
 * a loginSuccess analytics event is tracked and a LoginEvent is posted; errors become error events
 * tagged with the Facebook login method name.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.analytics.event.TypedEvent;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.LoginResponse;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.events.offer.LoginEvent;
import com.elvivik.socsav.model.Model;

import retrofit2.Response;

public final class FacebookLoginCall extends CartwheelCallback {
    public FacebookLoginCall(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onSuccess(Object results, Response response) {
        LoginResponse loginResponse = (LoginResponse) results;
        PreferenceHelper preferences = new PreferenceHelper(this.context);
        // Only the user id is stored for this login type; no access token is saved here.
        preferences.setString(PreferenceHelper.fbUserIdKey, loginResponse.userID);
        preferences.setString(PreferenceHelper.loginTypeKey, "FB");
        Model model = Model.getInstance();
        boolean firstLogin = loginResponse.isfirstTimeLogin;
        // The flag is only ever set to true here, so a later non-first login leaves an earlier
        // stored true in place.
        if (firstLogin) {
            model.setIsFirstTimeLoggedIn(true);
            preferences.setBoolean(PreferenceHelper.isFirstTimeLoginKey, true);
        }
        model.setIsAuthenticated(true);
        this.tracker.trackEvent(new TypedEvent("loginSuccess,facebook"));
        postEvent(new LoginEvent(this.requestId, response.code(), loginResponse));
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.facebookLogin", response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.facebookLogin", null, null));
    }
}
