// Stand-in for Google Play services' Auth entry point: SmartLock's credentials store on this machine answers what was saved through it.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class Auth {
    public static final Api<AuthCredentialsOptions> CREDENTIALS_API = new Api<>("Auth.CREDENTIALS_API");
    public static final CredentialsApi CredentialsApi = new SavedCredentials();

    private Auth() {
    }

    public static final class AuthCredentialsOptions implements Api.ApiOptions.Optional {
    }

    /** The saved credentials, newest last; a request answers the newest that matches. */
    private static final class SavedCredentials implements CredentialsApi {
        /**
         * Held in memory only, so saved credentials last only as long as the process, unlike Smart
         * Lock, which keeps them with the Google account.
         */
        private final List<Credential> saved = new ArrayList<>();

        @Override
        public synchronized PendingResult<CredentialRequestResult> request(GoogleApiClient client, CredentialRequest request) {
            Credential found = null;
            for (Credential credential : saved) {
                // Keeps the last match, so several matches give the newest with SUCCESS; Play
                // services instead answers RESOLUTION_REQUIRED and lets the user pick.
                if (request.matches(credential)) {
                    found = credential;
                }
            }
            final Credential credential = found;
            final Status status = new Status(found != null ? CommonStatusCodes.SUCCESS : CommonStatusCodes.SIGN_IN_REQUIRED);
            return PendingResults.immediatePendingResult(new CredentialRequestResult() {
                @Override
                public Credential getCredential() {
                    return credential;
                }

                @Override
                public Status getStatus() {
                    return status;
                }
            });
        }

        @Override
        public synchronized PendingResult<Status> save(GoogleApiClient client, Credential credential) {
            remove(credential);
            saved.add(credential);
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public synchronized PendingResult<Status> delete(GoogleApiClient client, Credential credential) {
            remove(credential);
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        private void remove(Credential credential) {
            for (int i = saved.size() - 1; i >= 0; i--) {
                Credential old = saved.get(i);
                if (old.getId().equals(credential.getId()) && String.valueOf(old.getAccountType()).equals(String.valueOf(credential.getAccountType()))) {
                    saved.remove(i);
                }
            }
        }
    }
}
