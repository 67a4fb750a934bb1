package com.elvivik.socsav.model;

import java.util.List;

/**
 * The server's search suggestions, read by SearchSuggestionsDeserializer.
 */
public class SearchSuggestionResults {
    /**
     * Stays null unless the deserializer fills it, so check it before use.
     */
    public List<String> suggestions;
}
