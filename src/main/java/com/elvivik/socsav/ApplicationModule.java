package com.elvivik.socsav;

import android.app.Application;

/**
 * Holds the application; the factories that take it hand out its context and the app-wide
 * singletons.
 */
public final class ApplicationModule {
    /**
     * Package-private so that the factories in this package can read it.
     */
    final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }
}
