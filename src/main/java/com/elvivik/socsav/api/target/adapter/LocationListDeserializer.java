/*
 * Gson adapter that unwraps the Locations object into a LocationsResult. Its list is set in every
 * branch, even when the response holds no location, so callers need no null check on it.
 */
package com.elvivik.socsav.api.target.adapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.api.target.model.LocationsResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class LocationListDeserializer implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        List<Location> locations;
        // A missing Locations key makes the cast below yield null, and the get call on it then
        // throws.
        JsonElement locationsElement = json.getAsJsonObject().get("Locations");

        // "Location" is either a single object or an array of objects
        JsonElement locationElement = ((JsonObject) locationsElement).get("Location");
        // A missing Location gives an empty list, an array gives one entry per element, and a lone
        // object gives a one-element list.
        if (locationElement == null) {
            locations = new ArrayList<>();
        } else if (locationElement instanceof JsonArray) {
            locations = parseLocations(locationElement, context);
        } else {
            locations = new ArrayList<>(1);
            locations.add(context.deserialize(locationElement, Location.class));
        }
        LocationsResult result = new LocationsResult();
        result.locations = locations;
        return result;
    }

    private static List<Location> parseLocations(JsonElement jsonElement, JsonDeserializationContext context) {

        JsonArray array = jsonElement.getAsJsonArray();
        List<Location> locations = new ArrayList<>(array.size());
        for (JsonElement element : array) {
            // Deserializing through the context applies Location's SerializedName mappings and any
            // adapter registered for Location.
            locations.add(context.deserialize(element, Location.class));
        }
        return locations;
    }
}
