package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.MainTab;

/** Deep link to /barcode, which takes the user to the barcode page */
public final class BarcodeDeepLink extends DeepLink {
    public BarcodeDeepLink(Uri uri) {
        super(uri);
    }

    @Override
    public final MainTab getDestination() {
        // Barcode shares the MY_LIST tab with map.
        return MainTab.MY_LIST;
    }
}
