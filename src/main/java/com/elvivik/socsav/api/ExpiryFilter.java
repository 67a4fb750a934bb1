package com.elvivik.socsav.api;

import g.aj;
import g.y;
import g.z;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of entries and returns the ones that have not expired and match the given key.
 */
public final class ExpiryFilter implements z {
    /**
     * Null until a(List) is called; a(aj) returns an empty list in that case.
     */
    private List<y> entries;

    @Override
    public final void a(List<y> entries) {
        // Keeps the caller's list reference without copying, so later changes to that list show up
        // in filtering.
        this.entries = entries;
    }

    @Override
    public final List<y> a(aj entry) {
        List<y> valid = new ArrayList<>();

        // With no entries set, the result is empty rather than null.
        if (entries != null) {
            for (y interceptor : entries) {
                // An entry whose expiry equals the current millisecond counts as expired. The
                // clock is read again for each entry.
                if (interceptor.a() > System.currentTimeMillis() && interceptor.a(entry)) {
                    valid.add(interceptor);
                }
            }
        }
        return valid;
    }
}
