/*
 * Fetches a merge token off the main thread, then sends the remove-account request from the main
 * thread. doInBackground stores the token in the fragment's authToken; onPostExecute reads it back
 * from there, copies it into the AuthManager's signInToken, and runs a SessionLoadTask wrapping a
 * RemoveAccountTask.
 */
package com.elvivik.socsav.dialog;

import android.os.AsyncTask;

import com.elvivik.socsav.api.cartwheel.RemoveAccountTask;
import com.elvivik.socsav.api.cartwheel.request.RemoveAccountRequestBody;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadTask;

import java.util.UUID;

/**
 * FetchAuthTokenTask retrieves an auth token, then sends the remove account request.
 */
final class FetchAuthTokenTask extends AsyncTask<Void, Void, String> {

    final RemoveAccountClickListener listener;

    FetchAuthTokenTask(RemoveAccountClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... voids) {
        listener.fragment.authToken = listener.fragment.accountManager.fetchMergeToken();
        return listener.fragment.authToken;
    }

    @Override
    protected void onPostExecute(String authToken) {
        RemoveAccountDialogFragment fragment = listener.fragment;
        fragment.accountManager.signInToken = fragment.authToken;
        // The request id is the low 64 bits of a random UUID, and the account type sent is the
        // literal "GGL".
        new SessionLoadTask(new RemoveAccountTask(fragment.cartwheelApi, new RemoveAccountRequestBody(
                fragment.account.id, fragment.authToken, "GGL"), UUID.randomUUID().getLeastSignificantBits())).execute();
    }
}
