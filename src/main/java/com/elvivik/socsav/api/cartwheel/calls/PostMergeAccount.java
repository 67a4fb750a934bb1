/*
 * Handles the result of merging accounts. The returned user status goes into the Model and its
 * barcode id becomes the analytics identifier. The barcode and earned slot count are saved to
 * preferences before a UserStatusLoadEvent is posted.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.MyProfileResponse;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.events.offer.UserStatusLoadEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.UserStatus;

import retrofit2.Response;

public final class PostMergeAccount extends CartwheelCallback {
    public PostMergeAccount(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onSuccess(Object obj, Response response) {
        UserStatus userStatus = ((MyProfileResponse) obj).userStatus;
        Model.getInstance().setMyProfile(userStatus);
        com.reporting.analytics.Analytics.setUserIdentifier(userStatus.barcodeId);
        // Unlike GetMyProfile, savings, login type, preferred store and rewards enrollment are not
        // written here, so those preferences keep their earlier values.
        PreferenceHelper preferencehelper = new PreferenceHelper(context);
        preferencehelper.setString(PreferenceHelper.barcodeNumberKey, userStatus.barcodeId);
        preferencehelper.setString(PreferenceHelper.totalOfferSpotsKey, String.valueOf(userStatus.totalEarnedSlots));
        postEvent(new UserStatusLoadEvent(requestId, response.code(), userStatus));
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorresponse) {
        // Errors carry the merge call name rather than the profile call name.
        postEvent(buildErrorEvent("com.elvivik.socsav.postMergeAccount", response, errorresponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.postMergeAccount", null, null));
    }
}
