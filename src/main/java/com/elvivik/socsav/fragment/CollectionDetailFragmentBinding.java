/*
 * Binds the five collection detail views into fields of a CollectionDetailFragment and clears them
 * again. The constructor looks each view up by id through the Finder, which throws when a required
 * view is missing; unbind nulls the same five fields and then the target reference.
 */
package com.elvivik.socsav.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class CollectionDetailFragmentBinding<T extends CollectionDetailFragment> implements Unbinder {
  protected T target;

  public CollectionDetailFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.loadingView = finder.findRequiredView(source, R.id.loading_list_progress, "field 'loadingView'");
    target.errorView = finder.findRequiredView(source, R.id.content_unavailable, "field 'errorView'");
    target.list = finder.findRequiredViewAsType(source, R.id.collection_offer_list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind must run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.title = null;
    target.loadingView = null;
    target.errorView = null;
    target.list = null;

    this.target = null;
  }
}
