package com.elvivik.socsav.events;

import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.activity.ResetPasswordActivity;
import com.elvivik.socsav.activity.ScanActivity;
import com.elvivik.socsav.activity.TargetLoginActivity;
import com.elvivik.socsav.data.myoffers.MyOffersTracker;
import com.elvivik.socsav.holder.BaseHolder;
import com.elvivik.socsav.holder.EmptyHolder;
import com.elvivik.socsav.holder.HttpRequestHolder;
import com.elvivik.socsav.holder.OfferListHolder;
import com.elvivik.socsav.holder.PlaceholderHolder;
import com.elvivik.socsav.holder.StringHolder;
import com.elvivik.socsav.events.offer.AccomplishmentsResponseEvent;
import com.elvivik.socsav.events.offer.BarcodeSearchEvent;
import com.elvivik.socsav.events.offer.CategoryOffersEvent;
import com.elvivik.socsav.events.offer.CategoryResultEvent;
import com.elvivik.socsav.events.offer.CheckoutProfileEvent;
import com.elvivik.socsav.events.offer.DefaultResponseEvent;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.ExpiredOffersEvent;
import com.elvivik.socsav.events.offer.FriendsEvent;
import com.elvivik.socsav.events.offer.GenericResponseEvent;
import com.elvivik.socsav.events.offer.InitEventsEvent;
import com.elvivik.socsav.events.offer.LoginEvent;
import com.elvivik.socsav.events.offer.LoginResponseEvent;
import com.elvivik.socsav.events.offer.MergeSignInEvent;
import com.elvivik.socsav.events.offer.MyMilestonesEvent;
import com.elvivik.socsav.events.offer.MyOffersEvent;
import com.elvivik.socsav.events.offer.NewsItemsEvent;
import com.elvivik.socsav.events.offer.OfferListDetailsEvent;
import com.elvivik.socsav.events.offer.OfferListResultEvent;
import com.elvivik.socsav.events.offer.OfferResponseEvent;
import com.elvivik.socsav.events.offer.OfferSearchResultsEvent;
import com.elvivik.socsav.events.offer.OfferStringEvent;
import com.elvivik.socsav.events.offer.OfferUserMetaDataEvent;
import com.elvivik.socsav.events.offer.RecommendedOffersEvent;
import com.elvivik.socsav.events.offer.RemoveAccountResponseEvent;
import com.elvivik.socsav.events.offer.ResetPasswordEvent;
import com.elvivik.socsav.events.offer.RewardsCatalogEvent;
import com.elvivik.socsav.events.offer.ScanReceiptEvent;
import com.elvivik.socsav.events.offer.SelectRewardEvent;
import com.elvivik.socsav.events.offer.SignInEvent;
import com.elvivik.socsav.events.offer.SignUpTargetEvent;
import com.elvivik.socsav.events.offer.StringPairEvent;
import com.elvivik.socsav.events.offer.StringResponseEvent;
import com.elvivik.socsav.events.offer.UserPerksProfileEvent;
import com.elvivik.socsav.events.offer.UserStatusEvent;
import com.elvivik.socsav.events.offer.UserStatusLoadEvent;
import com.elvivik.socsav.events.offer.UserStatusUpdateEvent;
import com.elvivik.socsav.events.offer.VoidResponseEvent;
import com.elvivik.socsav.flag.BooleanFlag;
import com.elvivik.socsav.fragment.AccountMergeFragment;
import com.elvivik.socsav.fragment.CollectionDetailFragment;
import com.elvivik.socsav.fragment.CollectionFragment;
import com.elvivik.socsav.fragment.ListFullFragment;
import com.elvivik.socsav.fragment.OfferListFragment;
import com.elvivik.socsav.fragment.SettingsFragment;
import com.elvivik.socsav.fragment.ResetPasswordFragment;
import com.elvivik.socsav.fragment.TargetAccountCreateFragment;
import com.elvivik.socsav.fragment.TargetLoginFragment;
import com.elvivik.socsav.fragment.checkout.CartwheelCheckoutDetailsFragment;
import com.elvivik.socsav.fragment.checkout.CheckoutTabFragment;
import com.elvivik.socsav.fragment.list.InStoreMapFragment;
import com.elvivik.socsav.fragment.list.MyListFragment;
import com.elvivik.socsav.fragment.list.MyListTabFragment;
import com.elvivik.socsav.fragment.offers.CategoriesFragment;
import com.elvivik.socsav.fragment.offers.ForYouFragment;
import com.elvivik.socsav.fragment.offers.OfferDetailFragment;
import com.elvivik.socsav.fragment.offers.SearchOfferListFragment;
import com.elvivik.socsav.fragment.offers.category.CategoryOfferListFragment;
import com.elvivik.socsav.fragment.perks.PerksSelectionFragment;
import com.elvivik.socsav.fragment.perks.PerksTabFragment;
import com.elvivik.socsav.fragment.profile.FriendDetailsFragment;
import com.elvivik.socsav.fragment.profile.FriendsFragment;
import com.elvivik.socsav.fragment.profile.HistoryFragment;
import com.elvivik.socsav.fragment.profile.ProfileTabFragment;
import com.elvivik.socsav.fragment.profile.badges.BadgeDetailFragment;
import com.elvivik.socsav.fragment.profile.badges.BadgesFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/** Maps each subscriber class to the event handler methods it declares. */
public final class SubscriberIndex implements org.greenrobot.eventbus.a.d_2 {
    /**
     * Keyed by class object. Lookup is by exact class, so a subclass of a listed class gets no
     * entry from this map.
     */
    private static final Map<Class<?>, org.greenrobot.eventbus.a.c_2> subscribers;

