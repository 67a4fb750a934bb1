/*
 * Pairs an event's JSON payload with an id computed from its text, used for cache keys and
 * duplicate checks.
 */
package com.welvara.client;

import org.json.JSONObject;

public final class TrackedEvent {
	JSONObject payload = null;
	private long hash = 0;
	
	public TrackedEvent( JSONObject payload) {
		this.payload = payload;
	}
	
	public final long getEventId() {
		// The mask keeps the 32-bit hash non-negative, so -1 becomes 4294967295. A hash that
		// really is 0 is recomputed on each call.
		if (hash == 0) hash = payload.toString().hashCode() & 0xFFFFFFFFL; 
		return hash;
	}
}
