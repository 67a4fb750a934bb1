/*
 * Fills a FriendDetailsFooter's five view fields from a source view and clears them on unbind;
 * FriendDetailsFooter_ViewBinder creates it.
 */
package com.elvivik.socsav.adapter.friendDetails;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.ExpandableAdapterView;

public final class FriendDetailsFooterUnbinder<T extends FriendDetailsFooter> implements Unbinder {
  protected T target;

  public FriendDetailsFooterUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed, so a layout that lacks an id or holds the wrong view type
    // fails here rather than later.
    target.milestonesLabel = finder.findRequiredViewAsType(source, R.id.friend_milestones_label, "field 'milestonesLabel'", TextView.class);
    target.friendBadges = finder.findRequiredViewAsType(source, R.id.friend_badges, "field 'friendBadges'", ExpandableAdapterView.class);
    target.mutualFriendsHeader = finder.findRequiredViewAsType(source, R.id.mutual_friends_header, "field 'mutualFriendsHeader'", TextView.class);
    target.facepile = finder.findRequiredViewAsType(source, R.id.mutual_friends, "field 'facepile'", RecyclerView.class);
    target.facepileExpandControl = finder.findRequiredViewAsType(source, R.id.mutual_expand_toggle, "field 'facepileExpandControl'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.milestonesLabel = null;
    target.friendBadges = null;
    target.mutualFriendsHeader = null;
    target.facepile = null;
    target.facepileExpandControl = null;

    // Dropping the reference releases the holder and marks this unbinder as used.
    this.target = null;
  }
}
