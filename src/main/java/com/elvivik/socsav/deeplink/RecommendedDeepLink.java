/*
 * Deep link for /recommended paths; the parser creates it, and it routes to the OFFERS tab.
 */
package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.MainTab;

/** Deep link to /recommended */
public final class RecommendedDeepLink extends DeepLink {
    public RecommendedDeepLink(Uri uri) {
        super(uri);
    }

    @Override
    public final MainTab getDestination() {
        return MainTab.OFFERS;
    }
}
