// Stand-in for Google Play services' CredentialRequest: which saved SmartLock credentials are asked for.
package com.google.android.gms.auth.api.credentials;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CredentialRequest {
    private final boolean passwordLoginSupported;
    private final List<String> accountTypes;

    CredentialRequest(Builder builder) {
        this.passwordLoginSupported = builder.passwordLoginSupported;
        this.accountTypes = builder.accountTypes;
    }

    /** Password credentials have no account type; the others must be of a type asked for. */
    public boolean matches(Credential credential) {
        String type = credential.getAccountType();
        return type == null ? passwordLoginSupported : accountTypes.contains(type);
    }

    public static final class Builder {
        private boolean passwordLoginSupported;
        private List<String> accountTypes = Collections.emptyList();

        public Builder setPasswordLoginSupported(boolean supported) {
            this.passwordLoginSupported = supported;
            return this;
        }

        public Builder setAccountTypes(String... accountTypes) {
            this.accountTypes = Arrays.asList(accountTypes);
            return this;
        }

        public CredentialRequest build() {
            return new CredentialRequest(this);
        }
    }
}
