/*
 * Source of the signed-in user's id and "me" profile.
 */
package com.elvivik.socsav.facebook;

import com.facebook.GraphRequest;

public interface FacebookProfileSource {
	String getUserId();
	void requestMe(GraphRequest.GraphJSONObjectCallback callback);
}
