package com.elvivik.socsav.events;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds the event bus with SubscriberIndex; the module is stored but not used to build it.
 */
public final class EventBusFactory implements c.a.b_2<EventBus> {
  private final EventBusModule module;

  @Override
  public final EventBus a() {
    // A null build result fails here with this message instead of reaching callers.
    return (EventBus) c.a.d_2.a(EventBus.a().a().b().a(new SubscriberIndex()).c(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private EventBusFactory(EventBusModule module) {
    assert module != null;
    this.module = module;
  }

  public static c.a.b_2<EventBus> create(EventBusModule module) {
    return new EventBusFactory(module);
  }
}
