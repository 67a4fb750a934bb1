/*
 * Finds the required close ImageView for PerksWelcomeFragment and clears that reference on unbind.
 * A second unbind throws IllegalStateException.
 */
package com.elvivik.socsav.fragment.perks;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class PerksWelcomeFragmentUnbinder<T extends PerksWelcomeFragment> implements Unbinder {
    protected T target;

    public PerksWelcomeFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Throws if the layout has no R.id.close view, or if that view is not an ImageView.
        target.close = finder.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        target.close = null;

        this.target = null;
    }
}
