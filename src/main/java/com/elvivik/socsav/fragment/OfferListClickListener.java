/*
 * Click handler that, on each click, passes its offer list fragment to the fragment class's static
 * notifyActivity; only the create factory can build one.
 */
package com.elvivik.socsav.fragment;

public final class OfferListClickListener implements android.view.View.OnClickListener {
  private final OfferListFragment fragment;

  private OfferListClickListener(OfferListFragment fragment) {
    this.fragment = fragment;
  }

  public static android.view.View.OnClickListener create(OfferListFragment fragment) {
    return new OfferListClickListener(fragment);
  }

  @Override
  public final void onClick(android.view.View view) {
    OfferListFragment.notifyActivity(fragment);
  }
}
