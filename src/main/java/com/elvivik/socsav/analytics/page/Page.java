/*
 * Describes a screen by a page type and a page name for analytics tracking.
 */
package com.elvivik.socsav.analytics.page;

public interface Page {
    String getPageType();

    String getPageName();
}
