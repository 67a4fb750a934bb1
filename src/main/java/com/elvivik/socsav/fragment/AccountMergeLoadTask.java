/*
 * Background task that fetches a merge token off the main thread and stores it in the fragment's
 * googleToken field. It then calls fetchGoogleAccount on the main thread once the fetch has
 * returned.
 */
package com.elvivik.socsav.fragment;

import android.os.AsyncTask;

final class AccountMergeLoadTask extends AsyncTask<Object, Object, Object> {

    final AccountMergeFragment fragment;

    AccountMergeLoadTask(AccountMergeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return fragment.googleToken = fragment.profile.fetchMergeToken();
    }

    @Override
    protected final void onPostExecute(Object result) {
        fragment.fetchGoogleAccount();
    }
}
