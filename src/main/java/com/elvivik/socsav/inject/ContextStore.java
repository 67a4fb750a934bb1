/*
 * Carries an Android context and app settings, set by ContextStoreInjector.
 */
package com.elvivik.socsav.inject;

import android.content.Context;

public final class ContextStore {
    public Context context;
    public com.elvivik.socsav.data.AppSettings dataStore;

}
