/*
 * Dagger members injector that assigns an API client and an event bus to a TargetLoginFragment's
 * package-visible fields. It takes a value from each provider on every injectMembers call.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.api.cartwheel.CartwheelRequests;

import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TargetLoginFragmentInjector implements MembersInjector<TargetLoginFragment> {
  private final Provider<CartwheelRequests> cartwheelApiProvider;

  private final Provider<EventBus> eventBusProvider;

  private TargetLoginFragmentInjector(Provider<CartwheelRequests> cartwheelApiProvider, Provider<EventBus> eventBusProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider fails later,
    // when injectMembers calls get() on it.
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(TargetLoginFragment instance) {
    // A null fragment fails here with a clear message rather than on the first assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields must be set before the fragment's onStart registers with the bus and before
    // onClick issues any request.
    instance.cartwheelApi = cartwheelApiProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static MembersInjector<TargetLoginFragment> create(Provider<CartwheelRequests> cartwheelApiProvider, Provider<EventBus> eventBusProvider) {
    return new TargetLoginFragmentInjector(cartwheelApiProvider, eventBusProvider);
  }
}
