/*
 * Builds a MyMilestonesResult from a top-level JSON array, turning each element into a Milestone
 * in order.
 */
package com.elvivik.socsav.api.cartwheel.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.elvivik.socsav.model.Milestone;
import com.elvivik.socsav.model.MyMilestonesResult;

import java.lang.reflect.Type;
import java.util.ArrayList;

/** An API response deserializer. */
@SuppressWarnings("rawtypes")
public final class MilestonesDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        MyMilestonesResult myMilestonesResult = new MyMilestonesResult();
        myMilestonesResult.milestones = new ArrayList<>(json.getAsJsonArray().size());
        // A plain Gson is used, so adapters registered on the calling context do not apply to
        // milestones.
        Gson gson = new Gson();
        JsonArray array = json.getAsJsonArray();
        // An empty array yields an empty list, and a non-array root throws from getAsJsonArray.
        for (int i = 0; i < array.size(); i++) {
            myMilestonesResult.milestones.add(gson.fromJson(array.get(i), Milestone.class));
        }
        return myMilestonesResult;
    }
}
