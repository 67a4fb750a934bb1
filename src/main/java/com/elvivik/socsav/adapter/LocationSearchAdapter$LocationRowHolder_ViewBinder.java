/*
 * ButterKnife binder for the location row holder: it casts the target and returns a
 * LocationRowViewHolderUnbinder, which assigns the name and address views.
 */
package com.elvivik.socsav.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocationSearchAdapter$LocationRowHolder_ViewBinder implements ViewBinder {
   @Override
   public final Unbinder bind(Finder finder, Object target, Object source) {
      LocationSearchAdapter$LocationRowHolder holder = (LocationSearchAdapter$LocationRowHolder)target;
      return new LocationRowViewHolderUnbinder<>(holder, finder, source);
   }
}
