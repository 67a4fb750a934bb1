/*
 * Analytics page for a tutorial step whose name is rebuilt from the index on each call; index 2
 * gives android:tutorial:overview 2.
 */
package com.elvivik.socsav.analytics.page;

import java.util.Locale;

public final class TutorialPage implements Page {
    private final int tutorialIndex;

    public TutorialPage(final int tutorialIndex) {
        this.tutorialIndex = tutorialIndex;
    }

    @Override
    public String getPageType() {
        return "tutorial";
    }

    @Override
    public String getPageName() {
        // Locale.US keeps the formatted index in ASCII digits whatever the device locale.
        return String.format(Locale.US, "%s:tutorial:overview %d", "android", tutorialIndex);
    }
}
