/*
 * Completes a target account sign-up. The returned access token and user id go into the
 * AuthManager singleton and into preferences with login type TGT, the user is marked authenticated
 * and first-time logged in, and a SignUpTargetEvent is posted. Errors and failures become error
 * events tagged with the create-account method name.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.events.offer.SignUpTargetEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.SignUpTargetResponse;

import retrofit2.Response;

public final class CreateTargetAccountCall extends CartwheelCallback {
    public CreateTargetAccountCall(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onSuccess(Object results, Response response) {
        SignUpTargetResponse tgtSignUp = (SignUpTargetResponse) results;
        AuthManager authentication = AuthManager.getInstance();
        Model model = Model.getInstance();
        // cachedToken receives the user id, while the access token goes to tgtToken.
        authentication.tgtToken = tgtSignUp.accessToken;
        authentication.cachedToken = tgtSignUp.userID;
        authentication.loginType = "TGT";
        // Unlike the login calls, a new account is always treated as a first login, both in the
        // Model and in the stored flag below.
        model.setIsFirstTimeLoggedIn(true);
        model.setIsAuthenticated(true);
        PreferenceHelper preferences = new PreferenceHelper(this.context);
        preferences.setString(PreferenceHelper.tgtAuthTokenKey, tgtSignUp.accessToken);
        preferences.setString(PreferenceHelper.tgtUserIdKey, tgtSignUp.userID);
        preferences.setString(PreferenceHelper.loginTypeKey, "TGT");
        preferences.setBoolean(PreferenceHelper.isFirstTimeLoginKey, true);
        postEvent(new SignUpTargetEvent(this.requestId, response.code(), tgtSignUp));
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.createTargetAccount", response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.createTargetAccount", null, null));
    }
}
