/*
 * Assigns the holder's expired text view and close view from source at construction, using
 * required lookups that throw if either view is absent. unbind clears both fields and the holder
 * reference, so a second unbind throws IllegalStateException.
 */
package com.elvivik.socsav.adapter.my_list;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class ExpiredViewHolderUnbinder<T extends ExpiredViewHolder> implements Unbinder {
  protected T target;

  public ExpiredViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.expiredText = finder.findRequiredViewAsType(source, R.id.expired_text, "field 'expiredText'", TextView.class);
    target.closeButton = finder.findRequiredView(source, R.id.expired_close, "field 'closeButton'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expiredText = null;
    target.closeButton = null;

    this.target = null;
  }
}