    static {
        // Written only during static initialization. The JVM finishes class initialization before
        // any other thread can call a(), so later reads need no locking as long as nothing else
        // writes to this map.
        subscribers = new HashMap<>();

        // Each entry pairs a handler method name with the event type it takes. The name is plain
        // text, so renaming a handler without updating its string here breaks the link between the
        // two. Keep the spelling exactly as the method is declared, even where it looks unusual.
        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(CollectionDetailFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onCollectionRetrieved", OfferListDetailsEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onOfferAdded", OfferResponseEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onOfferRemoved", OfferUserMetaDataEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        // This subscriber listens for the offer added and removed events that several fragments
        // below also handle. A single post can therefore reach this tracker and every registered
        // fragment at once. Each subscriber's own entry decides which of its methods is called.
        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(MyOffersTracker.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onOfferAdded", OfferResponseEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onOfferRemoved", OfferUserMetaDataEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onAllOffersRemoved", DefaultResponseEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onBarocdeSearchComplete", BarcodeSearchEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onCategoryOffersRetrieved", CategoryOffersEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onOfferListDetailsRetrieved", OfferListDetailsEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onRecommendedOffersRetrieved", RecommendedOffersEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onSearchComplete", OfferSearchResultsEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onExpiredOffersRetrieved", ExpiredOffersEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onMyOffersRetrieved", MyOffersEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onOfferDetailsRetrieved", OfferStringEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onLogout", LogoutEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onAddedOffersUpdated", BooleanFlag.class, ThreadMode.MAIN, (byte) 0),
        }));

