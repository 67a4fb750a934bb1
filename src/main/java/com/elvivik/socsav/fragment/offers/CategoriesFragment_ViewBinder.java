/*
 * Lets ButterKnife bind CategoriesFragment by building a CategoriesFragment_ViewBinding from
 * target, finder and source and returning it as the Unbinder.
 */
package com.elvivik.socsav.fragment.offers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoriesFragment_ViewBinder implements ViewBinder<CategoriesFragment> {
  @Override public Unbinder bind(Finder finder, CategoriesFragment target, Object source) {
    return new CategoriesFragment_ViewBinding<>(target, finder, source);
  }
}
