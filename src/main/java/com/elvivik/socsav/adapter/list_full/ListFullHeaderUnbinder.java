/*
 * Binds and releases the header holder's offer-count view. The constructor finds the required
 * TextView in source and stores it on the holder. unbind nulls that field and drops the holder
 * reference, so a second unbind throws IllegalStateException.
 */
package com.elvivik.socsav.adapter.list_full;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class ListFullHeaderUnbinder implements Unbinder {
  private ListFullAdapter$HeaderViewHolder target;

  public ListFullHeaderUnbinder(ListFullAdapter$HeaderViewHolder target,
      Finder finder, Object source) {
    this.target = target;

    target.offerCount = finder.findRequiredViewAsType(source, R.id.offer_count, "field 'offerCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ListFullAdapter$HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.offerCount = null;

    this.target = null;
  }
}
