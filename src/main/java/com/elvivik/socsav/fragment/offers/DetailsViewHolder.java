/*
 * Caches the offer details text and the limit-reached text under one root view, so the fragment
 * fills them without repeated lookups.
 */
package com.elvivik.socsav.fragment.offers;

import android.view.View;
import android.widget.TextView;

import com.elvivik.socsav.R;

final class DetailsViewHolder {
  View rootView;
  TextView detailsText;
  TextView limitReachedText;

  public DetailsViewHolder(View rootView) {
    this.rootView = rootView;
    detailsText = (TextView) rootView.findViewById(R.id.offer_details_text);
    limitReachedText = (TextView) rootView.findViewById(R.id.offer_limit_reached);
  }
}
