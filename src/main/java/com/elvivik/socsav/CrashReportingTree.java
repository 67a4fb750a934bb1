/*
 * Timber tree that forwards only error-level (priority 6) log calls carrying a throwable to
 * Analytics, sending the message first and then the exception.
 */
package com.elvivik.socsav;

import com.reporting.analytics.Analytics;

import timber.log.Timber;

public final class CrashReportingTree extends Timber.Tree {
    @Override
    protected final void log(int priority, String tag, String message, Throwable t) {
        if (priority != 6) {
            return;
        }
        if (t != null) {
            Analytics.log(message);
            Analytics.logException(t);
        }
    }
}
