/*
 * Saves a one-line summary of an uncaught exception to shared preferences, then hands the
 * exception to the previously installed default handler.
 */
package app.signal.sdk;

import android.util.Log;

final class CrashHandler implements Thread.UncaughtExceptionHandler {
    final Signal signal;

    CrashHandler(Signal instance) {
        this.signal = instance;
    }

    public final void uncaughtException(Thread thread, Throwable t) {
        // Example: a RuntimeException wrapping an IOException with message "timeout" is stored as
        // "IOException: timeout".
        Throwable error = t.getCause() != null ? t.getCause() : t;
        String message =
                error.getClass().getSimpleName() + ": " + error.getMessage();
        // Stored so the next tracker request can report the crash
        this.signal.prefs.edit().putString("bt_crash_msg", message).commit();
        Log.e("Signal", "Caught Unhandled Exception", t);
        this.signal.previousHandler.uncaughtException(thread, t);
    }
}
