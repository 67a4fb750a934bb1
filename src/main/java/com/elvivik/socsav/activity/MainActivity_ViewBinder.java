/*
 * Binds MainActivity's views by casting the target and returning a MainActivityBinding, whose
 * Unbinder later releases those bindings.
 */
package com.elvivik.socsav.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        MainActivity activity = ((MainActivity) target);
        return new MainActivityBinding<>(activity, finder, source);
    }
}
