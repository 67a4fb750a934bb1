/*
 * Binding hook for the header holder: bind builds a FriendDetailsHeaderUnbinder, which looks up
 * the views at once and is returned for later clearing.
 */
package com.elvivik.socsav.adapter.friendDetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendDetailsHeader_ViewBinder implements ViewBinder<FriendDetailsHeader> {
  @Override
  public Unbinder bind(Finder finder, FriendDetailsHeader target, Object source) {
    return new FriendDetailsHeaderUnbinder<>(target, finder, source);
  }
}
