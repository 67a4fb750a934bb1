/*
 * Caches the offer card's views under the given root: the percent-off, title, subtitle, expiry and
 * exclusion texts, and the main and selected images. Unlike most holders here, its constructor is
 * package-private, so only code in this package can build one.
 */
package com.elvivik.socsav.fragment.offers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.socsav.R;

final class OfferViewHolder {
  View rootView;
  TextView percentOffText;
  TextView titleText;
  TextView subtitleText;
  ImageView imageView;
  ImageView selectedImageView;
  TextView expiresText;
  TextView exclusionText;

  OfferViewHolder(View rootView) {
    this.rootView = rootView;
    percentOffText = (TextView) rootView.findViewById(R.id.percent_off_text);
    titleText = (TextView) rootView.findViewById(R.id.offer_title_text);
    subtitleText = (TextView) rootView.findViewById(R.id.offer_subtitle_text);
    imageView = (ImageView) rootView.findViewById(R.id.offer_image);
    selectedImageView = (ImageView) rootView.findViewById(R.id.offer_selected_image);
    expiresText = (TextView) rootView.findViewById(R.id.offer_expires_text);
    exclusionText = (TextView) rootView.findViewById(R.id.offer_exclusion_text);
  }
}
