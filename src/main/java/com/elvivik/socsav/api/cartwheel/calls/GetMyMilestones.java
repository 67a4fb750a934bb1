/*
 * Handles the milestones response by storing the result in the shared Model and posting a
 * MyMilestonesEvent with the request id and HTTP status; API errors and failed requests post error
 * events tagged with the milestones call name instead.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.offer.MyMilestonesEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.MyMilestonesResult;

import retrofit2.Response;

public final class GetMyMilestones extends CartwheelCallback
{
    public GetMyMilestones(long requestId, Context context)
    {
        super(requestId, context);
    }


    @Override
    protected final void onSuccess(Object obj, Response response) {
        MyMilestonesResult myMilestonesResult = (MyMilestonesResult) obj;
        // The body is passed on unchecked, so a null result is stored and posted as is.
        Model.getInstance().setMilestones(myMilestonesResult);
        postEvent(new MyMilestonesEvent(this.requestId, response.code(), myMilestonesResult));
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.getMyMilestones", response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.getMyMilestones", null, null));
    }
}
