/*
 * Handles the news feed response. It stores the result in the Model, clears the digged friends on
 * every offer's social context, then posts a NewsItemsEvent with the same result object. Errors
 * post an error event.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.offer.NewsItemsEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.NewsItem;
import com.elvivik.socsav.model.NewsItemsResult;
import com.elvivik.socsav.model.Offer;

import retrofit2.Response;

public final class GetMyNewsItems extends CartwheelCallback {

    public GetMyNewsItems(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onSuccess(Object obj, Response response) {
        NewsItemsResult newsItemsResult = (NewsItemsResult) obj;
        Model.getInstance().setMyNewsItems(newsItemsResult);
        // A null newsItems list has nothing to clean up; the model has already been updated.
        if (newsItemsResult.newsItems != null) {
            // Each level is checked for null (the offers of each news item and each offer's
            // socialContext), so incomplete items are skipped rather than failing.
            for (NewsItem newsItem : newsItemsResult.newsItems) {
                if (newsItem.offers != null) {
                    for (Offer offer : newsItem.offers) {
                        if (offer.socialContext != null) {
                            // Cleared after the Model update, so the posted event carries offers
                            // without digged friends data.
                            offer.socialContext.diggedFriends = null;
                        }
                    }
                }
            }
        }
        postEvent(new NewsItemsEvent(requestId, response.code(), newsItemsResult));
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.getMyNewsItems", response, errorResponse));

    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.getMyNewsItems", null, null));

    }

}
