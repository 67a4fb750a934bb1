/*
 * Supplies a CollectionDetailFragment with eight dependencies through Dagger's MembersInjector.
 * create stores one Provider per dependency, and each injectMembers call asks every provider for a
 * value and writes it into a fragment field, so whether the fragment gets shared or fresh objects
 * depends on the providers. The provider field names differ from the fragment fields they feed, so
 * follow the assignments: for example dataCache fills soundPlayer and offerManager fills
 * eventLogger.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AnalyticsTracker;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.data.myoffers.MyOffersTracker;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.sharing.ShareHelper;
import com.elvivik.socsav.sound.SoundPlayer;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class CollectionDetailFragmentInjector implements MembersInjector<CollectionDetailFragment> {
    private final Provider<Model> model;
    private final Provider<AnalyticsService> userSession;
    private final Provider<EventBus> eventBus;
    private final Provider<CartwheelRequests> cartwheelApi;
    private final Provider<ShareHelper> sharingService;
    private final Provider<MyOffersTracker> myOffersStore;
    private final Provider<SoundPlayer> dataCache;
    private final Provider<AnalyticsTracker> offerManager;

    @Override
    public void injectMembers(final CollectionDetailFragment instance) {
        // A null fragment is rejected before any provider is called, so no provider work happens
        // for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in this order; if a provider throws, the fields above it are already set
        // and those below are untouched.
        instance.collectionModel = model.get();
        instance.analytics = userSession.get();
        instance.eventBus = eventBus.get();
        instance.cartwheelApi = cartwheelApi.get();
        instance.shareHelper = sharingService.get();
        instance.myOffers = myOffersStore.get();
        instance.soundPlayer = dataCache.get();
        instance.eventLogger = offerManager.get();
    }

    private CollectionDetailFragmentInjector(
            final Provider<Model> model,
            final Provider<AnalyticsService> userSession,
            final Provider<EventBus> eventBus,
            final Provider<CartwheelRequests> cartwheelApi,
            final Provider<ShareHelper> sharingService,
            final Provider<MyOffersTracker> myOffersStore,
            final Provider<SoundPlayer> dataCache,
            final Provider<AnalyticsTracker> offerManager
    ) {
        // These checks only run when Java assertions are enabled; otherwise a null provider is
        // stored and fails only when injectMembers calls get on it.
        assert model != null;
        this.model = model;
        assert userSession != null;
        this.userSession = userSession;
        assert eventBus != null;
        this.eventBus = eventBus;
        assert cartwheelApi != null;
        this.cartwheelApi = cartwheelApi;
        assert sharingService != null;
        this.sharingService = sharingService;
        assert myOffersStore != null;
        this.myOffersStore = myOffersStore;
        assert dataCache != null;
        this.dataCache = dataCache;
        assert offerManager != null;
        this.offerManager = offerManager;
    }

    /**
     * The sole way to build the injector, since the constructor is private; the arguments pass
     * straight through in the same order.
     */
    public static MembersInjector<CollectionDetailFragment> create(
            final Provider<Model> model,
            final Provider<AnalyticsService> userSession,
            final Provider<EventBus> eventBus,
            final Provider<CartwheelRequests> cartwheelApi,
            final Provider<ShareHelper> sharingService,
            final Provider<MyOffersTracker> myOffersStore,
            final Provider<SoundPlayer> dataCache,
            final Provider<AnalyticsTracker> offerManager
    ) {
        return new CollectionDetailFragmentInjector(
                model, userSession, eventBus, cartwheelApi, sharingService, myOffersStore, dataCache, offerManager);
    }
}
