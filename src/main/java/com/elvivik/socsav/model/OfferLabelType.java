/*
 * Classifies an offer's label text into one of three kinds, using whole-string regex matches; a
 * null label or any other text gives OTHER.
 */
package com.elvivik.socsav.model;

import java.util.regex.Pattern;

public enum OfferLabelType {
    EXPIRES_TODAY,
    DAYS_LEFT,
    OTHER;

    private static final Pattern EXPIRES_TODAY_PATTERN = Pattern.compile("Expires today!");
    /**
     * Only a single digit matches: "3 days left" and "1 day left" match, while "10 days left" does
     * not.
     */
    private static final Pattern DAYS_LEFT_PATTERN = Pattern.compile("[0-9] days? left");

    public static OfferLabelType fromLabel(String label) {
        if (label == null) {
            return OTHER;
        }

        if (EXPIRES_TODAY_PATTERN.matcher(label).matches()) {
            return EXPIRES_TODAY;
        }

        if (DAYS_LEFT_PATTERN.matcher(label).matches()) {
            return DAYS_LEFT;
        }

        return OTHER;
    }
}
