/*
 * Callback through which a chosen Category is handed to whoever handles category selection.
 */
package com.elvivik.socsav.fragment.offers;

import com.elvivik.socsav.model.Category;

public interface CategorySelectListener {
    void onCategorySelected(Category category);
}
