/*
 * A Dagger factory that turns the store locator's Retrofit into a TargetApi: each get takes a
 * Retrofit from the provider and has it create the interface.
 */
package com.elvivik.socsav.api.target;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the TargetApi implementation from the store locator's Retrofit.
 */
public final class TargetApiFactory implements Factory<TargetApi> {
  private final TargetModule module;
  private final Provider<Retrofit> retrofitProvider;

  private TargetApiFactory(TargetModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TargetApi get() {
    // By default Retrofit checks each method's annotations when that method is first called, so a
    // bad TargetApi definition fails then, not here.
    return Preconditions.checkNotNull(retrofitProvider.get().create(TargetApi.class), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TargetApi> create(TargetModule module, Provider<Retrofit> retrofitProvider) {
    return new TargetApiFactory(module, retrofitProvider);
  }
}
