/*
 * Assigns PerksTabFragment's five @BindView fields from the inflated layout and nulls them again
 * on unbind. PerksTabFragment_ViewBinder creates it during ButterKnife.bind, and the fragment
 * keeps the returned Unbinder until onDestroyView.
 */
package com.elvivik.socsav.fragment.perks;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class PerksTabFragmentUnbinder<T extends PerksTabFragment> implements Unbinder {
    protected T target;

    public PerksTabFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of the wrong class throws here, during
        // onViewCreated, instead of leaving a null field.
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.rewards_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.loadingView = finder.findRequiredView(source, R.id.loading, "field 'loadingView'");
        target.errorStub = finder.findRequiredViewAsType(source, R.id.rewards_load_error, "field 'errorStub'", ViewStub.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        target.recyclerView = null;
        target.toolbar = null;
        target.title = null;
        target.loadingView = null;
        target.errorStub = null;

        this.target = null;
    }
}
