/*
 * Binds OnboardingActivity's views by casting the target and returning an
 * OnboardingActivityBinding, whose Unbinder later releases those bindings.
 */
package com.elvivik.socsav.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OnboardingActivity_ViewBinder implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        OnboardingActivity activity = ((OnboardingActivity) target);
        return new OnboardingActivityBinding<>(activity, finder, source);
    }
}
