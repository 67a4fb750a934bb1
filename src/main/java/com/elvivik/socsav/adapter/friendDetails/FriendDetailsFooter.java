/*
 * Holds the profile list's last row: a grid of mutual friends (the facepile) with an expand
 * toggle, and a grid of milestone badges. The constructor binds the views, wires a
 * LimitedFriendAdapter whose taps go to FriendRequestListener, and hooks the toggle to
 * ExpandToggleListener. FriendDetailsAdapter then sets mutualFriendCount, the facepile limit and
 * the badges on each bind.
 */
package com.elvivik.socsav.adapter.friendDetails;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;
import com.elvivik.socsav.adapter.LimitedFriendAdapter;
import com.elvivik.socsav.view.ExpandableAdapterView;
import com.elvivik.socsav.view.layoutmanager.AutoFitGridLayoutManager;

/**
 * View holder that displays the mutual friends as a facepile and the friend's milestones.
 */

class FriendDetailsFooter extends RecyclerView.ViewHolder {
    LimitedFriendAdapter facepileAdapter;
    /**
     * Milestone callback fired by BadgeClickListener when a badge is tapped.
     */
    final FriendDetailsCallback listener;

    @BindView(R.id.friend_milestones_label) TextView milestonesLabel;
    @BindView(R.id.friend_badges) ExpandableAdapterView friendBadges;
    @BindView(R.id.mutual_friends_header) TextView mutualFriendsHeader;
    @BindView(R.id.mutual_friends) RecyclerView facepile;
    @BindView(R.id.mutual_expand_toggle) TextView facepileExpandControl;

    /**
     * FriendDetailsAdapter sets this on each bind before it calls getExpandText.
     */
    int mutualFriendCount;

    public FriendDetailsFooter(final View itemView, final FriendDetailsCallback friendDetailsListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = friendDetailsListener;

        facepileAdapter = new LimitedFriendAdapter(itemView.getContext(), new FriendRequestListener(this));
        facepile.setAdapter(facepileAdapter);
        facepile.setItemAnimator(new DefaultItemAnimator());
        facepile.setLayoutManager(new AutoFitGridLayoutManager(itemView.getContext()));
        facepileExpandControl.setOnClickListener(ExpandToggleListener.create(this));
    }

    /**
     * Label for the collapsed toggle, counting the friends beyond the first 14: 20 mutual friends
     * give 6.
     */
    final String getExpandText() {
        return facepileExpandControl.getContext().getString(R.string.expand, mutualFriendCount - 14);
    }
}
