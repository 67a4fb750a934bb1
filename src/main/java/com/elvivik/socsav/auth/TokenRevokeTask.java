/*
 * Background task that clears the manager's signInToken from GoogleAuthUtil's token cache, so a
 * later getToken fetches a new token. Google auth and IO failures are ignored, and the task always
 * yields null.
 */
package com.elvivik.socsav.auth;

import android.os.AsyncTask;

import com.elvivik.socsav.SocialSavingsApplication;

import java.io.IOException;

public final class TokenRevokeTask extends AsyncTask<Object, Object, Void> {
    private final AuthManager manager;

    @Override
    protected final Void doInBackground(Object... objects) {
        return clearGoogleToken();
    }

    public TokenRevokeTask(AuthManager manager) {
        this.manager = manager;
    }

    private Void clearGoogleToken() {
        // Read when the task runs, not when it is created.
        String str = manager.signInToken;
        try {
            com.google.android.gms.auth.GoogleAuthUtil.clearToken(SocialSavingsApplication.getAppContext(), str);
        } catch (com.google.android.gms.auth.GoogleAuthException | IOException e) {}
        return null;
    }
}
