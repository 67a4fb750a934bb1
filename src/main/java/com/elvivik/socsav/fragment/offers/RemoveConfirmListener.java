/*
 * Confirms a removal from the delete-limit dialog by calling removeOffer on the fragment of the
 * AddRemoveClickListener that opened it.
 */
package com.elvivik.socsav.fragment.offers;

import android.content.DialogInterface;

final class RemoveConfirmListener implements DialogInterface.OnClickListener {
  final AddRemoveClickListener clickListener;

  RemoveConfirmListener(AddRemoveClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // which is ignored, so any button wired to this listener removes the offer, and no network
    // check or sound comes before it.
    clickListener.fragment.removeOffer();
  }
}
