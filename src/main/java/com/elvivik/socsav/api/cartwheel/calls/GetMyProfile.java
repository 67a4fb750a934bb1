/*
 * Handles the profile response. The user status goes into the Model and its barcode id becomes the
 * analytics user identifier. Barcode, earned slots, savings, login type, preferred store and
 * rewards enrollment are written to preferences before a UserStatusUpdateEvent is posted.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.MyProfileResponse;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.events.offer.UserStatusUpdateEvent;
import com.elvivik.socsav.model.Account;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.UserStatus;

import retrofit2.Response;

public final class GetMyProfile extends CartwheelCallback {
    public GetMyProfile(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onSuccess(Object obj, Response response) {
        UserStatus userStatus = ((MyProfileResponse) obj).userStatus;
        Model.getInstance().setMyProfile(userStatus);
        com.reporting.analytics.Analytics.setUserIdentifier(userStatus.barcodeId);
        PreferenceHelper preferenceHelper = new PreferenceHelper(context);
        preferenceHelper.setString(PreferenceHelper.barcodeNumberKey, userStatus.barcodeId);
        // The slot count is stored as a string, so 12 becomes "12", while savings keep their
        // double type.
        preferenceHelper.setString(PreferenceHelper.totalOfferSpotsKey, String.valueOf(userStatus.totalEarnedSlots));
        preferenceHelper.setDouble(PreferenceHelper.totalSavingsKey, userStatus.userSaving);
        if (userStatus.activeAccounts != null) {
            // Each account flagged as the logged-in user overwrites the login type, so with
            // several flagged the last one in the list wins; with none, the stored login type is
            // left as it was.
            for (Account account : userStatus.activeAccounts) {
                if (account.loggedInUser) {
                    preferenceHelper.setString(PreferenceHelper.loginTypeKey, account.type);
                }
            }
        }
        // A null store id leaves any previously saved preferred store in place.
        if (userStatus.getPreferredStoreId() != null) {
            preferenceHelper.setString(PreferenceHelper.preferredStoreIdKey, userStatus.getPreferredStoreId());
        }
        preferenceHelper.setBoolean(PreferenceHelper.rewardsEnrolledKey, userStatus.rewardsEnrolled);
        postEvent(new UserStatusUpdateEvent(this.requestId, response.code(), userStatus));
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.getMyProfile", response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.getMyProfile", null, null));

    }
}
