/*
 * Butter Knife binder for FriendDetailsFragment: bind passes target, finder and source to a new
 * FriendDetailsFragmentUnbinder and returns it as the fragment's Unbinder.
 */
package com.elvivik.socsav.fragment.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FriendDetailsFragment_ViewBinder implements ViewBinder<FriendDetailsFragment> {
  @Override
  public Unbinder bind(Finder finder, FriendDetailsFragment target, Object source) {
    return new FriendDetailsFragmentUnbinder<>(target, finder, source);
  }
}
