/*
 * Declares everything the app reads from its object graph: accessors for the shared services, one
 * injector per class that takes injection, and plus, which opens a child injector for the in-store
 * map. Each default member below only forwards to one abstract member, so an implementation
 * supplies the abstract set and callers may use either name. The inject overloads are picked at
 * compile time from the argument's static type, and each reaches exactly one abstract injector;
 * the pairing follows the parameter type, not the injector's name.
 */
package com.elvivik.socsav;

import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.activity.OnboardingActivity;
import com.elvivik.socsav.activity.ScanActivity;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.calls.GetCheckoutProfileCall;
import com.elvivik.socsav.api.cartwheel.calls.PerksProfileCallback;
import com.elvivik.socsav.api.cartwheel.calls.RewardsCatalogCallback;
import com.elvivik.socsav.api.cartwheel.session.GuestRedirectCheckTask;
import com.elvivik.socsav.api.target.TargetApi;
import com.elvivik.socsav.appwidget.BarcodeAppWidgetProvider;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.data.myoffers.MyOffersTracker;
import com.elvivik.socsav.dialog.BadgeEarnedDialogFragment;
import com.elvivik.socsav.dialog.BarcodeDialogFragment;
import com.elvivik.socsav.dialog.MergeAccountDialogFragment;
import com.elvivik.socsav.dialog.RemoveAccountDialogFragment;
import com.elvivik.socsav.fragment.AccountMergeFragment;
import com.elvivik.socsav.fragment.CollectionDetailFragment;
import com.elvivik.socsav.fragment.CollectionFragment;
import com.elvivik.socsav.fragment.ErrorFragment;
import com.elvivik.socsav.fragment.HelpCenterFragment;
import com.elvivik.socsav.fragment.LicenseFragment;
import com.elvivik.socsav.fragment.ListFullFragment;
import com.elvivik.socsav.fragment.LoginFragment;
import com.elvivik.socsav.fragment.OfferListFragment;
import com.elvivik.socsav.fragment.ResetPasswordFragment;
import com.elvivik.socsav.fragment.SettingsFragment;
import com.elvivik.socsav.fragment.TargetAccountCreateFragment;
import com.elvivik.socsav.fragment.TargetLoginFragment;
import com.elvivik.socsav.fragment.WebViewFragment;
import com.elvivik.socsav.fragment.checkout.CartwheelCheckoutDetailsFragment;
import com.elvivik.socsav.fragment.checkout.CertificateDetailsFragment;
import com.elvivik.socsav.fragment.checkout.CheckoutTabFragment;
import com.elvivik.socsav.fragment.list.LocationSearchFragment;
import com.elvivik.socsav.fragment.list.MyListFragment;
import com.elvivik.socsav.fragment.list.MyListTabFragment;
import com.elvivik.socsav.fragment.offers.CategoriesFragment;
import com.elvivik.socsav.fragment.offers.ForYouFragment;
import com.elvivik.socsav.fragment.offers.OfferDetailFragment;
import com.elvivik.socsav.fragment.offers.OffersTabFragment;
import com.elvivik.socsav.fragment.offers.SearchOfferListFragment;
import com.elvivik.socsav.fragment.offers.category.CategoryFragment;
import com.elvivik.socsav.fragment.offers.category.CategoryOfferListFragment;
import com.elvivik.socsav.fragment.onboard.OnboardingPageFragment;
import com.elvivik.socsav.fragment.onboard.SplashFragment;
import com.elvivik.socsav.fragment.perks.PerksCelebrationFragment;
import com.elvivik.socsav.fragment.perks.PerksSelectionFragment;
import com.elvivik.socsav.fragment.perks.PerksTabFragment;
import com.elvivik.socsav.fragment.perks.PerksWelcomeFragment;
import com.elvivik.socsav.fragment.profile.FriendDetailsFragment;
import com.elvivik.socsav.fragment.profile.FriendsFragment;
import com.elvivik.socsav.fragment.profile.HistoryFragment;
import com.elvivik.socsav.fragment.profile.ProfileTabFragment;
import com.elvivik.socsav.fragment.profile.badges.BadgeDetailFragment;
import com.elvivik.socsav.fragment.profile.badges.BadgesFragment;
import com.elvivik.socsav.inject.AppComponents;
import com.elvivik.socsav.inject.ContextStore;
import com.elvivik.socsav.instore.InStoreMapFragmentInjector;
import com.elvivik.socsav.instore.InStoreModule;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.navigation.MainTabManager;
import com.elvivik.socsav.search.ui.CircularRevealSearchOverlayController;
import com.elvivik.socsav.search.ui.FadeSearchOverlayController;
import com.elvivik.socsav.search.ui.SearchBox;
import com.elvivik.socsav.sharing.ShareHelper;
import com.elvivik.socsav.ui.common.EnvironmentConfig;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Retrofit;

