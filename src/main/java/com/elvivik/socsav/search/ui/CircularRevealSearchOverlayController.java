/*
 * Grows the overlay search box out of a circle when the overlay is shown, and shrinks it back
 * before removal, on API 21 and up; older versions show and remove the box with no animation. The
 * base show calls onSearchBoxShown, which here sets the box margins from dimension resources,
 * starts the reveal and records a search page view. hide runs the reverse animation and only then
 * hands over to the base hide. setRevealCenter should be called before show or hide, since both
 * read the same stored center.
 */
package com.elvivik.socsav.search.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.PageViewEvent;
import com.elvivik.socsav.analytics.page.SectionPage;
import com.elvivik.socsav.search.SuggestionCallback;

/**
 * Circular revealing implementation of the overlay controller, just stacks a SearchBox on top of everything
 * and circularly reveals the search box on Lollipop and up.
 */
public final class CircularRevealSearchOverlayController extends SearchOverlayController {
    /**
     * Filled by the application component in the constructor and read only when the box is shown.
     */
    AnalyticsService tracker;
    /**
     * Reveal center in the search box's own pixel coordinates, as createCircularReveal expects; it
     * stays 0,0, the box's top-left corner, until setRevealCenter is called.
     */
    private int revealCenterX;
    private int revealCenterY;

    public CircularRevealSearchOverlayController(
            final View rootView,
            final ViewGroup container,
            final SuggestionCallback listener) {
        super(rootView, container, listener);

        // Injection runs after super, which has already bound the views; tracker is first needed
        // later, from onSearchBoxShown.
        SocialSavingsApplication.getComponent().inject(this);
    }

    public final void setRevealCenter(final int x, final int y) {
        revealCenterX = x;
        revealCenterY = y;
    }

    @Override
    protected final void onSearchBoxShown(SearchBox overlaySearchBox) {
        super.onSearchBoxShown(overlaySearchBox);
        final Context context = overlaySearchBox.getContext();
        final int horizontalSearchMargin =
                context.getResources().getDimensionPixelSize(R.dimen.search_box_horizontal_margin);
        final int verticalSearchMargin =
                context.getResources().getDimensionPixelSize(R.dimen.search_box_vertical_margin);

        final ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) overlaySearchBox.getLayoutParams();
        layoutParams.leftMargin = horizontalSearchMargin;
        layoutParams.topMargin = verticalSearchMargin;
        layoutParams.rightMargin = horizontalSearchMargin;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The container width is the end radius; for example, a 1080 px wide container gives a
            // circle growing from 0 to 1080 px around the stored center.
            final float toRadius = container.getWidth();
            final Animator animator = ViewAnimationUtils.createCircularReveal(
                    overlaySearchBox, revealCenterX, revealCenterY, 0f, toRadius);
            animator.start();
        }

        tracker.trackPage(new SectionPage("search"));
        tracker.trackEvent(new PageViewEvent());
    }

    @Override
    public final void hide() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final float fromRadius = container.getWidth();
            final Animator animator = ViewAnimationUtils.createCircularReveal(
                    overlaySearchBox, revealCenterX, revealCenterY, fromRadius, 0f);
            // The base hide leaves input mode and detaches the overlay, and it waits for the end
            // of the animation so the box stays attached while it shrinks.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    super.onAnimationEnd(animation);
                    CircularRevealSearchOverlayController.super.hide();
                }
            });
            animator.start();
        } else {
            super.hide();
        }
    }
}
