/*
 * Binding hook for the no-offers holder: bind hands the work to NoOffersHolderUnbinder, whose
 * constructor looks up the view and whose unbind clears it.
 */
package com.elvivik.socsav.adapter.friendDetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendDetailsAdapter$NoOffersHolder_ViewBinder implements ViewBinder<FriendDetailsAdapter$NoOffersHolder> {
  @Override
  public Unbinder bind(Finder finder, FriendDetailsAdapter$NoOffersHolder target, Object source) {
    return new NoOffersHolderUnbinder<>(target, finder, source);
  }
}
