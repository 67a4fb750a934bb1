/*
 * A Dagger factory that supplies the store locator's OkHttpClient by returning whatever the
 * injected client provider gives. It neither builds nor changes a client of its own.
 */
package com.elvivik.socsav.api.target;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The store locator's client: the shared base client, without the offers API's auth header.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final TargetModule module;
  private final Provider<OkHttpClient> clientProvider;

  private OkHttpClientFactory(TargetModule module, Provider<OkHttpClient> clientProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each get asks the provider again, so whether callers share one client depends on how that
    // provider is scoped. A null from it fails here with a NullPointerException.
    return Preconditions.checkNotNull(clientProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(TargetModule module, Provider<OkHttpClient> clientProvider) {
    return new OkHttpClientFactory(module, clientProvider);
  }
}
