/*
 * Fills the three public fields of an AppComponents from Dagger providers. The static create
 * factory wraps the providers, and each injectMembers call asks every provider for a value and
 * assigns it, so scoping is decided by the providers.
 */
package com.elvivik.socsav.inject;

import android.content.Context;

import com.elvivik.socsav.instore.StorePreferenceManager;

public final class AppComponentsInjector implements dagger.MembersInjector<AppComponents> {
  private final javax.inject.Provider<StorePreferenceManager> sessionManagerProvider;
  private final javax.inject.Provider<com.elvivik.socsav.api.cartwheel.CartwheelRequests> cartwheelApiProvider;
  private final javax.inject.Provider<Context> contextProvider;

  @Override
  public final void injectMembers(AppComponents instance) {
    // Failing fast with a clear message keeps a null target from surfacing later as an anonymous
    // NullPointerException on field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionManagerProvider.get();
    instance.cartwheelApi = cartwheelApiProvider.get();
    instance.appContext = contextProvider.get();
  }

  private AppComponentsInjector(
      javax.inject.Provider<StorePreferenceManager> sessionManagerProvider,
      javax.inject.Provider<com.elvivik.socsav.api.cartwheel.CartwheelRequests> cartwheelApiProvider, javax.inject.Provider<Context> contextProvider) {
    // These asserts only run when the JVM enables assertions; otherwise a null provider is stored
    // and fails on first injection.
    assert sessionManagerProvider != null;
	this.sessionManagerProvider = sessionManagerProvider;
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * The constructor is private, so this is the only way to obtain the injector.
   */
  public static dagger.MembersInjector<AppComponents> create(
	      javax.inject.Provider<StorePreferenceManager> sessionManagerProvider,	  
      javax.inject.Provider<com.elvivik.socsav.api.cartwheel.CartwheelRequests> cartwheelApiProvider, javax.inject.Provider<Context> contextProvider) {
    return new AppComponentsInjector(
    		sessionManagerProvider, cartwheelApiProvider, contextProvider);
  }
}
