package com.elvivik.socsav.taplytics;

import com.taplytics.sdk.Taplytics;

import rx.j;
import rx.v;

// Emits the running Taplytics experiments and variations once, then completes.
public final class ExperimentsAction implements j {
    @Override
    public final void call(Object o) {
        // The subscriber is handed to the listener, which emits exactly one map and then
        // completes.
        v subscriber = (v) o;
        Taplytics.getRunningExperimentsAndVariations(new ExperimentsListener(this, subscriber));
    }
}
