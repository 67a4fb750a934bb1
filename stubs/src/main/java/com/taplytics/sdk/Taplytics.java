// Stand-in for the Taplytics SDK (an A/B testing service, not available here): no experiments are running.
package com.taplytics.sdk;

import java.util.HashMap;

public final class Taplytics {

    public static void getRunningExperimentsAndVariations(TaplyticsRunningExperimentsListener listener) {
        listener.runningExperimentsAndVariation(new HashMap<String, String>());
    }

    public static void logEvent(String name) {
    }
}
