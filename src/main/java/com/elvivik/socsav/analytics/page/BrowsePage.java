/*
 * Analytics page for browse screens, with a fixed page type of browse.
 */
package com.elvivik.socsav.analytics.page;

public final class BrowsePage implements Page {
    private final String pageName;
    private final String pageType;

    public BrowsePage(String[] title) {
        // Title parts are joined with colons after the prefix, so {"deals", "food"} gives
        // android:browse:deals:food.
        pageName = String.format("%s:%s:%s", "android", "browse", org.apache.commons.lang3.StringUtils.join(title, ":"));
        pageType = "browse";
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
