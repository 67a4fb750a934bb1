/*
 * Factory that returns the Application stored in the module on every get.
 */
package com.elvivik.socsav;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the application as the Context of the graph.
 */
public final class ContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  private ContextFactory(ApplicationModule module) {
    // This runs only when Java assertions are enabled; otherwise a null module fails only later,
    // in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.application, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ContextFactory(module);
  }
}
