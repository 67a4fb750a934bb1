/*
 * Response event carrying an OfferListDetails together with a list name and a count, all fixed at
 * construction next to the timestamp and status code that ResponseEvent keeps.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.OfferListDetails;

public class OfferListDetailsEvent extends ResponseEvent {
    public final String listName;
    public final int count;
    public final OfferListDetails details;

    public OfferListDetailsEvent(final long timestamp, final int statusCode,
                                 final String listName, final int count,
                                 final OfferListDetails details) {
        super(timestamp, statusCode);
        this.listName = listName;
        this.count = count;
        this.details = details;
    }
}
