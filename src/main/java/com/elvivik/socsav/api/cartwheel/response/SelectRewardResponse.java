package com.elvivik.socsav.api.cartwheel.response;

/**
 * The answer to choosing a reward.
 */
public class SelectRewardResponse {
    /**
     * No initializer, so it is null when nothing assigns it.
     */
    public String message;
}
