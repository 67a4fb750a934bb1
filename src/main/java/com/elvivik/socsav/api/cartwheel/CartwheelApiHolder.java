/*
 * Holds one CartwheelApi reference, read by SearchSuggestionsFunc through api.
 */
package com.elvivik.socsav.api.cartwheel;

public final class CartwheelApiHolder {

  public final CartwheelApi api;

  public CartwheelApiHolder(CartwheelApi api) {
    this.api = api;
  }
}
