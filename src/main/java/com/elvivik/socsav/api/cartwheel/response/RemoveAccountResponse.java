package com.elvivik.socsav.api.cartwheel.response;

import com.elvivik.socsav.model.UserStatus;

/**
 * The user's profile after a linked account was removed.
 */
public class RemoveAccountResponse extends UserStatus {
}
