package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.model.SortOption;
import com.elvivik.socsav.navigation.MainTab;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Set;

/**
 * {@link DeepLink} for a search or a content collection (/c)
 */
public final class SearchDeepLink extends DeepLink {
    // The search term, or the collection name for a /c link
    public final String searchTerm;
    /**
     * Never null; the parser falls back to relevance when sort is missing or unknown.
     */
    public final SortOption sortOption;

    SearchDeepLink(Uri uri, String searchTerm, SortOption sortOption) {
        super(uri);
        this.searchTerm = searchTerm;
        this.sortOption = sortOption;
    }

    /**
     * Returns null when searchTerm is absent, so /search alone is not a valid link.
     */
    public static SearchDeepLink fromUri(Uri uri) {
        // Get all the query params from the url
        Set<String> names = uri.getQueryParameterNames();

        // If there is a searchTerm, use that
        if (names.contains("searchTerm")) {
            // Uri.getQueryParameter already decodes once, so this value is decoded a second time
            // below.
            String encodedSeachTerm = uri.getQueryParameter("searchTerm");
            SortOption sortOption = parseSortOption(uri);
            // If we cannot decode the search term for some reason return null
            String searchTerm;
            try {
                // Because of the second decode, "+" turns into a space and "%2541" turns into "A".
                searchTerm = URLDecoder.decode(encodedSeachTerm, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return null;
            } catch (IllegalArgumentException e) {
                // A literal '%' left after the first decode: the once-decoded term is used.
                searchTerm = encodedSeachTerm;
            }
            return new SearchDeepLink(uri, searchTerm, sortOption);
        }
        return null;
    }

    /**
     * The /c branch of the parser also calls this, so changes affect collection links too.
     */
    static SortOption parseSortOption(Uri uri) {
        SortOption sort;
        if (uri.getQueryParameterNames().contains("sort")) {
            String value = uri.getQueryParameter("sort");
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // keep the undecoded value
            }
            // Matching is case-sensitive, so "Trending" falls back to relevance.
            switch (value) {
                case "relevance":
                    sort = SortOption.SORT_TYPE_RELEVANCE;
                    break;
                case "newest":
                    // The public value "newest" maps to SORT_TYPE_LATEST.
                    sort = SortOption.SORT_TYPE_LATEST;
                    break;
                case "discount":
                    sort = SortOption.SORT_TYPE_DISCOUNT;
                    break;
                case "expiring":
                    sort = SortOption.SORT_TYPE_EXPIRING;
                    break;
                case "trending":
                    sort = SortOption.SORT_TYPE_TRENDING;
                    break;
                default:
                    // Unknown sort values fall back to relevance
                    sort = SortOption.SORT_TYPE_RELEVANCE;
                    break;
            }
        } else {
            // Relevance is also the default when no sort parameter is present.
            sort = SortOption.SORT_TYPE_RELEVANCE;
        }
        return sort;
    }

    @Override
    public final MainTab getDestination() {
        return MainTab.OFFERS;
    }
}
