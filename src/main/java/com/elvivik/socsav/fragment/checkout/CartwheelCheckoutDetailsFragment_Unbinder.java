/*
 * Looks up each of the fragment's six TextViews by id, writes them into its fields, and clears
 * those fields again on unbind.
 */
package com.elvivik.socsav.fragment.checkout;

import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class CartwheelCheckoutDetailsFragment_Unbinder<T extends CartwheelCheckoutDetailsFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required and typed, so a missing id or a view that is not a TextView fails
     * here; the quoted field name in each call says which binding failed.
     */
    public CartwheelCheckoutDetailsFragment_Unbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.offerStatus = finder.findRequiredViewAsType(source, R.id.checkout_offer_status, "field 'offerStatus'", TextView.class);
        target.savings = finder.findRequiredViewAsType(source, R.id.savings, "field 'savings'", TextView.class);
        target.terms = finder.findRequiredViewAsType(source, R.id.terms, "field 'terms'", TextView.class);
        target.lifetimePointsLabel = finder.findRequiredViewAsType(source, R.id.lifetime_points_label, "field 'lifetimePointsLabel'", TextView.class);
        target.lifetimePoints = finder.findRequiredViewAsType(source, R.id.lifetime_points, "field 'lifetimePoints'", TextView.class);
        target.scanToSaveText = finder.findRequiredViewAsType(source, R.id.scan_to_save, "field 'scanToSaveText'", TextView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // Target is set to null at the end, so a second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the view references lets the old view hierarchy be collected while the fragment
        // object lives on.
        target.offerStatus = null;
        target.savings = null;
        target.terms = null;
        target.lifetimePointsLabel = null;
        target.lifetimePoints = null;
        target.scanToSaveText = null;

        this.target = null;
    }
}
