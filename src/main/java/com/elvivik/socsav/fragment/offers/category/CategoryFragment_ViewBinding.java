/*
 * Fills CategoryFragment's four view fields from the given source when constructed and clears them
 * again on unbind.
 */
package com.elvivik.socsav.fragment.offers.category;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class CategoryFragment_ViewBinding<T extends CategoryFragment>
        implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null.
     */
    protected T target;

    public CategoryFragment_ViewBinding(
            final T target,
            final Finder finder,
            final Object source) {
        this.target = target;

        // Each lookup is required and type-checked, so a layout lacking one of these ids, or
        // holding another view type there, fails at bind time instead of leaving a null field.
        target.tabs = finder.findRequiredViewAsType(source, R.id.category_tabs, "field 'tabs'",
                TabLayout.class
        );
        target.viewPager = finder.findRequiredViewAsType(source, R.id.category_fragment_pager,
                "field 'viewPager'", ViewPager.class
        );
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                Toolbar.class
        );
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'",
                TextView.class
        );
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the fields stops the fragment from holding on to the destroyed view hierarchy.
        target.tabs = null;
        target.viewPager = null;
        target.toolbar = null;
        target.title = null;

        this.target = null;
    }
}
