/*
 * Casts ButterKnife's target to a friend row holder and returns an unbinder whose constructor
 * looks up and assigns that holder's views.
 */
package com.elvivik.socsav.adapter.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendsFilterAdapter$FriendViewHolder_ViewBinder implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        FriendsFilterAdapter.FriendViewHolder holder = (FriendsFilterAdapter.FriendViewHolder) target;
        return new FriendViewHolderUnbinder<>(holder, finder, source);
    }
}
