/*
 * Loads, pages and sorts the offer list for one category tab, or for all offers when the category
 * is null or has id "all". setLoadingState starts at offset 0 and loadMore follows the response's
 * next-page request; both go through loadOffers or loadCategoryOffers, which start a
 * SessionLoadTask tagged with a random request id. Results arrive on the event bus, and only the
 * event whose id equals requestId changes the list. A sort change is stored in preferences,
 * broadcast as a SortOptionEvent and applied by clearing and reloading. Visibility changes drive
 * App Indexing and analytics.
 */
package com.elvivik.socsav.fragment.offers.category;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.new_offers.OfferListAdapter;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AnalyticsTracker;
import com.elvivik.socsav.analytics.event.BrowseSortingEvent;
import com.elvivik.socsav.analytics.event.CategoryViewEvent;
import com.elvivik.socsav.analytics.event.MoreOffersLoadedEvent;
import com.elvivik.socsav.analytics.modifier.SortModifier;
import com.elvivik.socsav.analytics.page.BrowsePage;
import com.elvivik.socsav.api.cartwheel.AllOffersCall;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.CategoryOffersTask;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadTask;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.events.SortOptionEvent;
import com.elvivik.socsav.events.offer.CategoryOffersEvent;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.fragment.OfferListFragment;
import com.elvivik.socsav.model.Category;
import com.elvivik.socsav.model.CategoryOffersResponse;
import com.elvivik.socsav.model.CategoryOffersResponseMeta;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.SortOption;
import com.elvivik.socsav.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryOfferListFragment extends OfferListFragment {

    /**
     * These injected fields, and preferences below, are package-visible so
     * CategoryOfferListFragment_MembersInjector can assign them; they stay null until onCreate
     * runs the injection.
     */
    AnalyticsTracker userSession;
    AnalyticsService eventTracker2;
    CartwheelRequests cartwheelApi4;
    EventBus eventBus3;

    /**
     * The current sort, restored in onCreate, sent with every request and saved by its ordinal.
     */
    protected SortOption sortOption;
    PreferenceHelper preferences;

    /**
     * Id of the one outstanding request, or -1 when there is none; results and failures carrying
     * any other id leave the list alone.
     */
    private long requestId;

    private GoogleApiClient googleApiClient;

    /** Holds the total count of offers available in the browse */
    private CategoryOffersResponseMeta responseMeta;

    private OfferListAdapter offersAdapter;

    private boolean hasRetried2;

    // category variables
    private Category category;

    /**
     * Set by loadMore so that the next reloadVisibleOffers reports a more-offers event instead of
     * a category view; cleared there.
     */
    private boolean loadingNextPage;
    /**
     * Offset and limit parsed from the latest request's parameters, reported with
     * MoreOffersLoadedEvent.
     */
    private int requestOffset;
    private int requestLimit;
    /**
     * Set by applySortOption; a later matching response then logs a BrowseSortingEvent, unless
     * needsReload is handled first.
     */
    private boolean sortChanged;
    /**
     * Set when the page becomes visible before any offers are loaded, so the visibility analytics
     * wait for the first response.
     */
    private boolean needsReload;

    // New instance
    public static CategoryOfferListFragment newInstance(final Category category) {

        // The category goes under the "category" key and no sort is stored, so the first
        // restoreState falls back to the saved preference.
        final Bundle args = new Bundle();
        args.putParcelable("category", category);
        final CategoryOfferListFragment fragment = new CategoryOfferListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because restoreState below reads preferences.
        SocialSavingsApplication.getComponent().inject(this);

        requestId = -1;

        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(AppIndex.API).build();
        final Bundle args = getArguments();
        category = args.getParcelable("category");

        setSortVisible(true);

        // Saved state wins over the arguments; because the arguments hold no sort key, a fresh
        // fragment takes its sort from preferences.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            restoreState(args);
        }
    }

    private void restoreState(final Bundle state) {
        if (state.containsKey("argKeyCategoryMeta")) {
            responseMeta = state.getParcelable("argKeyCategoryMeta");
        }

        // -1 marks an absent sort key. Example: no key and no stored preference give
        // SORT_TYPE_LATEST.
        final int sortInt = state.getInt("argKeySortType", -1);
        if (sortInt == -1) {
            final String lastSort = preferences.getString(PreferenceHelper.lastBrowseSortKey);
            sortOption = lastSort == null ? SortOption.SORT_TYPE_LATEST :
                    SortOption.valueOf(lastSort);
        } else {
            // Relies on the ordinal written by onSaveInstanceState, so the SortOption declaration
            // order must stay the same between save and restore.
            sortOption = SortOption.values()[sortInt];
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (responseMeta != null) {
            outState.putParcelable("argKeyCategoryMeta", responseMeta);
        }

        outState.putInt("argKeySortType", sortOption.ordinal());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the page the user can see reports a browse page view; hidden pager pages stay
        // silent.
        if (getUserVisibleHint()) {
            final String[] names = getOfferListNames();
            eventTracker2.trackPage(new BrowsePage(names));
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both visibility and attachment are required; in every other case, including visible but
        // not yet added, the else branch ends the indexing action.
        if (isVisibleToUser && isAdded()) {
            if (!isAllCategory() && category != null) {
                AppIndex.AppIndexApi
                        .start(googleApiClient, buildCategoryAction(category));
            }
            // Category pages report their id as the page-view name, and the all-offers page
            // reports "Browse".
            if (category == null || category.getId().equals("all")) {
                userSession.trackPageView("category_view", "Browse");
            } else if (category.getId() != null) {
                userSession.trackPageView("category_view", category.getId());
            }
            // When offers are already shown the visibility analytics fire now; otherwise
            // needsReload defers them to the response handler.
            if (offers != null && offers.size() > 0) {
                reloadVisibleOffers();
                needsReload = false;
            } else {
                needsReload = true;
            }
        } else {
            if (!isAllCategory() && category != null) {
                AppIndex.AppIndexApi
                        .end(googleApiClient, buildCategoryAction(category));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedSortChanged(final SortOptionEvent event) {
        final SortOption eventSortOption = event.sortOption;
        // The equality check makes an instance already on this sort ignore the broadcast; any
        // other instance reloads and updates its sort control.
        if (eventSortOption != sortOption) {
            applySortOption(eventSortOption);
            selectSortOption(eventSortOption);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryOffersRetrieved(final CategoryOffersEvent event) {
        // The refresh entry and loading spinner are cleared for every response, but only the one
        // matching requestId changes the list.
        removeRefreshRequest(event.getTimestamp());
        setLoadingShown(false);
        if (event.getTimestamp() == requestId) {

            final CategoryOffersResponse offerListResponse = event.offers;

            setErrorShown(false);
            finishLoadMore();
            if (offerListResponse != null) {
                // Every offer is tagged with page name 4 and list type "browse" before it is
                // shown.
                for (final Offer offer : offerListResponse.offers) {
                    offer.pageName = 4;
                    offer.offerListType = "browse";
                }

                // A non-empty page is appended to the existing list, or becomes the list when
                // there is none; an empty page leaves the list as it is.
                if (offerListResponse.offers.size() > 0 && offers != null) {
                    offers.addAll(offerListResponse.offers);
                    offersAdapter.setOffers(offers);
                } else if (offerListResponse.offers != null &&
                    offerListResponse.offers.size() > 0) {
                    offers = (ArrayList<Offer>) offerListResponse.offers;
                    offersAdapter.setOffers(offers);
                }
                // The meta also carries the next-page request that hasAdapter and loadMore use.
                // The count serves as both the plural quantity and the format argument, so in
                // English a count of 1 picks the singular text.
                if (offerListResponse.meta != null) {
                    responseMeta = offerListResponse.meta;
                    final String text = getResources()
                            .getQuantityString(R.plurals.offer_list_count_format,
                                    responseMeta.count,
                                    responseMeta.count
                            );
                    setOfferCount(text);
                }

                // Deferred visibility analytics come first; sortChanged then stays set, so its
                // event is logged on a later response.
                if (needsReload) {
                    reloadVisibleOffers();
                    needsReload = false;
                } else if (sortChanged) {
                    if (getUserVisibleHint()) {
                        eventTracker2.trackEvent(new BrowseSortingEvent(sortOption, offers));
                    }
                    sortChanged = false;
                }
            }

            // Resetting makes a second delivery of the same event do nothing.
            requestId = -1;
        }
    }

    @Override
    public void onApiCallFailed(final ErrorEvent event) {
        super.onApiCallFailed(event);
        // As with a success, any failure clears its refresh entry and the spinner, whatever its
        // id.
        removeRefreshRequest(event.eventTime);
        setLoadingShown(false);

        final boolean ownRequest = event.eventTime == requestId;
        if (ownRequest) {
            requestId = -1;
        }

        // Only this fragment's own category offer failures clear the list and show the error view.
        if (ownRequest && event.message.equals("com.elvivik.socsav.getCategoryOffers")) {
            offers = new ArrayList<>(0);
            offersAdapter.setOffers(offers);
            setErrorShown(true);

            // Status category 5 shows the error screen once; hasRetried2 is never reset, so later
            // such failures do not.
            if (event.getStatusCategory() == 5 && !hasRetried2) {
                hasRetried2 = true;
                showError();
            }
        }
    }

    @Override
    protected final void setLoadingState(final boolean animate) {

        // The new list starts empty; its capacity only reuses the old size. Example: 40 shown
        // offers give capacity 40, and no list gives the page size.
        final int pageSize = getResources().getInteger(R.integer.browse_page_size);

        final int newListSize;
        if (offers == null) {
            newListSize = pageSize;
        } else {
            final int currentListSize = offers.size();
            newListSize = currentListSize;
        }
        offers = new ArrayList<>(newListSize);

        // The all-offers request sends only limit, offset 0 and sort; a category request first
        // copies the category's own query parameters and then overrides those three keys.
        if (category == null || category.getId().equals("all")) {
            final Map<String, String> params = new HashMap<>();
            params.put("limit", String.valueOf(pageSize));
            params.put("offset", String.valueOf(0));
            params.put("sort", sortOption.toString());
            loadOffers(params, animate);
        } else {
            final Map<String, String> queryParams = category.categoryRequest
                    .getUnmodifiableParameters();
            final Map<String, String> params = new HashMap<>();
            params.putAll(queryParams);
            params.put("limit", String.valueOf(pageSize));
            params.put("offset", String.valueOf(0));
            params.put("sort", sortOption.toString());
            loadCategoryOffers(category, params, animate);
        }
    }

    @Override
    protected final boolean hasAdapter() {
        // True only when the last response offered a next page, which is also the only case in
        // which loadMore does anything.
        return responseMeta != null && responseMeta.nextPageRequest != null;
    }

    @Override
    protected final void loadMore() {

        // The next-page parameters must hold numeric "offset" and "limit" values, because both
        // loaders parse them with Integer.parseInt.
        if (responseMeta != null && responseMeta.nextPageRequest != null) {
            // A meta without a category means the page came from the all-offers call, so the next
            // page uses that call as well.
            if (responseMeta.category == null) {
                loadingNextPage = true;
                loadOffers(responseMeta.nextPageRequest.getUnmodifiableParameters(), false);
            } else {
                loadingNextPage = true;
                loadCategoryOffers(responseMeta.category,
                        responseMeta.nextPageRequest.getUnmodifiableParameters(), false
                );
            }
        }
    }

    @Override
    protected final RecyclerView.Adapter createAdapter() {

        // Rebuilt with the current sort here and again whenever applySortOption changes it.
        trackingSource = new SortModifier(sortOption);

        offersAdapter = new OfferListAdapter(this);
        // A recreated adapter gets the list and count back from state, for example after onCreate
        // read responseMeta from a saved bundle.
        selectSortOption(sortOption);
        if (offers != null) {
            offersAdapter.setOffers(offers);
        }

        if (responseMeta != null) {
            final String text = getResources()
                    .getQuantityString(R.plurals.offer_list_count_format,
                            responseMeta.count,
                            responseMeta.count
                    );
            setOfferCount(text);
        }

        return offersAdapter;
    }

    @Override
    protected final String getScreenName() {
        return "browse";
    }

    @Override
    public void onStop() {
        super.onStop();
        googleApiClient.disconnect();
        // Dropping the id at stop means a response arriving while stopped is ignored, though its
        // refresh entry and spinner are still cleared.
        requestId = -1;
    }

    @Override
    protected final void onSortChanged(final SortOption option) {
        // Only a real change is stored and broadcast, so reselecting the current sort does
        // nothing.
        if (option != sortOption) {
            preferences.setString(PreferenceHelper.lastBrowseSortKey, option.toString());
            // Posting lets the other category pages take up the same sort through
            // onSelectedSortChanged.
            eventBus3.post(new SortOptionEvent(option));
            applySortOption(option);
        }
    }

    private void applySortOption(final SortOption option) {
        sortOption = option;
        sortChanged = true;
        trackingSource = new SortModifier(sortOption);

        // offers and offersAdapter must both be non-null here; the list is emptied and the adapter
        // notified before the reload starts.
        offers.clear();
        offersAdapter.notifyDataSetChanged();
        // setLoadingState then replaces the list and requests offset 0 with the new sort.
        setLoadingState(true);
    }

    private void loadOffers(final Map<String, String> queryParams,
            final boolean displayProgressBar) {

        if (SocialSavingsApplication.isNetworkAvailable()) {
            // The progress view is skipped while a swipe refresh already shows its own indicator.
            if (displayProgressBar && !swipeRefreshLayout.isRefreshing()) {
                setLoadingShown(true);
            }

            requestOffset = Integer.parseInt(queryParams.get("offset"));
            requestLimit = Integer.parseInt(queryParams.get("limit"));

            final CartwheelRequests task = cartwheelApi4;
            // The low 64 bits of a random UUID become the id that events echo back; once assigned
            // below, it is the only id the handlers accept.
            final long requestId = UUID.randomUUID().getLeastSignificantBits();
            new SessionLoadTask(new AllOffersCall(task, queryParams, requestId)).execute();
            cartwheelApi4.syncWifiBadge();
            this.requestId = requestId;
            // Registers the id with the refresh bookkeeping that the result and failure handlers
            // clear through removeRefreshRequest.
            addRefreshRequest(requestId);
        } else {
            // Without a network nothing is sent, requestId keeps its old value and any running
            // swipe refresh is stopped.
            ToastUtils.showNoNetworkError();
            stopRefreshing();
        }
    }

    /**
     * Load the offers by Category
     */
    private void loadCategoryOffers(final Category category,
            final Map<String, String> queryParams,
            final boolean displayProgressBar) {

        if (SocialSavingsApplication.isNetworkAvailable()) {
            if (displayProgressBar) {
                setLoadingShown(true);
            }

            // Only offset and limit are read from the map; the task gets them with the category id
            // and the current sortOption, so other copied parameters are not passed on by this
            // path.
            requestOffset = Integer.parseInt(queryParams.get("offset"));
            requestLimit = Integer.parseInt(queryParams.get("limit"));

            final CartwheelRequests task = cartwheelApi4;
            final String id = category.getId();
            final int offset = requestOffset;
            final int limit = requestLimit;
            final SortOption sort = sortOption;
            final long requestId = UUID.randomUUID().getLeastSignificantBits();
            new SessionLoadTask(
                    new CategoryOffersTask(task, id, offset, limit, sort, requestId)
            ).execute();
            cartwheelApi4.syncWifiBadge();
            this.requestId = requestId;

            addRefreshRequest(requestId);
        } else {
            ToastUtils.showNoNetworkError();
            stopRefreshing();
        }
    }

    private void reloadVisibleOffers() {
        // Hidden pages report nothing, and loadingNextPage stays set until a visible call uses it.
        if (getUserVisibleHint()) {
            final String[] names = getOfferListNames();
            eventTracker2.trackPage(new BrowsePage(names));
            // A first load reports the whole list; after loadMore the event also carries that
            // page's offset and limit.
            if (!loadingNextPage) {
                eventTracker2.trackEvent(new CategoryViewEvent(names, offers));
            } else {
                eventTracker2.trackEvent(new MoreOffersLoadedEvent(offers,
                        requestOffset, requestLimit
                ));
                loadingNextPage = false;
            }
        }
    }

    private String[] getOfferListNames() {
        String[] names;

        // Examples: a null category gives ["all offers"], a top-level "Food" gives ["Food"], and a
        // child "Snacks" whose parent is "Food" gives ["Food", "Snacks"].
        if (category == null) {
            names = new String[]{"all offers"};
        } else if (category.parent == null) {
            names = new String[]{category.name};
        } else {
            final String parentString = category.parent;

            if (parentString == null) {
                names = null;
            } else {
                final int pathLength = parentString.length();

                if (pathLength == 0) {
                    names = org.apache.commons.lang3.ArrayUtils.EMPTY_STRING_ARRAY;
                } else {
                    // split the parent path on ':' and skip empty segments
                    final List<String> list = new ArrayList<>();
                    // Trace for parent "A::B": the first ':' closes "A", the second only moves
                    // start, and the trailing "B" is added after the loop, giving ["A", "B"].
                    int i = 0;
                    int start = 0;
                    boolean match = false;
                    while (i < pathLength) {
                        if (parentString.charAt(i) == ':') {
                            if (match) {
                                list.add(parentString.substring(start, i));
                                match = false;
                            }
                            start = ++i;
                            continue;
                        }
                        match = true;
                        i++;
                    }
                    if (match) {
                        list.add(parentString.substring(start, i));
                    }
                    names = list.toArray(new String[list.size()]);
                }
            }
            // A category named "all" is not appended, so only the parent path is reported for it.
            if (!category.name.equals("all")) {
                names = org.apache.commons.lang3.ArrayUtils.add(names, category.name);
            }
        }
        return names;
    }

    private Action buildCategoryAction(final Category category) {

        final String name = category.name;
        final String description = getActivity().getString(R.string.category_description,
                category.name);

        // The category request must carry a webUrl for the indexed page.
        final Uri webUrl = Uri.parse(category.categoryRequest.webUrl);

        final Thing object = new Thing.Builder().setName(name).setDescription(description)
                .setUrl(webUrl).build();

        // The start and end calls in setUserVisibleHint each build a fresh action from the same
        // category fields.
        return new Action.Builder("http://schema.org/ViewAction")
                .setObject(object).setActionStatus("http://schema.org/CompletedActionStatus")
                .build();
    }

    private boolean isAllCategory() {

        // Same all-offers test as in setLoadingState and setUserVisibleHint.
        return category == null || category.getId().equals("all");

    }
}
