/*
 * Holds a username and a password, both stored as given by the constructor.
 */
package com.elvivik.socsav.api.cartwheel.request;

public class TargetLoginRequestBody
{

	String username;
	String password;

    public TargetLoginRequestBody(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
