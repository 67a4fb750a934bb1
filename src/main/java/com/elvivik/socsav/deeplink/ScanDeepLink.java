package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.MainTab;

/** Deep link to /scan, which navigates to HOME */
public final class ScanDeepLink extends DeepLink {
    public ScanDeepLink(Uri uri) {
        super(uri);
    }

    @Override
    public final MainTab getDestination() {
        // Scan opens on the OFFERS tab, which is the home tab.
        return MainTab.OFFERS;
    }
}
