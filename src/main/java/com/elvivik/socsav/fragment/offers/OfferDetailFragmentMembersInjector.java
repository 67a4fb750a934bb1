/*
 * Implements Dagger's MembersInjector for OfferDetailFragment: it holds seven providers, and
 * injectMembers writes one freshly obtained instance into each target field. The provider names
 * differ from their types: soundPlayer supplies the AnalyticsService stored in analytics, and
 * appConfig supplies the SoundPlayer stored in cacheManager. The listeners in this package
 * dereference cartwheelApi, model, myOffers, eventBus and cacheManager, so injection must run
 * before any of them fires.
 */
package com.elvivik.socsav.fragment.offers;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.data.myoffers.MyOffersTracker;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.sharing.ShareHelper;
import com.elvivik.socsav.sound.SoundPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class OfferDetailFragmentMembersInjector implements MembersInjector<OfferDetailFragment> {
  private final Provider<CartwheelRequests> cartwheelApi;
  private final Provider<EventBus> eventBus;
  private final Provider<AnalyticsService> soundPlayer;
  private final Provider<Model> model;
  private final Provider<MyOffersTracker> myOffers;
  private final Provider<ShareHelper> shareHelper;
  private final Provider<SoundPlayer> appConfig;

  /**
   * The asserts run only with assertions enabled; without them a null provider is stored as given.
   */
  private OfferDetailFragmentMembersInjector(Provider<CartwheelRequests> cartwheelApi,
      Provider<EventBus> eventBus,
      Provider<AnalyticsService> soundPlayer,
      Provider<Model> model,
      Provider<MyOffersTracker> myOffers,
      Provider<ShareHelper> shareHelper,
      Provider<SoundPlayer> appConfig) {  assert cartwheelApi != null;
    this.cartwheelApi = cartwheelApi;  assert eventBus != null;
    this.eventBus = eventBus;  assert soundPlayer != null;
    this.soundPlayer = soundPlayer;  assert model != null;
    this.model = model;  assert myOffers != null;
    this.myOffers = myOffers;  assert shareHelper != null;
    this.shareHelper = shareHelper;  assert appConfig != null;
    this.appConfig = appConfig;
  }

  @Override
  public void injectMembers(OfferDetailFragment instance) {
    // A null fragment fails here with a clear message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cartwheelApi = cartwheelApi.get();
    instance.eventBus = eventBus.get();
    instance.analytics = soundPlayer.get();
    instance.model = model.get();
    instance.myOffers = myOffers.get();
    instance.shareManager = shareHelper.get();
    // cacheManager is the SoundPlayer whose play method the add/remove and switch listeners call.
    instance.cacheManager = appConfig.get();
  }

  /**
   * Public factory in place of the private constructor; the arguments are passed through in the
   * same order.
   */
  public static MembersInjector<OfferDetailFragment> create(Provider<CartwheelRequests> cartwheelApi,
      Provider<EventBus> eventBus,
      Provider<AnalyticsService> soundPlayer,
      Provider<Model> model,
      Provider<MyOffersTracker> myOffers,
      Provider<ShareHelper> shareHelper,
      Provider<SoundPlayer> appConfig) {  return new OfferDetailFragmentMembersInjector(cartwheelApi, eventBus, soundPlayer, model, myOffers, shareHelper, appConfig);
  }
}
