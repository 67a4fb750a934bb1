/*
 * Dagger members injector for CartwheelRequests: it sets the context, session, userState and api
 * fields, each from its own provider on every injection. The task classes read service.api and
 * service.context inside onSessionLoaded. A CartwheelRequests that skipped this step therefore
 * fails there with a NullPointerException.
 */
package com.elvivik.socsav.api.cartwheel;

import android.content.Context;

import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.util.StateHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartwheelServiceMembersInjector implements MembersInjector<CartwheelRequests> {
  private final Provider<StateHolder> helperProvider;
  private final Provider<Context> contextProvider;
  private final Provider<CartwheelApi> apiProvider;
  private final Provider<AuthManager> sessionProvider;

  /**
   * Parameters come in context, session, helper, api order rather than field order, and create
   * mirrors that order. All four types differ, so a swapped argument fails to compile.
   */
  private CartwheelServiceMembersInjector(Provider<Context> contextProvider, Provider<AuthManager> sessionProvider, Provider<StateHolder> helperProvider, Provider<CartwheelApi> apiProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(CartwheelRequests instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.context = contextProvider.get();
      instance.session = sessionProvider.get();
      instance.userState = helperProvider.get();
      instance.api = apiProvider.get();
    }
  }

  public static MembersInjector<CartwheelRequests> create(Provider<Context> contextProvider, Provider<AuthManager> sessionProvider, Provider<StateHolder> helperProvider, Provider<CartwheelApi> apiProvider) {
    return new CartwheelServiceMembersInjector(contextProvider, sessionProvider, helperProvider, apiProvider);
  }
}
