/*
 * Dagger members injector that fills PerksTabFragment's four dependency fields: the EventBus, the
 * API request client, the Model and the AnalyticsService. create captures one provider per field,
 * and each injectMembers call pulls one value from each provider and assigns them in declaration
 * order. PerksTabFragment reads all four fields from onViewCreated onward, so injection has to
 * finish before then.
 */
package com.elvivik.socsav.fragment.perks;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.model.Model;

import org.greenrobot.eventbus.EventBus;

public final class PerksTabFragmentMembersInjector implements MembersInjector {
    private final Provider<EventBus> eventBusProvider;

    private final Provider<CartwheelRequests> cartwheelServiceProvider;

    private final Provider<Model> modelProvider;

    private final Provider<AnalyticsService> analyticsTrackerProvider;

    @Override
    public final void injectMembers(Object o) {
        PerksTabFragment instance = (PerksTabFragment) o;
        // A null fragment is rejected before any provider is asked for a value.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");

        instance.eventBus = eventBusProvider.get();

        instance.cartwheelService = cartwheelServiceProvider.get();

        instance.model = modelProvider.get();

        instance.analyticsTracker = analyticsTrackerProvider.get();
    }

    private PerksTabFragmentMembersInjector(Provider<EventBus> eventBusProvider,
                                            Provider<CartwheelRequests> cartwheelServiceProvider, Provider<Model> modelProvider,
                                            Provider<AnalyticsService> analyticsTrackerProvider) {
        // Null providers are caught here only when assertions are enabled. Without them the
        // failure moves to the first injectMembers call.
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert cartwheelServiceProvider != null;
        this.cartwheelServiceProvider = cartwheelServiceProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static MembersInjector<PerksTabFragment> create(
            Provider<EventBus> eventBusProvider,
            Provider<CartwheelRequests> cartwheelServiceProvider, Provider<Model> modelProvider,
            Provider<AnalyticsService> analyticsTrackerProvider) {
        return new PerksTabFragmentMembersInjector(
                eventBusProvider, cartwheelServiceProvider, modelProvider, analyticsTrackerProvider);
    }
}
