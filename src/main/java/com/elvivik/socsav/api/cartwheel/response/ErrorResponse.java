package com.elvivik.socsav.api.cartwheel.response;

/**
 * The body of a failed API call.
 */
public class ErrorResponse {
    public String errorCode;
    public String errorMessage;

    @Override
    public String toString() {
        // Unset fields print as "null", e.g. "null: null" when neither is set.
        return errorCode + ": " + errorMessage;
    }
}
