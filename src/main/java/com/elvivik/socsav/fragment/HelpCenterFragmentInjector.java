/*
 * Injects HelpCenterFragment's tracker and cartwheelApi from the two providers given to create,
 * reading each provider once per injectMembers call. The AnalyticsService provider, named
 * userSession, fills the field called tracker.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HelpCenterFragmentInjector implements MembersInjector<HelpCenterFragment> {
    private final Provider<AnalyticsService> userSession;
    private final Provider<CartwheelRequests> cartwheelApi;

    @Override
    public void injectMembers(final HelpCenterFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // tracker is set before cartwheelApi; if the first provider throws, neither field changes.
        instance.tracker = userSession.get();
        instance.cartwheelApi = cartwheelApi.get();
    }

    private HelpCenterFragmentInjector(
            final Provider<AnalyticsService> userSession,
            final Provider<CartwheelRequests> cartwheelApi
    ) {
        // These asserts only run with assertions enabled, so a null provider otherwise fails on
        // first injection.
        assert userSession != null;
        this.userSession = userSession;
        assert cartwheelApi != null;
        this.cartwheelApi = cartwheelApi;
    }

    public static MembersInjector<HelpCenterFragment> create(
            final Provider<AnalyticsService> userSession,
            final Provider<CartwheelRequests> cartwheelApi
    ) {
        return new HelpCenterFragmentInjector(userSession, cartwheelApi);
    }
}
