/*
 * Retries loading the offer on tap. When the network is connected it shows the loading state and
 * then calls loadOffer; offline taps do nothing and show no message.
 */
package com.elvivik.socsav.fragment.offers;

import android.view.View;

import com.elvivik.socsav.SocialSavingsApplication;

final class RefreshClickListener implements View.OnClickListener {
  final OfferDetailFragment fragment;

  private RefreshClickListener(OfferDetailFragment fragment) {
    this.fragment = fragment;
  }

  // Package-level entry point; the byte argument is unused.
  RefreshClickListener(OfferDetailFragment fragment, byte ignored) {
    this(fragment);
  }

  @Override
  public void onClick(View v) {
    if (SocialSavingsApplication.isNetworkConnected()) {
      // showLoading runs first, so the loading view is already up when the load begins.
      fragment.showLoading();
      fragment.loadOffer();
    }
  }
}
