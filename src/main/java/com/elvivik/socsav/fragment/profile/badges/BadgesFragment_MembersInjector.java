/*
 * Fills BadgesFragment's four dependency fields from Dagger providers. create builds the injector
 * with one provider per dependency, and each injectMembers call asks every provider again, so the
 * fragment receives whatever instance the provider hands out then. BadgesFragment injects itself
 * at the start of onCreate, before eventTracker is first used.
 */
package com.elvivik.socsav.fragment.profile.badges;

import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.model.Model;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BadgesFragment_MembersInjector implements MembersInjector {

    private final Provider<CartwheelRequests> cartwheelServiceProvider;
    private final Provider<AnalyticsService> eventTrackerProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Model> modelProvider;

    @Override
    public final void injectMembers(final Object o) {
        // The cast comes before the null check, so an object of the wrong type fails with
        // ClassCastException and null reaches the explicit NullPointerException.
        final BadgesFragment badgesFragment = (BadgesFragment)o;

        if (badgesFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        badgesFragment.cartwheelService = cartwheelServiceProvider.get();
        badgesFragment.eventTracker = eventTrackerProvider.get();
        badgesFragment.eventBus = eventBusProvider.get();
        badgesFragment.model = modelProvider.get();
    }

    private BadgesFragment_MembersInjector(final Provider<CartwheelRequests> cartwheelServiceProvider, final Provider<AnalyticsService> eventTrackerProvider, final Provider<EventBus> eventBusProvider, final Provider<Model> modelProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider
        // surfaces later as a NullPointerException in injectMembers.
        assert cartwheelServiceProvider != null;
        this.cartwheelServiceProvider = cartwheelServiceProvider;

        assert eventTrackerProvider != null;
        this.eventTrackerProvider = eventTrackerProvider;

        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;

        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    /**
     * Public factory; with the constructor private, this is the only way to get an instance.
     */
    public static MembersInjector<BadgesFragment> create(final Provider<CartwheelRequests> cartwheelServiceProvider, final Provider<AnalyticsService> eventTrackerProvider, final Provider<EventBus> eventBusProvider, final Provider<Model> modelProvider) {
        return new BadgesFragment_MembersInjector(cartwheelServiceProvider, eventTrackerProvider, eventBusProvider, modelProvider);
    }
}
