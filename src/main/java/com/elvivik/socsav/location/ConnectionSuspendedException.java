/*
 * Unchecked error holding the cause code of a suspended client connection.
 */
package com.elvivik.socsav.location;

public final class ConnectionSuspendedException extends RuntimeException {
	private final int errorCode;

	public ConnectionSuspendedException(int errorCode) {
		this.errorCode = errorCode;
	}
}
