/*
 * Handles the remove-account response. A non-null body is stored in the Model singleton as the
 * user's profile. Its barcodeId becomes the analytics user identifier and is saved in preferences
 * along with the earned slot count. A RemoveAccountResponseEvent always follows. Error paths post
 * an event under the postRemoveAccount key.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.RemoveAccountResponse;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.events.offer.RemoveAccountResponseEvent;
import com.elvivik.socsav.model.Model;

import retrofit2.Response;

/** An API response callback. */
public final class RemoveAccountCallback extends CartwheelCallback {

    public RemoveAccountCallback(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.postRemoveAccount",
                response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.postRemoveAccount", null,
                null));
    }

    @Override
    protected final void onSuccess(Object data, Response response) {
        RemoveAccountResponse removeAccountResponse = (RemoveAccountResponse) data;
        // All local updates are skipped for a null body, but the event below is still posted with
        // it.
        if (removeAccountResponse != null) {
            // The response object itself is stored as the profile, so RemoveAccountResponse must
            // stay acceptable to setMyProfile.
            Model.getInstance().setMyProfile(removeAccountResponse);
            com.reporting.analytics.Analytics.setUserIdentifier(removeAccountResponse.barcodeId);
            PreferenceHelper preferenceHelper = new PreferenceHelper(context);
            preferenceHelper.setString(PreferenceHelper.barcodeNumberKey, removeAccountResponse.barcodeId);
            // The count is stored as text, e.g. 12 becomes "12", so readers must parse it back.
            preferenceHelper.setString(PreferenceHelper.totalOfferSpotsKey,
                    String.valueOf(removeAccountResponse.totalEarnedSlots));
        }
        postEvent(new RemoveAccountResponseEvent(requestId, response.code(),
                removeAccountResponse));
    }
}
