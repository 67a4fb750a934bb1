/*
 * Wraps a caller's Graph callback so that a non-null "me" result is stored in the owning
 * FacebookProfile's cache before being passed on; a null object is forwarded without touching the
 * cache.
 */
package com.elvivik.socsav.facebook;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

final class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {

	final FacebookProfile owner;

	private final GraphRequest.GraphJSONObjectCallback callback;

	FacebookProfileCallback(FacebookProfile owner, GraphRequest.GraphJSONObjectCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override public final void onCompleted(JSONObject object, GraphResponse response) {
		synchronized (owner) {
			if (object != null) {
				owner.cachedMe = object;
			}
		}
		callback.onCompleted(object, response);
	}
}
