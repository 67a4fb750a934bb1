/*
 * Holds the terms title and the terms-and-conditions text under one root view, so both are filled
 * without repeated lookups.
 */
package com.elvivik.socsav.fragment.offers;

import android.view.View;
import android.widget.TextView;

import com.elvivik.socsav.R;

final class TermsViewHolder {
  View rootView;
  TextView termsTitle;
  TextView termsText;

  public TermsViewHolder(View rootView) {
    this.rootView = rootView;
    termsTitle = (TextView) rootView.findViewById(R.id.terms_title);
    termsText = (TextView) rootView.findViewById(R.id.offer_terms_and_conditions);
  }
}
