/*
 * Event holding one SortOption, fixed at construction and read through the public field.
 */
package com.elvivik.socsav.events;

import com.elvivik.socsav.model.SortOption;

/**
 * Event carrying a SortOption.
 */
public class SortOptionEvent {
    public final SortOption sortOption;

    public SortOptionEvent(final SortOption sortOption) {
        this.sortOption = sortOption;
    }
}
