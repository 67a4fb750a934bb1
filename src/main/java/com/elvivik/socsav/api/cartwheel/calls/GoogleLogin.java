/*
 * Completes a Google sign-in. It records the login type and the returned user id in AuthManager
 * and saves the access token, user id and login type to preferences. It then marks the Model as
 * authenticated and posts a typed analytics event followed by a SignInEvent.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.LoginResponse;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.events.offer.SignInEvent;
import com.elvivik.socsav.analytics.event.TypedEvent;
import com.elvivik.socsav.model.Model;

import retrofit2.Response;

public final class GoogleLogin extends CartwheelCallback {
    public GoogleLogin(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onSuccess(Object obj, Response response) {
        LoginResponse loginTR = (LoginResponse) obj;
        AuthManager authManager = AuthManager.getInstance();

        authManager.loginType = "GGL";
        // The user id from the response also serves as the merge token.
        authManager.mergeToken = loginTR.userID;

        PreferenceHelper prefHelper = new PreferenceHelper(this.context);
        prefHelper.setString(PreferenceHelper.goggleAuthTokenKey, loginTR.accessToken);
        prefHelper.setString(PreferenceHelper.googleUserIdKey, loginTR.userID);
        prefHelper.setString(PreferenceHelper.loginTypeKey, "GGL");
        Model model = Model.getInstance();
        // The first-login flag is only ever set to true here; a later login without the flag
        // leaves the earlier value untouched.
        if(loginTR.isfirstTimeLogin){
            model.setIsFirstTimeLoggedIn(true);
            prefHelper.setBoolean(PreferenceHelper.isFirstTimeLoginKey,true);
        }
        model.setIsAuthenticated(true);
        // Posted straight on the event bus, before the sign-in event.
        eventBus.post(new TypedEvent("loginSuccess,google"));
        postEvent(new SignInEvent(this.requestId, response.code(), loginTR));
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.googleLogin", response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.googleLogin", null, null));
    }
}
