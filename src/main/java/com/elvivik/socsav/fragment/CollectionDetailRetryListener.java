/*
 * Click listener whose only action is calling loadCollection on the fragment it was created for;
 * create is the only way to build one.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

final class CollectionDetailRetryListener implements View.OnClickListener {
    private final CollectionDetailFragment fragment;

    private CollectionDetailRetryListener(final CollectionDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final CollectionDetailFragment fragment) {
        return new CollectionDetailRetryListener(fragment);
    }

    @Override
    public void onClick(final View v) {
        fragment.loadCollection();
    }
}
