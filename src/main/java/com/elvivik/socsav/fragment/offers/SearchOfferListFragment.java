/*
 * Shows offer search results for one query, with sorting, paging and a search overlay for starting
 * new queries. setLoadingState sends the first-page request and loadMore sends the next page
 * described by the last response's meta. Each call stores the request id, and onSearchComplete
 * applies only the response whose timestamp matches it, then resets the id to zero. The query,
 * typed text, suggestion index, sort and meta survive recreation through the arguments and saved
 * state, and a non-null meta rebuilds the analytics request object. Failures of the search call
 * empty the list and show the error state.
 */
package com.elvivik.socsav.fragment.offers;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.new_offers.OfferListAdapter;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AnalyticsTracker;
import com.elvivik.socsav.analytics.SearchResultsParams;
import com.elvivik.socsav.analytics.event.CustomTapEvent;
import com.elvivik.socsav.analytics.event.MoreOffersLoadedEvent;
import com.elvivik.socsav.analytics.event.SearchResultsEvent;
import com.elvivik.socsav.analytics.event.SearchSortingEvent;
import com.elvivik.socsav.analytics.modifier.SearchPositionModifier;
import com.elvivik.socsav.analytics.modifier.SortModifier;
import com.elvivik.socsav.analytics.page.SectionPage;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.OfferSearchResultsEvent;
import com.elvivik.socsav.fragment.OfferListFragment;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.OfferSearchResults;
import com.elvivik.socsav.model.SortOption;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.search.SuggestionCallback;
import com.elvivik.socsav.search.ui.CircularRevealSearchOverlayController;
import org.apache.commons.lang3.StringUtils;
import com.elvivik.socsav.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchOfferListFragment extends OfferListFragment implements Toolbar.OnMenuItemClickListener, SuggestionCallback {
    /**
     * Bundle keys shared by the newInstance arguments and the saved instance state, so
     * restoreState can read either one.
     */
    private static final String argKeySearchQuery = "argKeySearchQuery";
    private static final String argKeyTypedQuery = "argKeyTypedQuery";
    private static final String argKeySuggestionIndex = "argKeySuggestionIndex";
    private static final String argKeySearchMeta = "argKeySearchMeta";
    private static final String argKeySortType = "argKeySortType";

    /**
     * Starts as relevance and is overwritten by restoreState. It is stored as an ordinal, so
     * reordering SortOption changes what saved bundles restore to.
     */
    protected SortOption sortOption = SortOption.SORT_TYPE_RELEVANCE;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.offer_list_content)
    ViewGroup listContentContainer;

    /**
     * Meta of the latest matched response. Its nextPageRequest drives loadMore, and it is only
     * restored from saved state, never from arguments.
     */
    private OfferSearchResults.OfferSearchResultsMeta meta;
    /**
     * Analytics view of the current search, built from the query, meta and sort by
     * createSearchRequest; null until a response arrives or a meta is restored.
     */
    private SearchResultsParams searchRequest;
    private String query;
    private String typedQuery;
    /**
     * Holds -1 when the search did not come from a suggestion; it selects which
     * SearchResultsParams form is built.
     */
    private int suggestionIndex;
    private Unbinder unbinder;
    private OfferListAdapter offerAdapter;
    /**
     * Id of the request whose response is still wanted, or 0 when none is.
     */
    private long searchRequestId;
    /**
     * True between a loadMore request and its matched response; it picks the pagination analytics
     * event over the first-results one.
     */
    private boolean paginating;
    /**
     * Offset and limit of the pending page request, kept only for the MoreOffersLoadedEvent.
     */
    private int nextOffset;
    private int nextLimit;
    /**
     * Set when the sort changed before any searchRequest existed, so the sort event is sent after
     * the next matched response.
     */
    private boolean sortPending;
    Model model;
    CartwheelRequests cartwheelApi;
    AnalyticsService eventPublisher;

    private CircularRevealSearchOverlayController searchOverlay;
    private View emptyStateView;

    /**
     * Limits the showError call in onApiCallFailed to one per fragment instance.
     */
    private boolean retried;

    /**
     * Packs the search into arguments. The sort goes in as its ordinal, and the suggestion index
     * is always present, so restoreState never falls back to -1 for fragments built here.
     */
    public static SearchOfferListFragment newInstance(String searchQuery, SortOption sortType, String typedQuery, int
            suggestionIndex) {
        Bundle args = new Bundle();
        args.putString(argKeySearchQuery, searchQuery);
        args.putInt(argKeySortType, sortType.ordinal());
        args.putString(argKeyTypedQuery, typedQuery);
        args.putInt(argKeySuggestionIndex, suggestionIndex);
        SearchOfferListFragment fragment = new SearchOfferListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getComponent().inject(this);
        setSortVisible(true);
        Bundle args = getArguments();
        // Saved state takes priority over the original arguments.
        if (null != savedInstanceState) {
            restoreState(savedInstanceState);
        } else if (null != args) {
            restoreState(args);
        }
        if (null != meta) {
            // Get the search request again if the fragment was restored from meta
            searchRequest = createSearchRequest();
        }
    }

    /**
     * Keys missing from the bundle leave query, meta and sort at their current values, while
     * typedQuery becomes null and suggestionIndex becomes -1.
     */
    private void restoreState(Bundle state) {
        if (state.containsKey(argKeySearchQuery)) {
            query = state.getString(argKeySearchQuery);
        }
        if (state.containsKey(argKeySearchMeta)) {
            meta = state.getParcelable(argKeySearchMeta);
        }
        if (state.containsKey(argKeySortType)) {
            int sort = state.getInt(argKeySortType);
            sortOption = SortOption.values()[sort];
        }
        typedQuery = state.getString(argKeyTypedQuery);
        suggestionIndex = state.getInt(argKeySuggestionIndex, -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_results, container, false);
        ViewGroup parentContainer = (ViewGroup) root.findViewById(R.id.search_fragment_container);
        // The parent's list view is placed inside this layout's search container. The overlay is
        // inflated against the activity's root without attaching, and its controller receives this
        // fragment as the suggestion callback.
        View child = super.onCreateView(inflater, parentContainer, savedInstanceState);
        parentContainer.addView(child);
        // The hosting activity must contain a view with the id activity_root for the overlay.
        ViewGroup activityRoot = (ViewGroup) getActivity().findViewById(R.id.activity_root);
        View searchOverlayView = inflater.inflate(R.layout.search_overlay, activityRoot, false);
        searchOverlay = new CircularRevealSearchOverlayController(searchOverlayView, activityRoot, this);
        return root;
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        toolbar.setNavigationIcon(getUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(SearchOfferListFragment_NavigationClickListener.create(this));
        toolbar.inflateMenu(R.menu.search);
        toolbar.setOnMenuItemClickListener(this);
        // When a meta is present, the title comes from updateSearchHeader instead, which may show
        // an alternate query.
        if (null == meta && null != query) {
            title.setText(query);
        }
    }

    // region Fragment lifecycle

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(argKeySearchMeta, meta);
        outState.putString(argKeySearchQuery, query);
        outState.putString(argKeyTypedQuery, typedQuery);
        outState.putInt(argKeySuggestionIndex, suggestionIndex);
        outState.putInt(argKeySortType, sortOption.ordinal());
    }

    @Override
    public void onResume() {
        super.onResume();
        eventPublisher.trackPage(new SectionPage("search:results"));
    }

    /**
     * Clears the pending search request id, so that a response arriving later is ignored.
     */
    @Override
    public void onStop() {
        super.onStop();
        searchRequestId = 0L;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null until onViewCreated binds the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    // endregion

    // region OfferListFragment

    @Override
    protected final SortOption[] getSortOptions() {
        return SortOption.SEARCH_SORT_OPTIONS;
    }

    @Override
    protected final RecyclerView.Adapter createAdapter() {
        offerAdapter = new OfferListAdapter(this);
        // The selected sort is applied to the new adapter, then any offers and meta already held
        // are shown, so a recreated view shows the earlier results without a new request.
        selectSortOption(sortOption);
        if (null != offers) {
            offerAdapter.setOffers(offers);
        }
        if (null != meta) {
            updateSearchHeader(meta);
        }
        return offerAdapter;
    }

    @Override
    protected final boolean hasAdapter() {
        // True only when the last response's meta carries a next-page request.
        return null != meta && null != meta.nextPageRequest;
    }

    @Override
    protected final void setLoadingState(boolean clear) {
        // The page size comes from resources and every request here starts at offset 0, so this
        // always fetches the first page.
        int limit = getResources().getInteger(R.integer.offer_search_page_size);
        boolean hasOffers = offers != null;
        // An existing list is swapped for a new empty one. onSearchComplete then sees a non-null
        // list and appends the response to it, so the old results are not kept.
        if (hasOffers) {
            offers = new ArrayList<>(null == offers
                    ? limit // create a new empty offer cache of the specified capacity
                    : offers.size() // create a new empty offer cache of the current size
            );
        }
        if (clear) {
            setLoadingShown(true);
        }
        Map<String, String> parameters = new HashMap<>();
        parameters.put("offset", String.valueOf(0));
        parameters.put("limit", String.valueOf(limit));
        parameters.put("q", query);
        if (null != sortOption) {
            parameters.put("sort", sortOption.toString());
        }
        if (SocialSavingsApplication.isOnline()) {
            // onSearchComplete compares the returned id with the response timestamp. The id is
            // also registered as a refresh request until a response or failure removes it.
            searchRequestId = cartwheelApi.searchOffers(parameters);
            addRefreshRequest(searchRequestId);
        } else {
            // Offline, no request is sent, and both the refresh and loading indicators are turned
            // off.
            ToastUtils.showNoNetworkError();
            stopRefreshing();
            setLoadingShown(false);
        }
    }

    @Override
    protected final String getScreenName() {
        return "internal search";
    }

    @Override
    protected final void loadMore() {
        // Without a next page, load-more ends at once.
        if ((null != meta) && (null != meta.nextPageRequest)) {
            if (SocialSavingsApplication.isOnline()) {
                Map<String, String> nextPageParameters = meta.nextPageRequest.getUnmodifiableParameters();
                if (null != nextPageParameters) {
                    // A null parameter map sends no request. Otherwise the new id replaces the
                    // current one, so a first-page response that is still pending will be ignored.
                    searchRequestId = cartwheelApi.searchOffers(nextPageParameters);
                    // Store these here so that they can be fetched to determine the paging for tracking
                    nextOffset = Integer.parseInt(nextPageParameters.get("offset"));
                    // Both values must be present and numeric, or parseInt throws a
                    // NumberFormatException.
                    nextLimit = Integer.parseInt(nextPageParameters.get("limit"));
                    paginating = true;
                    addRefreshRequest(searchRequestId);
                }
            } else {
                ToastUtils.showNoNetworkError();
            }
        } else {
            finishLoadMore();
        }
    }

    @Override
    protected final void onSortChanged(SortOption sort) {
        // Save the selected sort
        if (sort != sortOption) {
            // Reached only for a different sort. The tracking source, the list and the adapter are
            // reset before the new first-page request is sent.
            sortOption = sort;
            trackingSource = new SortModifier(sortOption);
            if (null != offers) {
                offers.clear(); // Clear the offers to get ready for new ones of different order
            }
            offerAdapter.notifyDataSetChanged(); // Clear the adapter so it does not show old offers
            setLoadingState(true);
            if (null != searchRequest) {
                // If we already have a search request, track the sort event
                //  otherwise, need to wait for the refresh to complete and then track it
                eventPublisher.trackEvent(new SearchSortingEvent(sortOption, searchRequest, offers));
            } else {
                sortPending = true;
            }
        }
    }

    // endregion

    /**
     * Handles when a search item has been selected from the search query list.
     * @param searchTerm The term that was selected
     * @param query The text in the search field when the item was selected
     * @param searchPosition The relative position of the selection in the list
     */
    @Override
    public final void onSuggestion(String searchTerm, String query, int searchPosition) {
        // A selection arriving while the fragment is not added is logged as an
        // IllegalStateException and dropped, without navigating.
        if (!isAdded()) {
            String message = String.format(Locale.US,
                    "Attempted to select search item while not added. Term: %s, Typed query: %s, " +
                    "selection index: %d", searchTerm, query, searchPosition);
            com.reporting.analytics.Analytics.logException(new IllegalStateException(message));
            return;
        }
        ((TabNavigator) getActivity()).showFragment(
                SearchOfferListFragment.newInstance(searchTerm, SortOption.SORT_TYPE_RELEVANCE, query, searchPosition));
        // The chosen term becomes the new fragment's query, while the typed text and list position
        // go along for createSearchRequest. The activity must implement TabNavigator, or the cast
        // above throws. The overlay is hidden after the new fragment is shown.
        searchOverlay.hide();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // Main menu tap - search
            eventPublisher.trackEvent(new CustomTapEvent(
                    "mainMenuTaps",
                    "main menu - search bar"));
            // The overlay's reveal starts from the search action's top-left corner in window
            // coordinates, with bounds[0] as x and bounds[1] as y.
            View boundsView = toolbar.findViewById(R.id.action_search);
            int[] bounds = new int[2];
            boundsView.getLocationInWindow(bounds);
            searchOverlay.setRevealCenter(bounds[0], bounds[1]);
            searchOverlay.show();
        }
        // Returns false in every case, so the click is never reported as handled.
        return false;
    }

    /**
     * Records the offer's search position for tracking, then adds the offer.
     * @param offer The offer that was added
     * @param offerPosition The offer's position in the list at the time of the add
     */
    @Override
    public final void onAddOffer(Offer offer, int offerPosition) {
        trackingSource = new SearchPositionModifier(searchRequest, offerPosition);
        super.onAddOffer(offer, offerPosition);
    }

    /**
     * Records the offer's search position for tracking, then adds the offer privately.
     * @param offer The offer that was added
     * @param offerPosition The offer's position in the list at the time of the add
     */
    @Override
    public final void onAddOfferPrivately(Offer offer, int offerPosition) {
        trackingSource = new SearchPositionModifier(searchRequest, offerPosition);
        super.onAddOfferPrivately(offer, offerPosition);
    }

    // region Utils

    private SearchResultsParams createSearchRequest() {
        // For example, a typed query resolved through suggestion 2 builds the five-argument form,
        // with the typed text first and the chosen query last. A direct search with index -1
        // passes only the query.
        return suggestionIndex == -1
                ? new SearchResultsParams(query, meta, sortOption)
                : new SearchResultsParams(typedQuery, meta, sortOption, suggestionIndex, query);
    }

    private void showEmptyState(String message) {
        // A null message hides any empty-state view already shown.
        if (null == message) {
            if (null != emptyStateView) {
                emptyStateView.setVisibility(View.GONE);
            }
        } else {
            // The empty-state layout is inflated into listContentContainer only the first time and
            // reused after that.
            if (null == emptyStateView) {
                emptyStateView = LayoutInflater.from(getContext())
                        .inflate(R.layout.search_empty_state, listContentContainer, true);
            }
            TextView emptyMessage = (TextView) emptyStateView.findViewById(R.id.empty_message);
            emptyMessage.setText(message);
        }
    }

    private void updateSearchHeader(OfferSearchResults.OfferSearchResultsMeta newMeta) {
        // For example, with query "shoes", count 0, isNullSearchResults true and alternateCount 5,
        // the null-results string gets 5 and "shoes". If isAlternateResults is also true, "shoes"
        // is replaced by the alternate query in both the string and the title.
        String queryTitle = query;
        int offerCount = newMeta.count;
        int resourceId = R.string.search_header;
        if (newMeta.isNullSearchResults()) {
            resourceId = R.string.search_header_null_results;
            offerCount = newMeta.alternateCount;
        }
        if (newMeta.isAlternateResults()) {
            queryTitle = newMeta.alternateSearchQuery;
            offerCount = newMeta.alternateCount;
        }
        // The string resource is formatted with the count first and the query second.
        String countString = getString(resourceId, offerCount, queryTitle);
        setOfferCount(countString);
        title.setText(queryTitle);
    }

    // endregion

    // region Event handlers

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchComplete(OfferSearchResultsEvent event) {
        // The event timestamp plays the role of the id returned by searchOffers.
        long eventId = event.getTimestamp();
        // Update the last update time of the refresh triggered by this request
        removeRefreshRequest(eventId);
        // The refresh entry and the loading indicator are cleared for every response, including
        // ones that no longer match.
        setLoadingShown(false);
        // Only the response to the current request is applied; stale ones stop here.
        if (eventId == searchRequestId) {
            OfferSearchResults results = event.results;
            setErrorShown(false);
            finishLoadMore();
            String searchTerm;
            meta = results.meta;
            searchTerm = query;
            // If meta or query is null, nothing below runs, but the id is still reset at the end.
            if (null != meta && null != searchTerm) {
                if (null != meta.alternateSearchQuery) {
                    searchTerm = meta.alternateSearchQuery;
                }
                searchRequest = createSearchRequest();
                if (null != results.offers) {
                    String offerCount;
                    // offers is null only when no list exists yet. After setLoadingState or
                    // onApiCallFailed it is a non-null empty list, so a re-sorted or retried
                    // search takes the append branch. In the null case the response's own list is
                    // held directly, not copied.
                    if (null == offers) {
                        // This is the initial batch of search results, or re-search
                        offers = (ArrayList) results.offers;
                        if (!paginating) {
                            // Track the search results only if this is not a pagination operation
                            eventPublisher.trackEvent(new SearchResultsEvent(searchRequest, offers));
                        }
                        AnalyticsTracker.getInstance();
                        offerCount = String.valueOf(results.meta.count);
                        if (!StringUtils.isEmpty(searchTerm) && !StringUtils.isEmpty(offerCount)) {
                            // The search term, which may be the alternate query, is reported as a
                            // "search" event together with the total count. A JSONException skips
                            // only this report.
                            try {
                                JSONObject object = new JSONObject();
                                object.put("term", searchTerm);
                                object.put("num_results", offerCount);
                                com.welvara.client.TrackingClient.logEventWithData("search", object);
                            } catch (JSONException e) {
                                // The search is then not reported
                            }
                        }
                    } else {
                        // These are results that should be appended to all of the other results
                        offers.addAll(results.offers);
                        // The pagination event covers only this page's offers, using the offset
                        // and limit saved in loadMore.
                        if (paginating) {
                            // Track the addition of these offers to the list
                            eventPublisher.trackEvent(new MoreOffersLoadedEvent(results.offers, nextOffset, nextLimit));
                            paginating = false;
                        }
                    }
                    if (sortPending) {
                        // Track the sort that was pending due to the lack of a search request
                        eventPublisher.trackEvent(new SearchSortingEvent(sortOption, searchRequest, offers));
                        sortPending = false;
                    }
                    // The header is recomputed from the new meta after the adapter receives the
                    // merged list.
                    offerAdapter.setOffers(offers);
                    updateSearchHeader(meta);
                    // An empty merged list shows the empty message with the original query, not
                    // the alternate one.
                    if (offers.size() == 0) {
                        showEmptyState(getString(R.string.search_empty_msg, query));
                    } else {
                        showEmptyState(null);
                    }
                }
            }
            // Resetting the id makes any later response with the same timestamp be ignored.
            searchRequestId = 0L;
        }
    }

    @Override
    public void onApiCallFailed(ErrorEvent event) {
        super.onApiCallFailed(event);
        // The refresh entry is removed for every failed call, not only for search calls.
        removeRefreshRequest(event.eventTime);
        // Only failures of the search call empty the list and show the error state.
        if (event.message.equals("com.elvivik.socsav.getSearch")) {
            setErrorShown(true);
            offers = new ArrayList<>(0);
            offerAdapter.setOffers(offers);
            // For status category 5, showError runs only on the first such failure, since retried
            // is never reset.
            if (event.getStatusCategory() == 5 && !retried) {
                retried = true;
                showError();
            }
        }
    }

    // endregion
}
