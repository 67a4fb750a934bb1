/*
 * Adds a search-result position to an analytics parameter map. It first lets an optional
 * SearchResultsParams object put its own entries, then puts the map's guest.eventType entry back
 * to how it was before that call.
 */
package com.elvivik.socsav.analytics.modifier;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.elvivik.socsav.analytics.SearchResultsParams;

import java.util.Map;

public final class SearchPositionModifier extends AnalyticsModifier {
    @Nullable private final SearchResultsParams nextModifier;
    private final int position;

    public SearchPositionModifier(@Nullable final SearchResultsParams nextModifier, final int position) {
        this.nextModifier = nextModifier;
        this.position = position;
    }

    @Override
    public void apply(@NonNull final Map<String, String> params) {
        // Keep guest.eventType as it was before the nested params are applied:
        final boolean containsEventType = params.containsKey("guest.eventType");
        final String eventType = params.get("guest.eventType");

        if (nextModifier != null) {
            nextModifier.putParams(params);
        }

        // If the key was absent beforehand it is removed, so the nested params cannot add it. If
        // it was present, its earlier value, possibly null, is put back.
        if (containsEventType) {
            params.put("guest.eventType", eventType);
        } else {
            params.remove("guest.eventType");
        }

        // Written last, so it overrides any searchResults.position from the nested params; a
        // position of 3 is stored as the text 3.
        params.put("searchResults.position", String.valueOf(position));
    }
}
