/*
 * Dagger members injector for SplashFragment: it holds providers for the app settings and the
 * session preference helper, and each injectMembers call writes one instance from each into the
 * fragment's preferences and sessionStore fields. Instances come only from the static create
 * factory.
 */
package com.elvivik.socsav.fragment.onboard;

import com.elvivik.socsav.data.AppSettings;
import com.elvivik.socsav.data.PreferenceHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SplashFragmentInjector implements MembersInjector {

    private final Provider<AppSettings> preferencesProvider;
    private final Provider<PreferenceHelper> sessionStoreProvider;

    @Override
    public final void injectMembers(Object instance) {
        SplashFragment fragment = (SplashFragment) instance;
        // Casting null succeeds, so this check is what rejects a null fragment.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        fragment.preferences = preferencesProvider.get();
        fragment.sessionStore = sessionStoreProvider.get();
    }

    private SplashFragmentInjector(Provider<AppSettings> preferencesProvider,
                                   Provider<PreferenceHelper> sessionStoreProvider) {
        // These asserts run only when assertions are enabled on the runtime.
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert sessionStoreProvider != null;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    public static MembersInjector<SplashFragment> create(Provider<AppSettings> preferencesProvider,
                                                         Provider<PreferenceHelper> sessionStoreProvider) {
        return new SplashFragmentInjector(preferencesProvider, sessionStoreProvider);
    }
}
