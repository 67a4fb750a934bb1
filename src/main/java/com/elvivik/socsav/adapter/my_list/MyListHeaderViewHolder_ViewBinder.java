/*
 * ViewBinder for the list header. bind returns a MyListHeaderViewHolderUnbinder, whose constructor
 * assigns the two count views straight away.
 */
package com.elvivik.socsav.adapter.my_list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyListHeaderViewHolder_ViewBinder implements ViewBinder<MyListHeaderViewHolder> {
  @Override
  public Unbinder bind(Finder finder, final MyListHeaderViewHolder target, Object source) {
    return new MyListHeaderViewHolderUnbinder<>(target, finder, source);
  }
}
