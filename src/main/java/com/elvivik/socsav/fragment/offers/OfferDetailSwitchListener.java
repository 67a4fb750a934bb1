/*
 * Reacts to the private switch on the offer detail. Each toggle plays a sound, shows or hides the
 * private icon on the add/remove button and recomputes the offer state.
 */
package com.elvivik.socsav.fragment.offers;

import android.view.View;
import android.widget.CompoundButton;

import com.elvivik.socsav.R;
import com.elvivik.socsav.util.OfferStatusUtils;

final class OfferDetailSwitchListener implements CompoundButton.OnCheckedChangeListener {
  final OfferDetailFragment fragment;

  OfferDetailSwitchListener(OfferDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton switchButton, boolean isChecked) {
    // Unchecked means public, so the icon is hidden. computeStatus receives the new privacy flag,
    // whether the offer's limit is reached, whether myOffers already holds the offer, and the
    // offer itself.
    if (!isChecked) {
      fragment.cacheManager.play(fragment.getActivity(), R.raw.wood_snap);
      fragment.addRemoveButtonSection.privateIcon.setVisibility(View.GONE);
      fragment.setOfferState(OfferStatusUtils.computeStatus(false, fragment.offer.limitReached,
          fragment.myOffers.isAdded(fragment.offer), fragment.offer));
    } else {
      // The checked path differs only in the sound, the icon becoming visible and passing true as
      // the privacy flag.
      fragment.cacheManager.play(fragment.getActivity(), R.raw.wood_clack);
      fragment.addRemoveButtonSection.privateIcon.setVisibility(View.VISIBLE);
      fragment.setOfferState(OfferStatusUtils.computeStatus(true, fragment.offer.limitReached,
          fragment.myOffers.isAdded(fragment.offer), fragment.offer));
    }
  }
}
