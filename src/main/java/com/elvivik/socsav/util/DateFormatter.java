package com.elvivik.socsav.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats a date for a request parameter in the API's date format, the one DateAdapter reads.
 */
public final class DateFormatter {

    /**
     * Returns null for a null date, so the parameter is left out of the request.
     */
    public static String format(Date date) {
        if (date == null) {
            return null;
        }
        // Makes a new formatter on each call, since SimpleDateFormat keeps state between calls.
        // Locale.US keeps the digits ASCII on any device.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // The literal 'Z' claims UTC, so the zone must be UTC as well.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);
    }
}
