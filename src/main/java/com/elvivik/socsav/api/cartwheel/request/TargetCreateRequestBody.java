/*
 * Holds a first name, last name, logon id, password and verify password, all set by the
 * constructor, which stores the two passwords as given without comparing them.
 */
package com.elvivik.socsav.api.cartwheel.request;

public class TargetCreateRequestBody
{
	String firstName;
	String lastName;
	String logonId;
	String logonPassword;
	String logonPasswordVerify;

	public TargetCreateRequestBody( String firstName, String lastName, String logonId, String logonPassword, String logonPasswordVerify )
	{
		this.firstName = firstName;
		this.lastName = lastName;
		this.logonId = logonId;
		this.logonPassword = logonPassword;
		this.logonPasswordVerify = logonPasswordVerify;
	}
}
