/*
 * Binds a BadgeViewHolder target by returning a BadgeViewUnbinder. Its constructor looks up the
 * title and image views in source, and it can clear them later.
 */
package com.elvivik.socsav.adapter.profile.badges;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BadgeViewHolder_ViewBinder implements ViewBinder {
    @Override public final Unbinder bind(Finder finder, Object target, Object source) {
        BadgeViewHolder holder = (BadgeViewHolder) target;
        return new BadgeViewUnbinder<>(holder, finder, source);
    }
}
