package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.MainTab;

/** Deep link to /categories, which is a subpage of HOME */
public final class CategoriesDeepLink extends DeepLink {
    public CategoriesDeepLink(Uri uri) {
        super(uri);
    }

    /**
     * Categories opens on the OFFERS tab, even though its doc names HOME.
     */
    @Override
    public final MainTab getDestination() {
        return MainTab.OFFERS;
    }
}
