// Stand-in for Google Play services' GoogleAuthUtil: OAuth tokens are made on this machine, one per account and scope, until cleared.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class GoogleAuthUtil {
    private static final Map<String, String> TOKENS = new HashMap<>();

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        Account account = new Account(accountName, "com.google");
        synchronized (TOKENS) {
            String key = account.name + " " + scope;
            String token = TOKENS.get(key);
            if (token == null) {
                // Made locally and never throws; Google's getToken fetches a real token and can
                // throw UserRecoverableAuthException.
                token = "ya29." + UUID.randomUUID();
                TOKENS.put(key, token);
            }
            return token;
        }
    }

    public static void clearToken(Context context, String token) throws GoogleAuthException, IOException {
        synchronized (TOKENS) {
            TOKENS.values().remove(token);
        }
    }
}
