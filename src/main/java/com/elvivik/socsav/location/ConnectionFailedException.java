/*
 * Unchecked error carrying the ConnectionResult of a failed client connection.
 */
package com.elvivik.socsav.location;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailedException extends RuntimeException {
	public final ConnectionResult result;

	public ConnectionFailedException(ConnectionResult result) {
		this.result = result;
	}
}
