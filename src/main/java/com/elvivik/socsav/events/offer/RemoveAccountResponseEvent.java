/*
 * Response event that stores a RemoveAccountResponse in a private field, along with the timestamp
 * and status code passed upward.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.api.cartwheel.response.RemoveAccountResponse;

public class RemoveAccountResponseEvent extends ResponseEvent {
    private final RemoveAccountResponse response;

    public RemoveAccountResponseEvent(final long timestamp, final int statusCode, final RemoveAccountResponse response) {
        super(timestamp, statusCode);
        this.response = response;
    }
}
