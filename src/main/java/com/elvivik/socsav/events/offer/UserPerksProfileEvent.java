/*
 * Response event exposing a UserPerksProfile, set once, next to the timestamp and status code from
 * ResponseEvent.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.UserPerksProfile;

public class UserPerksProfileEvent extends ResponseEvent {
    public final UserPerksProfile profile;

    public UserPerksProfileEvent(final long timestamp, final int statusCode, final UserPerksProfile profile) {
        super(timestamp, statusCode);
        this.profile = profile;
    }
}
