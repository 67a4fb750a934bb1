package com.elvivik.socsav.api.cartwheel.response;

import com.elvivik.socsav.model.UserStatus;

/**
 * The signed-in user's profile, read by MyProfileDeserializer.
 */
public class MyProfileResponse {
    /**
     * No initializer, so it is null until something assigns it.
     */
    public UserStatus userStatus;
}
