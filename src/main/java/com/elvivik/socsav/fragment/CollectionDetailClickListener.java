package com.elvivik.socsav.fragment;

import android.view.View;

/**
 * Routes a tap on the collection detail toolbar's up button to the fragment's navigateUp.
 */
final class CollectionDetailClickListener implements View.OnClickListener {
    private final CollectionDetailFragment fragment;

    private CollectionDetailClickListener(final CollectionDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final CollectionDetailFragment fragment) {
        return new CollectionDetailClickListener(fragment);
    }

    @Override
    public void onClick(final View v) {
        CollectionDetailFragment.navigateUp(fragment);
    }
}
