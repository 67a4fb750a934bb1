package com.elvivik.socsav.adapter;

import android.support.v7.widget.fn;
import android.widget.ImageView;

/**
 * Holder whose only view is the ImageView made by FacepileAdapter.
 */
final class FacepileViewHolder extends fn
{
    public ImageView imageView;

    public FacepileViewHolder(ImageView imageView)
    {
        super(imageView);
        this.imageView = imageView;
    }
}
