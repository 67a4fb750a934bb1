package com.elvivik.socsav.inject;

import android.content.Context;

public final class ContextStoreInjector implements c.b_2<ContextStore> {
  private final e.a.a_2<Context> contextProvider;
  private final e.a.a_2<com.elvivik.socsav.data.AppSettings> dataStoreProvider;

  @Override
  public final void a(ContextStore instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The context is set before the settings; if the settings provider throws, the context has
    // already been assigned.
    instance.context= contextProvider.a();
    instance.dataStore = dataStoreProvider.a();
  }

  private ContextStoreInjector(
      e.a.a_2<Context> contextProvider,
      e.a.a_2<com.elvivik.socsav.data.AppSettings> dataStoreProvider) {
    // Null checks here depend on assertions being enabled at runtime.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static c.b_2<ContextStore> create(
      e.a.a_2<Context> contextProvider,
      e.a.a_2<com.elvivik.socsav.data.AppSettings> dataStoreProvider) {
    return new ContextStoreInjector(contextProvider, dataStoreProvider);
  }
}
