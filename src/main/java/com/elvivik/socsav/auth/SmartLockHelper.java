/*
 * Owns a Google API client for the Credentials API, built with auto-management against an
 * activity. requestCredentials asks for saved password, Google and Facebook credentials and
 * delivers the result to the given callback; it needs a connected client, which is why
 * CredentialRetrievalCallbacks calls it from onConnected. This helper's own connection callbacks
 * only log.
 */
package com.elvivik.socsav.auth;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import timber.log.Timber;

public final class SmartLockHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public GoogleApiClient apiClient;

    public SmartLockHelper(FragmentActivity activity) {
        // enableAutoManage ties the connection to the activity's lifecycle, connecting in onStart
        // and disconnecting in onStop, and sends unresolved connection failures to
        // onConnectionFailed.
        this.apiClient = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(this)
                .enableAutoManage(activity, this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
    }

    public final void requestCredentials(ResultCallback<CredentialRequestResult> callback) {
        // Password-based credentials are requested as well as the two federated account types.
        CredentialRequest request = new CredentialRequest.Builder()
            .setPasswordLoginSupported(true)
            .setAccountTypes("https://accounts.google.com", "https://www.facebook.com")
            .build();
        Auth.CredentialsApi.request(this.apiClient, request).setResultCallback(callback);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        Timber.i("SmartLock client connected");
    }

    @Override
    public final void onConnectionSuspended(int i) {
        Timber.i("SmartLock client connection suspended");
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        Timber.i("SmartLock client connection failed");
    }
}
