/*
 * Dagger factory for StateHolder: each get call takes a Context from its provider and wraps that
 * context's application context in a new StateHolder.
 */
package com.elvivik.socsav.api.cartwheel;

import android.content.Context;

import com.elvivik.socsav.util.StateHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationHelperProvider implements Factory<StateHolder> {
  private final CartwheelModule module;
  private final Provider<Context> contextProvider;

  private ApplicationHelperProvider(CartwheelModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public StateHolder get() {
    Context context = contextProvider.get();
    // Going through getApplicationContext ties the holder to the process-wide context even when
    // the provided Context is narrower. A freshly built object is never null, so the check cannot
    // fire.
    return Preconditions.checkNotNull(new StateHolder(context.getApplicationContext()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StateHolder> create(CartwheelModule module, Provider<Context> contextProvider) {
    return new ApplicationHelperProvider(module, contextProvider);
  }
}
