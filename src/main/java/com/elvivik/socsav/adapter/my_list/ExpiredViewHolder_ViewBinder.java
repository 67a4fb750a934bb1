/*
 * ViewBinder for ExpiredViewHolder. bind returns an ExpiredViewHolderUnbinder, whose constructor
 * assigns both views immediately.
 */
package com.elvivik.socsav.adapter.my_list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpiredViewHolder_ViewBinder implements ViewBinder<ExpiredViewHolder> {
  @Override
  public Unbinder bind(Finder finder, final ExpiredViewHolder target, Object source) {
    return new ExpiredViewHolderUnbinder<>(target, finder, source);
  }
}
