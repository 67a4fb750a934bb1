/*
 * Handles the perks-profile response. The constructor pulls model2 from the application
 * component's injector. On success the parsed profile is stored in that model and then posted as a
 * UserPerksProfileEvent. Either error path posts an error event under the getPerksProfile key.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.offer.UserPerksProfileEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.UserPerksProfile;

import retrofit2.Response;

/** An API response callback. */
public final class PerksProfileCallback extends CartwheelCallback {

    /**
     * Filled by injection in the constructor, and read later by onSuccess.
     */
    Model model2;

    public PerksProfileCallback(long requestId, Context context) {
        super(requestId, context);
        // Injection must happen here, before any response arrives, or onSuccess would find model2
        // unset.
        SocialSavingsApplication.getComponent().inject(this);
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.getPerksProfile",
                response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.getPerksProfile", null, null));
    }

    @Override
    protected final void onSuccess(Object data, Response response) {
        UserPerksProfile userPerksProfile = (UserPerksProfile) data;
        // The profile is stored without a null check, so a null body replaces the model's profile
        // with null.
        model2.setUserPerksProfile(userPerksProfile);
        postEvent(new UserPerksProfileEvent(requestId, response.code(),
                userPerksProfile));
    }
}
