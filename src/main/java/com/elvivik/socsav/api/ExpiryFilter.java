package com.elvivik.socsav.api;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of entries and returns the ones that have not expired and match the given key.
 */
public final class ExpiryFilter implements CookieJar {
    /**
     * Null until a(List) is called; a(aj) returns an empty list in that case.
     */
    private List<Cookie> entries;

    @Override
    public final void saveFromResponse(HttpUrl url, List<Cookie> entries) {
        // Merges the new entries into a copy of the stored list; a new entry replaces a stored one
        // with the same name, domain and path.
        List<Cookie> merged = new ArrayList<>();
        if (this.entries != null) {
            for (Cookie old : this.entries) {
                boolean replaced = false;
                for (Cookie added : entries) {
                    if (added.name().equals(old.name()) && added.domain().equals(old.domain())
                            && added.path().equals(old.path())) {
                        replaced = true;
                    }
                }
                if (!replaced) {
                    merged.add(old);
                }
            }
        }
        merged.addAll(entries);
        this.entries = merged;
    }

    @Override
    public final List<Cookie> loadForRequest(HttpUrl entry) {
        List<Cookie> valid = new ArrayList<>();

        // With no entries set, the result is empty rather than null.
        if (entries != null) {
            for (Cookie interceptor : entries) {
                // An entry whose expiry equals the current millisecond counts as expired. The
                // clock is read again for each entry.
                if (interceptor.expiresAt() > System.currentTimeMillis() && interceptor.matches(entry)) {
                    valid.add(interceptor);
                }
            }
        }
        return valid;
    }
}
