/*
 * Analytics page whose type is always rewards and whose name is the given name behind an android
 * prefix; offers gives android:offers.
 */
package com.elvivik.socsav.analytics.page;

public final class RewardsPage implements Page {
    private final String pageName;
    private final String pageType;

    public RewardsPage(final String pageName) {
        this.pageName = String.format("%s:%s", "android", pageName);
        this.pageType = "rewards";
    }

    @Override
    public String getPageType() {
        return pageType;
    }

    @Override
    public String getPageName() {
        return pageName;
    }
}
