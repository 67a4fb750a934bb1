/*
 * Emits one product lookup response per subscription. The lookup URL builder gets the location and
 * the venue id, each product id is wrapped in a ProductDesc, and the fetch runs synchronously on
 * the subscribing thread before the result is passed to onNext.
 */
package com.elvivik.socsav.api.venue;

import android.location.Location;

import com.torreria.net.requestor.RequestorFactory;
import com.torreria.products.ProductDesc;
import com.torreria.products.ProductLookupURLBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits the product lookup response for the given product ids at a venue.
 */
public final class ProductLookupOnSubscribe implements Observable.OnSubscribe {
    private final Location location;
    private final List<String> productIds;
    private final String venueUuid;

    @Override
    public final void call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;

        ProductLookupURLBuilder requestBuilder = new ProductLookupURLBuilder(location);
        requestBuilder.venueUUID = venueUuid;
        // A null id list completes without emitting or fetching anything, while an empty list
        // still performs a fetch with no products.
        if (productIds == null) {
            subscriber.onCompleted();
        }
        else {
            // The list is sized to the id count so it does not grow while it is filled.
            List<ProductDesc> productDesc = new ArrayList<>(productIds.size());

            for (String id : productIds) {
                productDesc.add(ProductDesc.createWithProductId(id));
            }

            try {
                subscriber.onNext(RequestorFactory.
                        newProductLookupRequestor(requestBuilder).
                        fetchProductLookupResponse(productDesc));
            }
            catch (JSONException e) {
                // JSON parsing failures and I/O failures are both passed to the subscriber's
                // onError.
                subscriber.onError(e);
            }
            catch (IOException e) {
                subscriber.onError(e);
            }
            subscriber.onCompleted();
        }
    }

    public ProductLookupOnSubscribe(Location location, List<String> productIds, String venueUuid) {
        this.location = location;
        this.productIds = productIds;
        this.venueUuid = venueUuid;
    }
}
