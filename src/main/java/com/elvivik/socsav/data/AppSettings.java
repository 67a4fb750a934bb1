package com.elvivik.socsav.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Manages global app settings that are not user specific.
 */
public final class AppSettings {

    /**
     * Global prefs file, kept apart from the default preferences used by PreferenceHelper.
     */
    public SharedPreferences preferences;

    /**
     * Constructor for global shared preferences
     *
     * @param context The context
     */
    public AppSettings(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences("com.elvivik.socsav_global", Context.MODE_PRIVATE);
    }

    /**
     * Sets the version code of the last version of the app update prompt that was displayed.
     *
     * @param version The version code.
     */
    public final void setLastUpdatePromptVersion(int version) {
        // apply writes in the background; a read right after sees the new value in memory.
        preferences.edit().putInt("lastUpdatePromptVersion", version).apply();
    }

    /**
     * The version code of the last version of the app update prompt that was displayed, 0 before any.
     */
    public final int getLastUpdatePromptVersion() {
        return preferences.getInt("lastUpdatePromptVersion", 0);
    }

    /**
     * Set flag for if the rate the app dialog has been shown.
     * @param value - If the dialog has been shown.
     */
    public final void setHasShownRateAppDialog(boolean value){
        preferences.edit().putBoolean("hasShownRateAppDialog", value).apply();
    }

    /**
     * Set flag for if is the first Rate App attempt.
     * @param value - If it is the first attempt
     */
    public final void setFirstRateAppAttempt(boolean value){
        preferences.edit().putBoolean("isFirstRateAppAttempt", value).apply();
    }

    /**
     * Sets the version code of the last version of the app that was run.
     *
     * @param version The version code.
     */
    public final void setLastKnownAppVersion(int version) {
        preferences.edit().putInt("lastKnownAppVersion", version).apply();
    }

    /**
     * Sets the flag for completing onboarding in the app
     */
    public final void setOnboardingCompleted() {
        preferences.edit().putBoolean("hasCompletedOnboarding", true).apply();
    }

    /**
     * Return whether sounds are enabled for application
     */
    public final boolean isSoundsEnabled() {
        // Sounds are off until set to true.
        return preferences.getBoolean("soundsEnabled", false);
    }

    /**
     * Set the sounds enabled flag
     */
    public final void setSoundsEnabled(boolean enabled) {
        preferences.edit().putBoolean("soundsEnabled", enabled).apply();
    }
}
