/*
 * Converts a top-level JSON array into SearchSuggestionResults, reading each element as a string
 * in order.
 */
package com.elvivik.socsav.api.cartwheel.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.elvivik.socsav.model.SearchSuggestionResults;

import java.lang.reflect.Type;
import java.util.ArrayList;

/** An API response deserializer. */
@SuppressWarnings("rawtypes")
public final class SearchSuggestionsDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        SearchSuggestionResults searchSuggestionResults = new SearchSuggestionResults();
        // The list is presized to the array length.
        searchSuggestionResults.suggestions = new ArrayList<>(json.getAsJsonArray().size());
        JsonArray array = json.getAsJsonArray();
        for (int i = 0; i < array.size(); i++) {
            // Each element must be a JSON primitive, e.g. ["milk","eggs"] gives "milk", "eggs",
            // while an object element throws. An empty array gives an empty list.
            searchSuggestionResults.suggestions.add(array.get(i).getAsString());
        }
        return searchSuggestionResults;
    }
}
