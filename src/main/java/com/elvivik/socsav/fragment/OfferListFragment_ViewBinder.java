/*
 * Casts the target to OfferListFragment and returns an OfferListFragmentBinding built from it, the
 * finder and the source.
 */
package com.elvivik.socsav.fragment;

import butterknife.Unbinder;

// Generated code from Butter Knife. Do not modify!
public final class OfferListFragment_ViewBinder implements butterknife.internal.ViewBinder {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, Object target, Object source) {
    OfferListFragment fragment = (OfferListFragment) target;
    return new OfferListFragmentBinding<>(fragment, finder, source);
  }
}
