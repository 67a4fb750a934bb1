/*
 * Holds the image and name views of one category grid cell. The constructor binds both annotated
 * fields from the item view through ButterKnife, so both are set once construction ends.
 */
package com.elvivik.socsav.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;

class CategoriesAdapter$CategoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.category_image)
    ImageView image;

    @BindView(R.id.category_name)
    TextView name;

    public CategoriesAdapter$CategoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
