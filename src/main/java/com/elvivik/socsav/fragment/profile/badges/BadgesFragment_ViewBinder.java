/*
 * Connects ButterKnife binding to BadgesFragment: bind casts the target and returns a
 * BadgesFragmentUnbinder, whose constructor performs the view lookups.
 */
package com.elvivik.socsav.fragment.profile.badges;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BadgesFragment_ViewBinder implements ViewBinder {
    @Override
    public final Unbinder bind(final Finder finder, final Object obj, final Object source) {
        return new BadgesFragmentUnbinder<>((BadgesFragment)obj, finder, source);
    }
}
