/*
 * Receives the result of a Facebook login request made for a FriendsFragment and reloads that
 * fragment's friends once the user_friends permission has been granted.
 */
package com.elvivik.socsav.fragment.profile;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

final class FriendsPermissionCallback implements FacebookCallback<LoginResult> {
    final FriendsFragment friendsFragment;

    FriendsPermissionCallback(FriendsFragment paramFriendsFragment) {
        this.friendsFragment = paramFriendsFragment;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(FacebookException paramFacebookException) {
    }

    @Override
    public final void onSuccess(LoginResult paramLoginResult) {
        // Only permissions granted by this login result count; if user_friends is not among them
        // the fragment is left as it is.
        if (paramLoginResult.getRecentlyGrantedPermissions().contains("user_friends")) {
            FriendsFragment.reloadFriends(this.friendsFragment);
        }
    }
}
