/*
 * Factory that builds a new PreferenceHelper from the module's application on every get.
 */
package com.elvivik.socsav;

import com.elvivik.socsav.data.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a PreferenceHelper over the application's default preferences.
 */
public final class PreferenceHelperFactory implements Factory<PreferenceHelper> {
  private final ApplicationModule module;

  private PreferenceHelperFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PreferenceHelper get() {
    // Nothing is cached here, so two calls give two helpers; the null check never fires for a
    // freshly constructed object.
    return Preconditions.checkNotNull(new PreferenceHelper(module.application), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferenceHelper> create(ApplicationModule module) {
    return new PreferenceHelperFactory(module);
  }
}
