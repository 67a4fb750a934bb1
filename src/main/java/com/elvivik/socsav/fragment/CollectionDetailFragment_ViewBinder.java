/*
 * Connects ButterKnife to CollectionDetailFragment: bind returns a
 * CollectionDetailFragmentBinding, the Unbinder that onDestroyView later releases.
 */
package com.elvivik.socsav.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectionDetailFragment_ViewBinder implements ViewBinder<CollectionDetailFragment> {
  @Override public final Unbinder bind(Finder finder, CollectionDetailFragment target, Object source) {
    return new CollectionDetailFragmentBinding<>(target, finder, source);
  }
}
