/*
 * Binds the certificate fragment's five TextViews by id, sets them back to null on unbind, and
 * refuses a second unbind.
 */
package com.elvivik.socsav.fragment.checkout;

import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class CertificateDetailsFragment_Unbinder<T extends CertificateDetailsFragment> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required and must be a TextView; the field name passed in each call labels
     * the error when one is missing.
     */
    public CertificateDetailsFragment_Unbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.certificateName = finder.findRequiredViewAsType(source, R.id.certificate_name, "field 'certificateName'", TextView.class);
        target.expirationView = finder.findRequiredViewAsType(source, R.id.certificate_expiration, "field 'expirationView'", TextView.class);
        target.description = finder.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.termsText = finder.findRequiredViewAsType(source, R.id.terms, "field 'termsText'", TextView.class);
        target.termsTitle = finder.findRequiredViewAsType(source, R.id.terms_title, "field 'termsTitle'", TextView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // Because target is cleared last, this check makes a repeated unbind an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.certificateName = null;
        target.expirationView = null;
        target.description = null;
        target.termsText = null;
        target.termsTitle = null;

        this.target = null;
    }
}
