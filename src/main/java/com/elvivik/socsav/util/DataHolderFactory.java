/*
 * Dagger factory that builds a new DataHolder on every get call and fills its public fields
 * through the members injector passed to create.
 */
package com.elvivik.socsav.util;

public final class DataHolderFactory implements dagger.internal.Factory<DataHolder> {
  private final dagger.MembersInjector<DataHolder> membersInjector;

  @Override
  public DataHolder get() {
    // Nothing is cached here, so each call returns a separate, freshly injected instance.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new DataHolder());
  }

  private DataHolderFactory(dagger.MembersInjector<DataHolder> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static dagger.internal.Factory<DataHolder> create(
      dagger.MembersInjector<DataHolder> membersInjector) {
    return new DataHolderFactory(membersInjector);
  }
}
