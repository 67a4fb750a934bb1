/*
 * Binds the friend details views into a FriendDetailsFragment and later clears them. The
 * constructor looks up each view by id and assigns it to the target's field, and unbind sets those
 * fields to null and drops the target.
 */
package com.elvivik.socsav.fragment.profile;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class FriendDetailsFragmentUnbinder<T extends FriendDetailsFragment> implements Unbinder {
  protected T target;

  public FriendDetailsFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;
  
    // Each required lookup throws if its id is missing from source, so the layout must contain all
    // six views.
    target.list = finder.findRequiredViewAsType(source, R.id.friend_details_list, "field 'list'", RecyclerView.class);
    target.errorView = finder.findRequiredView(source, R.id.content_unavailable, "field 'errorView'");
    target.loadingView = finder.findRequiredView(source, R.id.loading_list_progress, "field 'loadingView'");
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
  
    target.list = null;
    target.errorView = null;
    target.loadingView = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.title = null;

    this.target = null;
  }
}
