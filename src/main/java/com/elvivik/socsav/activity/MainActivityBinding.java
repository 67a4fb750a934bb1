/*
 * Binds the view with id activity_root, as a ViewGroup, into MainActivity.snackbarHost and clears
 * it on unbind; a missing view fails in the constructor, and a second unbind throws
 * IllegalStateException.
 */
package com.elvivik.socsav.activity;

import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class MainActivityBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.snackbarHost = finder.findRequiredViewAsType(source, R.id.activity_root, "field 'snackbarHost'", ViewGroup.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.snackbarHost = null;

    this.target = null;
  }
}
