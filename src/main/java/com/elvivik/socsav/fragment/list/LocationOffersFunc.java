/*
 * Reached through the single shared instance from getInstance; call casts its input, so an emitted
 * value that is not a LocationsResult throws ClassCastException, and it returns the locations
 * field unchanged.
 */
package com.elvivik.socsav.fragment.list;

import com.elvivik.socsav.api.target.model.LocationsResult;

import rx.functions.Func1;

/**
 * Stateless function mapping a LocationsResult to its locations.
 */
final class LocationOffersFunc implements Func1 {
  private static final LocationOffersFunc INSTANCE = new LocationOffersFunc();

  private LocationOffersFunc() {}

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object call(Object value) {
    return ((LocationsResult) value).locations;
  }
}
