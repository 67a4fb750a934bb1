/*
 * Holds a remove-account body and a request id until the session loads. The body is then sent as
 * given, and a RemoveAccountCallback with the same request id and context handles the response,
 * which updates the stored profile and preferences on success.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.RemoveAccountCallback;
import com.elvivik.socsav.api.cartwheel.request.RemoveAccountRequestBody;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;

/**
 * postRemoveAccount request api task.
 */
public final class RemoveAccountTask implements SessionLoadListener {
    final CartwheelRequests api;
    final RemoveAccountRequestBody body;

    final long requestId;

    public RemoveAccountTask(CartwheelRequests cartwheelRequests,
            RemoveAccountRequestBody removeAccountRequestBody, long requestId) {
        api = cartwheelRequests;
        body = removeAccountRequestBody;
        this.requestId = requestId;
    }

    @Override
    public final void onSessionLoaded() {
        final CartwheelRequests api = this.api;
        api.api.removeAccount(this.body).enqueue(new RemoveAccountCallback(this.requestId,
                api.context));
    }
}
