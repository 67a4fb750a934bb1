package com.torreria.net.requestor;

import java.io.IOException;

/**
 * An error answer from a Point Inside service, or the IO failure that kept the answer from
 * arriving; statusCode is the HTTP status, or -1 when there was none.
 */
public class PIError extends IOException {
	private final int statusCode;

	/**
	 * For failures with no HTTP answer. getStatusCode then returns -1.
	 */
	public PIError(String message) {
		this(message, -1);
	}

	public PIError(String message, int statusCode) {
		super(message);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
