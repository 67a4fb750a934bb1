/*
 * ButterKnife entry point for PerksSelectionFragment that casts the target and returns the
 * fragment's unbinder, built from the finder and source.
 */
package com.elvivik.socsav.fragment.perks;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PerksSelectionFragment_ViewBinder implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        PerksSelectionFragment fragment = (PerksSelectionFragment) target;
        return new PerksSelectionFragmentUnbinder<>(fragment, finder, source);
    }
}
