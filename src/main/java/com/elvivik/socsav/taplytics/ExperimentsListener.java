/*
 * Taplytics callback used by ExperimentsAction: it passes the map of running experiments to the
 * RxJava subscriber as the only item and then completes the stream.
 */
package com.elvivik.socsav.taplytics;

import com.taplytics.sdk.TaplyticsRunningExperimentsListener;

import java.util.Map;

import rx.Subscriber;

final class ExperimentsListener extends TaplyticsRunningExperimentsListener {

    final ExperimentsAction experimentsAction;
    final Subscriber subscriber;

    ExperimentsListener(ExperimentsAction experimentsAction, Subscriber subscriber) {
        super();
        this.experimentsAction = experimentsAction;
        this.subscriber = subscriber;
    }

    @Override
    public final void runningExperimentsAndVariation(Map<String, String> experiments) {
        super.runningExperimentsAndVariation(experiments);
        // onCompleted follows onNext, so each subscription receives exactly one map.
        subscriber.onNext(experiments);
        subscriber.onCompleted();
    }
}
