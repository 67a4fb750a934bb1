/*
 * Click listener for one badge row. BadgeAdapter.onBindViewHolder creates it with the holder and
 * milestone, and a click forwards both to the adapter's BadgeClickHandler.
 */
package com.elvivik.socsav.adapter.profile.badges;

import android.view.View;

import com.elvivik.socsav.model.Milestone;

final class BadgeClickListener implements View.OnClickListener {

    private final Milestone milestone;
    private final BadgeViewHolder holder;
    private final BadgeAdapter adapter;

    private BadgeClickListener(BadgeAdapter adapter, BadgeViewHolder holder, Milestone milestone) {
        this.adapter = adapter;
        this.holder = holder;
        this.milestone = milestone;
    }

    public static View.OnClickListener create(BadgeAdapter adapter, BadgeViewHolder holder, Milestone milestone) {
        return new BadgeClickListener(adapter, holder, milestone);
    }

    @Override public final void onClick(View v) {
        // The handler is looked up on the adapter at click time, so it must be set by then.
        adapter.clickListener.onBadgeClick(holder, milestone);
    }
}
