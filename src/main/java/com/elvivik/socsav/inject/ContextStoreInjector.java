/*
 * Populates a ContextStore's context and settings fields from two Dagger providers. Instances come
 * only from create, and every injectMembers call reads both providers again and overwrites the
 * fields.
 */
package com.elvivik.socsav.inject;

import android.content.Context;

public final class ContextStoreInjector implements dagger.MembersInjector<ContextStore> {
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<com.elvivik.socsav.data.AppSettings> dataStoreProvider;

  @Override
  public final void injectMembers(ContextStore instance) {
    // A null target is rejected before any provider is touched, so no provider side effects occur
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context= contextProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }

  private ContextStoreInjector(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<com.elvivik.socsav.data.AppSettings> dataStoreProvider) {
    // Null checks here depend on assertions being enabled at runtime.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static dagger.MembersInjector<ContextStore> create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<com.elvivik.socsav.data.AppSettings> dataStoreProvider) {
    return new ContextStoreInjector(contextProvider, dataStoreProvider);
  }
}
