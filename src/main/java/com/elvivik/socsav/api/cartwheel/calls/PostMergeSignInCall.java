/*
 * Stores the merge sign-in result in the Model and posts a MergeSignInEvent. Errors become error
 * events tagged with the merge sign-in method name.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.offer.MergeSignInEvent;
import com.elvivik.socsav.model.MergeSignInResult;
import com.elvivik.socsav.model.Model;

import retrofit2.Response;

public final class PostMergeSignInCall extends CartwheelCallback {
    public PostMergeSignInCall(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onSuccess(Object results, Response response) {
        MergeSignInResult mergeLogin = (MergeSignInResult) results;
        Model model = Model.getInstance();
        // With a null body nothing is stored and no event is posted, neither success nor error, so
        // a subscriber waiting on this request id receives nothing.
        if (mergeLogin != null) {
            model.setMergeSignInResult(mergeLogin);
            postEvent(new MergeSignInEvent(this.requestId, response.code(), mergeLogin));
        }
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.postMergeSignIn", response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.postMergeSignIn", null, null));
    }
}
