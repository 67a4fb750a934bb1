/*
 * Binds the views of a ListFullFragment by casting the target and returning a
 * ListFullFragmentBinding built from it, the finder and the source.
 */
package com.elvivik.socsav.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ListFullFragment_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object obj, Object source) {
    ListFullFragment target = (ListFullFragment) obj;
    return new ListFullFragmentBinding<>(target, finder, source);
  }
}
