/*
 * Shows the Featured tab's collections in a two-column grid. onResume requests the list over the
 * network until one has been shown; the OfferListResultEvent handler then reads it from the model
 * through loadCollections, and the ErrorEvent handler covers a failed list request. Taps on a
 * collection arrive as OfferListHolder events and, like featured deep links, open a
 * CollectionDetailFragment. Bus subscriptions exist only between onStart and onStop.
 */
package com.elvivik.socsav.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.CollectionAdapter;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AnalyticsTracker;
import com.elvivik.socsav.analytics.event.PageViewEvent;
import com.elvivik.socsav.analytics.page.SectionPage;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.CollectionsCall;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadTask;
import com.elvivik.socsav.data.images.OfferImagePrefetchTask;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.OfferListResultEvent;
import com.elvivik.socsav.holder.OfferListHolder;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.OfferList;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.offers.OfferListAdapter;
import com.elvivik.socsav.util.ListUtils;
import com.elvivik.socsav.util.ToastUtils;
import com.elvivik.socsav.deeplink.DeepLink;
import com.elvivik.socsav.deeplink.FeaturedDeepLink;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists collections in the Featured tab.
 */
public class CollectionFragment extends BaseFragment {
    private static final String COLLECTIONS_KEY = "collectionsListKey";
    @Inject
    EventBus eventBus;
    @Inject
    CartwheelRequests cartwheelApi;
    @Inject
    AnalyticsService analytics;
    @Inject
    Model collectionModel;
    private RecyclerView collectionGrid;
    private ProgressBar progressBar;
    private List<OfferList> collections;
    private CollectionAdapter adapter;
    /**
     * Given the same list as the adapter, so the grid's span size lookup can size each cell from
     * it.
     */
    private OfferListAdapter spanLookup;
    /**
     * Limits showError() to the first category-5 failure.
     */
    private boolean retried;
    /**
     * Set only when the model returned a list, so until then every onResume fetches again. It is
     * not saved, so a restored fragment refetches even when collections was restored.
     */
    private boolean collectionsLoaded = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getComponent().inject(this);
        // Restored collections are used only for the image prefetch; the grid is filled by the
        // next loadCollections.
        if (savedInstanceState != null) {
            collections = savedInstanceState.getParcelableArrayList(COLLECTIONS_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.collection_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        collectionGrid = (RecyclerView) view.findViewById(R.id.collection_grid);
        progressBar = (ProgressBar) view.findViewById(R.id.collection_progress);
        spanLookup = new OfferListAdapter();
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(spanLookup);
        collectionGrid.setLayoutManager(layoutManager);
        adapter = new CollectionAdapter();
        collectionGrid.setAdapter(adapter);
    }

    /**
     * The hint can arrive while the fragment is not added; in that case the call only stores the
     * hint, with no analytics or prefetch.
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded()) {
            // track page view Analytics event
            analytics.trackPage(new SectionPage("featured"));
            analytics.trackEvent(new PageViewEvent());

            // track page view Cartwheel Analytics event
            AnalyticsTracker.getInstance().trackPageView("view", null);

            // prefetch offer images if we have collections
            if (collections != null) {
                // Copied into an array because the prefetch task takes its input as varargs.
                final OfferList[] colls = new OfferList[collections.size()];
                collections.toArray(colls);
                new OfferImagePrefetchTask(getContext()).execute(colls);
            }
        }
    }

    /**
     * Handles only featured deep links, opening the collection named by featuredId; any other deep
     * link is ignored.
     */
    @Override
    protected final void handleEvent(final DeepLink dl) {
        if (dl instanceof FeaturedDeepLink) {
            final FeaturedDeepLink deepLink = (FeaturedDeepLink) dl;
            final CollectionDetailFragment featuredOffers = CollectionDetailFragment.newInstance(deepLink.featuredId);

            ((TabNavigator) getActivity()).showFragment(featuredOffers);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without network nothing is requested, and the progress bar stays visible because only
        // loadCollections hides it.
        if (!collectionsLoaded) {
            if (SocialSavingsApplication.isNetworkAvailable()) {
                final long requestId = UUID.randomUUID().getLeastSignificantBits();
                new SessionLoadTask(new CollectionsCall(cartwheelApi, requestId)).execute();

                cartwheelApi.syncWifiBadge();
            } else {
                ToastUtils.showNoNetworkError();
            }
        } else {
            loadCollections();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null or empty list is not saved, so onCreate then restores null.
        if (collections != null && !collections.isEmpty()) {
            outState.putParcelableArrayList(COLLECTIONS_KEY, ListUtils.toArrayList(collections));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    /**
     * Reads the list from the model. A null list shows an error toast and leaves collectionsLoaded
     * false; the progress bar is hidden in both cases.
     */
    private void loadCollections() {
        collections = collectionModel.getCollectionList();
        if (collections != null) {
            collectionsLoaded = true;
            collectionGrid.removeAllViews();
            adapter.collections = collections;
            spanLookup.offers = collections;
        } else {
            ToastUtils.showError(R.string.failed_request_title, R.string.failed_request_message);
        }
        progressBar.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionListRetrieved(final OfferListResultEvent event) {
        loadCollections();
    }

    /**
     * Handles only failures of the collection list request. The first category-5 failure calls
     * showError() once; later failures show a snackbar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(final ErrorEvent event) {
        final String message = event.message;
        if (message.equals("com.elvivik.socsav.getCollectionList")) {
            if (event.getStatusCategory() == 5 && !retried) {
                retried = true;
                showError();
            } else {
                Snackbar.make(collectionGrid, R.string.generic_api_error,
                        Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionClicked(final OfferListHolder offerListHolder) {
        final OfferList item = offerListHolder.offers;
        final String offerListId = String.valueOf(item.offerListId);

        final String collectionId = item.offerListId == 0 ?
            // extract the last path segment from the collection request url
            item.offerListRequest.url.replaceFirst(".*/([^/?]+).*", "$1") : offerListId;
        final CollectionDetailFragment fragment = CollectionDetailFragment.newInstance(collectionId);

        ((TabNavigator) getActivity()).showFragment(fragment);
    }

    /**
     * Creates a new {@link CollectionFragment} instance.
     *
     * @return {@link CollectionFragment}
     */
    public static CollectionFragment newInstance() {
        return new CollectionFragment();
    }
}
