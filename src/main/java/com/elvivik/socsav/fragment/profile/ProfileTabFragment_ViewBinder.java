/*
 * Casts the target to ProfileTabFragment and returns a new ProfileTabFragmentUnbinder built from
 * it, the finder and the source.
 */
package com.elvivik.socsav.fragment.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileTabFragment_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    return new ProfileTabFragmentUnbinder<>((ProfileTabFragment) target, finder, source);
  }
}
