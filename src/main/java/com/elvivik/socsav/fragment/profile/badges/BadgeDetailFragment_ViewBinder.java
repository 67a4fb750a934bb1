/*
 * Connects ButterKnife binding to BadgeDetailFragment: bind casts the target and returns a
 * BadgeDetailFragmentUnbinder, whose constructor performs all the view lookups.
 */
package com.elvivik.socsav.fragment.profile.badges;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BadgeDetailFragment_ViewBinder implements ViewBinder {
    @Override
    public final Unbinder bind(final Finder finder, final Object obj, final Object source) {
        return new BadgeDetailFragmentUnbinder<>((BadgeDetailFragment)obj, finder, source);
    }
}
