/*
 * Graph request callback that finishes the Facebook side of a merge. It copies the user id from
 * the response into the fragment, then calls fetchFacebookAccount.
 */
package com.elvivik.socsav.fragment;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

final class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {

    final FacebookLoginCallback loginCallback;

    FacebookProfileCallback(FacebookLoginCallback callback) {
        this.loginCallback = callback;
    }

    @Override
    public final void onCompleted(JSONObject object, GraphResponse response) {
        // grab the user ID from the JSONObject response
        try {
            loginCallback.fragment.facebookId = object.getString("id");
        }
        catch (JSONException e) {
            // A missing or non-string id sets facebookId to null instead of leaving an older value
            // in place. fetchFacebookAccount still runs afterwards either way.
            loginCallback.fragment.facebookId = null;
        }

        loginCallback.fragment.fetchFacebookAccount();
    }
}
