/*
 * Dagger members injector that sets the login fragment's API, event bus and user-settings fields
 * from three providers given to create; each injectMembers call reads every provider once.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.auth.AuthManager;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class LoginFragmentInjector implements MembersInjector {
  private final Provider<CartwheelRequests> cartwheelApiProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Feeds the fragment's userSettings field, typed AuthManager.
   */
  private final Provider<AuthManager> userSettingsProvider;

  @Override
  public final void injectMembers(Object instance) {
    // Null is rejected with a NullPointerException; any other type fails at the cast.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((LoginFragment) instance).cartwheelApi = cartwheelApiProvider.get();
    ((LoginFragment) instance).eventBus = eventBusProvider.get();
    ((LoginFragment) instance).userSettings = userSettingsProvider.get();
  }

  private LoginFragmentInjector(
      Provider<CartwheelRequests> cartwheelApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AuthManager> userSettingsProvider) {
    // These checks are asserts, active only when assertions are enabled, so a null provider
    // otherwise shows up later in injectMembers.
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert userSettingsProvider != null;
    this.userSettingsProvider = userSettingsProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<CartwheelRequests> cartwheelApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AuthManager> userSettingsProvider) {
    return new LoginFragmentInjector(cartwheelApiProvider, eventBusProvider, userSettingsProvider);
  }
}
