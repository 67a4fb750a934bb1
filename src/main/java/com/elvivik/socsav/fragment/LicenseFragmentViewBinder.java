/*
 * Binds a LicenseFragment's license text, toolbar and title when constructed, and sets those
 * fields to null in unbind. The binder must be built before unbind. The first unbind clears
 * target, so a repeat call throws IllegalStateException.
 */
package com.elvivik.socsav.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class LicenseFragmentViewBinder<T extends LicenseFragment> implements Unbinder {

  protected T target;

  public LicenseFragmentViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.license = finder.findRequiredViewAsType(source, R.id.license, "field 'license'", TextView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.license = null;
    target.toolbar = null;
    target.title = null;

    // Clearing target is what makes a second unbind throw instead of silently nulling the fields
    // again.
    this.target = null;
  }
}
