/*
 * Injects a SearchOfferListFragment in two stages through Dagger's MembersInjector. injectMembers
 * first hands the seven providers, one per call, to OfferListFragmentInjector's static methods for
 * the parent class's fields. It then sets this class's own model, cartwheelApi and eventPublisher
 * fields. The model, request and analytics service providers are therefore both passed to the
 * parent stage and queried directly here. create is the only way to build the injector.
 */
package com.elvivik.socsav.fragment.offers;

import dagger.MembersInjector;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AnalyticsTracker;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.data.myoffers.MyOffersTracker;
import com.elvivik.socsav.fragment.OfferListFragmentInjector;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.sound.SoundPlayer;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unchecked")
public final class SearchOfferListFragment_MembersInjector implements MembersInjector<SearchOfferListFragment> {
    /**
     * Providers are kept rather than values, so each injection takes whatever the providers return
     * at that time.
     */
    private final Provider<CartwheelRequests> cartwheelApiProvider;

    private final Provider<Model> modelProvider;

    private final Provider<MyOffersTracker> myOffersProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<SoundPlayer> analyticsProvider;

    private final Provider<AnalyticsService> eventTrackerProvider;

    private final Provider<AnalyticsTracker> searchTrackerProvider;

    private SearchOfferListFragment_MembersInjector(
            Provider<CartwheelRequests> cartwheelApiProvider,
            Provider<Model> modelProvider,
            Provider<MyOffersTracker> myOffersProvider,
            Provider<EventBus> eventBusProvider,
            Provider<SoundPlayer> analyticsProvider,
            Provider<AnalyticsService> eventTrackerProvider,
            Provider<AnalyticsTracker> searchTrackerProvider
    ) {
        // These null checks run only when assertions are enabled.
        assert cartwheelApiProvider != null;
        this.cartwheelApiProvider = cartwheelApiProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert myOffersProvider != null;
        this.myOffersProvider = myOffersProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert eventTrackerProvider != null;
        this.eventTrackerProvider = eventTrackerProvider;
        assert searchTrackerProvider != null;
        this.searchTrackerProvider = searchTrackerProvider;
    }

    @Override
    public final void injectMembers(SearchOfferListFragment instance) {
        // A null fragment fails fast before any provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent class's fields are filled first, through one OfferListFragmentInjector call
        // per provider.
        OfferListFragmentInjector.injectCartwheelApi(instance, this.cartwheelApiProvider);
        OfferListFragmentInjector.injectModel(instance, this.modelProvider);
        OfferListFragmentInjector.injectMyOffers(instance, this.myOffersProvider);
        OfferListFragmentInjector.injectEventBus(instance, this.eventBusProvider);
        OfferListFragmentInjector.injectSettings(instance, this.analyticsProvider);
        OfferListFragmentInjector.injectJob(instance, this.eventTrackerProvider);
        OfferListFragmentInjector.injectPreferences(instance, this.searchTrackerProvider);
        // Then the three fields declared on SearchOfferListFragment itself get their values
        // directly from the providers.
        instance.model = this.modelProvider.get();
        instance.cartwheelApi = this.cartwheelApiProvider.get();
        instance.eventPublisher = this.eventTrackerProvider.get();
    }

    /**
     * Arguments must come in constructor order: CartwheelRequests, Model, MyOffersTracker,
     * EventBus, SoundPlayer, AnalyticsService, AnalyticsTracker.
     */
    public static MembersInjector<SearchOfferListFragment> create(
            Provider<CartwheelRequests> cartwheelApiProvider,
            Provider<Model> modelProvider,
            Provider<MyOffersTracker> myOffersProvider,
            Provider<EventBus> eventBusProvider,
            Provider<SoundPlayer> analyticsProvider,
            Provider<AnalyticsService> eventTrackerProvider,
            Provider<AnalyticsTracker> searchTrackerProvider
    ) {
        return new SearchOfferListFragment_MembersInjector(cartwheelApiProvider, modelProvider, myOffersProvider, eventBusProvider, analyticsProvider, eventTrackerProvider, searchTrackerProvider);
    }
}
