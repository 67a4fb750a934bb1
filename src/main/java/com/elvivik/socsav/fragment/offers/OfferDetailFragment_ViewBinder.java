/*
 * Lets ButterKnife bind OfferDetailFragment by building an OfferDetailFragmentUnbinder from
 * target, finder and source and returning it as the Unbinder.
 */
package com.elvivik.socsav.fragment.offers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OfferDetailFragment_ViewBinder implements ViewBinder<OfferDetailFragment> {
  @Override public Unbinder bind(Finder finder, OfferDetailFragment target, Object source) {
    return new OfferDetailFragmentUnbinder<>(target, finder, source);
  }
}
