/*
 * ButterKnife binder for the collection holder: it casts the target and returns a
 * CollectionViewHolderBinding built from the finder and source view.
 */
package com.elvivik.socsav.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectionAdapter$CollectionViewHolder_ViewBinder implements ViewBinder {
   @Override
   public final Unbinder bind(Finder finder, Object target, Object source) {
      CollectionAdapter$CollectionViewHolder holder = (CollectionAdapter$CollectionViewHolder)target;
      return new CollectionViewHolderBinding<>(holder, finder, source);
   }
}
