package com.elvivik.socsav.fragment.list;

import com.elvivik.socsav.api.target.model.LocationsResult;

import rx.functions.Func1;

/**
 * Stateless function mapping a LocationsResult to an Observable of its locations.
 */
final class OfferResponseFunc implements Func1 {
  private static final OfferResponseFunc INSTANCE = new OfferResponseFunc();

  private OfferResponseFunc() {}

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object call(Object value) {
    return rx.Observable.from(((LocationsResult) value).locations);
  }
}
