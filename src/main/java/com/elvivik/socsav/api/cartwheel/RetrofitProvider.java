/*
 * Dagger factory that assembles the API's Retrofit instance on each get call from four providers.
 * These supply a Context for resource lookup, the OkHttp client, the environment config naming the
 * base URL resource, and the Gson used for JSON conversion.
 */
package com.elvivik.socsav.api.cartwheel;

import android.content.Context;

import com.google.gson.Gson;
import com.elvivik.socsav.ui.common.EnvironmentConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider implements Factory<Retrofit> {
  private final CartwheelModule module;
  private final Provider<Context> contextProvider;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<EnvironmentConfig> endpointsProvider;
  private final Provider<Gson> gsonProvider;

  private RetrofitProvider(CartwheelModule module, Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider, Provider<EnvironmentConfig> endpointsProvider, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert endpointsProvider != null;
    this.endpointsProvider = endpointsProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    Context context = contextProvider.get();
    OkHttpClient client = clientProvider.get();
    EnvironmentConfig endpoints = endpointsProvider.get();
    Gson gson = gsonProvider.get();
    // The base URL is the environment's URL resource plus "/api/v6/": a resource X gives
    // X/api/v6/, and endpoint paths resolve beneath it. Retrofit rejects a base URL without a
    // trailing slash. A resource that already ends in "/" would yield a double slash. The RxJava
    // adapter lets interface methods return Rx types as well as plain calls.
    return Preconditions.checkNotNull(new Retrofit.Builder().client(client)
        .baseUrl(context.getString(endpoints.getUrlResId()) + "/api/v6/")
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(CartwheelModule module, Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider, Provider<EnvironmentConfig> endpointsProvider, Provider<Gson> gsonProvider) {
    return new RetrofitProvider(module, contextProvider, clientProvider, endpointsProvider, gsonProvider);
  }
}
