/*
 * Casts the target to MainTabManager and builds the unbinder, which does every view lookup and
 * listener hookup; the returned Unbinder undoes them.
 */
package com.elvivik.socsav.navigation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainTabManager_ViewBinder implements ViewBinder {

    @Override
    public final Unbinder bind(final Finder finder, final Object target, final Object source) {
        final MainTabManager manager = (MainTabManager) target;
        return new MainTabManager_Unbinder<>(manager, finder, source);
    }
}
