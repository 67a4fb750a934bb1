/*
 * Casts the bind target to PerksTabFragment and returns a new PerksTabFragmentUnbinder, whose
 * constructor performs the view lookups.
 */
package com.elvivik.socsav.fragment.perks;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PerksTabFragment_ViewBinder implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        PerksTabFragment fragment = (PerksTabFragment) target;
        return new PerksTabFragmentUnbinder<>(fragment, finder, source);
    }
}
