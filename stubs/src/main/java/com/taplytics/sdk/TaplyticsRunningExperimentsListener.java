// Stand-in for the Taplytics SDK's callback for the running experiments (see Taplytics).
package com.taplytics.sdk;

import java.util.Map;

public abstract class TaplyticsRunningExperimentsListener {

    public void runningExperimentsAndVariation(Map<String, String> experiments) {
    }
}
