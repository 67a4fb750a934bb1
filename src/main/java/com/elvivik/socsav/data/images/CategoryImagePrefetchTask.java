/*
 * Warms Picasso's cache with category images on a background thread. doInBackground requests each
 * category's image URI at one square size, and fetch() downloads it without a target view, so a
 * later load of the same URI can come from the cache.
 */
package com.elvivik.socsav.data.images;

import android.content.Context;
import android.os.AsyncTask;

import com.squareup.picasso.Picasso;
import com.elvivik.socsav.R;
import com.elvivik.socsav.model.Category;

/**
 * Prefetches the images of the given categories, skipping the "all" category.
 */
public final class CategoryImagePrefetchTask extends AsyncTask<Category, Void, Void> {

    private final Context context;

    public CategoryImagePrefetchTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Category... categories) {
        // The size is read once per run and used as both width and height for every category.
        int size = context.getResources().getDimensionPixelSize(R.dimen.category_image_size);
        for (Category category : categories) {
            if (!category.getId().equals("all")) {
                Picasso.with(context).load(category.getImageRequestUri(size, size)).fetch();
            }
        }
        return null;
    }

}
