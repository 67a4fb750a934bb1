/*
 * Dagger factory for the CartwheelApi interface: each get call takes a Retrofit instance from its
 * provider and has it create an implementation.
 */
package com.elvivik.socsav.api.cartwheel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CartwheelApiProvider implements Factory<CartwheelApi> {
  private final CartwheelModule module;
  private final Provider<Retrofit> retrofitProvider;

  private CartwheelApiProvider(CartwheelModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CartwheelApi get() {
    // create returns a proxy whose methods become HTTP calls using that Retrofit's base URL,
    // client and converters. It never returns null, so the check is only formal.
    return Preconditions.checkNotNull(retrofitProvider.get().create(CartwheelApi.class), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CartwheelApi> create(CartwheelModule module, Provider<Retrofit> retrofitProvider) {
    return new CartwheelApiProvider(module, retrofitProvider);
  }
}
