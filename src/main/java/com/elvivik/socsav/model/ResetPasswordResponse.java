package com.elvivik.socsav.model;

/**
 * The answer to a password reset request.
 */
public class ResetPasswordResponse {
    /**
     * Stays null until the answer's message is read into it.
     */
    public String resetPasswordMessage;
}
