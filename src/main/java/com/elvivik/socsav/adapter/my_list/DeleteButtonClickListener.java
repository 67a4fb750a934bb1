/*
 * Debounced click handler for an offer row's delete button: each accepted click forwards straight
 * to the holder's onDeleteButtonClicked, and the butterknife base class filters rapid repeat
 * clicks.
 */
package com.elvivik.socsav.adapter.my_list;

import android.view.View;

final class DeleteButtonClickListener extends butterknife.internal.DebouncingOnClickListener {
  final BackgroundActionsViewHolderBinding binding;

  final MyListOfferViewHolder$BackgroundActionsViewHolder holder;

  DeleteButtonClickListener(BackgroundActionsViewHolderBinding binding,
      MyListOfferViewHolder$BackgroundActionsViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public final void doClick(View view) {
    this.holder.onDeleteButtonClicked();
  }
}
