/*
 * Response event carrying a CategoryOffersResponse in a public field, beside the inherited
 * timestamp and status code.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.CategoryOffersResponse;

public class CategoryOffersEvent extends ResponseEvent {
    public final CategoryOffersResponse offers;

    public CategoryOffersEvent(final long timestamp, final int statusCode, final CategoryOffersResponse offers) {
        super(timestamp, statusCode);
        this.offers = offers;
    }
}
