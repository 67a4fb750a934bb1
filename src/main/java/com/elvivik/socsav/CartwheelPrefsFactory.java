/*
 * Dagger factory whose get returns AuthManager.getInstance, so each call yields whatever that
 * singleton holds.
 */
package com.elvivik.socsav;

import com.elvivik.socsav.auth.AuthManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the process-wide AuthManager.
 */
public final class CartwheelPrefsFactory implements Factory<AuthManager> {
  /**
   * Held but never read; get ignores it.
   */
  private final ApplicationModule module;

  private CartwheelPrefsFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthManager get() {
    // checkNotNull throws a NullPointerException with this message if getInstance returns null.
    return Preconditions.checkNotNull(AuthManager.getInstance(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthManager> create(ApplicationModule module) {
    return new CartwheelPrefsFactory(module);
  }
}
