package com.elvivik.socsav.adapter.profile.badges;

import butterknife.Unbinder;
import butterknife.a.c_2;
import butterknife.a.g_2;

public final class BadgeViewHolder_ViewBinder implements g_2 {
    /**
     * Casts the target, so it fails for anything other than a BadgeViewHolder.
     */
    @Override public final Unbinder a(c_2 finder, Object target, Object source) {
        BadgeViewHolder holder = (BadgeViewHolder) target;
        return new BadgeViewUnbinder<>(holder, finder, source);
    }
}
