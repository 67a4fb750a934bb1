/*
 * Dagger members injector that fills one field of a PerksCelebrationFragment from a provider held
 * for the injector's lifetime. create wraps the provider, and each injectMembers call asks it for
 * a value and writes that value into the fragment.
 */
package com.elvivik.socsav.fragment.perks;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.elvivik.socsav.analytics.AnalyticsService;

public final class PerksCelebrationFragmentMembersInjector implements MembersInjector {
    private final Provider<AnalyticsService> analyticsTrackerProvider;

    @Override
    public final void injectMembers(Object o) {
        // The cast comes before the null check, so a null argument passes the cast and is then
        // rejected with NullPointerException.
        PerksCelebrationFragment instance = (PerksCelebrationFragment) o;
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // The AnalyticsService from the provider lands in the fragment's field named eventBus.
        instance.eventBus = analyticsTrackerProvider.get();
    }

    private PerksCelebrationFragmentMembersInjector(Provider<AnalyticsService> analyticsTrackerProvider) {
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static MembersInjector<PerksCelebrationFragment> create(Provider<AnalyticsService> analyticsTrackerProvider) {
        return new PerksCelebrationFragmentMembersInjector(analyticsTrackerProvider);
    }
}
