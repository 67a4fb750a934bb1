package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.MainTab;

/** Deep link to /map, which is a subpage of MYLIST */
public final class MapDeepLink extends DeepLink {
    public MapDeepLink(Uri uri) {
        super(uri);
    }

    @Override
    public final MainTab getDestination() {
        // Map opens on the MY_LIST tab.
        return MainTab.MY_LIST;
    }
}
