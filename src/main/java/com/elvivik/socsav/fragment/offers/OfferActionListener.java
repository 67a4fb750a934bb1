/*
 * Callback for adding an offer publicly or privately, given with its list position.
 */
package com.elvivik.socsav.fragment.offers;

import com.elvivik.socsav.model.Offer;

public interface OfferActionListener {
  void onAddOffer(Offer offer, int position);

  void onAddOfferPrivately(Offer offer, int position);
}
