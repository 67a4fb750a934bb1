/*
 * Casts the bind target to PerksWelcomeFragment and hands it, with the finder and source, to a new
 * PerksWelcomeFragmentUnbinder that does the lookups.
 */
package com.elvivik.socsav.fragment.perks;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PerksWelcomeFragment_ViewBinder implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        PerksWelcomeFragment fragment = (PerksWelcomeFragment) target;
        return new PerksWelcomeFragmentUnbinder<>(fragment, finder, source);
    }
}
