/*
 * Forwards a click on one child of an ExpandableAdapterView to the owner's performItemClick,
 * carrying the child and the position fixed when the listener was made.
 */
package com.elvivik.socsav.view;

import android.view.View;

/**
 * Listener for clicking items of an {@link ExpandableAdapterView}.
 */
final class ItemClickListener implements View.OnClickListener {
    final ExpandableAdapterView owner;
    final View child;
    final int position;

    ItemClickListener(ExpandableAdapterView owner, View child, int position) {
        this.owner = owner;
        this.child = child;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The same position fills both numeric arguments.
        owner.performItemClick(child, position, position);
    }
}
