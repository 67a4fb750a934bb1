/*
 * Tells greenrobot EventBus which handler methods each subscriber class has, so registering a
 * subscriber can skip scanning the class for annotated methods. The static block fills one
 * class-keyed map; each entry pairs a handler's method name with its event type and a delivery
 * thread mode. When EventBus registers an object, it calls getSubscriberInfo with the object's
 * class and gets that class's entry, or null. Every entry here asks for superclass checking and
 * delivery on the main thread. The map is only written during class initialization and is only
 * read after that.
 */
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
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Maps each subscriber class to the event handler methods it declares. */
public final class SubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class, so a subclass of a listed class gets no entry of its
     * own here; only the listed class's own methods are described by its value.
     */
    private static final Map<Class<?>, SubscriberInfo> subscribers;

    static {
        // Must come before any putSubscriberInfo call, because that method writes into this field;
        // moving it lower would throw during class initialization and leave the whole class
        // unusable.
        subscribers = new HashMap<>();

        // The true flag tells EventBus to go on to the superclass after this entry and look it up
        // too; lookup stops at platform classes. Each SubscriberMethodInfo is resolved on this
        // class as a declared method with that exact name and one parameter of the given event
        // type; if no such method exists, EventBus throws when the subscriber registers.
        putSubscriberInfo(new SimpleSubscriberInfo(CollectionDetailFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onCollectionRetrieved", OfferListDetailsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onOfferAdded", OfferResponseEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onOfferRemoved", OfferUserMetaDataEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // Receives results of nearly every offer request plus adds, removes and logout, so one
        // posted event can reach this object and a fragment at once. For example, an
        // OfferResponseEvent goes to every registered subscriber that lists it here, such as this
        // one, OfferListFragment and the "addOfferComplete" method of OfferDetailFragment.
        // BooleanFlag and the holder classes show that any object type can serve as an event.
        putSubscriberInfo(new SimpleSubscriberInfo(MyOffersTracker.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onOfferAdded", OfferResponseEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onOfferRemoved", OfferUserMetaDataEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAllOffersRemoved", DefaultResponseEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onBarocdeSearchComplete", BarcodeSearchEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCategoryOffersRetrieved", CategoryOffersEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onOfferListDetailsRetrieved", OfferListDetailsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRecommendedOffersRetrieved", RecommendedOffersEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onSearchComplete", OfferSearchResultsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onExpiredOffersRetrieved", ExpiredOffersEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMyOffersRetrieved", MyOffersEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onOfferDetailsRetrieved", OfferStringEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogout", BooleanEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAddedOffersUpdated", BooleanFlag.class, ThreadMode.MAIN),
        }));

        // Listing order in this file has no effect on delivery order; among handlers of equal
        // priority, EventBus delivers in the order their objects were registered at run time.
        putSubscriberInfo(new SimpleSubscriberInfo(ListFullFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMyOffersRetrieved", MyOffersEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onOfferRemoved", OfferUserMetaDataEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onOfferAdded", OfferResponseEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // StringResponseEvent is matched by type alone, so any StringResponseEvent posted while
        // this fragment is registered reaches onBadgeDetailsRetrieved, whatever request produced
        // it.
        putSubscriberInfo(new SimpleSubscriberInfo(BadgeDetailFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onBadgeDetailsRetrieved", StringResponseEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // ThreadMode.MAIN means a post made on the main thread calls the handler directly, while a
        // post from a background thread is queued to the main looper and runs later.
        putSubscriberInfo(new SimpleSubscriberInfo(HistoryFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onNewsItemsRetrieved", NewsItemsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // MainActivity and MyOffersTracker both handle BooleanEvent, but through differently named
        // methods ("onLogOut" here, "onLogout" there). Each string must match its own class's
        // method.
        putSubscriberInfo(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onNavigateHome", PlaceholderHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onNavigateBadges", EmptyHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogOut", BooleanEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onListFull", OfferStatusEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWifiRedirect", StringEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onBadgesRetrieved", AccomplishmentsResponseEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMyProfileRetrieved", UserStatusUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateProfileComplete", UserStatusEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onInitEventsComplete", InitEventsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onSignOutComplete", GenericResponseEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAuthFailed", VoidResponseEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onNavigateScan", BaseHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onNavigateFriendDetail", HttpRequestHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onNavigateSearch", StringHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStartVoiceSearch", PlainEvent.class, ThreadMode.MAIN),
        }));

        // ErrorEvent is handled under the same name "onApiCallFailed" by many classes here; one
        // posted ErrorEvent goes to every registered subscriber that lists it, not only to the
        // screen that made the failed call.
        putSubscriberInfo(new SimpleSubscriberInfo(OfferListFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onOfferAdded", OfferResponseEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onOfferRemoved", OfferUserMetaDataEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // An entry only affects an instance that has been registered with EventBus; keeping this
        // list current does not subscribe anything by itself.
        putSubscriberInfo(new SimpleSubscriberInfo(TargetAccountCreateFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onCreateTargetComplete", SignUpTargetEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // Handles CheckoutProfileEvent under a different method string than CheckoutTabFragment
        // does; each string is looked up only on its own class, so neither can be copied to the
        // other unchanged.
        putSubscriberInfo(new SimpleSubscriberInfo(CartwheelCheckoutDetailsFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMyProfileRetrieved", UserStatusUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCheckoutProfileRetreived", CheckoutProfileEvent.class, ThreadMode.MAIN),
        }));

        // Adding a handler to a subscriber class means adding a line here with its exact method
        // name and parameter type; a method that exists in the class but is left out is not found
        // through this entry.
        putSubscriberInfo(new SimpleSubscriberInfo(CategoriesFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onCategoryListRetrieved", CategoryResultEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // Removing or renaming a handler in the fragment without changing this line makes
        // registration fail, since the named method is resolved when the subscriber registers.
        putSubscriberInfo(new SimpleSubscriberInfo(ResetPasswordFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onPasswordResetComplete", ResetPasswordEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // Besides its own details result, this fragment follows offer adds and removes, so it sees
        // those events even when another screen started them.
        putSubscriberInfo(new SimpleSubscriberInfo(FriendDetailsFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onFriendDetailsRetrieved", StringPairEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onOfferAdded", OfferResponseEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onOfferRemoved", OfferUserMetaDataEvent.class, ThreadMode.MAIN),
        }));

        // Both a merge sign-in result and a profile update arrive here; the event classes, not the
        // method names, decide which handler runs.
        putSubscriberInfo(new SimpleSubscriberInfo(AccountMergeFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMergeSignInComplete", MergeSignInEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMergeComplete", UserStatusLoadEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRemoveAccountComplete", RemoveAccountResponseEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateProfileComplete", UserStatusEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // The parameter types decide which login flow's result reaches which method: LoginEvent,
        // SignInEvent and LoginResponseEvent each map to one handler, and VoidResponseEvent covers
        // failed authentication.
        putSubscriberInfo(new SimpleSubscriberInfo(LoginActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onWifiRedirect", StringEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onFacebookLoginComplete", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGoogleLoginComplete", SignInEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onTargetLoginComplete", LoginResponseEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onInitEventsComplete", InitEventsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMyProfileRetrieved", UserStatusUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAuthenticationFailed", VoidResponseEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGoogleSignInError", IntentEvent.class, ThreadMode.MAIN),
        }));

        // OfferUserMetaDataEvent is handled here as "onRemoveOfferComplete" while other classes
        // call it "onOfferRemoved"; only the string on each class's own line has to match.
        putSubscriberInfo(new SimpleSubscriberInfo(MyListFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onRemoveOfferComplete", OfferUserMetaDataEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("myCartwheelUpdated", VoidEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMyOffersRetrieved", MyOffersEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onExpiredOffersRetrieved", ExpiredOffersEvent.class, ThreadMode.MAIN),
        }));

        // Holds only the StringEvent handler, which is also listed for the main, login, scan and
        // reset-password activities, so every one of them that is registered receives the same
        // post.
        putSubscriberInfo(new SimpleSubscriberInfo(TargetLoginActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onWifiRedirect", StringEvent.class, ThreadMode.MAIN),
        }));

        // Shares the method name "onBadgesRetrieved" with MainActivity but with MyMilestonesEvent
        // as its parameter type; a handler is found by name plus parameter type, so the two
        // entries stay independent.
        putSubscriberInfo(new SimpleSubscriberInfo(BadgesFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onBadgesRetrieved", MyMilestonesEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // UserPerksProfileEvent is also listed by PerksSelectionFragment and ProfileTabFragment;
        // while several of them are registered, each gets its own call for one post.
        putSubscriberInfo(new SimpleSubscriberInfo(PerksTabFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onPerksProfileRetrieved", UserPerksProfileEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRewardsCatalogRetrieved", RewardsCatalogEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // Needs only the current offers and the failure event; it lists no add or remove handlers,
        // so changes made elsewhere reach it only through a later MyOffersEvent.
        putSubscriberInfo(new SimpleSubscriberInfo(InStoreMapFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onMyOffersRetrieved", MyOffersEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // UserStatusUpdateEvent is listed by many classes, often as "onMyProfileRetrieved"; one
        // profile result fans out to all of them that are registered.
        putSubscriberInfo(new SimpleSubscriberInfo(FriendsFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onFriendsRetrieved", FriendsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMyProfileRetrieved", UserStatusUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // MergeSignInEvent goes both here and to AccountMergeFragment; if both are registered,
        // both handlers run.
        putSubscriberInfo(new SimpleSubscriberInfo(TargetLoginFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLoginComplete", LoginResponseEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMergeSignInComplete", MergeSignInEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // Updating CheckoutProfileEvent handling means checking both checkout entries, since each
        // names its handler differently.
        putSubscriberInfo(new SimpleSubscriberInfo(CheckoutTabFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onCheckoutProfileRetrieved", CheckoutProfileEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMyProfileRetrieved", UserStatusUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // BarcodeSearchEvent is also listed by MyOffersTracker, under a method string of its own;
        // each string is resolved only on its own class.
        putSubscriberInfo(new SimpleSubscriberInfo(ScanActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onBarcodeSearchComplete", BarcodeSearchEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onScanReceiptComplete", ScanReceiptEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWifiRedirect", StringEvent.class, ThreadMode.MAIN),
        }));

        // OfferListHolder serves as an event here, so posting one while this fragment is
        // registered runs onCollectionClicked.
        putSubscriberInfo(new SimpleSubscriberInfo(CollectionFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onCollectionListRetrieved", OfferListResultEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCollectionClicked", OfferListHolder.class, ThreadMode.MAIN),
        }));

        // Only one handler; if the fragment declares other subscribed methods, they need their own
        // lines here before this entry describes them.
        putSubscriberInfo(new SimpleSubscriberInfo(MyListTabFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onNavigateToOfferOnMap", OfferEvent.class, ThreadMode.MAIN),
        }));

        // Two independent event types reach this fragment; sort changes and retrieved category
        // offers are delivered separately, with no ordering between them set here.
        putSubscriberInfo(new SimpleSubscriberInfo(CategoryOfferListFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onSelectedSortChanged", SortOptionEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCategoryOffersRetrieved", CategoryOffersEvent.class, ThreadMode.MAIN),
        }));

        // Same single StringEvent handler as TargetLoginActivity.
        putSubscriberInfo(new SimpleSubscriberInfo(ResetPasswordActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onWifiRedirect", StringEvent.class, ThreadMode.MAIN),
        }));

        // Handles adds and removes under "addOfferComplete" and "removeOfferComplete" rather than
        // the names other classes use; the event types are what bind them to the same posts.
        putSubscriberInfo(new SimpleSubscriberInfo(OfferDetailFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onOfferDetailsRetrieved", OfferStringEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMyProfileRetrieved", UserStatusUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("addOfferComplete", OfferResponseEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("removeOfferComplete", OfferUserMetaDataEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAddedOffersUpdated", BooleanFlag.class, ThreadMode.MAIN),
        }));

        // Handles OfferSearchResultsEvent alone; MyOffersTracker also lists that type, so each
        // search result reaches both while they are registered.
        putSubscriberInfo(new SimpleSubscriberInfo(SearchOfferListFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onSearchComplete", OfferSearchResultsEvent.class, ThreadMode.MAIN),
        }));

        // The order of lines inside the array does not affect delivery; all three have the same
        // default priority and no sticky flag.
        putSubscriberInfo(new SimpleSubscriberInfo(PerksSelectionFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onSelectRewardComplete", SelectRewardEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRewardsProfileRetrieved", UserPerksProfileEvent.class, ThreadMode.MAIN),
        }));

        // The method string must match the fragment's declared method name letter for letter,
        // since lookup uses that exact string.
        putSubscriberInfo(new SimpleSubscriberInfo(ForYouFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onRecomendedOffersRetrieved", RecommendedOffersEvent.class, ThreadMode.MAIN),
        }));

        // Lists UserStatusUpdateEvent as "onProfileRetrieved", unlike the "onMyProfileRetrieved"
        // used by most other classes.
        putSubscriberInfo(new SimpleSubscriberInfo(ProfileTabFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onPerksProfileRetrieved", UserPerksProfileEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onProfileRetrieved", UserStatusUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Last entry; after this block the map is complete and is only read from here on.
        putSubscriberInfo(new SimpleSubscriberInfo(SettingsFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onProfileUpdateComplete", UserStatusEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMyProfileRetrieved", UserStatusUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Keys each entry by the class the info reports for itself, so a second call with the same
     * class would replace the earlier entry without warning.
     */
    private static void putSubscriberInfo(SubscriberInfo info) {
        subscribers.put(info.getSubscriberClass(), info);
    }

    /**
     * Called by EventBus once per class while it walks a registering subscriber's class chain; the
     * lookup is an exact Class key, with no check of superclasses or interfaces.
     */
    @Override
    public final SubscriberInfo getSubscriberInfo(Class<?> clazz) {
        SubscriberInfo info = subscribers.get(clazz);
        // Null tells EventBus this index knows nothing about the class; EventBus can then try
        // other indexes it was given or fall back to finding the methods by reflection.
        return info == null ? null : info;
    }
}
