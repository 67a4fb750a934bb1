/*
 * Stateless Rx function that ignores its argument and returns a new empty map; TrackingParams uses
 * it as the error fallback.
 */
package com.elvivik.socsav.analytics;

import java.util.HashMap;

final class EmptyMapFunction implements rx.functions.Func1 {
    private static final EmptyMapFunction INSTANCE = new EmptyMapFunction();

    @Override
    public final Object call(Object o) {
        return new HashMap<String, String>(0);
    }

    private EmptyMapFunction() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }
}
