/*
 * ButterKnife entry point for SplashFragment that casts the target and returns an unbinder, which
 * wires the start-saving click in its constructor.
 */
package com.elvivik.socsav.fragment.onboard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SplashFragment_ViewBinder implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        SplashFragment fragment = (SplashFragment) target;
        return new SplashFragmentUnbinder<>(fragment, finder, source);
    }
}
