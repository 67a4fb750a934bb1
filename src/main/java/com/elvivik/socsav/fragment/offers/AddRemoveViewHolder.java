/*
 * Holds the add/remove button's root, its text label and the private icon, looked up once by id;
 * OfferDetailSwitchListener shows or hides privateIcon.
 */
package com.elvivik.socsav.fragment.offers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.socsav.R;

final class AddRemoveViewHolder {
  View rootView;
  TextView addRemoveText;
  ImageView privateIcon;

  public AddRemoveViewHolder(View rootView) {
    this.rootView = rootView;
    addRemoveText = (TextView) rootView.findViewById(R.id.add_remove_text);
    privateIcon = (ImageView) rootView.findViewById(R.id.private_icon);
  }
}
