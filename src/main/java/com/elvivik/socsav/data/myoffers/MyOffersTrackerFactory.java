/*
 * Dagger factory that builds a new MyOffersTracker on every get(), passing the EventBus its
 * provider returns at that moment; the tracker's constructor registers itself on that bus.
 */
package com.elvivik.socsav.data.myoffers;

import org.greenrobot.eventbus.EventBus;

public final class MyOffersTrackerFactory implements dagger.internal.Factory<MyOffersTracker> {
  private final javax.inject.Provider<EventBus> eventBusProvider;

  private MyOffersTrackerFactory(javax.inject.Provider<EventBus> eventBusProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider fails later at
    // get().
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public MyOffersTracker get() {
    return new MyOffersTracker(eventBusProvider.get());
  }

  public static dagger.internal.Factory<MyOffersTracker> create(javax.inject.Provider<EventBus> eventBusProvider) {
    return new MyOffersTrackerFactory(eventBusProvider);
  }
}
