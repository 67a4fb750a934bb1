package com.elvivik.socsav.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Helper class for accessing the preferences.
 *
 */
@SuppressWarnings("unused") public final class PreferenceHelper {

    /**
     * All accessors read the default shared preferences for this context.
     */
    public Context context;

    public static String barcodeNumberKey = "barcodeNumberKey";

    public static String tgtAuthTokenKey = "tgtAuthToken";
    
    public static String tgtUserIdKey = "tgtUserId";
    
    public static String goggleAuthTokenKey = "goggleAuthToken";
    
    public static String googleUserIdKey = "googleUserId";

    public static String googleAccountNameKey = "googleAccountName";

    public static String loginTypeKey = "loginTypeKey";

    public static String fbUserIdKey = "fbUserId";

    public static String isFirstTimeLoginKey = "isFirstTimeLoginKey";

    public static String accomplishmentsLastPollTimeKey = "accomplishmentsLastPollTime";

    public static String wifiBadgeReportedKey = "wifiBadgeReported";

    public static String totalOfferSpotsKey = "totalOfferSpots";

    public static String totalSavingsKey = "totalSavings";

    public static String previousTotalSavingsKey = "previousTotalSavings";

    public static String preferredStoreIdKey = "preferredStoreId";

    public static String rewardsEnrolledKey = "rewardsEnrolled";

    public static String lastBrowseSortKey = "lastBrowseSort";

    /**
     * Constructor for preference helper.
     *
     * @param context the activity context.
     */
    public PreferenceHelper(Context context) {
        this.context = context;
    }

    /**
     * Method to save a string into the preferences
     *
     * @param key   the key of the string to save.
     * @param value the value of the string.
     */
    public final void setString(String key, String value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Method to get a string from the preferences.
     *
     * @param key the key of the string to get.
     *
     * @return the value of the string
     */
    public final String getString(String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key gives null.
        return preferences.getString(key, null);
    }

    /**
     * Method to save a boolean into the preferences
     *
     * @param key   the key of the boolean to save.
     * @param value the value of the boolean.
     */
    public final void setBoolean(String key, boolean value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Method to get a boolean from the preferences.
     *
     * @param key the key of the boolean to get.
     *
     * @return the value of the boolean.
     */
    public final boolean getBoolean(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key gives false, the same as a stored false.
        return prefs.getBoolean(key, false);
    }

    /**
     * Method to get a boolean from the preferences.
     *
     * @param key the key of the boolean to get.
     *
     * @return the value of the boolean.
     *
     */
    public final boolean getFlag(String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Same read as getBoolean, with false as default.
        return preferences.getBoolean(key, false);
    }

    /**
     * Method to save a double into the preferences
     *
     * @param key   the key of the double to save.
     * @param value the value of the double.
     */
    public final void setDouble(String key, double value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Preferences have no double type, so the raw 64-bit pattern is stored as a long; 1.5 is
        // stored as 4609434218613702656.
        editor.putLong(key, Double.doubleToRawLongBits(value));
        editor.apply();
    }

    /**
     * Method to get a double from the preferences.
     *
     * @param key the key of the double to get.
     *
     * @return the value of the double.
     */
    public final double getDouble(String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as long 0, whose bits decode to 0.0.
        return Double.longBitsToDouble(preferences.getLong(key, 0));
    }

    /**
     * Method to get a long from the preferences.
     *
     * @param key the key of the long to get.
     *
     * @return the value of the long
     */
    public final long getLong(String key, long defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to the default if no preferences object is returned.
        if (preferences != null) {
            return preferences.getLong(key, defaultValue);
        }

        return defaultValue;
    }
}
