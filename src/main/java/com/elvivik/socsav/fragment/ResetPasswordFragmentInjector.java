/*
 * Dagger members injector that sets the reset-password fragment's API and event bus fields from
 * two providers given to create, reading each provider once per injectMembers call.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.api.cartwheel.CartwheelRequests;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class ResetPasswordFragmentInjector implements MembersInjector {
  private final Provider<CartwheelRequests> cartwheelApiProvider;

  private final Provider<EventBus> eventBusProvider;

  @Override
  public final void injectMembers(Object instance) {
    // Null is rejected with a NullPointerException; another type fails at the cast.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((ResetPasswordFragment) instance).cartwheelApi = cartwheelApiProvider.get();
    ((ResetPasswordFragment) instance).eventBus = eventBusProvider.get();
  }

  private ResetPasswordFragmentInjector(
      Provider<CartwheelRequests> cartwheelApiProvider, Provider<EventBus> eventBusProvider) {
    // Asserts run only when assertions are enabled; a null provider otherwise fails in
    // injectMembers.
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ResetPasswordFragment> create(
      Provider<CartwheelRequests> cartwheelApiProvider, Provider<EventBus> eventBusProvider) {
    return new ResetPasswordFragmentInjector(cartwheelApiProvider, eventBusProvider);
  }
}
