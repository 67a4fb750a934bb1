package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.MainTab;

/** Deep link to /settings, which is a subpage of PROFILE */
public final class SettingsDeepLink extends DeepLink {
    public SettingsDeepLink(Uri uri) {
        super(uri);
    }

    @Override
    public final MainTab getDestination() {
        // Settings opens on the PROFILE tab.
        return MainTab.PROFILE;
    }
}
