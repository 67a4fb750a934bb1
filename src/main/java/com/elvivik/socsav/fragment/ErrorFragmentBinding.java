/*
 * Binds the close ImageView of an ErrorFragment by id and releases it; the Finder throws if the
 * view is missing, and a second unbind throws because target is already null.
 */
package com.elvivik.socsav.fragment;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class ErrorFragmentBinding<T extends ErrorFragment> implements Unbinder {
  protected T target;

  public ErrorFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.close = finder.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.close = null;

    this.target = null;
  }
}
