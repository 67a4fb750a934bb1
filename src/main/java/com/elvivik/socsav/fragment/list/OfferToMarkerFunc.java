package com.elvivik.socsav.fragment.list;

import com.elvivik.socsav.model.Offer;

import rx.functions.Func1;

/**
 * Stateless shared instance that maps an Offer to its id as a string.
 */
final class OfferToMarkerFunc implements Func1 {
  private static final OfferToMarkerFunc INSTANCE = new OfferToMarkerFunc();

  private OfferToMarkerFunc() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object offer) {
    return String.valueOf(((Offer) offer).offerId);
  }
}
