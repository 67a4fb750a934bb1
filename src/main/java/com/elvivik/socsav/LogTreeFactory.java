/*
 * Supplies a new CrashReportingTree on each get call, behind a non-null check; create builds the
 * factory around an AppModule.
 */
package com.elvivik.socsav;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import timber.log.Timber;

public final class LogTreeFactory implements Factory {
  private final AppModule module;

  @Override
  public final Object get() {
    return (Timber.Tree) Preconditions.checkNotNull(new CrashReportingTree(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A null module only fails here when assertions are enabled.
   */
  private LogTreeFactory(AppModule module)
  {
    assert (module != null);

    this.module = module;
  }

  public static Factory<Timber.Tree> create(AppModule module)
  {
    return new LogTreeFactory(module);
  }
}
