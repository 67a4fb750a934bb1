/*
 * Assembles the app's object graph and hands out shared services and field injection for
 * activities, fragments, dialogs, widgets and network callbacks. Builder.build() fills in default
 * modules. The constructor then turns each module and factory into a javax.inject Provider or a
 * dagger MembersInjector, in an order where every provider exists before anything built from it.
 * Providers wrapped in DoubleCheck.provider give back one instance for the life of this component,
 * so every consumer of the EventBus, AnalyticsService, Model and similar bindings sees the same
 * object. The get methods read from those providers, the inject methods pass a caller-made object
 * to its prepared injector, and plus() opens an InStoreModule injector on top of this graph.
 */
package com.elvivik.socsav;

import android.content.Context;

import app.signal.sdk.Tracker;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.activity.LoginActivityMembersInjector;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.activity.MainActivityMembersInjector;
import com.elvivik.socsav.activity.OnboardingActivity;
import com.elvivik.socsav.activity.OnboardingActivityMembersInjector;
import com.elvivik.socsav.activity.ScanActivity;
import com.elvivik.socsav.activity.ScanActivityMembersInjector;
import com.elvivik.socsav.analytics.AnalyticsModule;
import com.elvivik.socsav.analytics.AnalyticsModuleServiceFactory;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AnalyticsTracker;
import com.elvivik.socsav.analytics.AppModuleAnalyticsTrackerFactory;
import com.elvivik.socsav.analytics.AppModuleHolderFactory;
import com.elvivik.socsav.analytics.AppModuleHttpClientFactory;
import com.elvivik.socsav.analytics.AppModuleServiceFactory;
import com.elvivik.socsav.analytics.AppModuleTrackingParamsFactory;
import com.elvivik.socsav.analytics.TrackingParams;
import com.elvivik.socsav.analytics.device.DeviceInfo;
import com.elvivik.socsav.api.EmptyHolder;
import com.elvivik.socsav.api.HttpClientProvider;
import com.elvivik.socsav.api.cartwheel.ApplicationHelperProvider;
import com.elvivik.socsav.api.cartwheel.AuthInterceptor;
import com.elvivik.socsav.api.cartwheel.AuthInterceptorMembersInjector;
import com.elvivik.socsav.api.cartwheel.AuthInterceptorProvider;
import com.elvivik.socsav.api.cartwheel.CartwheelApi;
import com.elvivik.socsav.api.cartwheel.CartwheelApiHolder;
import com.elvivik.socsav.api.cartwheel.CartwheelApiHolderProvider;
import com.elvivik.socsav.api.cartwheel.CartwheelApiProvider;
import com.elvivik.socsav.api.cartwheel.CartwheelClientProvider;
import com.elvivik.socsav.api.cartwheel.CartwheelModule;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.CartwheelServiceMembersInjector;
import com.elvivik.socsav.api.cartwheel.CartwheelServiceProvider;
import com.elvivik.socsav.api.cartwheel.GsonProvider;
import com.elvivik.socsav.api.cartwheel.RetrofitProvider;
import com.elvivik.socsav.api.cartwheel.calls.CheckoutProfileCallMembersInjector;
import com.elvivik.socsav.api.cartwheel.calls.GetCheckoutProfileCall;
import com.elvivik.socsav.api.cartwheel.calls.PerksProfileCallback;
import com.elvivik.socsav.api.cartwheel.calls.PerksProfileCallbackMembersInjector;
import com.elvivik.socsav.api.cartwheel.calls.RewardsCatalogCallback;
import com.elvivik.socsav.api.cartwheel.calls.RewardsCatalogCallbackMembersInjector;
import com.elvivik.socsav.api.cartwheel.session.GuestRedirectCheckMembersInjector;
import com.elvivik.socsav.api.cartwheel.session.GuestRedirectCheckTask;
import com.elvivik.socsav.api.target.GsonFactory;
import com.elvivik.socsav.api.target.OkHttpClientFactory;
import com.elvivik.socsav.api.target.RetrofitFactory;
import com.elvivik.socsav.api.target.TargetApi;
import com.elvivik.socsav.api.target.TargetApiFactory;
import com.elvivik.socsav.api.target.TargetModule;
import com.elvivik.socsav.appwidget.BarcodeAppWidgetProvider;
import com.elvivik.socsav.appwidget.BarcodeAppWidgetProviderMembersInjector;
import com.elvivik.socsav.auth.AuthComponents;
import com.elvivik.socsav.auth.AuthComponentsFactory;
import com.elvivik.socsav.auth.AuthComponentsInjector;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.barcode.BarcodeDiskCache;
import com.elvivik.socsav.barcode.BarcodeDiskCacheFactory;
import com.elvivik.socsav.barcode.BarcodeMemoryCache;
import com.elvivik.socsav.barcode.BarcodeMemoryCacheFactory;
import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.barcode.BarcodeRepositoryFactory;
import com.elvivik.socsav.barcode.BarcodeRepositoryMembersInjector;
import com.elvivik.socsav.barcode.EncoderFactory;
import com.elvivik.socsav.data.AppSettings;
import com.elvivik.socsav.data.AppSettingsFactory;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.data.certificates.CertificateList;
import com.elvivik.socsav.data.certificates.CertificateListFactory;
import com.elvivik.socsav.data.myoffers.MyOffersTracker;
import com.elvivik.socsav.data.myoffers.MyOffersTrackerFactory;
import com.elvivik.socsav.data.myoffers.OfferPositionIndex;
import com.elvivik.socsav.dialog.BadgeEarnedDialogFragment;
import com.elvivik.socsav.dialog.BadgeEarnedDialogFragmentMembersInjector;
import com.elvivik.socsav.dialog.BarcodeDialogFragment;
import com.elvivik.socsav.dialog.BarcodeDialogFragmentMembersInjector;
import com.elvivik.socsav.dialog.MergeAccountDialogFragment;
import com.elvivik.socsav.dialog.MergeAccountDialogFragmentMembersInjector;
import com.elvivik.socsav.dialog.RemoveAccountDialogFragment;
import com.elvivik.socsav.dialog.RemoveAccountDialogFragmentInjector;
import com.elvivik.socsav.events.EventBusFactory;
import com.elvivik.socsav.events.EventBusModule;
import com.elvivik.socsav.fragment.AccountMergeFragment;
import com.elvivik.socsav.fragment.AccountMergeFragmentInjector;
import com.elvivik.socsav.fragment.CollectionDetailFragment;
import com.elvivik.socsav.fragment.CollectionDetailFragmentInjector;
import com.elvivik.socsav.fragment.CollectionFragment;
import com.elvivik.socsav.fragment.CollectionFragmentInjector;
import com.elvivik.socsav.fragment.ErrorFragment;
import com.elvivik.socsav.fragment.ErrorFragmentInjector;
import com.elvivik.socsav.fragment.HelpCenterFragment;
import com.elvivik.socsav.fragment.HelpCenterFragmentInjector;
import com.elvivik.socsav.fragment.LicenseFragment;
import com.elvivik.socsav.fragment.LicenseFragmentMembersInjector;
import com.elvivik.socsav.fragment.ListFullFragment;
import com.elvivik.socsav.fragment.ListFullFragmentInjector;
import com.elvivik.socsav.fragment.LoginFragment;
import com.elvivik.socsav.fragment.LoginFragmentInjector;
import com.elvivik.socsav.fragment.OfferListFragment;
import com.elvivik.socsav.fragment.OfferListFragmentInjector;
import com.elvivik.socsav.fragment.ResetPasswordFragment;
import com.elvivik.socsav.fragment.ResetPasswordFragmentInjector;
import com.elvivik.socsav.fragment.SettingsFragment;
import com.elvivik.socsav.fragment.SettingsFragmentMembersInjector;
import com.elvivik.socsav.fragment.TargetAccountCreateFragment;
import com.elvivik.socsav.fragment.TargetAccountCreateFragmentMembersInjector;
import com.elvivik.socsav.fragment.TargetLoginFragment;
import com.elvivik.socsav.fragment.TargetLoginFragmentInjector;
import com.elvivik.socsav.fragment.WebViewFragment;
import com.elvivik.socsav.fragment.WebViewFragmentInjector;
import com.elvivik.socsav.fragment.checkout.CartwheelCheckoutDetailsFragment;
import com.elvivik.socsav.fragment.checkout.CartwheelCheckoutDetailsFragment_MembersInjector;
import com.elvivik.socsav.fragment.checkout.CertificateDetailsFragment;
import com.elvivik.socsav.fragment.checkout.CertificateDetailsFragment_MembersInjector;
import com.elvivik.socsav.fragment.checkout.CheckoutTabFragment;
import com.elvivik.socsav.fragment.checkout.CheckoutTabFragmentMembersInjector;
import com.elvivik.socsav.fragment.list.LocationSearchFragment;
import com.elvivik.socsav.fragment.list.LocationSearchFragment_MembersInjector;
import com.elvivik.socsav.fragment.list.MyListFragment;
import com.elvivik.socsav.fragment.list.MyListFragmentMembersInjector;
import com.elvivik.socsav.fragment.list.MyListTabFragment;
import com.elvivik.socsav.fragment.list.MyListTabFragmentMembersInjector;
import com.elvivik.socsav.fragment.offers.CategoriesFragment;
import com.elvivik.socsav.fragment.offers.CategoriesFragment_MembersInjector;
import com.elvivik.socsav.fragment.offers.ForYouFragment;
import com.elvivik.socsav.fragment.offers.ForYouFragmentMembersInjector;
import com.elvivik.socsav.fragment.offers.OfferDetailFragment;
import com.elvivik.socsav.fragment.offers.OfferDetailFragmentMembersInjector;
import com.elvivik.socsav.fragment.offers.OffersTabFragment;
import com.elvivik.socsav.fragment.offers.OffersTabFragment_MembersInjector;
import com.elvivik.socsav.fragment.offers.SearchOfferListFragment;
import com.elvivik.socsav.fragment.offers.SearchOfferListFragment_MembersInjector;
import com.elvivik.socsav.fragment.offers.category.CategoryFragment;
import com.elvivik.socsav.fragment.offers.category.CategoryFragment_MembersInjector;
import com.elvivik.socsav.fragment.offers.category.CategoryOfferListFragment;
import com.elvivik.socsav.fragment.offers.category.CategoryOfferListFragment_MembersInjector;
import com.elvivik.socsav.fragment.onboard.OnboardingPageFragment;
import com.elvivik.socsav.fragment.onboard.OnboardingPageFragmentInjector;
import com.elvivik.socsav.fragment.onboard.SplashFragment;
import com.elvivik.socsav.fragment.onboard.SplashFragmentInjector;
import com.elvivik.socsav.fragment.perks.PerksCelebrationFragment;
import com.elvivik.socsav.fragment.perks.PerksCelebrationFragmentMembersInjector;
import com.elvivik.socsav.fragment.perks.PerksSelectionFragment;
import com.elvivik.socsav.fragment.perks.PerksSelectionFragmentMembersInjector;
import com.elvivik.socsav.fragment.perks.PerksTabFragment;
import com.elvivik.socsav.fragment.perks.PerksTabFragmentMembersInjector;
import com.elvivik.socsav.fragment.perks.PerksWelcomeFragment;
import com.elvivik.socsav.fragment.perks.PerksWelcomeFragmentMembersInjector;
import com.elvivik.socsav.fragment.profile.FriendDetailsFragment;
import com.elvivik.socsav.fragment.profile.FriendDetailsFragment_MembersInjector;
import com.elvivik.socsav.fragment.profile.FriendsFragment;
import com.elvivik.socsav.fragment.profile.FriendsFragmentInjector;
import com.elvivik.socsav.fragment.profile.HistoryFragment;
import com.elvivik.socsav.fragment.profile.HistoryFragmentInjector;
import com.elvivik.socsav.fragment.profile.ProfileTabFragment;
import com.elvivik.socsav.fragment.profile.ProfileTabFragmentInjector;
import com.elvivik.socsav.fragment.profile.badges.BadgeDetailFragment;
import com.elvivik.socsav.fragment.profile.badges.BadgeDetailFragment_MembersInjector;
import com.elvivik.socsav.fragment.profile.badges.BadgesFragment;
import com.elvivik.socsav.fragment.profile.badges.BadgesFragment_MembersInjector;
import com.elvivik.socsav.fragment.profile.settings.SettingsHelpFragment;
import com.elvivik.socsav.fragment.profile.settings.SettingsHelpFragmentInjector;
import com.elvivik.socsav.inject.AppComponents;
import com.elvivik.socsav.inject.AppComponentsInjector;
import com.elvivik.socsav.inject.ContextStore;
import com.elvivik.socsav.inject.ContextStoreInjector;
import com.elvivik.socsav.inject.DataHolderInjector;
import com.elvivik.socsav.instore.InStoreMapFragmentInjector;
import com.elvivik.socsav.instore.InStoreModule;
import com.elvivik.socsav.instore.StoreLocationRepository;
import com.elvivik.socsav.instore.StoreLocationRepositoryFactory;
import com.elvivik.socsav.instore.StoreMapState;
import com.elvivik.socsav.instore.StorePreferenceManager;
import com.elvivik.socsav.instore.StorePreferenceManagerFactory;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.navigation.MainTabManager;
import com.elvivik.socsav.navigation.MainTabManager_MembersInjector;
import com.elvivik.socsav.search.SearchHistoryManager;
import com.elvivik.socsav.search.SuggestionRequest;
import com.elvivik.socsav.search.SuggestionRequestFactory;
import com.elvivik.socsav.search.ui.CircularRevealSearchOverlayController;
import com.elvivik.socsav.search.ui.SearchOverlayControllerInjector;
import com.elvivik.socsav.search.ui.FadeSearchOverlayController;
import com.elvivik.socsav.search.ui.FadeSearchOverlayController_MembersInjector;
import com.elvivik.socsav.search.ui.SearchBox;
import com.elvivik.socsav.search.ui.SearchBox_MembersInjector;
import com.elvivik.socsav.sharing.ShareHelper;
import com.elvivik.socsav.sharing.ShareHandlerFactory;
import com.elvivik.socsav.sharing.ShareModule;
import com.elvivik.socsav.sound.SoundPlayer;
import com.elvivik.socsav.sound.SoundPlayerMembersInjector;
import com.elvivik.socsav.sound.SoundPlayerProvider;
import com.elvivik.socsav.util.DataHolder;
import com.elvivik.socsav.util.DataHolderFactory;
import com.elvivik.socsav.util.DataHolderMembersInjector;
import com.elvivik.socsav.util.StateHolder;
import com.elvivik.socsav.ui.common.EnvironmentConfig;
import com.elvivik.socsav.view.ActivityContentSetter;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Every provider and injector is a field assigned once in the constructor and never reassigned.
 * The ten fields without the private modifier can be read directly by other code in this package,
 * such as the injector that plus() creates, so they can take part in a wider graph.
 */
