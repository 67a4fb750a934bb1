package com.elvivik.socsav.model;

import java.util.List;

/**
 * The top-level categories.
 */
public class CategoryResult {
    /**
     * No initializer, so it is null, not empty, unless assigned.
     */
    public List<Category> categories;
}
