package com.elvivik.socsav.events;

/**
 * A plain notification event.
 */
public class PlainEvent {
}