public final class SocialSavingsComponent implements AppComponent {
  /**
   * The EnvironmentConfig comes from serviceModule and is not wrapped in DoubleCheck, so each
   * get() goes back to its factory. It is also one of the inputs to cartwheelRetrofitProvider.
   */
  private Provider<EnvironmentConfig> userSessionProvider;
  /**
   * Wrapped in DoubleCheck, so every injector and getEventBus() get the same EventBus. Events
   * posted by one injected object can therefore reach subscribers registered by another.
   */
  Provider<EventBus> eventBusProvider;
  /**
   * A single base OkHttpClient is kept for the component. The target client, the cartwheel client
   * and GuestRedirectCheckTask are all built from this one instance.
   */
  private Provider<OkHttpClient> httpClientProvider;
  /**
   * Built by targetModule from the base client and not cached here. In this class its only reader
   * is targetRetrofitProvider.
   */
  private Provider<OkHttpClient> targetHttpClientProvider;
  /**
   * The Gson for the target Retrofit only. The cartwheel chain uses its own Gson, held in
   * cartwheelHeadersProvider.
   */
  private Provider<Gson> gsonProvider;
  private Provider<Retrofit> targetRetrofitProvider;
  /**
   * Package-visible and cached, so one TargetApi serves getTargetApi() and any package code that
   * reads this field.
   */
  Provider<TargetApi> targetApiProvider;
  /**
   * Reads the Context out of appModule and is not cached. Many other providers and injectors take
   * it as an input.
   */
  Provider<Context> contextProvider;
  /**
   * Despite the field name, this provides the AuthManager. It is cached, so the same AuthManager
   * goes into the cartwheel AuthInterceptor and into every injector listed with it, and any state
   * it holds is seen by all of them.
   */
  private Provider<AuthManager> cartwheelPrefsProvider;
  /**
   * A cached StateHolder built by appWidgetModule from the Context. Its only reader here is the
   * CartwheelRequests injector.
   */
  private Provider<StateHolder> cartwheelUserProvider;
  /**
   * Fills an AuthInterceptor's fields with the cached AuthManager.
   */
  private MembersInjector<AuthInterceptor> cartwheelAuthMembersInjector;
  /**
   * Hands out AuthInterceptor objects whose injected fields are filled by
   * cartwheelAuthMembersInjector.
   */
  private Provider<AuthInterceptor> cartwheelAuthProvider;
  /**
   * The cartwheel OkHttpClient, derived from the shared base client plus the AuthInterceptor. It
   * is not cached here.
   */
  private Provider<OkHttpClient> cartwheelHttpClientProvider;
  /**
   * Despite the name, this provides the Gson that the cartwheel Retrofit converts with.
   */
  private Provider<Gson> cartwheelHeadersProvider;
  /**
   * Combines five inputs from appWidgetModule: the Context, the cartwheel client, the
   * EnvironmentConfig and the cartwheel Gson. Both cartwheelApiProvider and getRetrofit() read it.
   */
  private Provider<Retrofit> cartwheelRetrofitProvider;
  /**
   * Cached, so the Retrofit chain above is drawn on for the CartwheelApi only on its first get().
   */
  private Provider<CartwheelApi> cartwheelApiProvider;
  /**
   * Fills a CartwheelRequests object with the Context, AuthManager, StateHolder and cached
   * CartwheelApi.
   */
  private MembersInjector<CartwheelRequests> cartwheelServiceMembersInjector;
  /**
   * Package-visible and cached. Nearly every screen injector below receives this one
   * CartwheelRequests.
   */
  Provider<CartwheelRequests> cartwheelServiceProvider;
  /**
   * A SignalConfig built by the analytics AppModule from the Context. It is read only when the
   * cached Tracker is first created.
   */
  private Provider<app.signal.sdk.SignalConfig> storageProvider;
  /**
   * The Tracker is cached, so one SDK tracker sits behind the AnalyticsService.
   */
  private Provider<Tracker> storageGatewayProvider;
  /**
   * TrackingParams from the analytics module. In this class it is read only while building the
   * cached AnalyticsService.
   */
  private Provider<TrackingParams> storagePrefsProvider;
  /**
   * DeviceInfo from the analytics module. Like the TrackingParams, its only use here is the cached
   * AnalyticsService.
   */
  private Provider<DeviceInfo> storageCacheProvider;
  /**
   * Package-visible and cached. The single AnalyticsService is handed to most injectors and to
   * getAppState().
   */
  Provider<AnalyticsService> appStateProvider;
  /**
   * Not cached: each get() asks ShareHandlerFactory again.
   */
  private Provider<ShareHelper> sharingProvider;
  /**
   * The Model is cached, so all screens and callbacks injected here share one Model.
   */
  Provider<Model> modelProvider;
  /**
   * The MyOffersTracker is cached and built from the shared EventBus.
   */
  Provider<MyOffersTracker> myOffersProvider;
  /**
   * The PreferenceHelper is cached, so the application, widget and screens read the same instance.
   */
  private Provider<PreferenceHelper> userDataProvider;
  /**
   * A Timber Tree from serviceModule. It is used only to inject the application object.
   */
  private Provider<timber.log.Timber.Tree> applicationModuleProvider;
  private MembersInjector<SocialSavingsApplication> applicationMembersInjector;
  private MembersInjector<MainTabManager> tabManagerMembersInjector;
  private MembersInjector<FadeSearchOverlayController> searchBoxMembersInjector;
  private MembersInjector<CircularRevealSearchOverlayController> searchViewMembersInjector;
  /**
   * Despite the name, this provides the barcode memory cache. It is cached, so everything that
   * reaches the BarcodeRepository shares one memory cache.
   */
  private Provider<BarcodeMemoryCache> analyticsProvider;
  /**
   * Despite the name, this provides the barcode disk cache, built from the Context and not cached.
   * AuthComponents also receives it.
   */
  private Provider<BarcodeDiskCache> deviceInfoProvider;
  private MembersInjector<BarcodeRepository> widgetMembersInjector;
  /**
   * The BarcodeRepository is cached. The widget, the checkout tab and the barcode dialog all get
   * the same repository.
   */
  private Provider<BarcodeRepository> widgetDataProvider;
  private MembersInjector<BarcodeAppWidgetProvider> barcodeWidgetMembersInjector;
  private MembersInjector<GuestRedirectCheckTask> cartwheelPushMembersInjector;
  /**
   * A cached ActivityContentSetter from viewModule. It is shared by LoginActivity and
   * MainActivity.
   */
  private Provider<ActivityContentSetter> viewProvider;
  private MembersInjector<LoginActivity> loginMembersInjector;
  /**
   * AppSettings built from the Context and not cached here. Many injectors and the SoundPlayer
   * take it.
   */
  private Provider<AppSettings> localDataProvider;
  private MembersInjector<SoundPlayer> cacheMembersInjector;
  /**
   * Not cached, so each injected screen may receive its own SoundPlayer. Each one has its
   * AppSettings filled by cacheMembersInjector.
   */
  private Provider<SoundPlayer> soundPlayerProvider;
  private MembersInjector<ScanActivity> scanMembersInjector;
  private MembersInjector<DataHolder> promoMembersInjector;
  private Provider<DataHolder> promoProvider;
  /**
   * A cached SearchHistoryManager from appModule, shared by MainActivity, the SearchBox and the
   * SuggestionRequest.
   */
  private Provider<SearchHistoryManager> searchProvider;
  private MembersInjector<com.elvivik.socsav.inject.DataHolder> offerCacheMembersInjector;
  /**
   * The inject package's DataHolder must be written fully qualified here, because the simple name
   * DataHolder refers to the imported util type.
   */
  private Provider<com.elvivik.socsav.inject.DataHolder> offerCacheProvider;
  /**
   * Despite the name, this provides the CertificateList. It is cached and has no module input.
   */
  private Provider<CertificateList> accountProvider;
  private MembersInjector<AuthComponents> offerSyncMembersInjector;
  /**
   * Despite the name, this provides AuthComponents. It is not cached, and its fields are filled
   * with the Model, PreferenceHelper, CertificateList, barcode disk cache and Context.
   */
  private Provider<AuthComponents> offerSyncProvider;
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private MembersInjector<OnboardingActivity> onboardingMembersInjector;
  private MembersInjector<OffersTabFragment> offersTabMembersInjector;
  /**
   * Despite the name, this provides a cached AnalyticsTracker from the analytics AppModule. The
   * offer list style screens share it.
   */
  private Provider<AnalyticsTracker> offerFilterProvider;
  private MembersInjector<OfferListFragment> offerListMembersInjector;
  private MembersInjector<CategoriesFragment> categoriesMembersInjector;
  private MembersInjector<LoginFragment> friendsFragmentMembersInjector;
  private MembersInjector<AccountMergeFragment> accountMergeMembersInjector;
  private MembersInjector<BadgeDetailFragment> badgeDetailMembersInjector;
  private MembersInjector<BadgesFragment> badgesMembersInjector;
  private MembersInjector<CategoryOfferListFragment> categoryOfferListMembersInjector;
  private MembersInjector<CollectionDetailFragment> collectionDetailMembersInjector;
  private MembersInjector<CollectionFragment> collectionMembersInjector;
  private MembersInjector<ForYouFragment> forYouMembersInjector;
  private MembersInjector<HelpCenterFragment> helpCenterMembersInjector;
  private MembersInjector<ListFullFragment> listFullMembersInjector;
  private MembersInjector<ResetPasswordFragment> errorMembersInjector;
  private MembersInjector<SearchOfferListFragment> searchOfferListMembersInjector;
  private MembersInjector<SettingsFragment> settingsMembersInjector;
  private MembersInjector<TargetAccountCreateFragment> splashMembersInjector;
  private MembersInjector<TargetLoginFragment> onboardingPageMembersInjector;
  private MembersInjector<CheckoutTabFragment> checkoutTabMembersInjector;
  private MembersInjector<ProfileTabFragment> profileTabMembersInjector;
  private MembersInjector<OfferDetailFragment> offerDetailMembersInjector;
  /**
   * Despite the name, this provides a cached OfferPositionIndex from appModule. Only
   * MyListFragment's injector takes it.
   */
  private Provider<OfferPositionIndex> myOffersDetailProvider;
  private MembersInjector<MyListFragment> myListMembersInjector;
  private MembersInjector<MyListTabFragment> myListTabMembersInjector;
  private MembersInjector<HistoryFragment> historyMembersInjector;
  private MembersInjector<CategoryFragment> categoryMembersInjector;
  private MembersInjector<FriendsFragment> friendsMembersInjector;
  private MembersInjector<FriendDetailsFragment> friendDetailsMembersInjector;
  private MembersInjector<SettingsHelpFragment> settingsHelpMembersInjector;
  /**
   * A cached StoreLocationRepository built from the Context.
   */
  private Provider<StoreLocationRepository> locationProvider;
  /**
   * Package-visible and cached. The StorePreferenceManager is shared by the location search
   * fragment and AppComponents.
   */
  Provider<StorePreferenceManager> locationSearchProvider;
  private MembersInjector<LocationSearchFragment> locationSearchMembersInjector;
  private MembersInjector<LicenseFragment> licenseMembersInjector;
  private MembersInjector<WebViewFragment> webViewMembersInjector;
  private MembersInjector<PerksTabFragment> perksTabMembersInjector;
  private MembersInjector<CartwheelCheckoutDetailsFragment> cartwheelCheckoutMembersInjector;
  private MembersInjector<CertificateDetailsFragment> certificateMembersInjector;
  private MembersInjector<PerksSelectionFragment> perksSelectionMembersInjector;
  private MembersInjector<PerksWelcomeFragment> perksWelcomeMembersInjector;
  private MembersInjector<PerksCelebrationFragment> perksCelebrationMembersInjector;
  private MembersInjector<SplashFragment> splashPageMembersInjector;
  private MembersInjector<OnboardingPageFragment> onboardingPageInjector;
  private MembersInjector<BadgeEarnedDialogFragment> badgeEarnedMembersInjector;
  private MembersInjector<ErrorFragment> errorFragmentMembersInjector;
  /**
   * Package-visible. It caches one CartwheelApiHolder that wraps the same cached CartwheelApi.
   */
  Provider<CartwheelApiHolder> searchApiProvider;
  /**
   * A cached SuggestionRequest built from the search history and the CartwheelApiHolder.
   */
  private Provider<SuggestionRequest> searchServiceProvider;
  private MembersInjector<SearchBox> searchBoxInjector;
  private MembersInjector<MergeAccountDialogFragment> dialogMembersInjector;
  private MembersInjector<RemoveAccountDialogFragment> dialogFragmentMembersInjector;
  private MembersInjector<BarcodeDialogFragment> dialogTwoMembersInjector;
  private MembersInjector<AppComponents> mediaMembersInjector;
  private MembersInjector<ContextStore> mediaFragmentMembersInjector;
  private MembersInjector<GetCheckoutProfileCall> cartwheelItemMembersInjector;
  private MembersInjector<PerksProfileCallback> cartwheelItemFragmentMembersInjector;
  private MembersInjector<RewardsCatalogCallback> cartwheelListProvider;
  /**
   * Package-visible and cached. The StoreMapState comes from appModule and is created on its first
   * get().
   */
  Provider<StoreMapState> cartwheelStorageProvider;

