/*
 * Keeps the app's in-memory session state in one lazily created shared instance: sign-in and
 * profile data, loaded result objects, and four string-keyed caches of offers, friends, badges and
 * collections. Callers store fetched objects with the setters and add methods, then look them up
 * by id, either checking the matching has method first or handling a null return. Login-type
 * queries are answered by AuthManager rather than by stored fields. clear() wipes the state,
 * setting the offer cache to null and emptying the other three maps in place.
 */
package com.elvivik.socsav.model;

import com.elvivik.socsav.auth.AuthManager;

import java.util.HashMap;
import java.util.List;

public class Model {
    /**
     * Created on the first getInstance call and reused after that. clear() resets its contents but
     * keeps the same object.
     */
    private static Model instance;
    private MergeSignInResult mergeSignInResult;
    private MyMilestonesResult milestones;

    private UserStatus myProfile;
    private String googleProfileImageUrl;
    private boolean isAuthenticated = false;
    private boolean isFirstTimeLoggedIn = false;
    /**
     * Offer cache keyed by the decimal string of offerId. Unlike the other caches, clear() sets
     * this one to null, and addLoadedOffer recreates it on the next add.
     */
    private HashMap<String, Offer> LoadedOffers = new HashMap<>();
    private HashMap<String, FriendDetails> loadedFriends = new HashMap<>();
    private HashMap<String, Milestone> loadedBadges = new HashMap<>();
    private HashMap<String, OfferListDetails> loadedCollections = new HashMap<>();

    private MyOffersResult myOffers;

    private NewsItemsResult myNewsItems;

    private List<OfferList> collectionList;
    private List<Friend> mySortedFriends;
    private CategoryResult categories;

    private UserMetaData userMetaData;

    public MergeSignInResult getMergeSignInResult() {
        return mergeSignInResult;
    }

    /**
     * True only when a profile is loaded and its socialMergeType flag is set. With no profile it
     * is false.
     */
    public boolean isSocialExperience() {
        return (myProfile != null && myProfile.socialMergeType);
    }

    public boolean isGoogleLogin() {
        return AuthManager.getInstance().hasMergeToken();
    }

    public boolean isTgtLogin() {
        return AuthManager.getInstance().hasCachedToken();
    }

    public void setMergeSignInResult(MergeSignInResult mergeSignInResult) {
        this.mergeSignInResult = mergeSignInResult;
    }

    public NewsItemsResult getMyNewsItems() {
        return myNewsItems;
    }

    public void setMyNewsItems(NewsItemsResult myNewsItems) {
        this.myNewsItems = myNewsItems;
    }

    public void setMySortedFriends(List<Friend> friends) {
        mySortedFriends = friends;
    }

    public List<Friend> getMySortedFriends() {
        return mySortedFriends;
    }

    public UserMetaData getUserMetaData() {
        return userMetaData;
    }

    public void setUserMetaData(UserMetaData userMetaData) {
        this.userMetaData = userMetaData;
    }

    /**
     * Both slot counts are strings, so they are parsed before comparing: filled "5" with earned
     * "5" gives true, and "4" with "5" gives false. Integer.parseInt throws NumberFormatException
     * for a null or non-numeric count. Without metadata the list counts as not full.
     */
    public boolean isListFull() {
        if (userMetaData != null) {
            return Integer.parseInt(getUserMetaData().totalFilledSlots) >= Integer.parseInt(getUserMetaData().totalEarnedSlots);
        }
        return false;
    }

    @Deprecated
    public static Model getInstance() {
        if (instance == null) {
            instance = new Model();
        }

        return instance;
    }

    public MyMilestonesResult getMilestones() {
        return milestones;
    }

    public void setMilestones(MyMilestonesResult milestones) {
        this.milestones = milestones;
    }

    /**
     * The null guards here and in the other has and get methods let a null cache return false or
     * null instead of throwing.
     */
    public boolean hasBadgeId(String id) {
        return loadedBadges != null && loadedBadges.containsKey(id);
    }

