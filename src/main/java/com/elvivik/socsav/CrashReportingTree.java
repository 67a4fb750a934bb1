package com.elvivik.socsav;

/**
 * Log tree that forwards only priority-6 entries, and only when they carry a Throwable.
 */
public final class CrashReportingTree extends i.a.c_2 {
    @Override
    protected final void a(int priority, String message, Throwable t) {
        // Any other priority is dropped here; entries with a null Throwable are dropped below.
        if (priority != 6) {
            return;
        }
        if (t != null) {
            com.a.a.a_2.a(message);
            com.a.a.a_2.a(t);
        }
    }
}