  /**
   * The byte argument only tells this package-visible constructor apart from the private one, so
   * Builder can reach construction while the one-argument constructor stays private. Its value is
   * ignored.
   */
  SocialSavingsComponent(Builder builder, byte unused) {
    this(builder);
  }

  /**
   * Every assignment reads providers that were assigned on earlier lines. A field read before its
   * assignment is still null, so the factory would be given null. Any reordering must keep each
   * provider after everything it takes.
   */
  private SocialSavingsComponent(Builder builder) {
    // The assert only runs when assertions are enabled. Otherwise a null builder fails with a
    // NullPointerException on the next line's builder.serviceModule read.
    assert builder != null;
    // ProvidesServiceFactory reads serviceModule, which is the unqualified AppModule type, not the
    // analytics AppModule.
    this.userSessionProvider = ProvidesServiceFactory.create(builder.serviceModule);
    this.eventBusProvider = DoubleCheck.provider(EventBusFactory.create(builder.eventBusModule));
    // Cached before the target and cartwheel clients are built, because both are derived from it.
    this.httpClientProvider =
        DoubleCheck.provider(HttpClientProvider.create(builder.httpClientModule));
    // Needs httpClientProvider from the line above.
    this.targetHttpClientProvider =
        OkHttpClientFactory.create(builder.targetModule, httpClientProvider);
    this.gsonProvider = GsonFactory.create(builder.targetModule);
    // Needs both the target client and the target Gson, so it comes after both.
    this.targetRetrofitProvider =
        RetrofitFactory.create(builder.targetModule, targetHttpClientProvider, gsonProvider);
    // Caching here means the target Retrofit and client providers are drawn on only once on this
    // path.
    this.targetApiProvider =
        DoubleCheck.provider(TargetApiFactory.create(builder.targetModule, targetRetrofitProvider));
    // Most later providers take the Context, so this assignment must stay ahead of them.
    this.contextProvider = ContextFactory.create(builder.appModule);
    // The AuthManager has to exist before the AuthInterceptor injector that takes it.
    this.cartwheelPrefsProvider = DoubleCheck.provider(CartwheelPrefsFactory.create(builder.appModule));
    // appWidgetModule holds the CartwheelModule, so this StateHolder and the rest of the cartwheel
    // chain come from the same module.
    this.cartwheelUserProvider =
        DoubleCheck.provider(
            ApplicationHelperProvider.create(
                builder.appWidgetModule, contextProvider));
    // The members injector is made before its provider, because AuthInterceptorProvider.create
    // takes the injector to fill each object it returns.
    this.cartwheelAuthMembersInjector =
        AuthInterceptorMembersInjector.create(cartwheelPrefsProvider);
    this.cartwheelAuthProvider =
        AuthInterceptorProvider.create(cartwheelAuthMembersInjector);
    // Joins the base client and the interceptor, so requests through this client pass through the
    // AuthInterceptor.
    this.cartwheelHttpClientProvider =
        CartwheelClientProvider.create(builder.appWidgetModule, httpClientProvider, cartwheelAuthProvider);
    this.cartwheelHeadersProvider =
        GsonProvider.create(builder.appWidgetModule);
    // All five inputs are assigned above: the module, the Context, the cartwheel client, the
    // EnvironmentConfig and the cartwheel Gson.
    this.cartwheelRetrofitProvider =
        RetrofitProvider.create(builder.appWidgetModule,
            contextProvider,
            cartwheelHttpClientProvider,
            userSessionProvider,
            cartwheelHeadersProvider);
    // Cached, so later reads of the CartwheelApi, including the one through searchApiProvider, get
    // the same object.
    this.cartwheelApiProvider =
        DoubleCheck.provider(
            CartwheelApiProvider.create(
                builder.appWidgetModule, cartwheelRetrofitProvider));
    // Takes four providers, all assigned above: Context, AuthManager, StateHolder and
    // CartwheelApi.
    this.cartwheelServiceMembersInjector =
        CartwheelServiceMembersInjector.create(
            contextProvider,
            cartwheelPrefsProvider,
            cartwheelUserProvider,
            cartwheelApiProvider);
    // The injector passed in fills the CartwheelRequests. The DoubleCheck wrapper makes that
    // happen on the first get() only.
    this.cartwheelServiceProvider =
        DoubleCheck.provider(
            CartwheelServiceProvider.create(cartwheelServiceMembersInjector));
    // The analytics chain starts here with builder.analyticsModule, the analytics package's
    // AppModule.
    this.storageProvider =
        AppModuleHttpClientFactory.create(builder.analyticsModule, contextProvider);
    // The Tracker needs both the Context and the SignalConfig above it.
    this.storageGatewayProvider =
        DoubleCheck.provider(
            AppModuleServiceFactory.create(builder.analyticsModule, contextProvider, storageProvider));
    this.storagePrefsProvider =
        AppModuleTrackingParamsFactory.create(builder.analyticsModule, contextProvider);
    this.storageCacheProvider =
        AppModuleHolderFactory.create(builder.analyticsModule, contextProvider);
    // Built from analyticsServiceModule with the Tracker, TrackingParams and DeviceInfo. It must
    // be assigned before the first injector that takes appStateProvider.
    this.appStateProvider =
        DoubleCheck.provider(
            AnalyticsModuleServiceFactory.create(
                builder.analyticsServiceModule,
                storageGatewayProvider,
                storagePrefsProvider,
                storageCacheProvider));
    this.sharingProvider =
        ShareHandlerFactory.create(builder.sharingModule);
    // The Model is cached from appModule before the screen injectors that share it.
    this.modelProvider =
        DoubleCheck.provider(ModelFactory.create(builder.appModule));
    // MyOffersTracker takes only the EventBus and no module, so it must follow the
    // eventBusProvider assignment.
    this.myOffersProvider =
        DoubleCheck.provider(MyOffersTrackerFactory.create(eventBusProvider));
    // The PreferenceHelper must be ready before the application, widget and screen injectors.
    this.userDataProvider =
        DoubleCheck.provider(PreferenceHelperFactory.create(builder.appModule));
    this.applicationModuleProvider =
        LogTreeFactory.create(builder.serviceModule);
    // The application object gets a Timber Tree and the PreferenceHelper. It is filled by
    // injectApplication().
    this.applicationMembersInjector =
        ApplicationMembersInjector.create(applicationModuleProvider, userDataProvider);
    // The tab manager and both search overlay controllers receive only the shared
    // AnalyticsService.
    this.tabManagerMembersInjector =
        MainTabManager_MembersInjector.create(appStateProvider);
    this.searchBoxMembersInjector =
        FadeSearchOverlayController_MembersInjector.create(appStateProvider);
    this.searchViewMembersInjector =
        SearchOverlayControllerInjector.create(appStateProvider);
    // BarcodeMemoryCacheFactory takes no inputs, so one memory cache lives for as long as this
    // component.
    this.analyticsProvider =
        DoubleCheck.provider(BarcodeMemoryCacheFactory.create());
    this.deviceInfoProvider =
        BarcodeDiskCacheFactory.create(contextProvider);
    // EncoderFactory.create() is called inline rather than stored in a field, so only this
    // injector holds that factory.
    this.widgetMembersInjector =
        BarcodeRepositoryMembersInjector.create(
            EncoderFactory.create(),
            analyticsProvider,
            deviceInfoProvider);
    // Caching the repository means its injector runs once, and the single memory cache and encoder
    // are reused by all three consumers.
    this.widgetDataProvider = DoubleCheck.provider(BarcodeRepositoryFactory.create(widgetMembersInjector));
    // The widget provider gets the PreferenceHelper and the same BarcodeRepository as the checkout
    // and barcode dialog injectors.
    this.barcodeWidgetMembersInjector =
        BarcodeAppWidgetProviderMembersInjector.create(
            userDataProvider,
            widgetDataProvider);
    // GuestRedirectCheckTask gets the shared EventBus and the base OkHttpClient, not the cartwheel
    // client with the AuthInterceptor.
    this.cartwheelPushMembersInjector =
        GuestRedirectCheckMembersInjector.create(
            eventBusProvider,
            httpClientProvider);
    // Cached from viewModule, so both activities that take it share one ActivityContentSetter.
    this.viewProvider = DoubleCheck.provider(ViewFactory.create(builder.viewModule));
    // Six providers go into LoginActivity, all assigned above, including the cached
    // CartwheelRequests and AuthManager.
    this.loginMembersInjector =
        LoginActivityMembersInjector.create(
            appStateProvider,
            cartwheelServiceProvider,
            eventBusProvider,
            cartwheelPrefsProvider,
            viewProvider,
            userDataProvider);
    // AppSettings must be assigned before the SoundPlayer injector below, which takes it.
    this.localDataProvider =
        AppSettingsFactory.create(contextProvider);
    this.cacheMembersInjector =
        SoundPlayerMembersInjector.create(localDataProvider);
    // Each get() produces a SoundPlayer whose fields are filled by cacheMembersInjector.
    this.soundPlayerProvider =
        SoundPlayerProvider.create(cacheMembersInjector);
    // ScanActivity takes seven providers: EventBus, CartwheelRequests, AnalyticsService, Model,
    // AuthManager, SoundPlayer and PreferenceHelper.
    this.scanMembersInjector =
        ScanActivityMembersInjector.create(
            eventBusProvider,
            cartwheelServiceProvider,
            appStateProvider,
            modelProvider,
            cartwheelPrefsProvider,
            soundPlayerProvider,
            userDataProvider);

    // Fills a util DataHolder with the PreferenceHelper and AppSettings.
    this.promoMembersInjector =
        DataHolderMembersInjector.create(
            userDataProvider,
            localDataProvider);
    // Fresh DataHolder on each get(). This is a different type from
    // com.elvivik.socsav.inject.DataHolder, which is bound a few lines below.
    this.promoProvider = DataHolderFactory.create(promoMembersInjector);
    // Cached, so MainActivity and the search code share one search history.
    this.searchProvider = DoubleCheck.provider(SearchHistoryManagerFactory.create(builder.appModule));

    // The inject package's DataHolder gets only AppSettings.
    this.offerCacheMembersInjector =
        DataHolderInjector.create(localDataProvider);
    this.offerCacheProvider = com.elvivik.socsav.inject.DataHolderFactory.create(offerCacheMembersInjector);
    // CertificateListFactory is reached through getInstance() rather than create(). The
    // DoubleCheck wrapper still caches the CertificateList for this component.
    this.accountProvider = DoubleCheck.provider(CertificateListFactory.getInstance());
    // Requires the Model, PreferenceHelper, CertificateList, barcode disk cache and Context to be
    // assigned above.
    this.offerSyncMembersInjector =
        AuthComponentsInjector.create(
            modelProvider,
            userDataProvider,
            accountProvider,
            deviceInfoProvider,
            contextProvider);
    this.offerSyncProvider = AuthComponentsFactory.create(offerSyncMembersInjector);
    // MainActivity takes twelve providers. Among them, the util DataHolder, the inject DataHolder
    // and AuthComponents are not cached, so each injection may build new ones.
    this.mainActivityMembersInjector =
        MainActivityMembersInjector.create(
            cartwheelServiceProvider,
            modelProvider,
            eventBusProvider,
            appStateProvider,
            cartwheelPrefsProvider,
            userDataProvider,
            localDataProvider,
            promoProvider,
            searchProvider,
            viewProvider,
            offerCacheProvider,
            offerSyncProvider);
    // The onboarding activity needs only AppSettings and the AnalyticsService.
    this.onboardingMembersInjector =
        OnboardingActivityMembersInjector.create(
            localDataProvider,
            appStateProvider);
    this.offersTabMembersInjector =
        OffersTabFragment_MembersInjector.create(
            eventBusProvider,
            appStateProvider);

    // Assigned here because the next line is its first reader. Moving it below the offer list
    // injector would pass null into that injector.
    this.offerFilterProvider =
        DoubleCheck.provider(AppModuleAnalyticsTrackerFactory.create(builder.analyticsModule));
    // The offer list style screens share a base set of seven providers. CategoryOfferListFragment
    // adds the PreferenceHelper and ForYouFragment adds the AuthManager.
    this.offerListMembersInjector =
        OfferListFragmentInjector.create(
            cartwheelServiceProvider,
            modelProvider,
            myOffersProvider,
            eventBusProvider,
            soundPlayerProvider,
            appStateProvider,
            offerFilterProvider);
    this.categoriesMembersInjector =
        CategoriesFragment_MembersInjector.create(
            cartwheelServiceProvider,
            eventBusProvider,
            appStateProvider);
    // Despite the field name, this fills a LoginFragment with CartwheelRequests, the EventBus and
    // the AuthManager.
    this.friendsFragmentMembersInjector =
        LoginFragmentInjector.create(
            cartwheelServiceProvider,
            eventBusProvider,
            cartwheelPrefsProvider);
    // Account merge gets the AuthManager and PreferenceHelper on top of the common Cartwheel,
    // Model, EventBus and analytics set.
    this.accountMergeMembersInjector =
        AccountMergeFragmentInjector.create(
            cartwheelServiceProvider,
            modelProvider,
            cartwheelPrefsProvider,
            eventBusProvider,
            appStateProvider,
            userDataProvider);
    this.badgeDetailMembersInjector =
        BadgeDetailFragment_MembersInjector.create(
            cartwheelServiceProvider,
            appStateProvider,
            eventBusProvider,
            modelProvider);
    this.badgesMembersInjector =
        BadgesFragment_MembersInjector.create(
            cartwheelServiceProvider,
            appStateProvider,
            eventBusProvider,
            modelProvider);
    this.categoryOfferListMembersInjector =
        CategoryOfferListFragment_MembersInjector.create(
            cartwheelServiceProvider,
            modelProvider,
            myOffersProvider,
            eventBusProvider,
            soundPlayerProvider,
            appStateProvider,
            offerFilterProvider,
            userDataProvider);
    // CollectionDetailFragment is one of the screens that also gets the ShareHelper, which is not
    // cached.
    this.collectionDetailMembersInjector =
        CollectionDetailFragmentInjector.create(
            modelProvider,
            appStateProvider,
            eventBusProvider,
            cartwheelServiceProvider,
            sharingProvider,
            myOffersProvider,
            soundPlayerProvider,
            offerFilterProvider);
    this.collectionMembersInjector =
        CollectionFragmentInjector.create(
            cartwheelServiceProvider,
            appStateProvider,
            eventBusProvider,
            modelProvider);
    this.forYouMembersInjector =
        ForYouFragmentMembersInjector.create(
            cartwheelServiceProvider,
            modelProvider,
            myOffersProvider,
            eventBusProvider,
            soundPlayerProvider,
            appStateProvider,
            offerFilterProvider,
            cartwheelPrefsProvider);
    this.helpCenterMembersInjector =
        HelpCenterFragmentInjector.create(
            appStateProvider,
            cartwheelServiceProvider);
    this.listFullMembersInjector =
        ListFullFragmentInjector.create(
            appStateProvider,
            modelProvider,
            cartwheelServiceProvider,
            eventBusProvider,
            offerFilterProvider,
            myOffersProvider);
    // Despite the field name, this fills a ResetPasswordFragment.
    this.errorMembersInjector =
        ResetPasswordFragmentInjector.create(
            cartwheelServiceProvider,
            eventBusProvider);
    this.searchOfferListMembersInjector =
        SearchOfferListFragment_MembersInjector.create(
            cartwheelServiceProvider,
            modelProvider,
            myOffersProvider,
            eventBusProvider,
            soundPlayerProvider,
            appStateProvider,
            offerFilterProvider);
    this.settingsMembersInjector =
        SettingsFragmentMembersInjector.create(
            appStateProvider,
            modelProvider,
            cartwheelServiceProvider,
            eventBusProvider,
            localDataProvider);
    // Despite the field name, this fills a TargetAccountCreateFragment.
    this.splashMembersInjector =
        TargetAccountCreateFragmentMembersInjector.create(
            cartwheelServiceProvider,
            eventBusProvider);
    // Despite the field name, this fills a TargetLoginFragment.
    this.onboardingPageMembersInjector =
        TargetLoginFragmentInjector.create(
            cartwheelServiceProvider,
            eventBusProvider);
    // The checkout tab gets the cached BarcodeRepository and CertificateList, the same instances
    // the barcode dialog and GetCheckoutProfileCall see.
    this.checkoutTabMembersInjector =
        CheckoutTabFragmentMembersInjector.create(
            cartwheelServiceProvider,
            eventBusProvider,
            modelProvider,
            cartwheelPrefsProvider,
            userDataProvider,
            appStateProvider,
            widgetDataProvider,
            accountProvider);
    this.profileTabMembersInjector =
        ProfileTabFragmentInjector.create(
            modelProvider,
            userDataProvider,
            appStateProvider,
            cartwheelServiceProvider,
            eventBusProvider,
            cartwheelPrefsProvider);
    this.offerDetailMembersInjector =
        OfferDetailFragmentMembersInjector.create(
            cartwheelServiceProvider,
            eventBusProvider,
            appStateProvider,
            modelProvider,
            myOffersProvider,
            sharingProvider,
            soundPlayerProvider);
    // Assigned right before its only consumer on the next statement. It has to stay above that
    // injector.
    this.myOffersDetailProvider =
        DoubleCheck.provider(
            OfferPositionIndexFactory.create(builder.appModule));
    // MyListFragment gets the OfferPositionIndex and AppSettings on top of the shared offer
    // providers.
    this.myListMembersInjector =
        MyListFragmentMembersInjector.create(
            modelProvider,
            cartwheelServiceProvider,
            eventBusProvider,
            appStateProvider,
            soundPlayerProvider,
            myOffersDetailProvider,
            myOffersProvider,
            localDataProvider);
    this.myListTabMembersInjector =
        MyListTabFragmentMembersInjector.create(
            eventBusProvider,
            appStateProvider,
            modelProvider,
            sharingProvider);
    this.historyMembersInjector =
        HistoryFragmentInjector.create(
            modelProvider,
            eventBusProvider,
            appStateProvider,
            cartwheelServiceProvider);
    this.categoryMembersInjector =
        CategoryFragment_MembersInjector.create(appStateProvider);
    this.friendsMembersInjector =
        FriendsFragmentInjector.create(
            modelProvider,
            eventBusProvider,
            appStateProvider,
            cartwheelServiceProvider);
    this.friendDetailsMembersInjector =
        FriendDetailsFragment_MembersInjector.create(
            modelProvider,
            cartwheelServiceProvider,
            eventBusProvider,
            appStateProvider,
            myOffersProvider,
            offerFilterProvider,
            soundPlayerProvider);
    this.settingsHelpMembersInjector =
        SettingsHelpFragmentInjector.create(
            appStateProvider,
            modelProvider,
            cartwheelServiceProvider,
            eventBusProvider);

    // The repository needs only the Context. It has to precede the StorePreferenceManager built
    // from it.
    this.locationProvider = DoubleCheck.provider(StoreLocationRepositoryFactory.create(contextProvider));
    // The StorePreferenceManager needs both CartwheelRequests and the location repository. It must
    // be assigned before the location search and AppComponents injectors.
    this.locationSearchProvider = DoubleCheck.provider(StorePreferenceManagerFactory.create(cartwheelServiceProvider, locationProvider));
    this.locationSearchMembersInjector =
        LocationSearchFragment_MembersInjector.create(
            locationSearchProvider,
            appStateProvider);
    this.licenseMembersInjector =
        LicenseFragmentMembersInjector.create(appStateProvider);
    this.webViewMembersInjector =
        WebViewFragmentInjector.create(appStateProvider);
    this.perksTabMembersInjector =
        PerksTabFragmentMembersInjector.create(
            eventBusProvider,
            cartwheelServiceProvider,
            modelProvider,
            appStateProvider);
    this.cartwheelCheckoutMembersInjector =
        CartwheelCheckoutDetailsFragment_MembersInjector.create(
            cartwheelServiceProvider,
            eventBusProvider,
            modelProvider,
            userDataProvider,
            cartwheelPrefsProvider);
    this.certificateMembersInjector =
        CertificateDetailsFragment_MembersInjector.create(modelProvider);
    this.perksSelectionMembersInjector =
        PerksSelectionFragmentMembersInjector.create(
            modelProvider,
            eventBusProvider,
            cartwheelServiceProvider,
            appStateProvider);
    this.perksWelcomeMembersInjector =
        PerksWelcomeFragmentMembersInjector.create(appStateProvider);
    this.perksCelebrationMembersInjector =
        PerksCelebrationFragmentMembersInjector.create(appStateProvider);
    // The splash fragment needs only AppSettings and the PreferenceHelper.
    this.splashPageMembersInjector =
        SplashFragmentInjector.create(
            localDataProvider,
            userDataProvider);
    this.onboardingPageInjector =
        OnboardingPageFragmentInjector.create(appStateProvider);
    this.badgeEarnedMembersInjector =
        BadgeEarnedDialogFragmentMembersInjector.create(soundPlayerProvider);
    this.errorFragmentMembersInjector =
        ErrorFragmentInjector.create(appStateProvider);
    // Wraps the same cached CartwheelApi in a holder, which is itself cached.
    this.searchApiProvider = DoubleCheck.provider(CartwheelApiHolderProvider.create(cartwheelApiProvider));
    // The SuggestionRequest takes the shared search history and the API holder, so both are
    // assigned first.
    this.searchServiceProvider =
        DoubleCheck.provider(
            SuggestionRequestFactory.create(
                searchProvider, searchApiProvider));
    // The SearchBox gets the SuggestionRequest along with the same SearchHistoryManager it was
    // built on.
    this.searchBoxInjector =
        SearchBox_MembersInjector.create(
            searchServiceProvider,
            searchProvider,
            eventBusProvider,
            appStateProvider);
    this.dialogMembersInjector =
        MergeAccountDialogFragmentMembersInjector.create(
            modelProvider,
            cartwheelServiceProvider);
    this.dialogFragmentMembersInjector =
        RemoveAccountDialogFragmentInjector.create(
            modelProvider,
            cartwheelPrefsProvider,
            cartwheelServiceProvider);
    // The barcode dialog gets the shared BarcodeRepository, PreferenceHelper and Model.
    this.dialogTwoMembersInjector =
        BarcodeDialogFragmentMembersInjector.create(
            widgetDataProvider,
            userDataProvider,
            modelProvider);
    // AppComponents gets the StorePreferenceManager, CartwheelRequests and the Context.
    this.mediaMembersInjector =
        AppComponentsInjector.create(
            locationSearchProvider,
            cartwheelServiceProvider,
            contextProvider);
    this.mediaFragmentMembersInjector =
        ContextStoreInjector.create(
            contextProvider,
            localDataProvider);
    // GetCheckoutProfileCall receives the CertificateList and Model, so results it writes land in
    // the same shared objects the checkout tab reads.
    this.cartwheelItemMembersInjector =
        CheckoutProfileCallMembersInjector.create(accountProvider, modelProvider);
    // PerksProfileCallback and RewardsCatalogCallback each receive only the shared Model.
    this.cartwheelItemFragmentMembersInjector =
        PerksProfileCallbackMembersInjector.create(modelProvider);
    this.cartwheelListProvider =
        RewardsCatalogCallbackMembersInjector.create(modelProvider);
    // Nothing in this constructor reads this provider. It is kept for package code through the
    // field.
    this.cartwheelStorageProvider =
        DoubleCheck.provider(StoreMapStateFactory.create(builder.appModule));
  }

