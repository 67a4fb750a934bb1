/*
 * Binds a SuggestionViewHolder's row views by returning a SuggestionViewHolderBinding for it; a
 * target of another type throws ClassCastException.
 */
package com.elvivik.socsav.search.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuggestionViewHolder_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    SuggestionViewHolder holder = (SuggestionViewHolder) target;
    return new SuggestionViewHolderBinding<>(holder, finder, source);
  }
}
