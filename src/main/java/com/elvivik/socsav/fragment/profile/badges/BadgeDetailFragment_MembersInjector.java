/*
 * Fills BadgeDetailFragment's four dependency fields from Dagger providers. create builds the
 * injector with one provider per dependency, and every injectMembers call asks each provider
 * again, so the fragment receives whatever instance the provider hands out at that moment. The
 * fields have to be set before the fragment's onCreate uses eventTracker, which is why the
 * fragment injects itself at the start of onCreate.
 */
package com.elvivik.socsav.fragment.profile.badges;

import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.model.Model;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BadgeDetailFragment_MembersInjector implements MembersInjector {
    private final Provider<CartwheelRequests> cartwheelServiceProvider;
    private final Provider<AnalyticsService> eventTrackerProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Model> modelProvider;

    @Override
    public final void injectMembers(final Object o) {
        // The cast comes before the null check, so an object of the wrong type fails with
        // ClassCastException, while null reaches the explicit NullPointerException.
        final BadgeDetailFragment badgeDetailFragment = (BadgeDetailFragment)o;
        if (badgeDetailFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Assignment order has no effect on the result because each field is set independently
            // from its own provider.
            badgeDetailFragment.cartwheelService = cartwheelServiceProvider.get();
            badgeDetailFragment.eventTracker = eventTrackerProvider.get();
            badgeDetailFragment.eventBus = eventBusProvider.get();
            badgeDetailFragment.model = modelProvider.get();
        }
    }

    private BadgeDetailFragment_MembersInjector(final Provider<CartwheelRequests> cartwheelServiceProvider, final Provider<AnalyticsService> eventTrackerProvider, final Provider<EventBus> eventBusProvider, final Provider<Model> modelProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider shows
        // up later as a NullPointerException inside injectMembers.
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
     * Public factory; the constructor is private, so this is the only way to get an instance.
     */
    public static MembersInjector<BadgeDetailFragment> create(final Provider<CartwheelRequests> cartwheelServiceProvider, final Provider<AnalyticsService> eventTrackerProvider, final Provider<EventBus> eventBusProvider, final Provider<Model> modelProvider) {
        return new BadgeDetailFragment_MembersInjector(cartwheelServiceProvider, eventTrackerProvider, eventBusProvider, modelProvider);
    }
}
