/*
 * Response event exposing a UserStatus publicly, beside the timestamp and status code passed to
 * ResponseEvent.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.UserStatus;

public class UserStatusUpdateEvent extends ResponseEvent {
    public final UserStatus status;

    public UserStatusUpdateEvent(final long timestamp, final int statusCode, final UserStatus status) {
        super(timestamp, statusCode);
        this.status = status;
    }
}
