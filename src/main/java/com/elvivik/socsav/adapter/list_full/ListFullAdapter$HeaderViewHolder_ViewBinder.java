/*
 * ViewBinder for the full-list header holder. bind returns a ListFullHeaderUnbinder, whose
 * constructor assigns the offer-count view right away and whose unbind clears it again.
 */
package com.elvivik.socsav.adapter.list_full;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ListFullAdapter$HeaderViewHolder_ViewBinder implements ViewBinder<ListFullAdapter$HeaderViewHolder> {
  @Override
  public Unbinder bind(Finder finder, final ListFullAdapter$HeaderViewHolder target, Object source) {
    return new ListFullHeaderUnbinder(target, finder, source);
  }
}
