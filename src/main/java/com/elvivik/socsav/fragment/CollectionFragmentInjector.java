/*
 * Fills the four injected fields of a CollectionFragment from providers handed to create.
 * injectMembers pulls one value from each provider per call, in the order api, analytics, event
 * bus, model, so injecting the same fragment again replaces all four fields with whatever the
 * providers return then. The userSession provider feeds the analytics field.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.model.Model;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class CollectionFragmentInjector  implements MembersInjector<CollectionFragment> {
    private final Provider<CartwheelRequests> cartwheelApi;
    private final Provider<AnalyticsService> userSession;
    private final Provider<EventBus> eventBus;
    private final Provider<Model> model;

    @Override
    public void injectMembers(final CollectionFragment instance) {
        // Null is refused before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.cartwheelApi = cartwheelApi.get();
        instance.analytics = userSession.get();
        instance.eventBus = eventBus.get();
        instance.collectionModel = model.get();
    }

    private CollectionFragmentInjector(
            final Provider<CartwheelRequests> cartwheelApi,
            final Provider<AnalyticsService> userSession,
            final Provider<EventBus> eventBus,
            final Provider<Model> model
    ) {
        // The asserts only run with assertions enabled; without them a null provider surfaces
        // later as a NullPointerException inside injectMembers.
        assert cartwheelApi != null;
        this.cartwheelApi = cartwheelApi;
        assert userSession != null;
        this.userSession = userSession;
        assert eventBus != null;
        this.eventBus = eventBus;
        assert model != null;
        this.model = model;
    }

    public static MembersInjector<CollectionFragment> create(
            final Provider<CartwheelRequests> cartwheelApi,
            final Provider<AnalyticsService> userSession,
            final Provider<EventBus> eventBus,
            final Provider<Model> model
    ) {
        return new CollectionFragmentInjector(cartwheelApi, userSession, eventBus, model);
    }
}
