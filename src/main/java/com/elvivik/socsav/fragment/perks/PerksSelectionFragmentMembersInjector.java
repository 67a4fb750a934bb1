/*
 * Dagger members injector for PerksSelectionFragment that copies four dependencies into
 * package-visible fields: a Model, an EventBus, the API request client and an AnalyticsService.
 * create stores the four providers, and each injectMembers call reads every provider once and
 * assigns the results in a fixed order. The providers are shared by every fragment this injector
 * fills.
 */
package com.elvivik.socsav.fragment.perks;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.model.Model;

import org.greenrobot.eventbus.EventBus;

public final class PerksSelectionFragmentMembersInjector implements MembersInjector {
    private final Provider<Model> modelProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<CartwheelRequests> cartwheelServiceProvider;

    private final Provider<AnalyticsService> analyticsTrackerProvider;

    @Override
    public final void injectMembers(Object o) {
        PerksSelectionFragment instance = (PerksSelectionFragment) o;
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");

        instance.model = modelProvider.get();

        instance.eventBus = eventBusProvider.get();

        instance.apiClient = cartwheelServiceProvider.get();

        // The AnalyticsService goes into appEventBus while the EventBus goes into eventBus, so
        // these two similarly named fields hold different kinds of object.
        instance.appEventBus = analyticsTrackerProvider.get();
    }

    private PerksSelectionFragmentMembersInjector(Provider<Model> modelProvider,
                                                  Provider<EventBus> eventBusProvider, Provider<CartwheelRequests> cartwheelServiceProvider,
                                                  Provider<AnalyticsService> analyticsTrackerProvider) {
        // These asserts reject null providers only when JVM assertions are enabled. Otherwise a
        // null provider shows up as a NullPointerException at the first injectMembers call.
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert cartwheelServiceProvider != null;
        this.cartwheelServiceProvider = cartwheelServiceProvider;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * This argument order matches the private constructor and differs from
     * PerksTabFragmentMembersInjector, which takes the EventBus provider first.
     */
    public static MembersInjector<PerksSelectionFragment> create(
            Provider<Model> modelProvider, Provider<EventBus> eventBusProvider,
            Provider<CartwheelRequests> cartwheelServiceProvider,
            Provider<AnalyticsService> analyticsTrackerProvider) {
        return new PerksSelectionFragmentMembersInjector(
                modelProvider, eventBusProvider, cartwheelServiceProvider, analyticsTrackerProvider);
    }
}
