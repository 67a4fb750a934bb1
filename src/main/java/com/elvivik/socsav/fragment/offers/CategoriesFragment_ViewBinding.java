/*
 * Binds CategoriesFragment's list, swipe-refresh layout and progress bar to views in its layout
 * through ButterKnife, and releases them again. The constructor fills the fields at once. unbind
 * may then be called only once, after which the binding holds no reference to the fragment.
 */
package com.elvivik.socsav.fragment.offers;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.ScrollProxySwipeRefreshLayout;

@SuppressWarnings({"unchecked", "UnusedParameters"})
public final class CategoriesFragment_ViewBinding<T extends CategoriesFragment> implements Unbinder {
	protected T target;

	public CategoriesFragment_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;
		// Each lookup throws if the id is missing from the source or the view has another type, so
		// the layout must contain all three views.
		target.categoriesView = finder.findRequiredViewAsType(source, R.id.categories, "field 'categoriesView'", RecyclerView.class);
		target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", ScrollProxySwipeRefreshLayout.class);
		target.loadingView = finder.findRequiredViewAsType(source, R.id.loading, "field 'loadingView'", ProgressBar.class);
	}

	@Override
	public final void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws instead of clearing fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.categoriesView = null;
		target.swipeRefreshLayout = null;
		target.loadingView = null;
		this.target = null;
	}
}
