package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.MainTab;

import java.util.HashMap;
import java.util.Set;

/**
 * Represents a deep link of the forms listed below. The scheme and the host are omitted
 *
 * Offers:
 * /o/<offerId>
 *
 * Search:
 * /search?searchTerm=cookies&sort=trending
 *
 * Content Collections:
 * /c/market?sort=discount
 *
 * Settings:
 * /settings
 *
 * Accounts:
 * /settings/accounts
 *
 * Help:
 * /help
 *
 * Navigate to the scan fragment:
 * /scan
 *
 * Badges (various page states):
 * /badges
 * /badges?badgeId=230
 *
 */
public abstract class DeepLink {
    // The Uri from the intent
    public final Uri uri;

    /**
     * Filled on the first call to getQueryParams and reused afterwards, so later reads cost
     * nothing.
     */
    private HashMap<String, String> queryParams;

    public DeepLink(Uri uri) {
        this.uri = uri;
    }

    /**
     * Every subclass returns a fixed tab; the tab does not depend on the Uri contents.
     */
    public abstract MainTab getDestination();

    /** The query parameters in the URL */
    public final HashMap<String, String> getQueryParams() {
        // The cached map is shared, so a caller that changes it changes what later callers see.
        if (queryParams != null) {
            return queryParams;
        }

        final Set<String> names = uri.getQueryParameterNames();
        // Only the first value of a repeated name is kept, e.g. ?a=1&a=2 gives a=1.
        final HashMap<String, String> result = new HashMap<>(names.size());
        for (String name : names) {
            result.put(name, uri.getQueryParameter(name));
        }
        queryParams = result;
        return queryParams;
    }
}
