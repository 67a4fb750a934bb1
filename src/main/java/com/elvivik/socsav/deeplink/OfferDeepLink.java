/*
 * Deep link for /o or /offer paths; it carries the offer id and routes to the OFFERS tab.
 */
package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.MainTab;

public final class OfferDeepLink extends DeepLink {

    public final String offerId;

    OfferDeepLink(Uri uri, String offerId) {
        super(uri);
        this.offerId = offerId;
    }

    @Override
    public final MainTab getDestination() {
        return MainTab.OFFERS;
    }
}
