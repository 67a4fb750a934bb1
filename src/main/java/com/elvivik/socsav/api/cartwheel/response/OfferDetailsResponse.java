package com.elvivik.socsav.api.cartwheel.response;

import com.elvivik.socsav.model.Offer;

/**
 * One offer with its details.
 */
public class OfferDetailsResponse extends Offer {
}
