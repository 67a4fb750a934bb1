/*
 * Shows the overlay search box at the same position and width as an existing on-screen search box,
 * and fades the overlay background in. The base show sets the background alpha to 0 before calling
 * onSearchBoxShown, so the fade here runs from 0 to 1 over 200 ms. It also records a search page
 * view. Hiding is left to the base class, with no animation.
 */
package com.elvivik.socsav.search.ui;

import android.view.View;
import android.view.ViewGroup;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.PageViewEvent;
import com.elvivik.socsav.analytics.page.SectionPage;
import com.elvivik.socsav.search.SuggestionCallback;

/**
 * Fading implementation of the overlay controller, just stacks a SearchBox on top of everything
 * and fades in the overlay background.
 */
public final class FadeSearchOverlayController extends SearchOverlayController {
    AnalyticsService tracker;
    /**
     * The in-layout box whose left, top and measured width the overlay copies; it has to be laid
     * out before show, or these values are 0.
     */
    private final SearchBox searchBox;

    public FadeSearchOverlayController(
            final View rootView,
            final SearchBox searchBox,
            final ViewGroup container,
            final SuggestionCallback listener) {
        super(rootView, container, listener);
        this.searchBox = searchBox;

        SocialSavingsApplication.getComponent().inject(this);
    }

    @Override
    protected final void onSearchBoxShown(SearchBox overlaySearchBox) {
        super.onSearchBoxShown(overlaySearchBox);

        final ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) overlaySearchBox.getLayoutParams();
        layoutParams.leftMargin = searchBox.getLeft();
        layoutParams.topMargin = searchBox.getTop();
        layoutParams.width = searchBox.getMeasuredWidth();
        overlayBackground.animate().alpha(1f).setDuration(200);

        tracker.trackPage(new SectionPage("search"));
        tracker.trackEvent(new PageViewEvent());
    }
}
