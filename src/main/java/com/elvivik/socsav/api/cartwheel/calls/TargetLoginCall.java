/*
 * Completes a login with target credentials. The access token and user id are kept in the
 * AuthManager singleton and written to preferences with login type TGT, the first-login flag is
 * set when the server reports one, and the user is marked authenticated. A loginSuccess analytics
 * event is then tracked and a LoginResponseEvent posted; errors and failures become error events
 * tagged with the target-login method name.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.analytics.event.TypedEvent;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.LoginResponse;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.events.offer.LoginResponseEvent;
import com.elvivik.socsav.model.Model;

import retrofit2.Response;

public final class TargetLoginCall extends CartwheelCallback {
    public TargetLoginCall(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onSuccess(Object results, Response response) {
        LoginResponse loginResponse = (LoginResponse) results;
        AuthManager authentication = AuthManager.getInstance();
        // cachedToken receives the user id, while the access token goes to tgtToken, the same
        // split the account-creation call uses.
        authentication.tgtToken = loginResponse.accessToken;
        authentication.cachedToken = loginResponse.userID;
        authentication.loginType = "TGT";
        PreferenceHelper preferences = new PreferenceHelper(this.context);
        preferences.setString(PreferenceHelper.tgtAuthTokenKey, loginResponse.accessToken);
        preferences.setString(PreferenceHelper.tgtUserIdKey, loginResponse.userID);
        preferences.setString(PreferenceHelper.loginTypeKey, "TGT");
        Model model = Model.getInstance();
        boolean firstLogin = loginResponse.isfirstTimeLogin;
        // The stored flag is only ever set to true here, never cleared, so a returning user keeps
        // any earlier true value.
        if (firstLogin) {
            model.setIsFirstTimeLoggedIn(true);
            preferences.setBoolean(PreferenceHelper.isFirstTimeLoginKey, true);
        }
        model.setIsAuthenticated(true);
        this.tracker.trackEvent(new TypedEvent("loginSuccess,target"));
        postEvent(new LoginResponseEvent(this.requestId, response.code(), loginResponse));
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.targetLogin", response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.targetLogin", null, null));
    }
}
