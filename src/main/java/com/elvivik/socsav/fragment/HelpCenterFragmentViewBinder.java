/*
 * Binds a HelpCenterFragment's list, toolbar and title views when constructed, and sets those
 * fields to null on unbind. The constructor must run before unbind. The first unbind clears
 * target, so a second unbind throws IllegalStateException instead of clearing the fields again.
 */
package com.elvivik.socsav.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class HelpCenterFragmentViewBinder<T extends HelpCenterFragment> implements Unbinder {

  protected T target;

  public HelpCenterFragmentViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the source has no view with that id or if the view is of
    // another type, so the layout must contain all three.
    target.listView = finder.findRequiredViewAsType(source, R.id.list, "field 'listView'", RecyclerView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.toolbar = null;
    target.title = null;

    this.target = null;
  }
}
