/*
 * Turns event names and parameter maps into UTF-8 form-urlencoded text and back; decodeParameters
 * reverses the map form of encode.
 */
package app.signal.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Form-urlencoding (UTF-8) of event names and parameters, as stored in the queue and sent.
 */
public final class PayloadEncoder {

    /**
     * Every Java runtime must support UTF-8, so the catch only satisfies the checked exception.
     */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Pairs are joined by '&' in the map's iteration order, and an empty map gives an empty
     * string. Example: {a b=c&d} gives a+b=c%26d.
     */
    public static String encode(Map<String, String> parameters) {
        StringBuilder payload = new StringBuilder();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            if (payload.length() > 0) {
                payload.append('&');
            }
            payload.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return payload.toString();
    }

    public static String decodeName(String encoded) {
        try {
            return URLDecoder.decode(encoded, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each pair is split at its first '=', so a value may hold an encoded '='. Pairs with no '='
     * or an empty name are dropped, a repeated name keeps its last value, and empty input gives an
     * empty map. Example: a=1&=2&b gives {a=1}.
     */
    public static Map<String, String> decodeParameters(String encoded) {
        Map<String, String> parameters = new HashMap<>();
        for (String pair : encoded.split("&")) {
            int split = pair.indexOf('=');
            if (split > 0) {
                parameters.put(decodeName(pair.substring(0, split)), decodeName(pair.substring(split + 1)));
            }
        }
        return parameters;
    }
}
