/*
 * Wraps a single email id as a request body.
 */
package com.elvivik.socsav.api.cartwheel.request;

public class ResetPasswordRequestBody
{
	String emailId;

	public ResetPasswordRequestBody(String emailId){
		this.emailId = emailId;
	}
}
