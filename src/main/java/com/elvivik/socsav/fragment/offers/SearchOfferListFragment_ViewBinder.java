/*
 * Adapts ButterKnife's ViewBinder interface for SearchOfferListFragment by building a
 * SearchOfferListFragment_ViewBinding, which does the binding and is returned as the Unbinder.
 */
package com.elvivik.socsav.fragment.offers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class SearchOfferListFragment_ViewBinder
  implements ViewBinder<SearchOfferListFragment> {
  @Override
  public final Unbinder bind(Finder finder, SearchOfferListFragment target, Object source) {
    return new SearchOfferListFragment_ViewBinding<>(target, finder, source);
  }
}
