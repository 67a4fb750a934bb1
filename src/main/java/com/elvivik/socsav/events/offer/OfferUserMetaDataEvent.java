/*
 * Response event that carries an Offer and a UserMetaData side by side, plus the timestamp and
 * status code stored by ResponseEvent.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.UserMetaData;

public class OfferUserMetaDataEvent extends ResponseEvent {
    public final Offer offer;
    public final UserMetaData userMetaData;

    public OfferUserMetaDataEvent(final long timestamp, final int statusCode, final Offer offer, final UserMetaData userMetaData) {
        super(timestamp, statusCode);
        this.offer = offer;
        this.userMetaData = userMetaData;
    }
}
