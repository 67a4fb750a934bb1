/*
 * Deserializes the first element of a top-level JSON array as targetClass with a new Gson that
 * knows OfferDeserializer, so any nested Offer gets its slot and state handling.
 */
package com.elvivik.socsav.api.cartwheel.deserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.elvivik.socsav.model.Offer;

import java.lang.reflect.Type;

/** An API response deserializer. */
@SuppressWarnings("rawtypes")
public final class ClassDeserializer<T> implements JsonDeserializer<T> {
    Class<T> targetClass;

    public ClassDeserializer(Class<T> tClass) {
        targetClass = tClass;
    }

    @Override
    public final T deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonArray array = json.getAsJsonArray();
        // A new Gson is built on every call and the passed context is not used, so only the Offer
        // adapter applies inside the element.
        Gson gson = new GsonBuilder().registerTypeAdapter(Offer.class, new OfferDeserializer()).create();
        return gson.fromJson(array.get(0), targetClass);
    }
}
