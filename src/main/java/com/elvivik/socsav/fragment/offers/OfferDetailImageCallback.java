/*
 * Picasso callback that refreshes the fragment's redeemed badge whether the offer image loaded or
 * failed.
 */
package com.elvivik.socsav.fragment.offers;

final class OfferDetailImageCallback implements com.squareup.picasso.Callback {
  final OfferDetailFragment fragment;

  OfferDetailImageCallback(OfferDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess() {
    // The null checks skip the refresh when sectionInfo or its imageView is null by the time
    // Picasso reports back.
    if (fragment.sectionInfo != null && fragment.sectionInfo.imageView != null) {
      fragment.updateRedeemedBadge();
    }
  }

  @Override
  public void onError() {
    if (fragment.sectionInfo != null && fragment.sectionInfo.imageView != null) {
      fragment.updateRedeemedBadge();
    }
  }
}
