/*
 * Fills a collection header holder's view fields when constructed and clears them in unbind,
 * keeping the holder as state between the two calls.
 */
package com.elvivik.socsav.adapter.new_offers;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class CollectionHeaderHolderUnbinder<T extends CollectionDetailsAdapter.CollectionHeaderHolder> implements Unbinder {
    protected T target;

    public CollectionHeaderHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // Throws if the layout lacks the id or the view has a different type; the quoted field
        // name goes into the message.
        target.heroImage = finder.findRequiredViewAsType(source, R.id.collection_hero_image, "field 'heroImage'", ImageView.class);
        target.description = finder.findRequiredViewAsType(source, R.id.collection_description, "field 'description'", TextView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.heroImage = null;
        target.description = null;
        this.target = null;
    }
}
