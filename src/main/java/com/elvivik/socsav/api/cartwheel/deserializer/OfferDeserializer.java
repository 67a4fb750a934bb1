/*
 * Deserializes an Offer with a plain Gson and then derives two fields the JSON does not carry. A
 * type of "offerSlot" marks an empty slot and sets its id to -1. Any other offer gets its state
 * from OfferStatusUtils.
 */
package com.elvivik.socsav.api.cartwheel.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.util.OfferStatusUtils;

import java.lang.reflect.Type;

/** An API response deserializer. */
@SuppressWarnings("rawtypes")
public final class OfferDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        Gson gson = new Gson();
        Offer offer = gson.fromJson(json, Offer.class);
        // A null type counts as a real offer, not a slot.
        offer.isEmptySlot = (offer.type != null && offer.type.equals("offerSlot"));
        if (offer.isEmptySlot) {
            // Empty slots get no state, so state keeps whatever plain Gson left in it.
            offer.offerId = -1;
        } else {
            offer.state = OfferStatusUtils.getStatus(offer);
        }
        return offer;
    }
}
