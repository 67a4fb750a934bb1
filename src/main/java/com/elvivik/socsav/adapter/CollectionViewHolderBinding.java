/*
 * Binds a collection row holder. The constructor looks up the required collection image view in
 * the source and stores it on the holder, and unbind clears that field and drops the holder.
 */
package com.elvivik.socsav.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

/**
 * Binds the views in CollectionViewHolder
 */
public final class CollectionViewHolderBinding<T extends CollectionAdapter$CollectionViewHolder> implements Unbinder
{
    protected T holder;

    public CollectionViewHolderBinding(T holder, Finder finder, Object source)
    {
        this.holder = holder;

        // The string names the field so that a missing or mistyped view can be reported by name.
        holder.collectionImage = finder.findRequiredViewAsType(source, R.id.collection_image, "field 'collectionImage'", ImageView.class);
    }

    @Override
    public final void unbind()
    {
        T holder = this.holder;
        // A second unbind finds the holder already null and throws, so each binding can be unbound
        // only once.
        if (holder == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        holder.collectionImage = null;

        this.holder = null;
    }
}
