/*
 * Binds a PerksHeaderViewHolder target by building a PerksHeaderUnbinder, which looks up the
 * header's views in source and can clear them later.
 */
package com.elvivik.socsav.adapter.rewards;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PerksHeaderViewHolder_ViewBinder implements ViewBinder {
    @Override public final Unbinder bind(Finder finder, Object target, Object source) {
        PerksHeaderViewHolder holder = (PerksHeaderViewHolder) target;
        return new PerksHeaderUnbinder<>(holder, finder, source);
    }
}
