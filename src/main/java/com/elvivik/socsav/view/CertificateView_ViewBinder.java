/*
 * Butter Knife binder: it casts the target to CertificateView and returns, as the Unbinder, a
 * CertificateViewBinding built from it, the finder and the source.
 */
package com.elvivik.socsav.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * CertificateView view binding.
 */
public final class CertificateView_ViewBinder
        implements ViewBinder {

    @Override
    public final Unbinder bind(
            final Finder finder,
            final Object target,
            final Object source) {
        CertificateView view = (CertificateView) target;
        return new CertificateViewBinding<>(view, finder, source);
    }
}