/**
 * What the app asks of its object graph. SocialSavingsComponent implements the abstract members;
 * the default members are the names the callers use for the same bindings and injectors.
 */
public interface AppComponent {
    /**
     * Returns the EnvironmentConfig binding; getEnvironmentConfig and getConfig are aliases, and
     * both do nothing but call this.
     */
    EnvironmentConfig getUserSession();
    /**
     * Read through eventBus() here and through SocialSavingsApplication.getEventBus and getBus.
     */
    EventBus getEventBus();
    /**
     * getTargetApi, getSharing and getMyOffers have no default alias; each of the other accessors
     * has at least one.
     */
    TargetApi getTargetApi();
    CartwheelRequests getCartwheelApi();
    /**
     * The AnalyticsService that onCreate passes to AppLifecycleCallbacks through the
     * analyticsService alias; the application's getAnalytics also returns it.
     */
    AnalyticsService getAppState();
    ShareHelper getSharing();
    Model getModel();
    /**
     * SocialSavingsApplication.getMyOffersTracker forwards here.
     */
    MyOffersTracker getMyOffers();
    PreferenceHelper getUserData();
    Retrofit getRetrofit();
    /**
     * SocialSavingsApplication.onCreate reaches this through inject and plants the application's
     * logTree right after, so it relies on this call to fill that field.
     */
    void injectApplication(SocialSavingsApplication application);
    /**
     * The injectors from here down return nothing; each one is reached through the inject overload
     * with the same parameter type further down.
     */
    void injectTabManager(MainTabManager object);
    /**
     * FadeSearchOverlayController and CircularRevealSearchOverlayController get separate
     * injectors, and SearchBox has its own, injectSearch.
     */
    void injectSearchBox(FadeSearchOverlayController object);
    void injectSearchView(CircularRevealSearchOverlayController object);
    void injectBarcodeWidget(BarcodeAppWidgetProvider object);
    /**
     * Takes a GuestRedirectCheckTask; inject(GuestRedirectCheckTask) is the default that calls it.
     */
    void injectCartwheelPush(GuestRedirectCheckTask object);
    void injectLoginActivity(LoginActivity object);
    void injectScanActivity(ScanActivity object);
    void injectMainActivity(MainActivity object);
    void injectOnboardingActivity(OnboardingActivity object);
    void injectOffersTab(OffersTabFragment object);
    void injectOfferList(OfferListFragment object);
    void injectCategories(CategoriesFragment object);
    /**
     * Takes a LoginFragment; FriendsFragment is served by injectFriends.
     */
    void injectFriendsFragment(LoginFragment object);
    void injectAccountMerge(AccountMergeFragment object);
    void injectBadgeDetail(BadgeDetailFragment object);
    void injectBadges(BadgesFragment object);
    void injectCategoryOfferList(CategoryOfferListFragment object);
    void injectCollectionDetail(CollectionDetailFragment object);
    void injectCollection(CollectionFragment object);
    void injectForYou(ForYouFragment object);
    void injectHelpCenter(HelpCenterFragment object);
    void injectListFull(ListFullFragment object);
    /**
     * Takes a ResetPasswordFragment; ErrorFragment is served by injectErrorPage.
     */
    void injectErrorFragment(ResetPasswordFragment object);
    void injectSearchOfferList(SearchOfferListFragment object);
    void injectSettings(SettingsFragment object);
    /**
     * Takes a TargetAccountCreateFragment; SplashFragment is served by injectSplashPage.
     */
    void injectSplash(TargetAccountCreateFragment object);
    /**
     * Takes a TargetLoginFragment; OnboardingPageFragment is served by
     * injectOnboardingPageFragment.
     */
    void injectOnboardingPage(TargetLoginFragment object);
    void injectCheckoutTab(CheckoutTabFragment object);
    void injectProfileTab(ProfileTabFragment object);
    void injectOfferDetail(OfferDetailFragment object);
    void injectMyList(MyListFragment object);
    void injectMyListTab(MyListTabFragment object);
    void injectHistory(HistoryFragment object);
    void injectCategory(CategoryFragment object);
    void injectFriends(FriendsFragment object);
    void injectFriendDetails(FriendDetailsFragment object);
    void injectLocationSearch(LocationSearchFragment object);
    void injectLicense(LicenseFragment object);
    void injectWebView(WebViewFragment object);
    void injectPerksTab(PerksTabFragment object);
    void injectCartwheelCheckoutDetails(CartwheelCheckoutDetailsFragment object);
    void injectCertificateDetails(CertificateDetailsFragment object);
    void injectPerksSelection(PerksSelectionFragment object);
    void injectPerksWelcome(PerksWelcomeFragment object);
    void injectPerksCelebration(PerksCelebrationFragment object);
    void injectSplashPage(SplashFragment object);
    void injectOnboardingPageFragment(OnboardingPageFragment object);
    void injectBadgeEarnedDialog(BadgeEarnedDialogFragment object);
    void injectErrorPage(ErrorFragment object);
    void injectSearch(SearchBox object);
    void injectMergeAccountDialog(MergeAccountDialogFragment object);
    void injectRemoveAccountDialog(RemoveAccountDialogFragment object);
    void injectBarcodeDialog(BarcodeDialogFragment object);
    /**
     * The holder classes of the inject package are injected here too, not only screens.
     */
    void injectAppComponents(AppComponents object);
    void injectContextStore(ContextStore object);
    /**
     * A network call and two callbacks also take injection, so objects that are not UI go through
     * this component as well.
     */
    void injectCheckoutProfileCall(GetCheckoutProfileCall object);
    void injectPerksProfileCallback(PerksProfileCallback object);
    void injectRewardsCatalogCallback(RewardsCatalogCallback object);
    /**
     * Opens a child injector for the in-store map. InjectorImpl, an implementation of that type,
     * builds its own LocationProvider provider from the given module and the parent's context
     * provider, and reuses the parent's other providers.
     */
    InStoreMapFragmentInjector plus(InStoreModule module);

