/*
 * Dagger members injector that sets PerksWelcomeFragment's analyticsTracker from a single provider
 * and rejects a null fragment with NullPointerException.
 */
package com.elvivik.socsav.fragment.perks;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.elvivik.socsav.analytics.AnalyticsService;

public final class PerksWelcomeFragmentMembersInjector implements MembersInjector {
    private final Provider<AnalyticsService> analyticsTrackerProvider;

    @Override
    public final void injectMembers(Object o) {
        PerksWelcomeFragment instance = (PerksWelcomeFragment) o;
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");

        // A value is requested from the provider on each injection, so the provider's own scoping
        // decides whether fragments share one tracker.
        instance.analyticsTracker = analyticsTrackerProvider.get();
    }

    private PerksWelcomeFragmentMembersInjector(Provider<AnalyticsService> analyticsTrackerProvider) {
        // Checked only when assertions are enabled.
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static MembersInjector<PerksWelcomeFragment> create(Provider<AnalyticsService> analyticsTrackerProvider) {
        return new PerksWelcomeFragmentMembersInjector(analyticsTrackerProvider);
    }
}
