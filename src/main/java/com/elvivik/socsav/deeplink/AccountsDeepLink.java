package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.MainTab;

/** Deep link to /settings/accounts, which is a subpage of SETTINGS */
public final class AccountsDeepLink extends DeepLink {
    public AccountsDeepLink(Uri uri) {
        super(uri);
    }

    /**
     * The existing doc says SETTINGS, but this link opens on the PROFILE tab.
     */
    @Override
    public final MainTab getDestination() {
        return MainTab.PROFILE;
    }
}
