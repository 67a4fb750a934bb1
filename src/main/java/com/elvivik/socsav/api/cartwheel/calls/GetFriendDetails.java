/*
 * Handles the response for one friend's details. It stores the friend in the Model, applies list
 * info to the friend's offers or replaces a missing list with an empty one, and posts a
 * StringPairEvent holding the requested id and the id the server returned. Errors post an error
 * event.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.offer.StringPairEvent;
import com.elvivik.socsav.model.FriendDetails;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.util.OfferUtils;

import java.util.ArrayList;

import retrofit2.Response;

public final class GetFriendDetails extends CartwheelCallback {
    private String friendId;

    public GetFriendDetails(long requestId, Context context, String friendId) {
        super(requestId, context);
        this.friendId = friendId;
    }


    @Override
    protected final void onSuccess(Object obj, Response response) {
        FriendDetails friend = (FriendDetails) obj;
        // The Model receives the friend before its offers field is reassigned below.
        Model.getInstance().addLoadedFriend(friend);
        if (friend.offers != null) {
            friend.offers = OfferUtils.applyListInfo("friends offer list", 2, friend.offers);
        } else {
            // After this branch offers is never null, so code iterating friend.offers afterwards
            // needs no null check.
            friend.offers = new ArrayList<>(0);
        }
        postEvent(new StringPairEvent(this.requestId, response.code(), this.friendId, friend.friendId));
    }
    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.getFriendDetails", response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.getFriendDetails", null, null));
    }


}
