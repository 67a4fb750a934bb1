// Stand-in for Google Play services' PendingResult: the stand-in services answer at once, and a callback is delivered on the main thread, as the real client does.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public abstract class PendingResult<R extends Result> {
    PendingResult() {
    }

    public abstract R await();

    public abstract void setResultCallback(ResultCallback<? super R> callback);

    static final class Ready<R extends Result> extends PendingResult<R> {
        private final R result;

        Ready(R result) {
            this.result = result;
        }

        @Override
        public R await() {
            return result;
        }

        @Override
        public void setResultCallback(final ResultCallback<? super R> callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
        }
    }
}
