/*
 * Click listener tied to one category and its adapter; each click calls the adapter's listener
 * with that category. Instances come only from the static factory, because the constructor is
 * private.
 */
package com.elvivik.socsav.adapter;

import android.view.View;

import com.elvivik.socsav.model.Category;

final class CategoryClickListener implements View.OnClickListener {

    private final CategoriesAdapter adapter;
    private final Category category;

    private CategoryClickListener(CategoriesAdapter adapter, Category category) {
        this.adapter = adapter;
        this.category = category;
    }

    public static View.OnClickListener create(CategoriesAdapter adapter, Category category) {
        return new CategoryClickListener(adapter, category);
    }

    @Override
    public void onClick(final View v) {
        adapter.listener.onCategorySelected(category);
    }
}
