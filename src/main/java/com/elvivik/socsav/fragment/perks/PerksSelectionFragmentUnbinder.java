/*
 * Wires the selection fragment's list, loading indicator and error stub to views in the inflated
 * layout, and clears those fields again on unbind.
 */
package com.elvivik.socsav.fragment.perks;

import android.support.v7.widget.RecyclerView;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class PerksSelectionFragmentUnbinder<T extends PerksSelectionFragment> implements Unbinder {
    protected T target;

    public PerksSelectionFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup fails fast if the id is missing or the view has another type, so a layout
        // change surfaces here rather than as a null field later.
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.rewards_list, "field 'recyclerView'", RecyclerView.class);
        target.loadingView = finder.findRequiredView(source, R.id.loading, "field 'loadingView'");
        target.errorStub = finder.findRequiredViewAsType(source, R.id.rewards_load_error, "field 'errorStub'", ViewStub.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        target.recyclerView = null;
        target.loadingView = null;
        target.errorStub = null;

        this.target = null;
    }
}
