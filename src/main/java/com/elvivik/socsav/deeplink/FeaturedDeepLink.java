package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.MainTab;

/** Deep link to /featured */
public final class FeaturedDeepLink extends DeepLink {

    // Id of the featured collection
    public final String featuredId;

    FeaturedDeepLink(Uri uri, String featuredId) {
        super(uri);
        this.featuredId = featuredId;
    }

    /**
     * Featured links open on OFFERS, and the parser only builds one when an id segment exists.
     */
    @Override
    public final MainTab getDestination() {
        return MainTab.OFFERS;
    }

}
