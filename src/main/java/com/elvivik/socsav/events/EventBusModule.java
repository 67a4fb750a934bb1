package com.elvivik.socsav.events;

/**
 * Module for the application-wide event bus; the bus itself is built by {@link EventBusFactory}.
 */
public final class EventBusModule {
}
