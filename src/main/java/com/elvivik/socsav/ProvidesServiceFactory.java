/*
 * Supplies ServerEnvironment.PROD as the EnvironmentConfig on every get call, whatever AppModule
 * was passed to create, so all consumers see the production environment.
 */
package com.elvivik.socsav;

import com.elvivik.socsav.ui.common.EnvironmentConfig;
import com.elvivik.socsav.ui.common.ServerEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidesServiceFactory implements Factory {
  private final AppModule module;

  @Override
  public final Object get() {
    return (EnvironmentConfig) Preconditions.checkNotNull(ServerEnvironment.PROD, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A null module only fails here when assertions are enabled.
   */
  private ProvidesServiceFactory(AppModule module)
  {
    assert (module != null);

    this.module = module;
  }

  public static Factory<EnvironmentConfig> create(AppModule module)
  {
    return new ProvidesServiceFactory(module);
  }
}
