package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.MainTab;

/** Deep link to /collections, which is a subpage of HOME */
public final class CollectionsDeepLink extends DeepLink {
    public CollectionsDeepLink(Uri uri) {
        super(uri);
    }

    /**
     * Collections opens on the OFFERS tab, even though its doc names HOME.
     */
    @Override
    public final MainTab getDestination() {
        return MainTab.OFFERS;
    }
}
