/*
 * Reads an accomplishments payload whose top level is a JSON array and wraps only its first
 * element, deserialized through the calling Gson context, in a new AccomplishmentsResponse.
 */
package com.elvivik.socsav.api.cartwheel.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.elvivik.socsav.api.cartwheel.response.AccomplishmentsResponse;
import com.elvivik.socsav.model.AccomplishmentsResult;

import java.lang.reflect.Type;

/** An API response deserializer. */
@SuppressWarnings("rawtypes")
public final class AccomplishmentsDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        AccomplishmentsResponse accomplishmentsResponse = new AccomplishmentsResponse();
        // A non-array root makes getAsJsonArray throw, an empty array fails at get(0), and
        // elements after the first are ignored.
        accomplishmentsResponse.accomplishmentsResult = ((AccomplishmentsResult) context
                .deserialize(json.getAsJsonArray().get(0), AccomplishmentsResult.class));
        return accomplishmentsResponse;
    }
}
