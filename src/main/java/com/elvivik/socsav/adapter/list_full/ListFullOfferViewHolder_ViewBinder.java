/*
 * ViewBinder for full-list offer rows. bind returns a ListFullOfferUnbinder, whose constructor
 * performs the view lookups and click wiring immediately.
 */
package com.elvivik.socsav.adapter.list_full;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ListFullOfferViewHolder_ViewBinder implements ViewBinder<ListFullOfferViewHolder> {
  @Override
  public Unbinder bind(Finder finder, final ListFullOfferViewHolder target, Object source) {
    return new ListFullOfferUnbinder<>(target, finder, source);
  }
}
