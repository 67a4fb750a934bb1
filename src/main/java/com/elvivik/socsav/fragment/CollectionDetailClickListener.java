package com.elvivik.socsav.fragment;

import android.view.View;

/**
 * Routes a click on the collection detail screen to the fragment's showError2.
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
        fragment.showError2();
    }
}
