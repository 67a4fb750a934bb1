package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.MainTab;

/** Deep link to /help, which is a subpage of PROFILE */
public final class HelpDeepLink extends DeepLink {
    public HelpDeepLink(Uri uri) {
        super(uri);
    }

    @Override
    public final MainTab getDestination() {
        // Help opens on the PROFILE tab.
        return MainTab.PROFILE;
    }
}
