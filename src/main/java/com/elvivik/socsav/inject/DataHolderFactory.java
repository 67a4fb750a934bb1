/*
 * Supplies DataHolder instances by constructing a new one on every get and running the members
 * injector on it before returning it.
 */
package com.elvivik.socsav.inject;

public final class DataHolderFactory implements dagger.internal.Factory<DataHolder> {
  private final dagger.MembersInjector<DataHolder> provider;

  @Override
  public final DataHolder get() {
    // A new holder is built per call, so callers never share one; the injector sets data before
    // the object is handed back.
    return dagger.internal.MembersInjectors.injectMembers(provider, new DataHolder());
  }

  private DataHolderFactory(dagger.MembersInjector<DataHolder> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static dagger.internal.Factory<DataHolder> create(dagger.MembersInjector<DataHolder> provider) {
    return new DataHolderFactory(provider);
  }
}
