/*
 * Deep link for the /friends list page, routed to the PROFILE tab; /friend/<id> uses
 * FriendDeepLink instead.
 */
package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.MainTab;

/** Deep link to /friends */
public final class FriendsDeepLink extends DeepLink {

    public FriendsDeepLink(Uri uri) {
        super(uri);
    }

    @Override
    public final MainTab getDestination() {
        return MainTab.PROFILE;
    }
}
