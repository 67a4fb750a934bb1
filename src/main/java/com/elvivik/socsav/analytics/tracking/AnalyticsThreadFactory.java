package com.elvivik.socsav.analytics.tracking;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the analytics pool's threads, so they can be told apart from the app's other threads.
 */
final class AnalyticsThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        // Numbering starts at 1. The atomic counter keeps names unique when threads are made
        // concurrently.
        return new Thread(runnable, "Analytics #" + count.incrementAndGet());
    }
}
