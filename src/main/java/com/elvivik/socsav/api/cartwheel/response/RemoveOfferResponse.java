package com.elvivik.socsav.api.cartwheel.response;

import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.UserMetaData;

/**
 * The offer as it stands after the remove call, with the user's new counts.
 */
public class RemoveOfferResponse implements UserMetaDataResponse {
    public Offer updatedObject;
    public UserMetaData userMetaData;

    /**
     * Returns the field itself, not a copy; it is null if never set.
     */
    public Offer getUpdatedOffer() {
        return updatedObject;
    }

    @Override
    public UserMetaData getUserMetaData() {
        return userMetaData;
    }
}
