package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.MainTab;

/** Deep link to /mycartwheel, which is a subpage of PROFILE */
public final class MyCartwheelDeepLink extends DeepLink {
    public MyCartwheelDeepLink(Uri uri) {
        super(uri);
    }

    @Override
    public final MainTab getDestination() {
        // MyCartwheel opens on the PROFILE tab.
        return MainTab.PROFILE;
    }
}
