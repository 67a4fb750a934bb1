/*
 * Gson maps the sign-in reply here: user_id and access_token by annotation, isfirstTimeLogin by
 * its field name.
 */
package com.elvivik.socsav.api.cartwheel.response;

import com.google.gson.annotations.SerializedName;

/**
 * The session that a sign-in returns.
 */
public class LoginResponse {
    @SerializedName("user_id")
    public String userID;

    @SerializedName("access_token")
    public String accessToken;

    public boolean isfirstTimeLogin;
}
