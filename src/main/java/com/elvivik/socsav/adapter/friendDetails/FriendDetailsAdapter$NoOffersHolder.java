/*
 * Holds the single text view of the row shown when the friend has no offers. ButterKnife.bind
 * fills emptyText in the constructor, and the adapter's bind sets its message.
 */
package com.elvivik.socsav.adapter.friendDetails;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;

class FriendDetailsAdapter$NoOffersHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.empty_text) TextView emptyText;

  public FriendDetailsAdapter$NoOffersHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }
}
