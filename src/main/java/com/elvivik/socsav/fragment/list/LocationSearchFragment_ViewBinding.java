/*
 * ButterKnife binding that, on construction, looks up six required views in the source and assigns
 * them to the fragment's fields; unbind clears them all again. unbind may run only once after
 * construction.
 */
package com.elvivik.socsav.fragment.list;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.CustomEditTextControl;

public final class LocationSearchFragment_ViewBinding<T extends LocationSearchFragment> implements Unbinder {
  protected T target;

  public LocationSearchFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // string only names the field in that error.
    target.loadingView = finder.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingView'", ProgressBar.class);
    target.errorTextView = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorTextView'", TextView.class);
    target.searchBox = finder.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", CustomEditTextControl.class);
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingView = null;
    target.errorTextView = null;
    target.searchBox = null;
    target.list = null;
    target.toolbar = null;
    target.toolbarTitle = null;

    this.target = null;
  }
}
