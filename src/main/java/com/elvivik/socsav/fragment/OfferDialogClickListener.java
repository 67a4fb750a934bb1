/*
 * Dialog button handler that removes a given offer from the offer list fragment; it captures the
 * offer and its list position when created and passes both to removeOffer whichever button fires
 * it, since which is ignored.
 */
package com.elvivik.socsav.fragment;

final class OfferDialogClickListener implements android.content.DialogInterface.OnClickListener {
  private final OfferListFragment fragment;

  private final com.elvivik.socsav.model.Offer offer;

  private final int position;

  private OfferDialogClickListener(
      OfferListFragment fragment, com.elvivik.socsav.model.Offer offer, int position) {
    this.fragment = fragment;
    this.offer = offer;
    this.position = position;
  }

  public static android.content.DialogInterface.OnClickListener create(
      OfferListFragment fragment, com.elvivik.socsav.model.Offer offer, int position) {
    return new OfferDialogClickListener(fragment, offer, position);
  }

  @Override
  public final void onClick(android.content.DialogInterface dialog, int which) {
    fragment.removeOffer(offer, position);
  }
}
