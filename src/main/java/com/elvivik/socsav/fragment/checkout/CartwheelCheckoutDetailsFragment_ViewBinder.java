/*
 * Gives ButterKnife the binding for CartwheelCheckoutDetailsFragment by building its Unbinder,
 * whose constructor does all the view lookups.
 */
package com.elvivik.socsav.fragment.checkout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CartwheelCheckoutDetailsFragment_ViewBinder implements ViewBinder<CartwheelCheckoutDetailsFragment> {

    @Override
    public final Unbinder bind(@NonNull Finder finder, @NonNull CartwheelCheckoutDetailsFragment target, @Nullable Object source) {
        // The returned Unbinder is what the fragment keeps and releases in onDestroyView.
        return new CartwheelCheckoutDetailsFragment_Unbinder(target, finder, source);
    }
}
