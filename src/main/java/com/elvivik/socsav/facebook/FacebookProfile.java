/*
 * Shares one lazily created profile source for the signed-in Facebook user. getUserId blocks on a
 * Graph request for the id field. requestMe runs one asynchronous "me" request and afterwards
 * serves the JSON that FacebookProfileCallback stores in cachedMe; both the cache write and
 * requestMe lock on this instance.
 */
package com.elvivik.socsav.facebook;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookProfile implements FacebookProfileSource {
	private static FacebookProfileSource sharedInstance = null;
	/**
	 * Stays null until a "me" response with a non-null object arrives; reset makes the next
	 * getInstance build a new instance with an empty cache.
	 */
	JSONObject cachedMe;

	private FacebookProfile() {
	}

	public static synchronized FacebookProfileSource getInstance() {
		if (sharedInstance == null) {
			sharedInstance = new FacebookProfile();
		}
		return sharedInstance;
	}

	public static synchronized void reset() {
		sharedInstance = null;
	}

	@Override
	public final String getUserId() {
		String retval = null;
		Bundle parameters = new Bundle();
		parameters.putString("fields", "id");
		// executeAndWait blocks the calling thread until the response arrives.
		final JSONObject object = GraphRequest.executeAndWait(new GraphRequest(AccessToken.getCurrentAccessToken(), "/me",
				parameters, HttpMethod.GET)).getJSONObject();
		if (object != null) {
			try {
				// A missing or non-string "id" goes to the catch and yields null, the same as a
				// null response object.
				return object.getString("id");
			} catch (JSONException e) {
				return retval;
			}
		}
		return retval;
	}

	@Override
	public final synchronized void requestMe(GraphRequest.GraphJSONObjectCallback callback) {
		// With no current token the callback is never invoked.
		if (AccessToken.getCurrentAccessToken() == null) {
			return;
		}

		if (cachedMe == null) {
			AccessToken token = AccessToken.getCurrentAccessToken();
			if (token != null) {
				GraphRequest request = GraphRequest.newMeRequest(token, new FacebookProfileCallback(this, callback));
				GraphRequest.executeBatchAsync(request);
			}
		} else {
			// The cached object is handed back synchronously with a null response.
			callback.onCompleted(cachedMe, null);
		}
	}


}
