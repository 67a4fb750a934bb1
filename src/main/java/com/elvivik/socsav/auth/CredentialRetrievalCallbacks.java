/*
 * One-shot connection listener: when the SmartLockHelper's client connects, it requests saved
 * credentials with the given callback and then unregisters itself, so later reconnects do not
 * repeat the request.
 */
package com.elvivik.socsav.auth;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import timber.log.Timber;

public final class CredentialRetrievalCallbacks implements GoogleApiClient.ConnectionCallbacks {
    final SmartLockHelper helper;
    final ResultCallback callback;

    public CredentialRetrievalCallbacks(SmartLockHelper smartLockHelper, ResultCallback resultCallback) {
        this.helper = smartLockHelper;
        this.callback = resultCallback;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        Timber.i("SmartLock client connected for credential retrieval");
        this.helper.requestCredentials(this.callback);
        this.helper.apiClient.unregisterConnectionCallbacks(this);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        // Only logs; the listener stays registered, so the request still happens on the next
        // onConnected.
        Timber.i("SmartLock client suspended for credential retrieval");
    }
}
