/*
 * Click listener that ListFullOfferUnbinder sets on the added-state view. After
 * DebouncingOnClickListener filters out repeated clicks, doClick calls the holder's
 * onAddedStateClicked, which reports the holder's bound offer for removal.
 */
package com.elvivik.socsav.adapter.list_full;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AddedStateClickListener extends DebouncingOnClickListener {
  final ListFullOfferUnbinder binder;

  final ListFullOfferViewHolder holder;

  AddedStateClickListener(ListFullOfferUnbinder binder, ListFullOfferViewHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onAddedStateClicked();
  }
}
