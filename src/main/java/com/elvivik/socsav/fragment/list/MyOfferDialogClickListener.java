/*
 * Dialog button handler built through create, which captures an offer, its id and a list value. On
 * any button press, whichever one, it calls the fragment's removeOfferFromList with exactly those
 * captured values, so one listener serves one offer only.
 */
package com.elvivik.socsav.fragment.list;

import android.content.DialogInterface;

import com.elvivik.socsav.model.Offer;

final class MyOfferDialogClickListener implements DialogInterface.OnClickListener {
  private final MyListFragment fragment;

  private final Offer offer;

  private final int offerId;

  private final int list;

  private MyOfferDialogClickListener(MyListFragment fragment, Offer offer, int offerId, int list) {
    this.fragment = fragment;
    this.offer = offer;
    this.offerId = offerId;
    this.list = list;
  }

  public static DialogInterface.OnClickListener create(MyListFragment fragment, Offer offer, int offerId, int list) {
    return new MyOfferDialogClickListener(fragment, offer, offerId, list);
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    fragment.removeOfferFromList(offer, offerId, list);
  }
}
