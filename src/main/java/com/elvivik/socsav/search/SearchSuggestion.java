/*
 * Immutable pair of suggestion text and an int kind, such as SuggestionType.HISTORY or SERVER.
 */
package com.elvivik.socsav.search;

public final class SearchSuggestion {
    public final String term;
    public final int kind;

    public SearchSuggestion(String term, int kind) {
        this.term = term;
        this.kind = kind;
    }
}
