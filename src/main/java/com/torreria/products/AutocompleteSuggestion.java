/*
 * Holds one autocomplete term and its boosted flag, with identity given by a UUID that is
 * transient and so left out of serialization.
 */
package com.torreria.products;

import com.torreria.internal.utils.Objects;

import java.util.UUID;

/**
 * Autocomplete suggestion term
 */
public final class AutocompleteSuggestion {

    final String suggestion;
    final Boolean isBoosted;
    final transient UUID mUUID;

    AutocompleteSuggestion() {
        suggestion = null;
        isBoosted = null;
        // Each instance made with this constructor gets a fresh random UUID, so two such
        // suggestions are never equal.
        mUUID = UUID.randomUUID();
    }

    AutocompleteSuggestion(String suggestion, boolean isBoosted, UUID uuid) {
        this.suggestion = suggestion;
        this.isBoosted = isBoosted;
        mUUID = uuid;
    }

    public final String getTerm() {
        return suggestion;
    }

    public final boolean isBoosted() {
        // Unboxing throws NullPointerException when isBoosted is null, as the no-arg constructor
        // leaves it.
        return isBoosted;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AutocompleteSuggestion)) return false;
        AutocompleteSuggestion suggestion1 = (AutocompleteSuggestion) o;
        // Compares only the UUIDs, so equal terms with different UUIDs are unequal.
        return mUUID.equals(suggestion1.mUUID);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(suggestion, isBoosted, mUUID);
    }
}
