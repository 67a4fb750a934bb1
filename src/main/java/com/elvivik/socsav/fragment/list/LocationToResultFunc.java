package com.elvivik.socsav.fragment.list;

import android.location.Location;

import rx.functions.Func1;

/**
 * Stateless function converting an Android Location into the LatLng the store locator takes.
 */
final class LocationToResultFunc implements Func1 {
  private static final LocationToResultFunc INSTANCE = new LocationToResultFunc();

  private LocationToResultFunc() {}

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object call(Object value) {
    return new com.elvivik.socsav.api.target.model.LatLng(((Location) value).getLatitude(), ((Location) value).getLongitude());
  }
}
