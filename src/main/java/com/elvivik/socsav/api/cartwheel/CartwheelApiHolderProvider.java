/*
 * Dagger factory that wraps a CartwheelApi in a new CartwheelApiHolder on each get call. The
 * wrapped instance is whatever the API provider returns at that moment.
 */
package com.elvivik.socsav.api.cartwheel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartwheelApiHolderProvider implements Factory<CartwheelApiHolder> {
  private final Provider<CartwheelApi> apiProvider;

  private CartwheelApiHolderProvider(Provider<CartwheelApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public CartwheelApiHolder get() {
    return new CartwheelApiHolder(apiProvider.get());
  }

  public static Factory<CartwheelApiHolder> create(Provider<CartwheelApi> apiProvider) {
    return new CartwheelApiHolderProvider(apiProvider);
  }
}
