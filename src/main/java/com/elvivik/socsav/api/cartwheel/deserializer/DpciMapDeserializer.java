/*
 * Converts a JSON object whose values are string arrays into a HashMap from key to String[] and
 * wraps it in a DpciResponse.
 */
package com.elvivik.socsav.api.cartwheel.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.elvivik.socsav.api.cartwheel.response.DpciResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** An API response deserializer. */
@SuppressWarnings("rawtypes")
public final class DpciMapDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        Map map;
        Set<Map.Entry<String, JsonElement>> entrySet = json.getAsJsonObject().entrySet();
        // Sized to the entry count so the map does not have to grow while it is filled.
        map = new HashMap(entrySet.size());
        for (Map.Entry<String, JsonElement> entry : entrySet) {
            // Each value goes through the context as String[], e.g. {"a":["1","2"]} yields "a"
            // mapped to ["1","2"].
            map.put(entry.getKey(), context.deserialize(entry.getValue(), String[].class));
        }
        return new DpciResponse(map);
    }
}
