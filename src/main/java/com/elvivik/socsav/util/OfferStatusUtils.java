/*
 * Maps an offer's state to an integer status code through a fixed order of checks: redeemed, then
 * expired, then, only when the offer has an add or delete action, its saved flag, its limit, the
 * social-experience setting and its privacy.
 */
package com.elvivik.socsav.util;

import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;

public final class OfferStatusUtils {

    public static int getStatus(Offer offer) {
        return computeStatus(offer.privateOffer, offer.limitReached, offer.added, offer);
    }

    public static int computeStatus(boolean privateOffer, boolean limitReached, boolean savedOffer, Offer offer) {
        // 111 is returned when none of the branches below apply, for example when an offer has no
        // actions.
        int statusCode = 111;
        // When isDMCOffer is true, label must be non-null, or equalsIgnoreCase throws.
        if (offer.isDMCOffer() && offer.label.equalsIgnoreCase("redeemed")) {
            statusCode = 333;
        } else if (offer.isExpired()) {
            statusCode = 222;
        } else if (offer.actions != null && (offer.actions.add != null || offer.actions.delete != null)) {
            if (savedOffer) {
                if (limitReached) {
                    statusCode = 44;
                } else if (!Model.getInstance().isSocialExperience()) {
                    statusCode = 33;
                } else if (privateOffer) {
                    statusCode = 11;
                } else {
                    statusCode = 22;
                }
            } else {
                // For example, an unsaved offer that is below its limit, outside the social
                // experience and private gets 55.
                if (limitReached) {
                    statusCode = 99;
                } else if (!Model.getInstance().isSocialExperience()) {
                    if (privateOffer) {
                        statusCode = 55;
                    } else {
                        statusCode = 77;
                    }
                } else {
                    if (privateOffer) {
                        statusCode = 66;
                    } else {
                        statusCode = 88;
                    }
                }
            }
        }
        return statusCode;
    }
}
