/*
 * A Dagger factory whose get builds a new Retrofit on every call from the client provider, the
 * Gson provider and the base URL held by TargetModule. Responses are parsed with that custom Gson,
 * and the RxJava adapter lets TargetApi methods return Observables.
 */
package com.elvivik.socsav.api.target;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Assembles the store locator's Retrofit from its client, its Gson and the module's base URL.
 */
public final class RetrofitFactory implements Factory<Retrofit> {
  private final TargetModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Gson> gsonProvider;

  private RetrofitFactory(TargetModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // A null baseUrl throws here. Retrofit also requires a base URL that ends in a slash, and
    // TargetApi's relative locations/nearby path resolves against it.
    return Preconditions.checkNotNull(new Retrofit.Builder().client(clientProvider.get())
        .baseUrl(module.baseUrl)
        .addConverterFactory(GsonConverterFactory.create(gsonProvider.get()))
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(TargetModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new RetrofitFactory(module, clientProvider, gsonProvider);
  }
}
