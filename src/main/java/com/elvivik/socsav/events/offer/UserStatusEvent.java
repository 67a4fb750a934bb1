/*
 * Response event carrying a UserStatus in a public field, alongside the timestamp and status code
 * stored by ResponseEvent.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.UserStatus;

public class UserStatusEvent extends ResponseEvent {
    public final UserStatus userStatus;

    public UserStatusEvent(final long timestamp, final int statusCode, final UserStatus userStatus) {
        super(timestamp, statusCode);
        this.userStatus = userStatus;
    }
}
