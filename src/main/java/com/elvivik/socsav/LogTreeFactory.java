package com.elvivik.socsav;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogTreeFactory implements Factory {
  private final AppModule module;

  @Override
  public final Object get() {
    // Each call builds a new CrashReportingTree, so callers get a fresh instance rather than a
    // shared one.
    return (i.a.c_2) Preconditions.checkNotNull(new CrashReportingTree(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private LogTreeFactory(AppModule module)
  {
    assert (module != null);

    this.module = module;
  }

  public static Factory<i.a.c_2> create(AppModule module)
  {
    return new LogTreeFactory(module);
  }
}
