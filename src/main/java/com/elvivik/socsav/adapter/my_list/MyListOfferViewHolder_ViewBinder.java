/*
 * ViewBinder for offer rows. bind reads Resources from the source's context and hands them, with
 * the finder and source, to a MyListOfferViewHolderBinding, which is returned as the Unbinder.
 */
package com.elvivik.socsav.adapter.my_list;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyListOfferViewHolder_ViewBinder implements ViewBinder<MyListOfferViewHolder> {
  @Override
  public Unbinder bind(Finder finder, final MyListOfferViewHolder target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new MyListOfferViewHolderBinding<>(target, finder, source, res);
  }
}
