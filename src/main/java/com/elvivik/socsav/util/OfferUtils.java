/*
 * Helpers for offer lists and savings text: one stamps list details onto each offer, and the other
 * turns a savings value into display text using string resources.
 */
package com.elvivik.socsav.util;

import android.content.Context;
import android.content.res.Resources;

import com.elvivik.socsav.R;
import com.elvivik.socsav.model.Offer;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public final class OfferUtils {

    public static List<Offer> applyListInfo(String offerListType, int pageName, List<Offer> offers) {
        // Offers are changed in place and the same list is returned; a null offerListType keeps
        // each offer's existing type, but pageName is always overwritten.
        for (Offer offer : offers) {
            if (offerListType != null) {
                offer.offerListType = offerListType;
            }
            offer.pageName = pageName;
        }

        return offers;
    }

    public static String formatSavings(Context context, double savingsValue, String savingsType) {
        return formatSavings(context.getResources(), savingsValue, savingsType);
    }

    public static String formatSavings(Resources resources, double savingsValue, String savingsType) {
        StringBuilder savingsAmount = new StringBuilder();
        if (savingsType == null) {
            return "";
        }

        // Any type other than Percent or Dollar leaves the builder empty, so the result is "".
        switch (savingsType) {
            case "Percent":
                // The cast truncates, so 12.9 becomes "12" followed by the percent_off string.
                savingsAmount.append((int) savingsValue);
                savingsAmount.append(resources.getString(R.string.percent_off));
                break;
            case "Dollar":
                // US currency formatting followed by removal of ".00" turns 5.0 into "$5" but
                // leaves 5.5 as "$5.50".
                savingsAmount.append(NumberFormat.getCurrencyInstance(Locale.US)
                        .format(savingsValue).replaceAll("\\.00", ""));
                savingsAmount.append(" ");
                savingsAmount.append(resources.getString(R.string.off));
                break;
            default:
        }

        return savingsAmount.toString();
    }
}
