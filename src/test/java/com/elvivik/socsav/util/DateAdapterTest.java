/*
 * Pins the API date format. A UTC timestamp with milliseconds and a Z suffix is parsed by
 * DateAdapter registered in Gson and written back unchanged, and DateFormatter gives the same
 * text.
 */
package com.elvivik.socsav.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.Date;

import org.junit.Test;

public class DateAdapterTest {
    private final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateAdapter()).create();

    @Test
    public void theApiDateFormatIsReadAsUtcAndWrittenBackTheSame() {
        Date date = gson.fromJson("\"2015-03-04T05:06:07.089Z\"", Date.class);
        // The millisecond value shows the Z is read as UTC; a parse in a zone with an offset would
        // give a different value.
        assertEquals(1425445567089L, date.getTime());
        assertEquals("\"2015-03-04T05:06:07.089Z\"", gson.toJson(date, Date.class));
        assertEquals("2015-03-04T05:06:07.089Z", DateFormatter.format(date));
        assertNull(DateFormatter.format(null));
    }

    @Test(expected = JsonSyntaxException.class)
    public void aDateInAnotherFormatIsRejected() {
        // No seconds, milliseconds or T separator: Gson is expected to surface the failure as
        // JsonSyntaxException.
        gson.fromJson("\"2015-03-04 05:06\"", Date.class);
    }
}