    /**
     * The default members from here on add nothing of their own; changing what any of them returns
     * means changing the abstract member it calls.
     */
    default EventBus eventBus() {
        return getEventBus();
    }

    default AnalyticsService analyticsService() {
        return getAppState();
    }

    default CartwheelRequests cartwheelRequests() {
        return getCartwheelApi();
    }

    default Model model() {
        return getModel();
    }

    default PreferenceHelper preferenceHelper() {
        return getUserData();
    }

    default Retrofit retrofit() {
        return getRetrofit();
    }

    default EnvironmentConfig getEnvironmentConfig() {
        return getUserSession();
    }

    default EnvironmentConfig getConfig() {
        return getUserSession();
    }

    /**
     * The one call SocialSavingsApplication.onCreate makes on itself, right after it builds the
     * component.
     */
    default void inject(SocialSavingsApplication object) {
        injectApplication(object);
    }

    /**
     * Each overload below fixes its target at compile time. A subclass of a listed type goes to
     * the overload of its nearest listed supertype. A caller that holds the object only as a
     * shared supertype such as a plain fragment matches none of them and will not compile; there
     * is no general injector to fall back to.
     */
    default void inject(MainTabManager object) {
        injectTabManager(object);
    }

    default void inject(FadeSearchOverlayController object) {
        injectSearchBox(object);
    }

    default void inject(CircularRevealSearchOverlayController object) {
        injectSearchView(object);
    }

    default void inject(BarcodeAppWidgetProvider object) {
        injectBarcodeWidget(object);
    }

    default void inject(GuestRedirectCheckTask object) {
        injectCartwheelPush(object);
    }

    /**
     * Each activity has its own overload, and an activity class not listed here cannot be injected
     * through this interface.
     */
    default void inject(LoginActivity object) {
        injectLoginActivity(object);
    }

    default void inject(ScanActivity object) {
        injectScanActivity(object);
    }

    default void inject(MainActivity object) {
        injectMainActivity(object);
    }

    default void inject(OnboardingActivity object) {
        injectOnboardingActivity(object);
    }

    default void inject(OffersTabFragment object) {
        injectOffersTab(object);
    }

    default void inject(OfferListFragment object) {
        injectOfferList(object);
    }

    default void inject(CategoriesFragment object) {
        injectCategories(object);
    }

    default void inject(LoginFragment object) {
        injectFriendsFragment(object);
    }

