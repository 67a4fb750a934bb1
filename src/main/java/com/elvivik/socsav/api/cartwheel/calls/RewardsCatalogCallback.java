/*
 * Handles the rewards-catalog response. The constructor injects model3 through the application
 * component. On success the parsed catalog is stored in that model before a RewardsCatalogEvent is
 * posted. Errors post events under the getRewardsCatalog key.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.offer.RewardsCatalogEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.RewardsCatalog;

import retrofit2.Response;

/** An API response callback. */
public final class RewardsCatalogCallback extends CartwheelCallback {

    /**
     * Set during construction by the component's injector, and required by onSuccess.
     */
    Model model3;

    public RewardsCatalogCallback(long requestId, Context context) {
        super(requestId, context);
        SocialSavingsApplication.getComponent().inject(this);
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.getRewardsCatalog",
                response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.getRewardsCatalog", null,
                null));
    }

    @Override
    protected final void onSuccess(Object data, Response response) {
        RewardsCatalog rewardsCatalog = (RewardsCatalog) data;
        // The catalog is stored without a null check, so a missing body clears the model's
        // catalog.
        model3.setRewardsCatalog(rewardsCatalog);
        postEvent(new RewardsCatalogEvent(requestId, response.code(),
                rewardsCatalog));
    }
}
