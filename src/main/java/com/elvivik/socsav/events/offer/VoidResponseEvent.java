package com.elvivik.socsav.events.offer;

/**
 * Response with no useful return data.
 */
public class VoidResponseEvent {
}
