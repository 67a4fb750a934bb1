/*
 * Hashes a string's UTF-8 bytes with a named MessageDigest algorithm and renders the digest as
 * lowercase hex. The public methods differ only in the algorithm name they pass to the shared
 * digest helper. A missing algorithm is logged and yields null.
 */
package app.signal.sdk;

import android.util.Log;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

public final class Hashing {

    @javax.annotation.Nullable
    public static String sha256Hex(String message) {
        byte[] bytes = message.getBytes(Charset.forName("UTF-8"));
        return toHex(digest(bytes, "SHA-256"));
    }

    @javax.annotation.Nullable
    public static String sha1Hex(String message) {
        byte[] bytes = message.getBytes(Charset.forName("UTF-8"));
        return toHex(digest(bytes, "SHA-1"));
    }

    @javax.annotation.Nullable
    public static String md5Hex(String message) {
        byte[] bytes = message.getBytes(Charset.forName("UTF-8"));
        return toHex(digest(bytes, "MD5"));
    }

    /**
     * Encode byte array as hexadecimal String
     */
    @javax.annotation.Nullable
    private static String toHex(@javax.annotation.Nullable byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        final Formatter format = new Formatter();
        for (final byte b : bytes) {
            // Each byte becomes two lowercase hex digits, negative bytes included (-1 becomes
            // "ff"), so a 32-byte SHA-256 digest yields 64 characters.
            format.format("%02x", b);
        }
        return format.toString();
    }

    @javax.annotation.Nullable
    private static byte[] digest(@javax.annotation.Nullable byte[] bytes, String algorithm) {
        if (bytes != null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                return messageDigest.digest(bytes);
            } catch (NoSuchAlgorithmException ignored) {
                // Swallowed so callers get null instead of an exception.
                Log.e("Signal", algorithm + " algorithm not available");
            }
        }
        return null;
    }
}
