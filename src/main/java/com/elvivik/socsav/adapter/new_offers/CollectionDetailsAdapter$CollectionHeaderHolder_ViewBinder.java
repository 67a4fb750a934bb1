/*
 * Casts the target to a collection header holder and returns a CollectionHeaderHolderUnbinder.
 * That object's constructor looks up the holder's views, and its unbind clears them.
 */
package com.elvivik.socsav.adapter.new_offers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectionDetailsAdapter$CollectionHeaderHolder_ViewBinder implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object obj, Object obj2) {
        CollectionDetailsAdapter.CollectionHeaderHolder holder = (CollectionDetailsAdapter.CollectionHeaderHolder) obj;
        return new CollectionHeaderHolderUnbinder<>(holder, finder, obj2);
    }
}
