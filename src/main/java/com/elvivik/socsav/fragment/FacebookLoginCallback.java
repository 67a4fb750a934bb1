/*
 * Facebook login callback for the account merge screen. On success it stores the access token on
 * the fragment and requests the user's profile, and the profile callback finishes the flow.
 * Cancellation and errors do nothing.
 */
package com.elvivik.socsav.fragment;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.facebook.FacebookProfile;
import com.elvivik.socsav.util.ToastUtils;

final class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    final AccountMergeFragment fragment;

    FacebookLoginCallback(AccountMergeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(LoginResult result) {

        // The network is checked before anything is stored, so when offline the token is dropped
        // and the user sees only a toast.
        if (SocialSavingsApplication.isNetworkAvailable()) {
            fragment.facebookToken = result.getAccessToken().getToken();
            // after we have the access token we also need to fetch the facebook user ID
            FacebookProfile.reset();
            // The profile callback keeps this object so it can reach the fragment through the
            // `fragment` field when the response arrives.
            FacebookProfile.getInstance().requestMe(new FacebookProfileCallback(this));
        }
        else {
            ToastUtils.showNoNetworkError();
        }
    }

    @Override
    public final void onCancel() {
        // no-op
    }

    @Override
    public final void onError(FacebookException error) {
        // no-op
    }
}
