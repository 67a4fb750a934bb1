/*
 * Dagger factory that derives the API's OkHttp client from a base client by adding AuthInterceptor
 * and then ApiInterceptor.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.ApiInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CartwheelClientProvider implements Factory<OkHttpClient> {
  private final CartwheelModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<AuthInterceptor> interceptorProvider;

  private CartwheelClientProvider(CartwheelModule module, Provider<OkHttpClient> clientProvider, Provider<AuthInterceptor> interceptorProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    OkHttpClient client = clientProvider.get();
    AuthInterceptor interceptor = interceptorProvider.get();
    // newBuilder leaves the base client untouched and shares its connection pool and dispatcher.
    // Application interceptors run in the order added, so ApiInterceptor sees requests that
    // already carry the Authorization and User-Agent headers. Responses pass back through
    // ApiInterceptor before AuthInterceptor.
    return Preconditions.checkNotNull(client.newBuilder().addInterceptor(interceptor).addInterceptor(new ApiInterceptor()).build(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(CartwheelModule module, Provider<OkHttpClient> clientProvider, Provider<AuthInterceptor> interceptorProvider) {
    return new CartwheelClientProvider(module, clientProvider, interceptorProvider);
  }
}
