/*
 * Response event carrying a ResetPasswordResponse, set once, alongside the timestamp and status
 * code inherited from ResponseEvent.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.ResetPasswordResponse;

public class ResetPasswordEvent extends ResponseEvent {
    public final ResetPasswordResponse response;

    public ResetPasswordEvent(final long timestamp, final int statusCode, final ResetPasswordResponse response) {
        super(timestamp, statusCode);
        this.response = response;
    }
}
