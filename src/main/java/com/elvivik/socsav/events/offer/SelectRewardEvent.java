/*
 * Response event that exposes a SelectRewardResponse next to the timestamp and status code passed
 * to ResponseEvent.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.api.cartwheel.response.SelectRewardResponse;

public class SelectRewardEvent extends ResponseEvent {
    public final SelectRewardResponse response;

    public SelectRewardEvent(final long timestamp, final int statusCode, final SelectRewardResponse response) {
        super(timestamp, statusCode);
        this.response = response;
    }
}
