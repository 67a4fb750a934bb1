/*
 * Adds an overlay layout holding a SearchBox to a container and removes it again; onSearchBoxShown
 * is the hook that subclasses use to position or animate the box. The constructor binds the
 * overlay views from rootView and links the box back to this controller, which the box calls for
 * scan, voice and back. show does nothing while already shown. hide can come from the box, the
 * state icon or a tap on the background.
 */
package com.elvivik.socsav.search.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvivik.socsav.search.SuggestionCallback;
import com.elvivik.socsav.R;

/**
 * Implementation of the overlay controller that just stacks a SearchBox on top of everything.
 * Another implementation can choose to animate the overlay and/or search box to a location.
 */
public class SearchOverlayController {
    @BindView(R.id.search_box)
    SearchBox overlaySearchBox;
    @BindView(R.id.overlay_background)
    View overlayBackground;

    /**
     * Guards show against adding rootView twice, which ViewGroup.addView rejects for a child that
     * already has a parent.
     */
    private boolean isShown;

    private final View rootView;
    final ViewGroup container;

    public SearchOverlayController(
            final View rootView,
            final ViewGroup container,
            final SuggestionCallback listener) {
        this.rootView = rootView;
        this.container = container;

        ButterKnife.bind(this, rootView);

        overlaySearchBox.setSearchItemSelectedListener(listener);
        overlaySearchBox.setOverlayController(this);
    }

    public final void show() {
        if (!isShown) {
            // The background starts transparent so subclasses can fade it in; the hook runs after
            // addView, so the box has layout params to change.
            overlayBackground.setAlpha(0f);
            container.addView(rootView);
            onSearchBoxShown(overlaySearchBox);
            overlaySearchBox.setIsInInputMode(true);
            isShown = true;
        }
    }

    protected void onSearchBoxShown(SearchBox overlaySearchBox) {
        // Hook for subclasses.
    }

    public void hide() {
        // Leaving input mode first lets the box dismiss the keyboard with its window token while
        // it is still attached, and only then is the view removed.
        overlaySearchBox.setIsInInputMode(false);
        container.removeView(rootView);
        isShown = false;
    }

    @OnClick
    void onOverlayStateIconClicked() {
        // The extra isInInputMode check makes a state-icon tap close the overlay only while the
        // box is accepting input.
        if (isShown && overlaySearchBox.isInInputMode()) {
            hide();
        }
    }

    @OnClick
    void onOverlayBackgroundClicked() {
        if (isShown) {
            hide();
        }
    }
}
