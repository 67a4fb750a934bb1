package com.elvivik.socsav.taplytics;

import com.taplytics.sdk.Taplytics;

import rx.Observable;
import rx.Subscriber;

// Emits the running Taplytics experiments and variations once, then completes.
public final class ExperimentsAction implements Observable.OnSubscribe {
    @Override
    public final void call(Object o) {
        // The subscriber is handed to the listener, which emits exactly one map and then
        // completes.
        Subscriber subscriber = (Subscriber) o;
        Taplytics.getRunningExperimentsAndVariations(new ExperimentsListener(this, subscriber));
    }
}
