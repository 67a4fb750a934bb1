/*
 * Shows categories as a RecyclerView grid. Each cell gets a title-cased name, a click handler that
 * forwards its category to the listener given at construction, and an image. The entry with id
 * "all" uses a bundled drawable. Other entries load a square image through Picasso, sized from a
 * dimension resource, or show the placeholder when no image request is set. The public categories
 * list is read on every bind, and assigning it does not notify the adapter by itself.
 */
package com.elvivik.socsav.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.elvivik.socsav.R;
import com.elvivik.socsav.fragment.offers.CategorySelectListener;
import com.elvivik.socsav.model.Category;

import java.util.ArrayList;
import java.util.List;

public final class CategoriesAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 before any data is set.
     */
    public List<Category> categories = new ArrayList<>(0);
    final CategorySelectListener listener;

    public CategoriesAdapter(CategorySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoriesAdapter$CategoryViewHolder categoryViewHolder = new CategoriesAdapter$CategoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_grid_item, parent, false));
        return categoryViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoriesAdapter$CategoryViewHolder categoryViewHolder = ((CategoriesAdapter$CategoryViewHolder) holder);
        Category category = categories.get(position);

        String name = category.name;
        // Null or empty names skip the loop and are set unchanged. Example: "home  decor" becomes
        // "Home  Decor"; only the first letter after whitespace changes, and the rest keeps its
        // case.
        if (!org.apache.commons.lang3.StringUtils.isEmpty(name)) {
            // capitalise the first letter of each whitespace-separated word
            char[] chars = name.toCharArray();
            boolean wordStart = true;
            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                if (Character.isWhitespace(c)) {
                    wordStart = true;
                } else if (wordStart) {
                    chars[i] = Character.toUpperCase(c);
                    wordStart = false;
                }
            }
            name = new String(chars);
        }
        categoryViewHolder.name.setText(name);
        // A new listener on each bind captures this position's category, so a recycled holder
        // never reports the category it showed before.
        categoryViewHolder.itemView.setOnClickListener(CategoryClickListener.create(this, category));

        Resources resources = categoryViewHolder.image.getContext().getResources();
        // The same pixel size is used for width and height, which keeps the requested image
        // square.
        int size = resources.getDimensionPixelSize(R.dimen.category_image_size);

        // The id "all" gets the bundled drawable and starts no network load.
        if (category.getId().equals("all")) {
            categoryViewHolder.image.setImageResource(R.drawable.category_image_all);
        } else {
            if (category.imageRequest != null) {
                Picasso.with(categoryViewHolder.image.getContext())
                        .load(category.getImageRequestUri(size, size))
                        .placeholder(R.drawable.category_image_placeholder)
                        .into(categoryViewHolder.image, null);
            } else {
                // Set explicitly so a recycled holder does not keep the previous category's image.
                categoryViewHolder.image.setImageResource(R.drawable.category_image_placeholder);
            }
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
