package com.elvivik.socsav.fragment.list;

import android.location.Location;

import rx.functions.Func1;

/**
 * Stateless function converting an Android Location into the search fragment's result type.
 */
final class LocationToResultFunc implements Func1 {
  private static final LocationToResultFunc INSTANCE = new LocationToResultFunc();

  private LocationToResultFunc() {}

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object call(Object value) {
    return LocationSearchFragment.mapLocation((Location) value);
  }
}
