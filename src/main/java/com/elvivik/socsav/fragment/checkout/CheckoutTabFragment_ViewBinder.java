/*
 * Supplies ButterKnife's binding for CheckoutTabFragment by constructing
 * CheckoutTabFragmentUnbinder.
 */
package com.elvivik.socsav.fragment.checkout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckoutTabFragment_ViewBinder implements ViewBinder<CheckoutTabFragment> {

    @Override
    public final Unbinder bind(@NonNull Finder finder, @NonNull CheckoutTabFragment target, @Nullable Object source) {
        // The returned Unbinder is stored by the fragment and released in onDestroyView.
        return new CheckoutTabFragmentUnbinder(target, finder, source);
    }
}
