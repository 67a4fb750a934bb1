package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.MainTab;

/** Deep link to /, which navigates to HOME */
public final class HomeDeepLink extends DeepLink {
    public HomeDeepLink(Uri uri) {
        super(uri);
    }

    @Override
    public final MainTab getDestination() {
        // The home link uses the OFFERS tab, because that is the home tab.
        return MainTab.OFFERS;
    }
}
