package com.elvivik.socsav.fragment.list;

import com.elvivik.socsav.model.Offer;

import rx.functions.Func1;

/**
 * Stateless shared instance that maps an Offer through InStoreMapFragment.access$6100.
 */
final class OfferToPinFunc implements Func1 {
  private static final OfferToPinFunc INSTANCE = new OfferToPinFunc();

  private OfferToPinFunc() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object offer) {
    return InStoreMapFragment.access$6100((Offer) offer);
  }
}
