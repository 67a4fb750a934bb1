package com.elvivik.socsav.api.cartwheel.response;

import com.elvivik.socsav.model.AccomplishmentsResult;

/**
 * The user's accomplishments, read by AccomplishmentsDeserializer.
 */
public class AccomplishmentsResponse {
    /**
     * No initializer, so it stays null unless something assigns it.
     */
    public AccomplishmentsResult accomplishmentsResult;
}
