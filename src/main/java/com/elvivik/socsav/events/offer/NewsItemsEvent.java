/*
 * Response event holding a NewsItemsResult privately with the timestamp and status code from
 * ResponseEvent.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.NewsItemsResult;

public class NewsItemsEvent extends ResponseEvent {
    private final NewsItemsResult result;

    public NewsItemsEvent(final long timestamp, final int statusCode, final NewsItemsResult result) {
        super(timestamp, statusCode);
        this.result = result;
    }
}
