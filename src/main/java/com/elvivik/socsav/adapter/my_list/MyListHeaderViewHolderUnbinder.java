/*
 * Sets the header holder's offer-count and open-spot TextViews from source when constructed, using
 * required lookups that fail if either view is absent. unbind nulls both fields and the holder
 * reference, so the binding can be released only once and a second unbind throws
 * IllegalStateException.
 */
package com.elvivik.socsav.adapter.my_list;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class MyListHeaderViewHolderUnbinder<T extends MyListHeaderViewHolder> implements Unbinder {
  protected T target;

  public MyListHeaderViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.offerCountView = finder.findRequiredViewAsType(source, R.id.offer_count, "field 'offerCountView'", TextView.class);
    target.openSpotsView = finder.findRequiredViewAsType(source, R.id.open_spot_count, "field 'openSpotsView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.offerCountView = null;
    target.openSpotsView = null;

    this.target = null;
  }
}
