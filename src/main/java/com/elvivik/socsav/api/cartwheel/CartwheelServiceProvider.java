/*
 * Dagger factory that makes a fresh CartwheelRequests on each get call and passes it through the
 * given members injector before returning it. Callers therefore receive an already-injected
 * instance.
 */
package com.elvivik.socsav.api.cartwheel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CartwheelServiceProvider implements Factory<CartwheelRequests> {
  private final MembersInjector<CartwheelRequests> source;

  private CartwheelServiceProvider(MembersInjector<CartwheelRequests> source) {
    assert source != null;
    this.source = source;
  }

  @Override
  public CartwheelRequests get() {
    return MembersInjectors.injectMembers(source, new CartwheelRequests());
  }

  public static Factory<CartwheelRequests> create(
      MembersInjector<CartwheelRequests> source) {
    return new CartwheelServiceProvider(source);
  }
}
