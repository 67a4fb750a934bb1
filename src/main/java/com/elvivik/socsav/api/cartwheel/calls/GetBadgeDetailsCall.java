/*
 * Loads one badge's details: a non-null Milestone is added to the Model's loaded badges, then a
 * StringResponseEvent is posted. The event carries only the requested badge id, not the badge
 * data, and errors become error events tagged with the badge-details method name.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.offer.StringResponseEvent;
import com.elvivik.socsav.model.Milestone;
import com.elvivik.socsav.model.Model;

import retrofit2.Response;

public final class GetBadgeDetailsCall extends CartwheelCallback {
    private String badgeId;

    public GetBadgeDetailsCall(long requestId, Context context, String badgeId) {
        super(requestId, context);
        this.badgeId = badgeId;
    }

    @Override
    protected final void onSuccess(Object results, Response response) {
        Milestone badgeData = (Milestone) results;
        Model model = Model.getInstance();
        if (badgeData != null) {
            model.addLoadedBadge(badgeData);
        }
        // Posted even when the body was null and nothing was added to the Model.
        postEvent(new StringResponseEvent(this.requestId, response.code(), this.badgeId));
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.getBadgeDetails", response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.getBadgeDetails", null, null));
    }
}
