/*
 * Callback supplied to BadgeAdapter. It is told which holder and which milestone a tap hit.
 */
package com.elvivik.socsav.adapter.profile.badges;

import com.elvivik.socsav.model.Milestone;

public interface BadgeClickHandler
{
    void onBadgeClick(BadgeViewHolder holder, Milestone milestone);
}
