/*
 * Butter Knife view binder for SettingsFragment. bind casts the target, which must be a
 * SettingsFragment, and returns a new SettingsFragmentUnbinder built from the finder and source.
 */
package com.elvivik.socsav.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingsFragment_ViewBinder implements ViewBinder {

  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    SettingsFragment fragment = (SettingsFragment) target;
    return new SettingsFragmentUnbinder<SettingsFragment>(fragment, finder, source);
  }
}
