/*
 * Casts ButterKnife's target to a history row holder and returns an unbinder whose constructor
 * looks up and assigns that holder's image and message views.
 */
package com.elvivik.socsav.adapter.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryAdapter$NewsItemViewHolder_ViewBinder implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        HistoryAdapter.NewsItemViewHolder holder = (HistoryAdapter.NewsItemViewHolder) target;
        return new NewsItemViewHolderUnbinder<>(holder, finder, source);
    }
}
