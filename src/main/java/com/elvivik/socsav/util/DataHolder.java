package com.elvivik.socsav.util;

import com.elvivik.socsav.data.AppSettings;
import com.elvivik.socsav.data.PreferenceHelper;

public final class DataHolder {

    // fields are public so the members injector can set them
    public PreferenceHelper userPreferences;
    /**
     * Both fields stay null until the members injector runs.
     */
    public AppSettings dataCache;
}
