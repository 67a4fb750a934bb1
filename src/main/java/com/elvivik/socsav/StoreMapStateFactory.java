/*
 * Dagger factory whose get builds a new, empty StoreMapState on every call; instances come only
 * from the static create method.
 */
package com.elvivik.socsav;

import com.elvivik.socsav.instore.StoreMapState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds an empty in-store map state.
 */
public final class StoreMapStateFactory implements Factory<StoreMapState> {
  private final ApplicationModule module;

  private StoreMapStateFactory(ApplicationModule module) {
    // The check runs only when Java assertions are enabled; otherwise a null module is stored as
    // is.
    assert module != null;
    this.module = module;
  }

  @Override
  public StoreMapState get() {
    // checkNotNull hands back its argument, so callers get the freshly built state and never share
    // one.
    return Preconditions.checkNotNull(new StoreMapState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The only way to build this factory, since the constructor is private.
   */
  public static Factory<StoreMapState> create(ApplicationModule module) {
    return new StoreMapStateFactory(module);
  }
}
