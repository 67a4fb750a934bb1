/*
 * Listener that InStoreMapFragment_ViewBinding puts on the offer info view; through ButterKnife's
 * debouncing base class, doClick forwards to onOfferInfoViewClicked without passing the view.
 */
package com.elvivik.socsav.fragment.list;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OfferInfoClickListener extends DebouncingOnClickListener {
  final InStoreMapFragment targetFragment;

  final InStoreMapFragment_ViewBinding binding;

  OfferInfoClickListener(final InStoreMapFragment_ViewBinding binding,
      final InStoreMapFragment targetFragment) {
    this.binding = binding;
    this.targetFragment = targetFragment;
  }

  @Override
  public void doClick(View view) {
    targetFragment.onOfferInfoViewClicked();
  }
}
