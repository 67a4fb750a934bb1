/*
 * Dialog button listener that removes one offer from a FriendDetailsFragment; the offer and its
 * list position are fixed when create builds the listener.
 */
package com.elvivik.socsav.fragment.profile;

import android.content.DialogInterface;

import com.elvivik.socsav.model.Offer;

final class RemoveOfferClickListener implements DialogInterface.OnClickListener {

  private final FriendDetailsFragment fragment;
  private final Offer offer;
  private final int position;

  private RemoveOfferClickListener(FriendDetailsFragment friendDetailsFragment, Offer offer, int n) {
    this.fragment = friendDetailsFragment;
    this.offer = offer;
    this.position = n;
  }

  public static DialogInterface.OnClickListener create(FriendDetailsFragment friendDetailsFragment, Offer offer, int n) {
    return new RemoveOfferClickListener(friendDetailsFragment, offer, n);
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int n) {
    // The button index passed in is ignored, so every button given this listener removes the
    // offer.
    this.fragment.removeOffer(this.offer, this.position);
  }
}
