/*
 * Binds a SearchBox by building a SearchBox_Unbinder, which does all view lookups and listener
 * wiring at once; a target that is not a SearchBox throws ClassCastException.
 */
package com.elvivik.socsav.search.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchBox_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    SearchBox box = (SearchBox) target;
    return new SearchBox_Unbinder<>(box, finder, source);
  }
}
