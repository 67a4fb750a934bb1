/*
 * Dagger factory whose get() builds a new EventBus on every call, with the subscriber index added
 * and both the no-subscriber log message and the no-subscriber event turned off. If build returned
 * null, checkNotNull would throw with the given message.
 */
package com.elvivik.socsav.events;

import org.greenrobot.eventbus.EventBus;

public final class EventBusFactory implements dagger.internal.Factory<EventBus> {
  private final EventBusModule module;

  @Override
  public final EventBus get() {
    return (EventBus) dagger.internal.Preconditions.checkNotNull(EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).addIndex(new SubscriberIndex()).build(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private EventBusFactory(EventBusModule module) {
    assert module != null;
    this.module = module;
  }

  public static dagger.internal.Factory<EventBus> create(EventBusModule module) {
    return new EventBusFactory(module);
  }
}
