/*
 * Creates the ButterKnife binding that fills MapOfferInfoView's annotated child views and returns
 * it as the Unbinder for that target.
 */
package com.elvivik.socsav.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MapOfferInfoView_ViewBinder implements ViewBinder<MapOfferInfoView> {
  @Override
  public Unbinder bind(Finder finder, final MapOfferInfoView target, Object source) {
    return new MapOfferInfoViewBinding<>(target, finder, source);
  }
}
