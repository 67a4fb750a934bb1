/*
 * Factory whose get returns Model.getInstance; the module it holds is never read.
 */
package com.elvivik.socsav;

import com.elvivik.socsav.model.Model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the process-wide Model.
 */
public final class ModelFactory implements Factory<Model> {
  private final ApplicationModule module;

  private ModelFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Model get() {
    // A null singleton makes get throw NullPointerException instead of returning null.
    return Preconditions.checkNotNull(Model.getInstance(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Model> create(ApplicationModule module) {
    return new ModelFactory(module);
  }
}
