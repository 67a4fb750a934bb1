package com.elvivik.socsav.data.myoffers;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new tracker on each call, so each result registers its own subscriber with the bus.
 */
public final class MyOffersTrackerFactory implements c.a.b_2<MyOffersTracker> {
  private final e.a.a_2<EventBus> eventBusProvider;

  private MyOffersTrackerFactory(e.a.a_2<EventBus> eventBusProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, when a() is
    // called.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public MyOffersTracker a() {
    return new MyOffersTracker(eventBusProvider.a());
  }

  public static c.a.b_2<MyOffersTracker> create(e.a.a_2<EventBus> eventBusProvider) {
    return new MyOffersTrackerFactory(eventBusProvider);
  }
}
