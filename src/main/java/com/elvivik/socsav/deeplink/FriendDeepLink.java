package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.MainTab;

/** Deep link to /friend */
public final class FriendDeepLink extends DeepLink {

    // Id of the friend to view
    public final String friendId;

    FriendDeepLink(Uri uri, String friendId) {
        super(uri);
        this.friendId = friendId;
    }

    @Override
    public final MainTab getDestination() {
        // Friend links open on the PROFILE tab.
        return MainTab.PROFILE;
    }
}
