/*
 * Binds CategoryFragment views by casting the target and delegating every lookup to
 * CategoryFragment_ViewBinding, which is returned as the Unbinder; a target of any other type
 * throws ClassCastException.
 */
package com.elvivik.socsav.fragment.offers.category;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoryFragment_ViewBinder implements ViewBinder {
    @Override
    public final Unbinder bind(
            final Finder finder,
            final Object target,
            final Object source) {
        final CategoryFragment fragment = (CategoryFragment) target;
        return new CategoryFragment_ViewBinding<>(fragment, finder, source);
    }
}
