/*
 * Analytics page for watch screens, using the section as type and androidwatch as name prefix;
 * deals gives androidwatch:deals.
 */
package com.elvivik.socsav.analytics.page;

public final class WatchPage implements Page {
    private final String section;
    private final String pageName;

    public WatchPage(final String section) {
        this.section = section;
        this.pageName = String.format("%s:%s", "androidwatch", section);
    }

    @Override
    public String getPageType() {
        return section;
    }

    @Override
    public String getPageName() {
        return pageName;
    }
}
