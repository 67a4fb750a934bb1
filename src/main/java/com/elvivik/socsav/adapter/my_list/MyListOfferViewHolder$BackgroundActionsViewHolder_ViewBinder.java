/*
 * ViewBinder for the background actions. bind reads Resources from the source's context and passes
 * them, with the finder and source, to BackgroundActionsViewHolderBinding, which becomes the
 * returned Unbinder.
 */
package com.elvivik.socsav.adapter.my_list;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyListOfferViewHolder$BackgroundActionsViewHolder_ViewBinder implements ViewBinder<MyListOfferViewHolder$BackgroundActionsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, final MyListOfferViewHolder$BackgroundActionsViewHolder target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new BackgroundActionsViewHolderBinding(target, finder, source, res);
  }
}
