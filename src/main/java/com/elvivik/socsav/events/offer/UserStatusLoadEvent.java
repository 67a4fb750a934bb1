/*
 * Response event that holds a UserStatus in a private field, with the inherited timestamp and
 * status code.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.UserStatus;

public class UserStatusLoadEvent extends ResponseEvent {
    private final UserStatus status;

    public UserStatusLoadEvent(final long timestamp, final int statusCode, final UserStatus status) {
        super(timestamp, statusCode);
        this.status = status;
    }
}
