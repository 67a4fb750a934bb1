/*
 * Response event holding a LoginResponse privately; its fields and constructor match LoginEvent,
 * but it is a separate type.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.api.cartwheel.response.LoginResponse;

public class LoginResponseEvent extends ResponseEvent {
    private final LoginResponse response;

    public LoginResponseEvent(final long timestamp, final int statusCode, final LoginResponse response) {
        super(timestamp, statusCode);
        this.response = response;
    }
}
