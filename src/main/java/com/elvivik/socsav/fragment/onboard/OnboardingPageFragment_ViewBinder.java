/*
 * ButterKnife entry point for OnboardingPageFragment that casts the target and builds the
 * unbinder, which performs the view lookups in its constructor.
 */
package com.elvivik.socsav.fragment.onboard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OnboardingPageFragment_ViewBinder implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        OnboardingPageFragment fragment = (OnboardingPageFragment) target;
        return new OnboardingPageFragmentUnbinder<>(fragment, finder, source);
    }
}
