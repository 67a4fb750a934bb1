/*
 * Switches the footer's mutual-friend facepile between its limited view and the full list: it
 * reads the adapter's showAll flag and flips it with setShowAll.
 */
package com.elvivik.socsav.adapter.friendDetails;

import android.view.View;

import com.elvivik.socsav.R;

final class ExpandToggleListener implements View.OnClickListener {
    private final FriendDetailsFooter footer;

    private ExpandToggleListener(final FriendDetailsFooter footer) {
        this.footer = footer;
    }

    public static View.OnClickListener create(final FriendDetailsFooter footer) {
        return new ExpandToggleListener(footer);
    }

    @Override
    public final void onClick(final View v) {
        if (footer.facepileAdapter.showAll) {
            footer.facepileAdapter.setShowAll(false);
            // Collapsing restores the label that counts the hidden friends, which is 6 for 20
            // mutual friends.
            footer.facepileExpandControl.setText(footer.getExpandText());
        } else {
            footer.facepileAdapter.setShowAll(true);
            footer.facepileExpandControl.setText(R.string.collapse);
        }
    }
}
