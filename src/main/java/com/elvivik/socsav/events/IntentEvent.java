/*
 * Event that hands one Android Intent, fixed at construction, to its receivers.
 */
package com.elvivik.socsav.events;

import android.content.Intent;

/**
 * Event containing an Intent
 */
public class IntentEvent {
    public final Intent intent;

    public IntentEvent(final Intent intent) {
        this.intent = intent;
    }
}
