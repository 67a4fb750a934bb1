package com.elvivik.socsav.search;

/**
 * Kinds of {@link SearchSuggestion}.
 */
public final class SuggestionType {

    /** A search term; the server's suggestions are search terms. */
    public static final int SEARCH = 0;
    /**
     * This is an alias, not a separate kind, so a server suggestion compares equal to SEARCH.
     */
    public static final int SERVER = SEARCH;
    /** A term from the search history. */
    public static final int HISTORY = 1;

    private SuggestionType() {
    }
}