        // Every handler in this index uses ThreadMode.MAIN. Changing one entry's mode changes the
        // thread that handler runs on without touching the handler itself.
        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(ListFullFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onMyOffersRetrieved", MyOffersEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onOfferRemoved", OfferUserMetaDataEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onOfferAdded", OfferResponseEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(BadgeDetailFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onBadgeDetailsRetrieved", StringResponseEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(HistoryFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onNewsItemsRetrieved", NewsItemsEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        // MainActivity and MyOffersTracker both handle LogoutEvent, but through differently named
        // methods ("onLogOut" here, "onLogout" there). Each string must match its own class's
        // method.
        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(MainActivity.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onNavigateHome", PlaceholderHolder.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onNavigateBadges", EmptyHolder.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onLogOut", LogoutEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onListFull", ListFullEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onWifiRedirect", WifiRedirectEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onBadgesRetrieved", AccomplishmentsResponseEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onMyProfileRetrieved", UserStatusUpdateEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onUpdateProfileComplete", UserStatusEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onInitEventsComplete", InitEventsEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onSignOutComplete", GenericResponseEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onAuthFailed", VoidResponseEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onNavigateScan", BaseHolder.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onNavigateFriendDetail", HttpRequestHolder.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onNavigateSearch", StringHolder.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onStartVoiceSearch", StartVoiceSearchEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(OfferListFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onOfferAdded", OfferResponseEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onOfferRemoved", OfferUserMetaDataEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(TargetAccountCreateFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onCreateTargetComplete", SignUpTargetEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        // The method name here is spelled "Retreived", while CheckoutTabFragment below uses
        // "Retrieved" for the same event type. Each string must stay matched to its own class.
        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(CartwheelCheckoutDetailsFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onMyProfileRetrieved", UserStatusUpdateEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onCheckoutProfileRetreived", CheckoutProfileEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(CategoriesFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onCategoryListRetrieved", CategoryResultEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(ResetPasswordFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onPasswordResetComplete", ResetPasswordEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(FriendDetailsFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onFriendDetailsRetrieved", StringPairEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onOfferAdded", OfferResponseEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onOfferRemoved", OfferUserMetaDataEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(AccountMergeFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onMergeSignInComplete", MergeSignInEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onMergeComplete", UserStatusLoadEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onRemoveAccountComplete", RemoveAccountResponseEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onUpdateProfileComplete", UserStatusEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        // ErrorEvent appears in most entries in this index. A single failed call posted once
        // reaches every registered subscriber that lists it.
        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(LoginActivity.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onWifiRedirect", WifiRedirectEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onFacebookLoginComplete", LoginEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onGoogleLoginComplete", SignInEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onTargetLoginComplete", LoginResponseEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onInitEventsComplete", InitEventsEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onMyProfileRetrieved", UserStatusUpdateEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onAuthenticationFailed", VoidResponseEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onGoogleSignInError", GoogleSignInErrorEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        // The handler name "myCartwheelUpdated" has no "on" prefix. Only the exact string matters,
        // so keep it identical to the declared method.
        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(MyListFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onRemoveOfferComplete", OfferUserMetaDataEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("myCartwheelUpdated", MyCartwheelUpdatedEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onMyOffersRetrieved", MyOffersEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onExpiredOffersRetrieved", ExpiredOffersEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(TargetLoginActivity.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onWifiRedirect", WifiRedirectEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(BadgesFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onBadgesRetrieved", MyMilestonesEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(PerksTabFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onPerksProfileRetrieved", UserPerksProfileEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onRewardsCatalogRetrieved", RewardsCatalogEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(InStoreMapFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onMyOffersRetrieved", MyOffersEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(FriendsFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onFriendsRetrieved", FriendsEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onMyProfileRetrieved", UserStatusUpdateEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(TargetLoginFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onLoginComplete", LoginResponseEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onMergeSignInComplete", MergeSignInEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(CheckoutTabFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onCheckoutProfileRetrieved", CheckoutProfileEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onMyProfileRetrieved", UserStatusUpdateEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(ScanActivity.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onBarcodeSearchComplete", BarcodeSearchEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onScanReceiptComplete", ScanReceiptEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onWifiRedirect", WifiRedirectEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(CollectionFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onCollectionListRetrieved", OfferListResultEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onCollectionClicked", OfferListHolder.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(MyListTabFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onNavigateToOfferOnMap", NavigateToOfferOnMapEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(CategoryOfferListFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onSelectedSortChanged", SelectedSortChangedEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onCategoryOffersRetrieved", CategoryOffersEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(ResetPasswordActivity.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onWifiRedirect", WifiRedirectEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(OfferDetailFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onOfferDetailsRetrieved", OfferStringEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onMyProfileRetrieved", UserStatusUpdateEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("addOfferComplete", OfferResponseEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("removeOfferComplete", OfferUserMetaDataEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onAddedOffersUpdated", BooleanFlag.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(SearchOfferListFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onSearchComplete", OfferSearchResultsEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(PerksSelectionFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onSelectRewardComplete", SelectRewardEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onRewardsProfileRetrieved", UserPerksProfileEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        // This string must match the method as declared in ForYouFragment. It is spelled
        // differently from the handler MyOffersTracker uses for the same RecommendedOffersEvent.
        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(ForYouFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onRecomendedOffersRetrieved", RecommendedOffersEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(ProfileTabFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onPerksProfileRetrieved", UserPerksProfileEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onProfileRetrieved", UserStatusUpdateEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(SettingsFragment.class, new org.greenrobot.eventbus.a.e_2[] {
                new org.greenrobot.eventbus.a.e_2("onProfileUpdateComplete", UserStatusEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onMyProfileRetrieved", UserStatusUpdateEvent.class, ThreadMode.MAIN, (byte) 0),
                new org.greenrobot.eventbus.a.e_2("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN, (byte) 0),
        }));

    }

    /**
     * Stores info under the class returned by info.a(). If two entries yield the same key, the
     * later put replaces the earlier one, and the first entry's handlers are silently lost.
     */
    private static void putSubscriberInfo(org.greenrobot.eventbus.a.c_2 info) {
        subscribers.put(info.a(), info);
    }

    /**
     * Returns null for any class not registered above, including subclasses of registered classes.
     */
    @Override
    public final org.greenrobot.eventbus.a.c_2 a(Class<?> clazz) {
        // HashMap.get with a null key returns null here, since no entry is ever stored under null.
        org.greenrobot.eventbus.a.c_2 info = subscribers.get(clazz);
        return info == null ? null : info;
    }
}
