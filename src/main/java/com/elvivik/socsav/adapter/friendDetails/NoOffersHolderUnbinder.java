/*
 * Fills the no-offers holder's one text field from a source view and clears it again on unbind.
 */
package com.elvivik.socsav.adapter.friendDetails;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class NoOffersHolderUnbinder<T extends FriendDetailsAdapter$NoOffersHolder> implements Unbinder {
  protected T target;

  public NoOffersHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup is required and typed, so a missing id or a non-TextView fails here.
    target.emptyText = finder.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyText = null;

    this.target = null;
  }
}
