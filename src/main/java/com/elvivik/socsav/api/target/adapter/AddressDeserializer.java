/*
 * Gson adapter that builds an Address from the capitalized keys Latitude, Longitude and
 * FormattedAddress.
 */
package com.elvivik.socsav.api.target.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.elvivik.socsav.api.target.model.Address;

import java.lang.reflect.Type;

public final class AddressDeserializer implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        Address address = new Address();
        // Each key must be present: Gson's get returns null for a missing key, and the following
        // getAs call then throws a NullPointerException.
        address.latitude = jsonObject.get("Latitude").getAsDouble();
        address.longitude = jsonObject.get("Longitude").getAsDouble();
        address.formattedAddress = jsonObject.get("FormattedAddress").getAsString();
        return address;
    }
}
