/*
 * Response event that holds a CategoryResult together with the timestamp and status code passed to
 * ResponseEvent.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.CategoryResult;

public class CategoryResultEvent extends ResponseEvent {
    public final CategoryResult result;

    public CategoryResultEvent(final long timestamp, final int statusCode, final CategoryResult result) {
        super(timestamp, statusCode);
        this.result = result;
    }
}