    public Milestone getBadgeDetailsById(String id) {
        if (loadedBadges != null && loadedBadges.containsKey(id)) {
            return loadedBadges.get(id);
        }
        return null;
    }


    /**
     * Keyed by badge.badgeId, so a second badge with the same id replaces the first. A null map is
     * replaced by a new one before the put.
     */
    public void addLoadedBadge(Milestone badge) {
        if (loadedBadges != null) {
            loadedBadges.put(badge.badgeId, badge);
        }
        else {
            loadedBadges = new HashMap<>();
            loadedBadges.put(badge.badgeId, badge);
        }
    }

    public UserStatus getMyProfile() {
        return myProfile;
    }

    public void setMyProfile(UserStatus myProfile) {
        this.myProfile = myProfile;
    }

    public String getGoogleProfileImageUrl() {
        return this.googleProfileImageUrl;
    }

    public void setGoogleProfileImageUrl(String url) {
        this.googleProfileImageUrl = url;
    }

    public boolean hasOfferId(String id) {
        return LoadedOffers != null && LoadedOffers.containsKey(id);
    }

    public Offer getOfferById(String id) {
        if (LoadedOffers != null && LoadedOffers.containsKey(id)) {
            return LoadedOffers.get(id);
        }
        return null;
    }

    /**
     * The key is String.valueOf(offer.offerId), so offerId 42 is stored under "42" and must be
     * looked up with that string. This is the path that rebuilds the cache after clear() has set
     * it to null.
     */
    public void addLoadedOffer(Offer offer) {
        if (LoadedOffers != null) {
            LoadedOffers.put(String.valueOf(offer.offerId), offer);
        }
        else {
            LoadedOffers = new HashMap<>();
            LoadedOffers.put(String.valueOf(offer.offerId), offer);
        }
    }

    /**
     * Marks the cached Offer object itself, so every holder of that same instance sees isStale. An
     * id that is not in the cache, or a null cache, is ignored.
     */
    public void setLoadedOfferStale(String offerId) {
        if (LoadedOffers != null && LoadedOffers.containsKey(offerId)) {
            LoadedOffers.get(offerId).isStale = true;
        }
    }

    public boolean hasFriendId(String id) {
        return loadedFriends != null && (loadedFriends.containsKey(id));
    }

    public FriendDetails getFriendDetailsById(String id) {
        if (loadedFriends != null && loadedFriends.containsKey(id)) {
            return loadedFriends.get(id);
        }
        return null;
    }


    /**
     * Keyed by friend.getFriendId(); an existing entry with the same id is replaced.
     */
    public void addLoadedFriend(FriendDetails friend) {
        if (loadedFriends != null) {
            loadedFriends.put(friend.getFriendId(), friend);
        }
        else {
            loadedFriends = new HashMap<>();
            loadedFriends.put(friend.getFriendId(), friend);
        }
    }

    /**
     * An absent id, or a null map, leaves the cache unchanged.
     */
    public void removeLoadedCollection(String id) {
        if (loadedCollections != null && loadedCollections.containsKey(id)) {
            loadedCollections.remove(id);
        }
    }

    /**
     * Entries with offerListId 0 are not cached, and keys are the decimal string of the id, so 17
     * becomes "17". Unlike the other add methods, this one does not create the map when it is
     * null, so the entry is then dropped.
     */
    public void addLoadedCollection(OfferListDetails lod) {
        if (loadedCollections != null && lod.offerListId != 0) {
            loadedCollections.put(String.valueOf(lod.offerListId), lod);
        }
    }

    public List<OfferList> getCollectionList() {
        return collectionList;
    }

    public void setCollectionList(List<OfferList> list) {
        this.collectionList = list;
    }

    public boolean hasLoadedCollection(String id) {
        return loadedCollections != null && loadedCollections.containsKey(id);
    }

    /**
     * Returns null for an unknown id. The map itself is not null-checked, so this relies on
     * loadedCollections staying non-null, which clear() keeps by emptying the map rather than
     * nulling it.
     */
    public OfferListDetails getCollectionById(String id) {
        return (loadedCollections.containsKey(id)) ? loadedCollections.get(id) : null;
    }

