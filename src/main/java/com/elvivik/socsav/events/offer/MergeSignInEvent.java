/*
 * Response event exposing a MergeSignInResult alongside the timestamp and status code stored by
 * ResponseEvent.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.MergeSignInResult;

public class MergeSignInEvent extends ResponseEvent {
    public final MergeSignInResult result;

    public MergeSignInEvent(final long timestamp, final int statusCode, final MergeSignInResult result) {
        super(timestamp, statusCode);
        this.result = result;
    }
}
