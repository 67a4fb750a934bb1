/*
 * ButterKnife view binder for the category holder: it casts the target and returns a
 * CategoryViewHolderUnbinder, whose constructor looks up and assigns the holder's views.
 */
package com.elvivik.socsav.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoriesAdapter$CategoryViewHolder_ViewBinder implements ViewBinder {
   @Override
   public final Unbinder bind(Finder finder, Object target, Object source) {
      CategoriesAdapter$CategoryViewHolder holder = (CategoriesAdapter$CategoryViewHolder)target;
      return new CategoryViewHolderUnbinder<>(holder, finder, source);
   }
}
