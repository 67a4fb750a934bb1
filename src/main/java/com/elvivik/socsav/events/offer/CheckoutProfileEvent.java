/*
 * Response event carrying a CheckoutProfile, set once, alongside the inherited timestamp and
 * status code.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.CheckoutProfile;

public class CheckoutProfileEvent extends ResponseEvent {
    public final CheckoutProfile profile;

    public CheckoutProfileEvent(final long timestamp, final int statusCode, final CheckoutProfile profile) {
        super(timestamp, statusCode);
        this.profile = profile;
    }
}
