package com.elvivik.socsav.inject;

import android.content.Context;

import com.elvivik.socsav.instore.StorePreferenceManager;

public final class AppComponentsInjector implements c.b_2<AppComponents> {
  private final e.a.a_2<StorePreferenceManager> sessionManagerProvider;
  private final e.a.a_2<com.elvivik.socsav.api.cartwheel.CartwheelRequests> cartwheelApiProvider;
  private final e.a.a_2<Context> contextProvider;

  @Override
  public final void a(AppComponents instance) {
    // A null target fails fast before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is taken from its own provider in this order, so a failing provider leaves the
    // later fields unset.
    instance.sessionManager = sessionManagerProvider.a();
    instance.cartwheelApi = cartwheelApiProvider.a();
    instance.appContext = contextProvider.a();
  }

  private AppComponentsInjector(
      e.a.a_2<StorePreferenceManager> sessionManagerProvider,
      e.a.a_2<com.elvivik.socsav.api.cartwheel.CartwheelRequests> cartwheelApiProvider, e.a.a_2<Context> contextProvider) {
    // The asserts guard constructor arguments only when assertions are enabled; otherwise null
    // providers fail later on first injection.
    assert sessionManagerProvider != null;
	this.sessionManagerProvider = sessionManagerProvider;
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static c.b_2<AppComponents> create(
	      e.a.a_2<StorePreferenceManager> sessionManagerProvider,	  
      e.a.a_2<com.elvivik.socsav.api.cartwheel.CartwheelRequests> cartwheelApiProvider, e.a.a_2<Context> contextProvider) {
    return new AppComponentsInjector(
    		sessionManagerProvider, cartwheelApiProvider, contextProvider);
  }
}
