/*
 * Sets MainTabManager's tracker field from a Provider, as Dagger's MembersInjector for that class.
 * Instances are built only through create.
 */
package com.elvivik.socsav.navigation;

import com.elvivik.socsav.analytics.AnalyticsService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainTabManager_MembersInjector implements MembersInjector {

    private final Provider<AnalyticsService> trackerProvider;

    @Override
    public final void injectMembers(final Object manager) {

        // A null target is rejected with an explicit message before the cast and field write.
        if (manager == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ((MainTabManager) manager).tracker = trackerProvider.get();
    }

    private MainTabManager_MembersInjector(final Provider<AnalyticsService> tProvider) {
        // The assert checks only when assertions are enabled; otherwise a null provider fails
        // later, in injectMembers.
        assert tProvider != null;
        trackerProvider = tProvider;
    }

    public static MembersInjector<MainTabManager> create(final Provider<AnalyticsService> tProvider) {
        return new MainTabManager_MembersInjector(tProvider);
    }
}
