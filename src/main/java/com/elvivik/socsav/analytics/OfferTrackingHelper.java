/*
 * Turns an Offer into flat string analytics parameters and joins offer ids. populateParams always
 * writes id, name and amount. It adds the brand, category and collection keys only when the offer
 * details carry them, joining multiple values with a pipe. The offer, its discount and the map
 * must be non-null, because none of them is checked.
 */
package com.elvivik.socsav.analytics;

import com.elvivik.socsav.model.Brand;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.OfferCategory;
import com.elvivik.socsav.model.OfferList;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

public final class OfferTrackingHelper {
    public static void populateParams(Offer offer, Map<String, String> params) {
        params.put("offer.id", String.valueOf(offer.offerId));
        params.put("offer.name", offer.title);

        StringBuilder bldr = new StringBuilder();
        String amt = "";
        // A null or unrecognized discount type leaves offer.amount as the empty string, because
        // the builder stays empty.
        if (offer.discount.type != null) {
            switch (offer.discount.type) {
                case "Percent":
                    // The cast truncates, so a value of 15.7 gives "15% OFF".
                    bldr.append((int) offer.discount.value);
                    bldr.append("% OFF");
                    break;
                case "Dollar":
                    // US currency format with every ".00" removed: 5.0 becomes "$5 OFF", while 5.5
                    // stays "$5.50 OFF".
                    bldr.append(NumberFormat.getCurrencyInstance(Locale.US).format(offer.discount.value).replaceAll("\\.00", ""));
                    bldr.append(" OFF");
                    break;
            }

            amt = bldr.toString();
        }
        params.put("offer.amount", amt);

        if (offer.details != null && offer.details.brands != null && offer.details.brands.primary != null) {
            // The primary brand comes first, then each other brand after a pipe: A with others B
            // and C gives "A|B|C". Without a primary brand, offer.brand is not written.
            bldr = new StringBuilder(offer.details.brands.primary.name);

            if (offer.details.brands.other != null) {
                for (Brand brand : offer.details.brands.other) {
                    bldr.append("|").append(brand.name);
                }
            }
            params.put("offer.brand", bldr.toString());
        }

        if (offer.details != null && offer.details.categories != null && offer.details.categories.size() > 0) {
            bldr = new StringBuilder();
            for (int i = 0; i < offer.details.categories.size(); i++) {
                OfferCategory cat = offer.details.categories.get(i);
                if (i > 0) {
                    bldr.append("|");
                }

                // Each category contributes its full root-first path, and the paths are separated
                // by pipes.
                bldr.append(buildCategoryPath(cat));
            }
            params.put("offer.idCategory", bldr.toString());
        }

        if (offer.details != null && offer.details.featuredIn != null && offer.details.featuredIn.size() > 0) {
            bldr = new StringBuilder();
            for (int i = 0; i < offer.details.featuredIn.size(); i++) {
                OfferList list = offer.details.featuredIn.get(i);
                if (i > 0) {
                    bldr.append("|");
                }

                bldr.append(list.analyticsId);
            }
            params.put("offer.collectionId", bldr.toString());
        }
    }

    /**
     * Walks up the parent chain pushing names with colon separators, then pops the stack so the
     * root comes first: Soda under Drinks gives "Drinks:Soda".
     */
    private static String buildCategoryPath(OfferCategory category) {
        Stack<String> categories = new Stack<>();
        while (category != null) {
            categories.push(category.name);
            category = category.parentCategory;

            if (category != null) {
                categories.push(":");
            }
        }

        StringBuilder path = new StringBuilder();
        while (!categories.empty()) {
            path.append(categories.pop());
        }

        return path.toString();
    }

    /**
     * A null or empty list gives ""; otherwise the ids are joined by pipes in list order, so
     * offers 12 and 34 give "12|34".
     */
    public static String joinOfferIds(List<Offer> offers) {
        String ids = "";
        if (offers != null && !offers.isEmpty()) {
            StringBuilder s = new StringBuilder();
            boolean first = true;
            for (Offer offer : offers) {
                if (!first) {
                    s.append("|");
                }
                first = false;
                s.append(offer.offerId);
            }
            ids = s.toString();
        }

        return ids;
    }
}
