/*
 * Binds a LocationSearchFragment's views by casting the target and returning a
 * LocationSearchFragment_ViewBinding, which is also the Unbinder.
 */
package com.elvivik.socsav.fragment.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocationSearchFragment_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    LocationSearchFragment fragment = (LocationSearchFragment) target;
    return new LocationSearchFragment_ViewBinding<>(fragment, finder, source);
  }
}
