/*
 * Connects the binding framework to InStoreMapFragment by creating its view binding for a given
 * target, finder and view source.
 */
package com.elvivik.socsav.fragment.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InStoreMapFragment_ViewBinder implements ViewBinder<InStoreMapFragment> {
  @Override public Unbinder bind(Finder finder, InStoreMapFragment target, Object source) {
    return new InStoreMapFragment_ViewBinding<>(target, finder, source);
  }
}
