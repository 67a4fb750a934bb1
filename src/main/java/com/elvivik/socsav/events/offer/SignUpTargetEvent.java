/*
 * Response event that keeps a SignUpTargetResponse privately, alongside the timestamp and status
 * code inherited from ResponseEvent.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.SignUpTargetResponse;

public class SignUpTargetEvent extends ResponseEvent {
    private final SignUpTargetResponse response;

    public SignUpTargetEvent(final long timestamp, final int statusCode, final SignUpTargetResponse response) {
        super(timestamp, statusCode);
        this.response = response;
    }
}