  /**
   * Passes a dummy byte to the package-visible Builder constructor. The value is ignored.
   */
  public static Builder builder() {
    return new Builder((byte) 0);
  }

  /**
   * Not cached, so each call asks ProvidesServiceFactory again and may return a different
   * EnvironmentConfig.
   */
  @Override
  public final EnvironmentConfig getUserSession() {
    return userSessionProvider.get();
  }

  /**
   * Cached: every call returns the same EventBus the injectors received.
   */
  @Override
  public final EventBus getEventBus() {
    return eventBusProvider.get();
  }

  /**
   * Cached: every call returns the same TargetApi.
   */
  @Override
  public final TargetApi getTargetApi() {
    return targetApiProvider.get();
  }

  /**
   * Despite the method name, this returns the cached CartwheelRequests, not the CartwheelApi.
   */
  @Override
  public final CartwheelRequests getCartwheelApi() {
    return cartwheelServiceProvider.get();
  }

  /**
   * Cached: every call returns the same AnalyticsService the injectors received.
   */
  @Override
  public final AnalyticsService getAppState() {
    return appStateProvider.get();
  }

  /**
   * Not cached here, so repeated calls go back to ShareHandlerFactory.
   */
  @Override
  public final ShareHelper getSharing() {
    return sharingProvider.get();
  }

