/*
 * Shows recommended offers for the signed-in user inside the offer-list screen of
 * OfferListFragment. setLoadingState either shows a sign-in prompt when no credentials are stored
 * or starts a recommendation request tagged with a random id. Only the RecommendedOffersEvent
 * whose timestamp equals that id fills the list, the header count and the recommendation strategy
 * pair; other events only release their refresh entry. The strategy pair feeds the analytics
 * source and the impression events, and it is kept in the saved-instance bundle together with the
 * offer count.
 */
package com.elvivik.socsav.fragment.offers;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.new_offers.OfferListAdapter;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.RecommendationsEvent;
import com.elvivik.socsav.analytics.modifier.RecommendationStrategyModifier;
import com.elvivik.socsav.analytics.page.SectionPage;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.RecommendedOffersTask;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadTask;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.RecommendedOffersEvent;
import com.elvivik.socsav.fragment.OfferListClickListener;
import com.elvivik.socsav.fragment.OfferListFragment;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.RecommendedOffersResponse;
import com.elvivik.socsav.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForYouFragment extends OfferListFragment {
    /**
     * These bundle keys are written in onSaveInstanceState and read back in onCreate.
     */
    private static final String STATE_RECOMMENDATION_STRATEGY = "state.recommendationStrategy";
    private static final String STATE_RECOMMENDATION_STRATEGY_ID = "state.recommendationStrategyId";
    private static final String STATE_OFFER_COUNT = "state.offerCount";

    CartwheelRequests cartwheelApi;
    AnalyticsService tracker;
    EventBus eventBus;
    AuthManager userSession;

    private String recommendationStrategy;
    private String recommendationStrategyId;
    private int offerCount;
    /**
     * Id of the newest recommendation request, reset to 0 once its response has been handled.
     */
    private long pendingRequestId;
    /**
     * Limits showError() to the first failure with status category 5 in this instance.
     */
    private boolean retried;
    private OfferListAdapter adapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getComponent().inject(this);

        // The sort control stays hidden on this screen.
        setSortVisible(false);

        // Restores the count and the strategy pair, since the offer list itself is not kept in
        // this bundle.
        if (savedInstanceState != null) {
            offerCount = savedInstanceState.getInt(STATE_OFFER_COUNT, 0);
            recommendationStrategy = savedInstanceState.getString(STATE_RECOMMENDATION_STRATEGY);
            recommendationStrategyId = savedInstanceState.getString(STATE_RECOMMENDATION_STRATEGY_ID);
        }
    }

    @Override
    protected final boolean hasAdapter() { return false; }

    @Override
    protected final RecyclerView.Adapter createAdapter() {
        // The analytics source is rebuilt from the current strategy pair, which is still null
        // before any response or restore.
        trackingSource = new RecommendationStrategyModifier(recommendationStrategy, recommendationStrategyId);
        adapter = new OfferListAdapter(this);
        if (offers != null) {
            adapter.setOffers(offers);
            // With offerCount 1, the plural resource picks its singular form, and the same count
            // fills the format argument.
            setOfferCount(getResources().getQuantityString(R.plurals.for_you_header_format, offerCount,
                    offerCount));
        }
        return adapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackPage(new SectionPage("for you"));
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each time the tab becomes visible, the page view and the impressions of the current
        // offers are sent again.
        if (isVisibleToUser && isAdded()) {
            tracker.trackPage(new SectionPage("for you"));
            if (offers != null && !offers.isEmpty()) {
                publishOfferImpressions(offers, recommendationStrategy, recommendationStrategyId);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_OFFER_COUNT, offerCount);
        outState.putString(STATE_RECOMMENDATION_STRATEGY, recommendationStrategy);
        outState.putString(STATE_RECOMMENDATION_STRATEGY_ID, recommendationStrategyId);
    }

    @Override
    protected final void setLoadingState(final boolean refreshing) {
        // When signed out, the list, the header and pull-to-refresh are turned off; the sign-in
        // view is inflated from its stub on first use and only made visible after that.
        if (!AuthManager.hasStoredCredentials()) {
            setLoadingShown(false);
            setErrorShown(false);
            listHeader.setVisibility(View.GONE);
            offerList.setVisibility(View.GONE);
            swipeRefreshLayout.setEnabled(false);
            if (contentView == null) {
                contentView = loggedOutStub.inflate();
                contentView.findViewById(R.id.sign_in).setOnClickListener(OfferListClickListener.create(this));
            } else {
                contentView.setVisibility(View.VISIBLE);
            }
        } else {
            // The list is reset before every load, so a response is appended to an empty list, not
            // to older offers.
            offers = new ArrayList<>();

            if (SocialSavingsApplication.isNetworkAvailable()) {
                // The low 64 bits of a random UUID become the request id; the response carries it
                // back as its timestamp, which is matched in onRecomendedOffersRetrieved.
                final long id = UUID.randomUUID().getLeastSignificantBits();
                new SessionLoadTask(new RecommendedOffersTask(cartwheelApi, id)).execute();
                cartwheelApi.syncWifiBadge();
                pendingRequestId = id;

                addRefreshRequest(pendingRequestId);
            } else {
                // With no network, no request is made: the refresh spinner stops, and the empty
                // list is shown with the error view.
                ToastUtils.showNoNetworkError();
                swipeRefreshLayout.setRefreshing(false);
                setLoadingShown(false);
                setErrorShown(true);
                adapter.setOffers(offers);
            }
        }
    }

    @Override
    protected final String getScreenName() {
        return "for you";
    }

    private void publishOfferImpressions(final List<Offer> offers, final String strategy, final String strategyId) {
        // Impressions need both strategy values, so nothing is sent before a response or restore
        // sets them.
        if (offers != null && strategy != null && strategyId != null) {
            tracker.trackEvent(new RecommendationsEvent(strategy, offers, strategyId));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecomendedOffersRetrieved(final RecommendedOffersEvent event) {
        // Every event releases its refresh entry, but only the one matching pendingRequestId
        // updates the list, so answers to older requests are dropped.
        removeRefreshRequest(event.getTimestamp());
        setLoadingShown(false);
        setErrorShown(false);

        if (event.getTimestamp() == pendingRequestId) {
            pendingRequestId = 0;

            final RecommendedOffersResponse roffers = event.response;

            // A response without offers or meta is treated as an error.
            if (roffers != null && roffers.offers != null && roffers.meta != null) {
                for (final Offer offer : roffers.offers) {
                    // Each offer is tagged with its page and list type for later tracking.
                    offer.pageName = 3;
                    offer.offerListType = "for you";
                }

                recommendationStrategy = roffers.meta.recommendationStrategy;
                recommendationStrategyId = roffers.meta.recommendationStrategyId;
                trackingSource = new RecommendationStrategyModifier(recommendationStrategy, recommendationStrategyId);

                // Impressions are sent now only if the tab is visible; otherwise
                // setUserVisibleHint sends them when the tab becomes visible.
                if (getUserVisibleHint()) {
                    publishOfferImpressions(roffers.offers, recommendationStrategy, recommendationStrategyId);
                }

                // After setLoadingState, offers is an empty ArrayList, so this branch appends;
                // when offers is null, the response list itself, cast to ArrayList, becomes
                // offers, and an empty response gives an empty list.
                if (roffers.offers.size() > 0 && offers != null) {
                    offers.addAll(roffers.offers);
                    adapter.setOffers(offers);
                } else if (roffers.offers.size() > 0) {
                    offers = (ArrayList<Offer>) roffers.offers;
                    adapter.setOffers(offers);
                } else {
                    offers = new ArrayList<>();
                    adapter.setOffers(offers);
                }

                // The header count comes from meta.count, not from the size of the received list.
                offerCount = roffers.meta.count;
                setOfferCount(getResources().getQuantityString(R.plurals.for_you_header_format, offerCount,
                        offerCount));
            } else {
                setErrorShown(true);
            }
        }
    }

    @Override
    public void onApiCallFailed(final ErrorEvent event) {
        super.onApiCallFailed(event);

        // Runs after the base class has handled the error, and releases the refresh entry by the
        // event time.
        removeRefreshRequest(event.eventTime);

        // Only a failed recommendations call clears the list and shows the error view.
        if (event.message.equals("com.elvivik.socsav.getRecommendedOffers")) {
            offers = new ArrayList<>(0);
            adapter.setOffers(offers);
            setLoadingShown(false);
            setErrorShown(true);
            // showError() runs once per instance on status category 5; later failures of that kind
            // only show the error view.
            if (event.getStatusCategory() == 5 && !retried) {
                showError();
                retried = true;
            }
        }
    }

    public static ForYouFragment newInstance() {
        return new ForYouFragment();
    }
}
