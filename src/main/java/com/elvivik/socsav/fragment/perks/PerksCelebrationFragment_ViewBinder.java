/*
 * ButterKnife entry point for PerksCelebrationFragment that casts the target and returns the
 * fragment's unbinder, built from the finder and source.
 */
package com.elvivik.socsav.fragment.perks;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PerksCelebrationFragment_ViewBinder implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        PerksCelebrationFragment fragment = (PerksCelebrationFragment) target;
        return new PerksCelebrationFragmentUnbinder<>(fragment, finder, source);
    }
}
