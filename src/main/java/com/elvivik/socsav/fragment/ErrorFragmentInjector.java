/*
 * Injects one AnalyticsService into ErrorFragment.analytics from the provider, named userSession,
 * passed to create. A null fragment raises NullPointerException, and the constructor's null assert
 * only runs when assertions are enabled.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.analytics.AnalyticsService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ErrorFragmentInjector implements MembersInjector<ErrorFragment> {
    private final Provider<AnalyticsService> userSession;

    @Override
    public void injectMembers(final ErrorFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.analytics = userSession.get();
    }

    private ErrorFragmentInjector(
            final Provider<AnalyticsService> userSession
    ) {
        assert userSession != null;
        this.userSession = userSession;
    }

    public static MembersInjector<ErrorFragment> create(
            final Provider<AnalyticsService> userSession
    ) {
        return new ErrorFragmentInjector(userSession);
    }
}
