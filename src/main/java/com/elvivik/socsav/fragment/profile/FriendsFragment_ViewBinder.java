/*
 * Butter Knife binder for FriendsFragment: bind passes target, finder and source to a new
 * FriendsFragmentUnbinder and returns it as the Unbinder.
 */
package com.elvivik.socsav.fragment.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FriendsFragment_ViewBinder implements ViewBinder<FriendsFragment> {
  @Override
  public Unbinder bind(Finder finder, FriendsFragment target, Object source) {
    return new FriendsFragmentUnbinder<>(target, finder, source);
  }
}
