/*
 * Runnable that AuthManager posts to the main looper to start an asynchronous refresh of the
 * current Facebook access token.
 */
package com.elvivik.socsav.auth;

import com.facebook.AccessToken;

final class FacebookTokenRefresher implements Runnable {

    final AuthManager authManager;

    FacebookTokenRefresher(AuthManager authManager) {
        this.authManager = authManager;
    }

    @Override
    public final void run() {
        AccessToken.refreshCurrentAccessTokenAsync();
    }
}