  /**
   * Cached: all callers and injected objects share this Model.
   */
  @Override
  public final Model getModel() {
    return modelProvider.get();
  }

  /**
   * Cached, and built on the same EventBus that getEventBus() returns.
   */
  @Override
  public final MyOffersTracker getMyOffers() {
    return myOffersProvider.get();
  }

  /**
   * Cached: every call returns the same PreferenceHelper.
   */
  @Override
  public final PreferenceHelper getUserData() {
    return userDataProvider.get();
  }

  /**
   * Returns the cartwheel Retrofit, not the target one. The provider is not cached, so the result
   * need not be the Retrofit behind the cached CartwheelApi.
   */
  @Override
  public final Retrofit getRetrofit() {
    return cartwheelRetrofitProvider.get();
  }

  /**
   * Gives the application its Timber Tree and PreferenceHelper. It relies on the constructor
   * having run, which building through Builder ensures.
   */
  @Override
  public final void injectApplication(SocialSavingsApplication application) {
    applicationMembersInjector.injectMembers(application);
  }

  @Override
  public final void injectTabManager(MainTabManager object) {
    tabManagerMembersInjector.injectMembers(object);
  }

  /**
   * FadeSearchOverlayController and CircularRevealSearchOverlayController each receive only the
   * shared AnalyticsService.
   */
  @Override
  public final void injectSearchBox(FadeSearchOverlayController object) {
    searchBoxMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectSearchView(CircularRevealSearchOverlayController object) {
    searchViewMembersInjector.injectMembers(object);
  }

  /**
   * The widget receives the shared BarcodeRepository, so it draws on the same memory cache as the
   * checkout tab and the barcode dialog.
   */
  @Override
  public final void injectBarcodeWidget(BarcodeAppWidgetProvider object) {
    barcodeWidgetMembersInjector.injectMembers(object);
  }

  /**
   * Gives the task the EventBus and the base OkHttpClient.
   */
  @Override
  public final void injectCartwheelPush(GuestRedirectCheckTask object) {
    cartwheelPushMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectLoginActivity(LoginActivity object) {
    loginMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectScanActivity(ScanActivity object) {
    scanMembersInjector.injectMembers(object);
  }

  /**
   * Because some of MainActivity's providers are not cached, each call can hand a new activity
   * fresh DataHolder and AuthComponents objects.
   */
  @Override
  public final void injectMainActivity(MainActivity object) {
    mainActivityMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectOnboardingActivity(OnboardingActivity object) {
    onboardingMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectOffersTab(OffersTabFragment object) {
    offersTabMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectOfferList(OfferListFragment object) {
    offerListMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectCategories(CategoriesFragment object) {
    categoriesMembersInjector.injectMembers(object);
  }

  /**
   * The parameter type is LoginFragment.
   */
  @Override
  public final void injectFriendsFragment(LoginFragment object) {
    friendsFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectAccountMerge(AccountMergeFragment object) {
    accountMergeMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectBadgeDetail(BadgeDetailFragment object) {
    badgeDetailMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectBadges(BadgesFragment object) {
    badgesMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectCategoryOfferList(CategoryOfferListFragment object) {
    categoryOfferListMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectCollectionDetail(CollectionDetailFragment object) {
    collectionDetailMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectCollection(CollectionFragment object) {
    collectionMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectForYou(ForYouFragment object) {
    forYouMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectHelpCenter(HelpCenterFragment object) {
    helpCenterMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectListFull(ListFullFragment object) {
    listFullMembersInjector.injectMembers(object);
  }

  /**
   * The parameter type is ResetPasswordFragment.
   */
  @Override
  public final void injectErrorFragment(ResetPasswordFragment object) {
    errorMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectSearchOfferList(SearchOfferListFragment object) {
    searchOfferListMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectSettings(SettingsFragment object) {
    settingsMembersInjector.injectMembers(object);
  }

  /**
   * The parameter type is TargetAccountCreateFragment.
   */
  @Override
  public final void injectSplash(TargetAccountCreateFragment object) {
    splashMembersInjector.injectMembers(object);
  }

  /**
   * The parameter type is TargetLoginFragment.
   */
  @Override
  public final void injectOnboardingPage(TargetLoginFragment object) {
    onboardingPageMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectCheckoutTab(CheckoutTabFragment object) {
    checkoutTabMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectProfileTab(ProfileTabFragment object) {
    profileTabMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectOfferDetail(OfferDetailFragment object) {
    offerDetailMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectMyList(MyListFragment object) {
    myListMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectMyListTab(MyListTabFragment object) {
    myListTabMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectHistory(HistoryFragment object) {
    historyMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectCategory(CategoryFragment object) {
    categoryMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectFriends(FriendsFragment object) {
    friendsMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectFriendDetails(FriendDetailsFragment object) {
    friendDetailsMembersInjector.injectMembers(object);
  }

  /**
   * The fragment gets the cached StorePreferenceManager, the same one AppComponents receives.
   */
  @Override
  public final void injectLocationSearch(LocationSearchFragment object) {
    locationSearchMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectLicense(LicenseFragment object) {
    licenseMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectWebView(WebViewFragment object) {
    webViewMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectPerksTab(PerksTabFragment object) {
    perksTabMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectCartwheelCheckoutDetails(CartwheelCheckoutDetailsFragment object) {
    cartwheelCheckoutMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectCertificateDetails(CertificateDetailsFragment object) {
    certificateMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectPerksSelection(PerksSelectionFragment object) {
    perksSelectionMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectPerksWelcome(PerksWelcomeFragment object) {
    perksWelcomeMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectPerksCelebration(PerksCelebrationFragment object) {
    perksCelebrationMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectSplashPage(SplashFragment object) {
    splashPageMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectOnboardingPageFragment(OnboardingPageFragment object) {
    onboardingPageInjector.injectMembers(object);
  }

  @Override
  public final void injectBadgeEarnedDialog(BadgeEarnedDialogFragment object) {
    badgeEarnedMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectErrorPage(ErrorFragment object) {
    errorFragmentMembersInjector.injectMembers(object);
  }

  /**
   * Fills the SearchBox with the cached SuggestionRequest and search history.
   */
  @Override
  public final void injectSearch(SearchBox object) {
    searchBoxInjector.injectMembers(object);
  }

  @Override
  public final void injectMergeAccountDialog(MergeAccountDialogFragment object) {
    dialogMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectRemoveAccountDialog(RemoveAccountDialogFragment object) {
    dialogFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectBarcodeDialog(BarcodeDialogFragment object) {
    dialogTwoMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectAppComponents(AppComponents object) {
    mediaMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectContextStore(ContextStore object) {
    mediaFragmentMembersInjector.injectMembers(object);
  }

  /**
   * The call object gets the shared CertificateList and Model.
   */
  @Override
  public final void injectCheckoutProfileCall(GetCheckoutProfileCall object) {
    cartwheelItemMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectPerksProfileCallback(PerksProfileCallback object) {
    cartwheelItemFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public final void injectRewardsCatalogCallback(RewardsCatalogCallback object) {
    // Despite the field name, cartwheelListProvider is the members injector for
    // RewardsCatalogCallback.
    cartwheelListProvider.injectMembers(object);
  }

  /**
   * Each call makes a new InjectorImpl for the given module and passes this component, so the new
   * injector can use this graph's providers.
   */
  @Override
  public final InStoreMapFragmentInjector plus(InStoreModule module) {
    return new InjectorImpl(this, module, (byte) 0);
  }

  /**
   * Collects the modules. appModule carries the application and must be set; the others are
   * created here when they are not set, the store locator's with the url_target setting.
   */
  public static final class Builder {
    /**
     * The unqualified AppModule. It feeds the EnvironmentConfig and the Timber Tree.
     */
    AppModule serviceModule;
    EventBusModule eventBusModule;
    /**
     * The EmptyHolder module behind the base OkHttpClient.
     */
    EmptyHolder httpClientModule;
    /**
     * If left null, it is built in build() from a string resource of the application.
     */
    TargetModule targetModule;
    /**
     * The only module with a public setter. build() refuses to run without it.
     */
    ApplicationModule appModule;
    /**
     * The CartwheelModule behind the whole cartwheel network chain and the StateHolder.
     */
    CartwheelModule appWidgetModule;
    /**
     * The analytics package's AppModule, a different type from serviceModule's AppModule.
     */
    com.elvivik.socsav.analytics.AppModule analyticsModule;
    /**
     * The module that builds the AnalyticsService from the Tracker, TrackingParams and DeviceInfo.
     */
    AnalyticsModule analyticsServiceModule;
    ShareModule sharingModule;
    ViewModule viewModule;

    /**
     * The byte argument is ignored. All fields start null until build() or same-package code sets
     * them.
     */
    Builder(byte unused) {
    }

    /**
     * Preconditions.checkNotNull rejects null at once, so a missing module is caught here rather
     * than in build().
     */
    public Builder appModule(ApplicationModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Fills in each unset module, then constructs the component. The defaults are written back
     * into this Builder, so calling build() again passes the same module objects into a new
     * component.
     */
    public SocialSavingsComponent build() {
      // This check must come first, because the targetModule default below reads
      // appModule.application.
      if (appModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Each null module gets a default made with its no-argument constructor, except
      // targetModule.
      if (serviceModule == null) {
        serviceModule = new AppModule();
      }
      if (eventBusModule == null) {
        eventBusModule = new EventBusModule();
      }
      if (httpClientModule == null) {
        httpClientModule = new EmptyHolder();
      }
      // The default TargetModule takes the url_target string resource read from the application
      // held by appModule.
      if (targetModule == null) {
        targetModule = new TargetModule(appModule.application.getString(R.string.url_target));
      }
      if (appWidgetModule == null) {
        appWidgetModule = new CartwheelModule();
      }
      if (analyticsModule == null) {
        analyticsModule = new com.elvivik.socsav.analytics.AppModule();
      }
      if (analyticsServiceModule == null) {
        analyticsServiceModule = new AnalyticsModule();
      }
      if (sharingModule == null) {
        sharingModule = new ShareModule();
      }
      if (viewModule == null) {
        viewModule = new ViewModule();
      }
      // Passes this Builder, with every module now set, to the package-visible constructor.
      return new SocialSavingsComponent(this, (byte) 0);
    }
  }
}