    public boolean isAuthenticated() {
        return isAuthenticated;
    }

    public void setIsAuthenticated(boolean isAuthenticated) {
        this.isAuthenticated = isAuthenticated;
    }

    public boolean isFirstTimeLoggedIn() {
        return this.isFirstTimeLoggedIn;
    }

    public void setIsFirstTimeLoggedIn(boolean firstTimeLoggedIn) {
        isFirstTimeLoggedIn = firstTimeLoggedIn;
    }

    public MyOffersResult getMyOffers() {
        return myOffers;
    }

    public void setMyOffers(MyOffersResult myOffers) {
        this.myOffers = myOffers;
    }

    public boolean hasMyOffers() {
        return (myOffers != null);
    }

    public CategoryResult getCategories() {
        return categories;
    }

    public void setCategories(CategoryResult categories) {
        this.categories = categories;
    }

    private String mergeSuggestText;

    public String getMergeSuggestText() {
        return mergeSuggestText;
    }

    public void setMergeSuggestText(String mergeSuggestText) {
        this.mergeSuggestText = mergeSuggestText;
    }

    private String mergeSuggestTitle;

    public String getMergeSuggestTitle() {
        return mergeSuggestTitle;
    }

    public void setMergeSuggestTitle(String mergeSuggestTitle) {
        this.mergeSuggestTitle = mergeSuggestTitle;
    }

    private AppConfiguration appConfiguration;

    public AppConfiguration getAppConfiguration() {
        return appConfiguration;
    }

    public void setAppConfiguration(AppConfiguration appConfiguration) {
        this.appConfiguration = appConfiguration;
    }

    private AccomplishmentsResult accomplishmentsResult;

    public AccomplishmentsResult getAccomplishmentsResult() {
        return accomplishmentsResult;
    }

    public void setAccomplishmentsResult(AccomplishmentsResult accomplishmentsResult) {
        this.accomplishmentsResult = accomplishmentsResult;
    }

    private UserPerksProfile userPerksProfile;

    public UserPerksProfile getUserPerksProfile() {
        return userPerksProfile;
    }

    public void setUserPerksProfile(UserPerksProfile userPerksProfile) {
        this.userPerksProfile = userPerksProfile;
    }

    private CheckoutProfile checkoutProfile;

    public CheckoutProfile getCheckoutProfile() {
        return checkoutProfile;
    }

    public void setCheckoutProfile(CheckoutProfile checkoutProfile) {
        this.checkoutProfile = checkoutProfile;
    }

    private RewardsCatalog rewardsCatalog;

    public RewardsCatalog getRewardsCatalog() {
        return rewardsCatalog;
    }

    public void setRewardsCatalog(RewardsCatalog rewardsCatalog) {
        this.rewardsCatalog = rewardsCatalog;
    }

    private long lastInitEventsTime;

    public long getLastInitEventsTime() {
        return lastInitEventsTime;
    }

    public void setLastInitEventsTime(long lastInitEventsTime) {
        this.lastInitEventsTime = lastInitEventsTime;
    }

    /**
     * Returns the model to its signed-out state: both flags go false, every other stored object
     * goes null and lastInitEventsTime goes to 0. The friend, collection and badge maps are
     * emptied in place, so references held elsewhere see them empty. The offer map is set to null
     * and is rebuilt by addLoadedOffer.
     */
    public void clear() {
        isAuthenticated = false;
        isFirstTimeLoggedIn = false;

        myOffers = null;
        LoadedOffers = null;
        myProfile = null;

        googleProfileImageUrl = null;
        milestones = null;
        loadedFriends.clear();
        collectionList = null;

        loadedCollections.clear();
        loadedBadges.clear();

        myNewsItems = null;
        collectionList = null;
        categories = null;
        userMetaData = null;
        mergeSignInResult = null;

        mergeSuggestText = null;
        mergeSuggestTitle = null;
        appConfiguration = null;
        accomplishmentsResult = null;
        userPerksProfile = null;
        rewardsCatalog = null;
        checkoutProfile = null;

        mySortedFriends = null;
        lastInitEventsTime = 0L;
    }

}
