/*
 * Lets ButterKnife bind OffersTabFragment by building an OffersTabFragment_ViewBinding from
 * target, finder and source and returning it as the Unbinder.
 */
package com.elvivik.socsav.fragment.offers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OffersTabFragment_ViewBinder implements ViewBinder<OffersTabFragment> {
  @Override public Unbinder bind(Finder finder, OffersTabFragment target, Object source) {
    return new OffersTabFragment_ViewBinding<>(target, finder, source);
  }
}
