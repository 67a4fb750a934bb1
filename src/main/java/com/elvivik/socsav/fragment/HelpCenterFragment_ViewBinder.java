/*
 * Binds the views of a HelpCenterFragment by casting the target and returning a
 * HelpCenterFragmentViewBinder built from it, the finder and the source.
 */
package com.elvivik.socsav.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HelpCenterFragment_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object obj, Object source) {
    HelpCenterFragment target = (HelpCenterFragment) obj;
    return new HelpCenterFragmentViewBinder<>(target, finder, source);
  }
}
