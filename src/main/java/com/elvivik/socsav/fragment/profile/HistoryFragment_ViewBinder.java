/*
 * Casts the target to HistoryFragment and returns a HistoryFragmentUnbinder built from it, the
 * finder and the source.
 */
package com.elvivik.socsav.fragment.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryFragment_ViewBinder
    implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    return new HistoryFragmentUnbinder<>((HistoryFragment) target, finder, source);
  }
}
