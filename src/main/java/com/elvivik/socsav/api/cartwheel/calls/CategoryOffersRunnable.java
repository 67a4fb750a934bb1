/*
 * Work unit that the category-offers callback starts on a new thread: it clears the friend lists
 * on every returned offer, then posts a CategoryOffersEvent with the owner's request id, the HTTP
 * status and the response. The clearing is finished before the event is posted.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import com.elvivik.socsav.events.offer.CategoryOffersEvent;
import com.elvivik.socsav.model.CategoryOffersResponse;
import com.elvivik.socsav.model.Offer;

import retrofit2.Response;

final class CategoryOffersRunnable implements Runnable {
    private final GetCategoryOffersCall owner;
    private final CategoryOffersResponse offersResponse;
    private final Response rawResponse;

    public static Runnable create(GetCategoryOffersCall owner, CategoryOffersResponse offersResponse, Response rawResponse) {
        return new CategoryOffersRunnable(owner, offersResponse, rawResponse);
    }

    private CategoryOffersRunnable(GetCategoryOffersCall owner, CategoryOffersResponse offersResponse, Response rawResponse) {
        this.owner = owner;
        this.offersResponse = offersResponse;
        this.rawResponse = rawResponse;
    }

    @Override
    public final void run() {
        // friend lists are dropped before the offers are passed on
        for (Offer offer : this.offersResponse.offers) {
            if (offer.socialContext != null) {
                offer.socialContext.diggedFriends = null;
            }
        }
        // The event is posted from this background thread, not from the thread that delivered the
        // response.
        this.owner.postEvent(new CategoryOffersEvent(this.owner.requestId, this.rawResponse.code(), this.offersResponse));
    }
}
