package com.elvivik.socsav.events;

/**
 * An event without data.
 */
public class VoidEvent {
}
