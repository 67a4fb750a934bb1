// Stand-in for Google Play services' Google+ sign-in: the signed-in account is the device's first Google account, or one made for
// this machine when it has none; the person's id is derived from that account.
package com.google.android.gms.plus;

import android.accounts.AccountManager;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.model.people.Person;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class Plus {
    public static final Api<PlusOptions> API = new Api<>("Plus.API");
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");

    public static final Account AccountApi = client -> {
        android.accounts.Account[] accounts = AccountManager.get(client.getContext()).getAccountsByType("com.google");
        return accounts.length > 0 ? accounts[0].name : System.getProperty("user.name", "user") + "@localhost";
    };

    public static final People PeopleApi = client -> {
        // The id is a fixed hash of the account name with the sign bit cleared, so one account
        // always gets the same non-negative id.
        final String id = String.valueOf(UUID.nameUUIDFromBytes(AccountApi.getAccountName(client).getBytes(StandardCharsets.UTF_8))
                .getMostSignificantBits() & Long.MAX_VALUE);
        return new Person() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public Image getImage() {
                // The image URL is always null in this stub.
                return () -> null;
            }
        };
    };

    private Plus() {
    }

    public static final class PlusOptions implements Api.ApiOptions.Optional {
        private PlusOptions() {
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            public PlusOptions build() {
                return new PlusOptions();
            }
        }
    }
}
