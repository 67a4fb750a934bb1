/*
 * Deep link for /checkout paths; the parser builds it, and it routes to the CHECKOUT main tab.
 */
package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.MainTab;

/** Deep link to /checkout */
public final class CheckoutDeepLink extends DeepLink {
    public CheckoutDeepLink(Uri uri) {
        super(uri);
    }

    @Override
    public final MainTab getDestination() {
        return MainTab.CHECKOUT;
    }
}
