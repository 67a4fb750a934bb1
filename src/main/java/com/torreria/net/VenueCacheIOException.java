package com.torreria.net;

import java.io.IOException;

/**
 * A venue could not be read, from the cache or from the venue feeds.
 */
public class VenueCacheIOException extends IOException {
	/**
	 * Wraps the cause only, so the message is the cause's toString.
	 */
	public VenueCacheIOException(Throwable cause) {
		super(cause);
	}
}
