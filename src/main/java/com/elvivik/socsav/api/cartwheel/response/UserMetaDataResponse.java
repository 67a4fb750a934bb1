package com.elvivik.socsav.api.cartwheel.response;

import com.elvivik.socsav.model.UserMetaData;

/**
 * A response that carries the user's slot and savings counts; CartwheelCallback stores them.
 */
public interface UserMetaDataResponse {
    /**
     * Both response types shown return their field directly, which may be null.
     */
    UserMetaData getUserMetaData();
}
