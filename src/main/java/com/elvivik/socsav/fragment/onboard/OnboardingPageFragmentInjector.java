/*
 * Dagger members injector for the onboarding page base class: create wraps a provider of the
 * analytics service, and injectMembers sets the fragment's eventBus field from a fresh
 * provider.get() on each call.
 */
package com.elvivik.socsav.fragment.onboard;

import com.elvivik.socsav.analytics.AnalyticsService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OnboardingPageFragmentInjector
        implements MembersInjector {

    private final Provider<AnalyticsService>
            eventBusProvider;

    @Override
    public final void injectMembers(Object instance) {
        OnboardingPageFragment fragment = (OnboardingPageFragment) instance;
        // Casting null succeeds, so this check after the cast is what rejects a null instance.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        fragment.eventBus = eventBusProvider.get();
    }

    private OnboardingPageFragmentInjector(Provider<AnalyticsService> eventBusProvider) {
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<OnboardingPageFragment> create(
            Provider<AnalyticsService> eventBusProvider) {
        return new OnboardingPageFragmentInjector(eventBusProvider);
    }
}
