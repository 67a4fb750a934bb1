package com.elvivik.socsav.fragment.list;

import com.elvivik.socsav.model.Offer;

import rx.functions.Func1;

/**
 * Stateless shared instance that maps an Offer to its id.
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
    return ((Offer) offer).offerId;
  }
}
