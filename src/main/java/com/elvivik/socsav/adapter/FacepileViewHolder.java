/*
 * Holds an item view that is the ImageView itself, kept in a field so binding can load pictures
 * into it without a lookup.
 */
package com.elvivik.socsav.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

final class FacepileViewHolder extends RecyclerView.ViewHolder
{
    public ImageView imageView;

    public FacepileViewHolder(ImageView imageView)
    {
        super(imageView);
        this.imageView = imageView;
    }
}
