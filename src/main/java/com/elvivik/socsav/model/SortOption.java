/*
 * Lists sort choices, each with a title string resource and a separate name reported to analytics.
 * Constants declared without arguments fall back to STRING_NONE and "Unknown". The SORT_TYPE_*
 * aliases pick one direction per sort kind, and two arrays group them into the standard list and
 * the search list.
 */
package com.elvivik.socsav.model;

import com.elvivik.socsav.R;

/**
 * Sort types.
 */
public enum SortOption {
    /**
     * popular_asc and popular_desc share a title and an analytics name, so both report "trending".
     */
    popular_asc(R.string.sort_option_popular, "trending"),
    popular_desc(R.string.sort_option_popular, "trending"),
    newest_asc(R.string.sort_option_newest, "newest"),
    /**
     * Uses the no-argument constructor, so its titleResId is STRING_NONE and its analytics name is
     * "Unknown".
     */
    newest_desc,
    expiration_date_asc(R.string.sort_option_expiration, "expiring"),
    expiration_date_desc,
    percent_off_asc,
    percent_off_desc(R.string.sort_option_discount, "discount"),
    relevance_desc(R.string.sort_option_relevance, "relevance");
    /**
     * Each alias fixes a direction: discount sorts by percent off descending, while expiring sorts
     * by expiration date ascending.
     */
    public static final SortOption SORT_TYPE_DISCOUNT = SortOption.percent_off_desc;
    public static final SortOption SORT_TYPE_EXPIRING = SortOption.expiration_date_asc;
    public static final SortOption SORT_TYPE_LATEST = SortOption.newest_asc;
    public static final SortOption SORT_TYPE_TRENDING = SortOption.popular_desc;
    public static final SortOption SORT_TYPE_RELEVANCE = SortOption.relevance_desc;

    public static final SortOption[] STANDARD_SORT_OPTIONS = new SortOption[]{
            SORT_TYPE_LATEST,
            SORT_TYPE_DISCOUNT,
            SORT_TYPE_TRENDING,
            SORT_TYPE_EXPIRING
    };

    /**
     * Same as the standard list with relevance placed first.
     */
    public static final SortOption[] SEARCH_SORT_OPTIONS = new SortOption[]{
            SORT_TYPE_RELEVANCE,
            SORT_TYPE_LATEST,
            SORT_TYPE_DISCOUNT,
            SORT_TYPE_TRENDING,
            SORT_TYPE_EXPIRING
    };
    /**
     * Zero marks a constant that has no title string resource.
     */
    public static final int STRING_NONE = 0;
    public final int titleResId;
    private final String analyticsName;

    SortOption(int titleResId, String analyticsName) {
        this.titleResId = titleResId;
        this.analyticsName = analyticsName;
    }

    SortOption() {
        this(STRING_NONE, "Unknown");
    }

    /**
     * Gets the analytics name of this sort option.
     * Use this instead of toString for analytics names.
     */
    public String getAnalyticsName() {
        return analyticsName;
    }

}
