/*
 * Holds the single image view of a collection row, bound from the item view by ButterKnife in the
 * constructor.
 */
package com.elvivik.socsav.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;

class CollectionAdapter$CollectionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.collection_image)
    ImageView collectionImage;

    public CollectionAdapter$CollectionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
