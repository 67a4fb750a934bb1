/*
 * Creates the ButterKnife binding for OfferAddedStateView's annotated icon and label fields and
 * returns it as the Unbinder for that view.
 */
package com.elvivik.socsav.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OfferAddedStateView_ViewBinder implements ViewBinder<OfferAddedStateView> {
  @Override
  public Unbinder bind(Finder finder, final OfferAddedStateView target, Object source) {
    return new OfferAddedStateViewBinding<>(target, finder, source);
  }
}
