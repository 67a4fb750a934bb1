/*
 * Binds the my_list RecyclerView and the swipe refresh layout of a MyListFragment on construction
 * and releases them in unbind. Both views are required, so a missing one makes the constructor
 * fail with a message naming the field.
 */
package com.elvivik.socsav.fragment.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class MyListFragmentViewBinding<T extends MyListFragment> implements Unbinder {
  protected T target;

  public MyListFragmentViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.offersView = finder.findRequiredViewAsType(source, R.id.my_list, "field 'offersView'", RecyclerView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null, so a binding cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.offersView = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
