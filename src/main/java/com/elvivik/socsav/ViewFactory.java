/*
 * Supplies whatever ActivityContentSetter.DEFAULT_SETTER holds at call time on each get, throwing
 * NullPointerException with the given message if it is null.
 */
package com.elvivik.socsav;

import com.elvivik.socsav.view.ActivityContentSetter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory implements Factory {
  private final ViewModule module;

  @Override
  public final Object get() {
    return (ActivityContentSetter) Preconditions.checkNotNull(ActivityContentSetter.DEFAULT_SETTER, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A null module only fails here when assertions are enabled.
   */
  private ViewFactory(ViewModule module)
  {
    assert (module != null);

    this.module = module;
  }

  public static Factory<ActivityContentSetter> create(ViewModule module)
  {
    return new ViewFactory(module);
  }
}
