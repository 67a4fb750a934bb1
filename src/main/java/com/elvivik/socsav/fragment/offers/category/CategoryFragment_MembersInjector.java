/*
 * Supplies CategoryFragment's tracker field from an AnalyticsService provider; create builds the
 * injector and injectMembers performs the assignment on a given fragment.
 */
package com.elvivik.socsav.fragment.offers.category;

import com.elvivik.socsav.analytics.AnalyticsService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CategoryFragment_MembersInjector implements MembersInjector {
    private final Provider<AnalyticsService> viewModelProvider;

    @Override
    public final void injectMembers(final Object instance) {
        final CategoryFragment member = (CategoryFragment) instance;
        // Casting null succeeds, so a null instance is caught here with an explicit message.
        if (member == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        member.tracker = viewModelProvider.get();
    }

    private CategoryFragment_MembersInjector(final Provider<AnalyticsService> viewModelProvider) {
        // Java asserts run only when assertions are enabled, so otherwise a null provider first
        // fails inside injectMembers.
        assert viewModelProvider != null;
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<CategoryFragment> create(final Provider<AnalyticsService> viewModelProvider) {
        return new CategoryFragment_MembersInjector(viewModelProvider);
    }
}
