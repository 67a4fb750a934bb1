/*
 * Sizes the collapsed sliding panel of a ScanActivity from the suggestions fragment's layout as
 * one list row plus the header. It then collapses the panel and unregisters itself.
 */
package com.elvivik.socsav.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.elvivik.socsav.fragment.ScanSuggestionsFragment;

/**
 * {@link ViewTreeObserver.OnGlobalLayoutListener} to setup the panel height for the sliding panel with
 * {@link ScanSuggestionsFragment}.
 */
final class PanelHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ScanActivity activity;
    final ScanSuggestionsFragment fragment;

    PanelHeightLayoutListener(ScanActivity activity, ScanSuggestionsFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        // While the list is null or the summed height is zero, the listener stays registered and
        // tries again on the next layout pass.
        int height = 0;
        if (fragment.suggestionsList != null) {
            final int childCount = fragment.suggestionsList.getChildCount();
            if (childCount > 0) {
                final View child = fragment.suggestionsList.getChildAt(0);
                // At most one row counts, whatever childCount is; with a 120-pixel row and a
                // 48-pixel header, the panel height becomes 168.
                final int visibleViews = Math.min(childCount, 1);
                height = visibleViews * child.getHeight();
            }
            height += fragment.headerView.getHeight();
        }
        if (height != 0) {
            activity.slidingPanelLayout.setPanelHeight(height);
            activity.slidingPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            ViewTreeObserver obs = activity.slidingPanelLayout.getViewTreeObserver();
            obs.removeOnGlobalLayoutListener(this);
        }
    }
}
