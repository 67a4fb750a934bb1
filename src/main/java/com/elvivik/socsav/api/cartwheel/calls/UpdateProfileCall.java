/*
 * Applies a saved profile update: the returned profile replaces the Model's, its barcode id
 * becomes the crash-report user identifier, and several profile values are written to preferences
 * before a UserStatusEvent is posted. The StateHolder's pending-update marker is then cleared if
 * this request is still the latest one. Errors become error events tagged with the update-profile
 * method name.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.reporting.analytics.Analytics;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.UpdateProfileResponse;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.events.offer.UserStatusEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.util.StateHolder;

import retrofit2.Response;

public final class UpdateProfileCall extends CartwheelCallback {
    /**
     * Shared with whoever issued the request; its lastUpdateMillis holds the request id of the
     * latest pending update and is reset to Long.MIN_VALUE once that update succeeds.
     */
    private final StateHolder stateHolder;

    public UpdateProfileCall(long requestId, Context context, StateHolder stateHolder) {
        super(requestId, context);
        this.stateHolder = stateHolder;
    }

    @Override
    protected final void onSuccess(Object results, Response response) {
        UpdateProfileResponse updateResponse = (UpdateProfileResponse) results;
        Model.getInstance().setMyProfile(updateResponse.updatedObject);
        Analytics.setUserIdentifier(updateResponse.updatedObject.barcodeId);
        PreferenceHelper preferences = new PreferenceHelper(this.context);
        preferences.setString(PreferenceHelper.barcodeNumberKey, updateResponse.updatedObject.barcodeId);
        preferences.setString(PreferenceHelper.totalOfferSpotsKey, String.valueOf(updateResponse.updatedObject.totalEarnedSlots));
        // The wifi badge flag is only set, never cleared here; the preferred store id is written
        // only when present, so an earlier one is kept, while rewards enrollment is always
        // written.
        if (updateResponse.updatedObject.wifiBadgeEarned) {
            preferences.setBoolean(PreferenceHelper.wifiBadgeReportedKey, true);
        }
        if (updateResponse.updatedObject.getPreferredStoreId() != null) {
            preferences.setString(PreferenceHelper.preferredStoreIdKey, updateResponse.updatedObject.getPreferredStoreId());
        }
        preferences.setBoolean(PreferenceHelper.rewardsEnrolledKey, updateResponse.updatedObject.rewardsEnrolled);
        postEvent(new UserStatusEvent(this.requestId, response.code(), updateResponse.updatedObject));
        // clear the pending marker only if it still belongs to this request
        StateHolder state = this.stateHolder;
        long updateTime = this.requestId;
        // Example: updates with request ids 1000 and then 2000 leave lastUpdateMillis at 2000; the
        // response for 1000 differs and leaves it, and only the 2000 response resets it.
        if (state.lastUpdateMillis == updateTime) {
            state.lastUpdateMillis = Long.MIN_VALUE;
        }
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.updateProfile", response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.updateProfile", null, null));
    }
}
