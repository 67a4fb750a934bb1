package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.MainTab;

/** Deep link to /browse, which is a subpage of HOME */
public final class BrowseDeepLink extends DeepLink {
    public BrowseDeepLink(Uri uri) {
        super(uri);
    }

    /**
     * Browse opens on the OFFERS tab, even though its doc names HOME.
     */
    @Override
    public final MainTab getDestination() {
        return MainTab.OFFERS;
    }
}
