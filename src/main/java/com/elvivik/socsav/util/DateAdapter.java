/*
 * Gson serializer and deserializer that writes dates as UTC strings with millisecond precision and
 * a literal Z, and reads them back as Date, Timestamp or java.sql.Date. Both directions share the
 * one SimpleDateFormat built in the constructor, so the text written and the text accepted follow
 * the same pattern.
 */
package com.elvivik.socsav.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Gson type adapter for Date objects.
 *
 */
public final class DateAdapter
        implements JsonSerializer<Date>, JsonDeserializer<Date> {
    private final DateFormat dateFormat;

    public DateAdapter() {
        // The Z is quoted, so it is literal text, and it is the time zone set below, not the
        // pattern, that makes the output UTC.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        // The format does not vary by locale... so stay on UTC.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
            throws JsonParseException {
        // JSON objects and arrays are rejected before parsing, and any primitive is read as a
        // string.
        if (!(jsonElement instanceof JsonPrimitive)) {
            throw new JsonParseException("The date should be a string value");
        }

        Date date = parseDate(jsonElement);
        // The requested type is compared exactly, so any Date subclass other than these two fails
        // with IllegalArgumentException.
        if (type == Date.class) {
            return date;
        } else if (type == Timestamp.class) {
            return new Timestamp(date.getTime());
        } else if (type == java.sql.Date.class) {
            return new java.sql.Date(date.getTime());
        } else {
            throw new IllegalArgumentException(getClass() + " cannot deserialize to " + type);
        }
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc,
                                        JsonSerializationContext context) {
        // Just output the UTC form
        String dateFormatAsString = dateFormat.format(src);
        return new JsonPrimitive(dateFormatAsString);
    }

    private Date parseDate(JsonElement jsonElement) {
        try {
            // A parse failure is rethrown as a JsonSyntaxException that carries the text that
            // could not be parsed.
            return dateFormat.parse(jsonElement.getAsString());
        } catch (ParseException cause) {
            throw new JsonSyntaxException(jsonElement.getAsString(), cause);
        }
    }
}
