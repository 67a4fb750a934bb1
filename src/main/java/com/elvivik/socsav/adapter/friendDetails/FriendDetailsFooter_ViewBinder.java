/*
 * Binding hook for the footer holder: bind builds a FriendDetailsFooterUnbinder, which looks up
 * the views at once and is returned for later clearing.
 */
package com.elvivik.socsav.adapter.friendDetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendDetailsFooter_ViewBinder implements ViewBinder<FriendDetailsFooter> {
  @Override
  public Unbinder bind(Finder finder, FriendDetailsFooter target, Object source) {
    return new FriendDetailsFooterUnbinder<>(target, finder, source);
  }
}
