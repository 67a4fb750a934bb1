/*
 * Relays a tap on a milestone badge in the footer's grid to the footer's FriendDetailsCallback.
 * FriendDetailsAdapter creates one through create on each footer bind, pairing the footer with the
 * MilestoneAdapter made for that bind.
 */
package com.elvivik.socsav.adapter.friendDetails;

import android.view.View;
import android.widget.AdapterView;

import com.elvivik.socsav.adapter.MilestoneAdapter;

final class BadgeClickListener implements AdapterView.OnItemClickListener {
    private final MilestoneAdapter adapter;
    private final FriendDetailsFooter footer;

    private BadgeClickListener(final FriendDetailsFooter footer, final MilestoneAdapter adapter) {
        this.footer = footer;
        this.adapter = adapter;
    }

    public static AdapterView.OnItemClickListener create(final FriendDetailsFooter footer, final MilestoneAdapter adapter) {
        return new BadgeClickListener(footer, adapter);
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        adapter.getMilestone(position);
        // The callback takes no arguments, so the receiver is not told which badge was tapped.
        footer.listener.onMilestoneSelected();
    }
}
