// Stand-in for Google Play services' PendingResults: wraps a result that is already known.
package com.google.android.gms.common.api;

public final class PendingResults {
    private PendingResults() {
    }

    public static <R extends Result> PendingResult<R> immediatePendingResult(R result) {
        return new PendingResult.Ready<>(result);
    }
}
