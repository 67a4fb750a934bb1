/*
 * Forwards every click to the fragment's onSecondaryClicked and ignores the clicked view; the
 * constructor is private, so instances come only from create.
 */
package com.elvivik.socsav.fragment.offers;

final class OfferDetailSecondaryClickListener implements android.view.View.OnClickListener {
  private final OfferDetailFragment fragment;

  private OfferDetailSecondaryClickListener(OfferDetailFragment fragment) {  this.fragment = fragment;
  }

  public static android.view.View.OnClickListener create(OfferDetailFragment fragment) {  return new OfferDetailSecondaryClickListener(fragment);
  }

  @Override
  public void onClick(android.view.View viewParam) {  fragment.onSecondaryClicked();
  }

}
