/*
 * Supplies ButterKnife's binding for CertificateDetailsFragment.
 */
package com.elvivik.socsav.fragment.checkout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CertificateDetailsFragment_ViewBinder implements ViewBinder<CertificateDetailsFragment> {

    @Override
    public final Unbinder bind(@NonNull Finder finder, @NonNull CertificateDetailsFragment target, @Nullable Object source) {
        // All view lookups happen in the Unbinder's constructor, so binding and building the
        // Unbinder are a single step.
        return new CertificateDetailsFragment_Unbinder(target, finder, source);
    }
}
