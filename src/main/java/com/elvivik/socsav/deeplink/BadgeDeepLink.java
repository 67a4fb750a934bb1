package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.MainTab;

/** Deep link to /badges */
public final class BadgeDeepLink extends DeepLink {

    // Id of the badge to view. If null, go to the root /badges page
    public final String badgeId;

    BadgeDeepLink(Uri uri, String badgeId) {
        super(uri);
        this.badgeId = badgeId;
    }

    /**
     * A null badgeId still lands on PROFILE; the page decides which badge state to show.
     */
    @Override
    public final MainTab getDestination() {
        return MainTab.PROFILE;
    }
}
