/*
 * Fills the dependency fields of a FriendsFragment from four Dagger providers. create builds the
 * injector from the providers, and each injectMembers call pulls a value from every provider and
 * assigns it straight into the fragment's package-visible fields. The fragment must not read
 * model, eventBus, analytics or cartwheelService before injection has run.
 */
package com.elvivik.socsav.fragment.profile;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.model.Model;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FriendsFragmentInjector implements MembersInjector<FriendsFragment> {
    private final Provider<CartwheelRequests> cartwheelApiProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Model> modelProvider;
    private final Provider<AnalyticsService> sessionProvider;

    /**
     * The asserts only run when assertions are enabled. Without them a null provider is stored and
     * fails later with a NullPointerException inside injectMembers.
     */
    private FriendsFragmentInjector(Provider<Model> paramProvider, Provider<EventBus> paramProvider1, Provider<AnalyticsService> paramProvider2, Provider<CartwheelRequests> paramProvider3) {
        assert paramProvider != null;
        this.modelProvider = paramProvider;
        assert paramProvider1 != null;
        this.eventBusProvider = paramProvider1;
        assert paramProvider2 != null;
        this.sessionProvider = paramProvider2;
        assert paramProvider3 != null;
        this.cartwheelApiProvider = paramProvider3;
    }

    public static MembersInjector<FriendsFragment> create(Provider<Model> paramProvider, Provider<EventBus> paramProvider1, Provider<AnalyticsService> paramProvider2, Provider<CartwheelRequests> paramProvider3) {
        return new FriendsFragmentInjector(paramProvider, paramProvider1, paramProvider2, paramProvider3);
    }

    @Override
    public final void injectMembers(FriendsFragment paramFriendsFragment) {
        // Rejecting null up front gives a clear message instead of a failure on the first field
        // write.
        if (paramFriendsFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        paramFriendsFragment.model = this.modelProvider.get();
        paramFriendsFragment.eventBus = this.eventBusProvider.get();
        paramFriendsFragment.analytics = this.sessionProvider.get();
        paramFriendsFragment.cartwheelService = this.cartwheelApiProvider.get();
    }
}
