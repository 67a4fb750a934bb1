/*
 * Response event that stores a FriendsResponse privately with the timestamp and status code passed
 * to ResponseEvent.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.FriendsResponse;

public class FriendsEvent extends ResponseEvent {
    private final FriendsResponse response;

    public FriendsEvent(final long timestamp, final int statusCode, final FriendsResponse response) {
        super(timestamp, statusCode);
        this.response = response;
    }
}
