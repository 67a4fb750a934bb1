/*
 * ButterKnife binder for the suggestion row holder: it casts the target and returns a
 * SuggestionsViewHolderUnbinder, which looks up the seven views from the source.
 */
package com.elvivik.socsav.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanSuggestionsAdapter$SuggestionsViewHolder_ViewBinder implements ViewBinder {
   @Override
   public final Unbinder bind(Finder finder, Object target, Object source) {
      ScanSuggestionsAdapter$SuggestionsViewHolder holder = (ScanSuggestionsAdapter$SuggestionsViewHolder)target;
      return new SuggestionsViewHolderUnbinder<>(holder, finder, source);
   }
}