    /**
     * AccountMergeFragment, the two badge fragments, HistoryFragment, ProfileTabFragment and the
     * barcode and merge-account dialogs can also be reached through the application's instance
     * inject methods, which call these overloads.
     */
    default void inject(AccountMergeFragment object) {
        injectAccountMerge(object);
    }

    default void inject(BadgeDetailFragment object) {
        injectBadgeDetail(object);
    }

    default void inject(BadgesFragment object) {
        injectBadges(object);
    }

    default void inject(CategoryOfferListFragment object) {
        injectCategoryOfferList(object);
    }

    default void inject(CollectionDetailFragment object) {
        injectCollectionDetail(object);
    }

    default void inject(CollectionFragment object) {
        injectCollection(object);
    }

    default void inject(ForYouFragment object) {
        injectForYou(object);
    }

    default void inject(HelpCenterFragment object) {
        injectHelpCenter(object);
    }

    default void inject(ListFullFragment object) {
        injectListFull(object);
    }

    default void inject(ResetPasswordFragment object) {
        injectErrorFragment(object);
    }

    default void inject(SearchOfferListFragment object) {
        injectSearchOfferList(object);
    }

    default void inject(SettingsFragment object) {
        injectSettings(object);
    }

    default void inject(TargetAccountCreateFragment object) {
        injectSplash(object);
    }

    default void inject(TargetLoginFragment object) {
        injectOnboardingPage(object);
    }

    default void inject(CheckoutTabFragment object) {
        injectCheckoutTab(object);
    }

    default void inject(ProfileTabFragment object) {
        injectProfileTab(object);
    }

    default void inject(OfferDetailFragment object) {
        injectOfferDetail(object);
    }

    default void inject(MyListFragment object) {
        injectMyList(object);
    }

    default void inject(MyListTabFragment object) {
        injectMyListTab(object);
    }

    default void inject(HistoryFragment object) {
        injectHistory(object);
    }

    default void inject(CategoryFragment object) {
        injectCategory(object);
    }

    default void inject(FriendsFragment object) {
        injectFriends(object);
    }

    default void inject(FriendDetailsFragment object) {
        injectFriendDetails(object);
    }

    default void inject(LocationSearchFragment object) {
        injectLocationSearch(object);
    }

    default void inject(LicenseFragment object) {
        injectLicense(object);
    }

    default void inject(WebViewFragment object) {
        injectWebView(object);
    }

    default void inject(PerksTabFragment object) {
        injectPerksTab(object);
    }

    default void inject(CartwheelCheckoutDetailsFragment object) {
        injectCartwheelCheckoutDetails(object);
    }

    default void inject(CertificateDetailsFragment object) {
        injectCertificateDetails(object);
    }

    default void inject(PerksSelectionFragment object) {
        injectPerksSelection(object);
    }

    default void inject(PerksWelcomeFragment object) {
        injectPerksWelcome(object);
    }

    default void inject(PerksCelebrationFragment object) {
        injectPerksCelebration(object);
    }

    default void inject(SplashFragment object) {
        injectSplashPage(object);
    }

    default void inject(OnboardingPageFragment object) {
        injectOnboardingPageFragment(object);
    }

    default void inject(BadgeEarnedDialogFragment object) {
        injectBadgeEarnedDialog(object);
    }

    default void inject(ErrorFragment object) {
        injectErrorPage(object);
    }

    default void inject(SearchBox object) {
        injectSearch(object);
    }

    default void inject(MergeAccountDialogFragment object) {
        injectMergeAccountDialog(object);
    }

    default void inject(RemoveAccountDialogFragment object) {
        injectRemoveAccountDialog(object);
    }

    default void inject(BarcodeDialogFragment object) {
        injectBarcodeDialog(object);
    }

    /**
     * A caller that gets the component from SocialSavingsApplication.getComponent must run after
     * onCreate, because that field is null until then; this holds for these holders as for every
     * other overload.
     */
    default void inject(AppComponents object) {
        injectAppComponents(object);
    }

    default void inject(ContextStore object) {
        injectContextStore(object);
    }

    default void inject(GetCheckoutProfileCall object) {
        injectCheckoutProfileCall(object);
    }

    default void inject(PerksProfileCallback object) {
        injectPerksProfileCallback(object);
    }

    /**
     * This is the last overload. A new injectable type needs both an abstract injector above and a
     * forwarding overload here, or callers using inject will not compile.
     */
    default void inject(RewardsCatalogCallback object) {
        injectRewardsCatalogCallback(object);
    }
}
