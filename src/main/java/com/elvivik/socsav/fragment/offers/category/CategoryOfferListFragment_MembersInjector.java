/*
 * Injects a CategoryOfferListFragment in two passes. First it hands providers to
 * OfferListFragmentInjector for the inherited OfferListFragment fields, then it calls get on five
 * providers to fill the fragment's own fields. create takes the eight providers, and the
 * constructor keeps them for every injectMembers call. The base-class injection therefore always
 * runs before the subclass fields are set.
 */
package com.elvivik.socsav.fragment.offers.category;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AnalyticsTracker;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.data.myoffers.MyOffersTracker;
import com.elvivik.socsav.fragment.OfferListFragmentInjector;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.sound.SoundPlayer;

import dagger.MembersInjector;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CategoryOfferListFragment_MembersInjector
        implements MembersInjector {
    /**
     * Each field keeps a provider rather than a value, so every injectMembers call draws its
     * values from get anew.
     */
    private final Provider<CartwheelRequests> cartwheelApiProvider;
    private final Provider<Model> modelProvider;
    private final Provider<MyOffersTracker> myOffersProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<SoundPlayer> analyticsProvider;
    private final Provider<AnalyticsService> trackerProvider;
    private final Provider<AnalyticsTracker> userSessionProvider;
    private final Provider<PreferenceHelper> preferencesProvider;

    @Override
    public final void injectMembers(final Object instance) {
        final CategoryOfferListFragment member = (CategoryOfferListFragment) instance;
        // Casting null succeeds, so a null instance is caught here with an explicit message.
        if (member == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each OfferListFragmentInjector method receives exactly the provider named in its call;
        // for example analyticsProvider, typed SoundPlayer, goes to injectSettings, and
        // userSessionProvider goes to injectPreferences.
        OfferListFragmentInjector
                .injectCartwheelApi(member, cartwheelApiProvider);
        OfferListFragmentInjector.injectModel(member, modelProvider);
        OfferListFragmentInjector.injectMyOffers(member,
                myOffersProvider
        );
        OfferListFragmentInjector.injectEventBus(member,
                eventBusProvider
        );
        OfferListFragmentInjector.injectSettings(member,
                analyticsProvider
        );
        OfferListFragmentInjector.injectJob(member,
                trackerProvider
        );
        OfferListFragmentInjector
                .injectPreferences(member, userSessionProvider);
        // These fields take their own get results; whether they are the same instances the
        // base-class pass obtained depends on how each provider is scoped. modelProvider,
        // myOffersProvider and analyticsProvider serve only the base-class pass.
        member.cartwheelApi4 = cartwheelApiProvider.get();
        member.eventTracker2 = trackerProvider.get();
        member.userSession = userSessionProvider.get();
        // preferences must be filled here because onCreate's restoreState reads it right after
        // injection.
        member.preferences = preferencesProvider.get();
        member.eventBus3 = eventBusProvider.get();
    }

    private CategoryOfferListFragment_MembersInjector(
            final Provider<CartwheelRequests> cartwheelApiProvider,
            final Provider<Model> modelProvider,
            final Provider<MyOffersTracker> myOffersProvider,
            final Provider<EventBus> eventBusProvider,
            final Provider<SoundPlayer> analyticsProvider,
            final Provider<AnalyticsService> trackerProvider,
            final Provider<AnalyticsTracker> userSessionProvider,
            final Provider<PreferenceHelper> preferencesProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider first
        // fails inside injectMembers.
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
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static MembersInjector<CategoryOfferListFragment> create(
            final Provider<CartwheelRequests> cartwheelApiProvider,
            final Provider<Model> modelProvider,
            final Provider<MyOffersTracker> myOffersProvider,
            final Provider<EventBus> eventBusProvider,
            final Provider<SoundPlayer> analyticsProvider,
            final Provider<AnalyticsService> trackerProvider,
            final Provider<AnalyticsTracker> userSessionProvider,
            final Provider<PreferenceHelper> preferencesProvider) {
        return new CategoryOfferListFragment_MembersInjector(cartwheelApiProvider,
                modelProvider, myOffersProvider, eventBusProvider,
                analyticsProvider, trackerProvider, userSessionProvider,
                preferencesProvider
        );
    }
}
