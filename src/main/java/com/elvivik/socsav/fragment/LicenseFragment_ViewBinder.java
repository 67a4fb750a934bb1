/*
 * Binds the views of a LicenseFragment by casting the target and returning a
 * LicenseFragmentViewBinder built from it, the finder and the source.
 */
package com.elvivik.socsav.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LicenseFragment_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object obj, Object source) {
    LicenseFragment target = (LicenseFragment) obj;
    return new LicenseFragmentViewBinder<>(target, finder, source);
  }
}
