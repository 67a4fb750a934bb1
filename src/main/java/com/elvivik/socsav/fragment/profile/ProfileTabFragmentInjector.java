/*
 * Fills six dependency fields of a ProfileTabFragment from Dagger providers. create takes the
 * providers in a fixed order: model, preferences, analytics, Cartwheel requests, event bus and
 * auth manager. injectMembers pulls one value from each provider on every call and assigns it to
 * the fragment, so the fragment must not use these fields before injection.
 */
package com.elvivik.socsav.fragment.profile;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.model.Model;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ProfileTabFragmentInjector implements MembersInjector<ProfileTabFragment> {
    private final Provider<CartwheelRequests> cartwheelApiProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<AuthManager> imageLoaderProvider;
    private final Provider<Model> modelProvider;
    private final Provider<PreferenceHelper> dataRepositoryProvider;
    private final Provider<AnalyticsService> sessionProvider;

    /**
     * The asserts only check for null when assertions are enabled. Otherwise a null provider fails
     * with a NullPointerException the first time injectMembers calls get on it.
     */
    private ProfileTabFragmentInjector(Provider<Model> paramProvider, Provider<PreferenceHelper> paramProvider1, Provider<AnalyticsService> paramProvider2, Provider<CartwheelRequests> paramProvider3, Provider<EventBus> paramProvider4, Provider<AuthManager> paramProvider5) {
        assert paramProvider != null;
        this.modelProvider = paramProvider;
        assert paramProvider1 != null;
        this.dataRepositoryProvider = paramProvider1;
        assert paramProvider2 != null;
        this.sessionProvider = paramProvider2;
        assert paramProvider3 != null;
        this.cartwheelApiProvider = paramProvider3;
        assert paramProvider4 != null;
        this.eventBusProvider = paramProvider4;
        assert paramProvider5 != null;
        this.imageLoaderProvider = paramProvider5;
    }

    public static MembersInjector<ProfileTabFragment> create(Provider<Model> paramProvider, Provider<PreferenceHelper> paramProvider1, Provider<AnalyticsService> paramProvider2, Provider<CartwheelRequests> paramProvider3, Provider<EventBus> paramProvider4, Provider<AuthManager> paramProvider5) {
        return new ProfileTabFragmentInjector(paramProvider, paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5);
    }

    @Override
    public final void injectMembers(ProfileTabFragment paramProfileTabsFragment) {
        // A null fragment is rejected before any provider is consulted, so no provider is called
        // for a failed injection.
        if (paramProfileTabsFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        paramProfileTabsFragment.model = this.modelProvider.get();
        // The PreferenceHelper from dataRepositoryProvider is stored as preferences, and the
        // AnalyticsService from sessionProvider is stored as tracker.
        paramProfileTabsFragment.preferences = this.dataRepositoryProvider.get();
        paramProfileTabsFragment.tracker = this.sessionProvider.get();
        paramProfileTabsFragment.cartwheelApi = this.cartwheelApiProvider.get();
        paramProfileTabsFragment.eventBus = this.eventBusProvider.get();
        // The AuthManager from imageLoaderProvider is stored as userSession.
        paramProfileTabsFragment.userSession = this.imageLoaderProvider.get();
    }
}
