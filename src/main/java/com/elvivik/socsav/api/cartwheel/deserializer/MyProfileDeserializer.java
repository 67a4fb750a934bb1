/*
 * Wraps the first element of a top-level JSON array, deserialized as UserStatus through the
 * calling context, in a new MyProfileResponse.
 */
package com.elvivik.socsav.api.cartwheel.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.elvivik.socsav.api.cartwheel.response.MyProfileResponse;
import com.elvivik.socsav.model.UserStatus;

import java.lang.reflect.Type;

/** An API response deserializer. */
@SuppressWarnings("rawtypes")
public final class MyProfileDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        MyProfileResponse myProfileResponse = new MyProfileResponse();
        // Later elements are ignored, and an empty array fails at get(0).
        myProfileResponse.userStatus = ((UserStatus) context.deserialize(json.getAsJsonArray().get(0), UserStatus.class));
        return myProfileResponse;
    }
}
