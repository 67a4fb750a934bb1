package com.elvivik.socsav.api.cartwheel.response;

import com.elvivik.socsav.model.UserStatus;

/**
 * The user's profile after an update.
 */
public class UpdateProfileResponse {
    /**
     * The updated profile; null unless assigned, since it has no initializer.
     */
    public UserStatus updatedObject;
}
