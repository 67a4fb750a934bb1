/*
 * Caches the private-mode label, its description and the switch under one root;
 * OfferDetailSwitchListener is the handler written for this switch.
 */
package com.elvivik.socsav.fragment.offers;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.elvivik.socsav.R;

final class PrivateSwitchViewHolder {
  View rootView;
  TextView makePrivateLabel;
  TextView privateDescription;
  SwitchCompat privateSwitch;

  public PrivateSwitchViewHolder(View rootView) {
    this.rootView = rootView;
    makePrivateLabel = (TextView) rootView.findViewById(R.id.make_private);
    privateDescription = (TextView) rootView.findViewById(R.id.private_description);
    // The generic switch_toggle id must name a SwitchCompat, or this cast throws.
    privateSwitch = (SwitchCompat) rootView.findViewById(R.id.switch_toggle);
  }
}
