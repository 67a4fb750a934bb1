/*
 * Analytics page whose type is the section string itself and whose name is that section behind an
 * android prefix; home gives android:home.
 */
package com.elvivik.socsav.analytics.page;

public final class SectionPage implements Page {
    private final String section;
    private final String pageName;

    public SectionPage(final String section) {
        this.section = section;
        this.pageName = String.format("%s:%s", "android", section);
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
