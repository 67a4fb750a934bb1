/*
 * Shows the user's saved offers with swipe-to-remove, drag-to-reorder and pull-to-refresh. Offers
 * come from the in-memory model when it holds them and the tracker reports no change, and from the
 * API otherwise. API results and failures arrive as EventBus events handled on the main thread
 * while the fragment is between onStart and onStop, matched by event timestamp against the request
 * ids the API calls returned. A removal drops the offer from the list at once, remembers it in
 * pendingRemovals, and puts it back at its old index if a removeOffer failure arrives.
 * RefreshTracker counts outstanding request ids so pull-to-refresh sends nothing while any request
 * is pending.
 */
package com.elvivik.socsav.fragment.list;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.reporting.analytics.Analytics;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;
import com.elvivik.socsav.adapter.my_list.MyListAdapter;
import com.elvivik.socsav.adapter.my_list.MyListHeaderViewHolder;
import com.elvivik.socsav.adapter.my_list.MyListOfferListener;
import com.elvivik.socsav.adapter.my_list.MyListOfferViewHolder;
import com.elvivik.socsav.adapter.my_list.MyListState;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AnalyticsTracker;
import com.elvivik.socsav.analytics.event.ItemTapEvent;
import com.elvivik.socsav.analytics.event.OfferRemovedEvent;
import com.elvivik.socsav.analytics.event.OffersViewEvent;
import com.elvivik.socsav.analytics.page.SectionPage;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.data.AppSettings;
import com.elvivik.socsav.data.myoffers.MyOffersTracker;
import com.elvivik.socsav.data.myoffers.OfferPositionIndex;
import com.elvivik.socsav.dialog.DeleteLimitDialogFragment;
import com.elvivik.socsav.events.OfferEvent;
import com.elvivik.socsav.events.VoidEvent;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.ExpiredOffersEvent;
import com.elvivik.socsav.events.offer.MyOffersEvent;
import com.elvivik.socsav.events.offer.OfferUserMetaDataEvent;
import com.elvivik.socsav.fragment.BaseFragment;
import com.elvivik.socsav.fragment.offers.OfferDetailFragment;
import com.elvivik.socsav.fragment.offers.OfferSelection;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.MyOffersResult;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.sound.SoundPlayer;
import com.elvivik.socsav.util.RefreshTracker;
import com.elvivik.socsav.util.ToastUtils;
import com.elvivik.socsav.view.decoration.OfferItemDecoration;
import com.elvivik.socsav.view.layoutmanager.HeaderLinearLayoutManager;
import com.elvivik.socsav.view.swipe.ReorderListener;
import com.elvivik.socsav.view.swipe.SwipeListener;
import com.elvivik.socsav.view.swipe.SwipeTouchHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyListOfferListener,
        ReorderListener, SwipeListener {

    /**
     * Saved-state key that keeps errorDisplayed across recreation.
     */
    private static final String KEY_HAS_ERROR_DISPLAYED = "keyHasErrorDisplayed";

    @Inject Model model;
    @Inject CartwheelRequests cartwheelApi;
    @Inject EventBus eventBus;
    @Inject AnalyticsService analytics;
    @Inject SoundPlayer soundPlayer;
    @Inject OfferPositionIndex myOffersRepository;
    @Inject MyOffersTracker offersCache;
    @Inject AppSettings preferences;

    @BindView(R.id.my_list) RecyclerView offersView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;

    private Unbinder unbinder;
    SwipeTouchHelper itemTouchHelper;
    private MyListAdapter adapter;
    private List<Offer> offers;
    /**
     * Maps a removal's request id to the removed offer and its index in `offers`; the success or
     * failure event for that id removes the entry.
     */
    private Map<Long, OfferSelection> pendingRemovals;

    /**
     * Once a server-category error has been shown, this stays true. From then on loadOffers skips
     * the network fetch and, unless the model already has offers, falls through to the ERROR
     * state.
     */
    private boolean errorDisplayed;
    private RefreshTracker swipeRefreshHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_list, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SocialSavingsApplication.getAppComponent().inject(this);
        pendingRemovals = new HashMap<>(3);

        if (savedInstanceState != null) {
            errorDisplayed = savedInstanceState.getBoolean(KEY_HAS_ERROR_DISPLAYED, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        //set up swipe to delete and drag to rearrange
        offersView.setLayoutManager(new HeaderLinearLayoutManager(getActivity()));

        offersView.setItemAnimator(new DefaultItemAnimator());
        // The decoration is told both row holder classes so it can style offer rows apart from
        // header rows.
        offersView.addItemDecoration(new OfferItemDecoration(getContext(), MyListOfferViewHolder.class, MyListHeaderViewHolder.class));
        // This fragment is both the reorder and the swipe listener, receiving onItemMoved and
        // onItemSwiped.
        MyListSwipeCallback swipeCallback = new MyListSwipeCallback(this, this);

        itemTouchHelper = new SwipeTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(offersView);

        // The list stays in LOADING until setOffers or setState changes it.
        adapter = new MyListAdapter(MyListState.LOADING, this);
        offersView.setAdapter(adapter);

        // The peek hint is attached only while the "hasPeekedAtMyListActions" preference is false.
        if (!preferences.preferences.getBoolean("hasPeekedAtMyListActions", false)) {
            offersView.getViewTreeObserver().addOnGlobalLayoutListener(new PeekHintLayoutListener(this));
        }

        swipeRefreshHelper = new RefreshTracker(swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only from onStart to onStop, so responses posted while stopped are not
        // received here; onResume reloads through loadOffers.
        eventBus.register(this);
    }

    @Override public void onResume() {
        super.onResume();
        analytics.trackPage(new SectionPage("home page"));

        // The position-index work runs on a new plain thread, off the main thread.
        Runnable runnable = OfferPositionsRunnable.create(myOffersRepository);
        new Thread(runnable).start();

        if (model.getUserMetaData() != null) {
            adapter.setUserMetaData(model.getUserMetaData());
        }

        loadOffers();

        cartwheelApi.fetchRewardsCatalog();
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        swipeRefreshLayout.removeAllViews();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public final void onRefresh() {
        if (swipeRefreshHelper.pendingCount() <= 0) {
            // Only make the API calls if we do not have pending requests.
            AccessibilityAnnouncer.announceResource(getView(), R.string.swipe_refresh_accessibility);

            if(SocialSavingsApplication.isNetworkAvailable()) {
                // Both ids are tracked, so a further pull is ignored until events have removed
                // every pending id.
                long requestId = cartwheelApi.getMyOffers(true);
                swipeRefreshHelper.addRequest(requestId);

                long fetchRewardsId = cartwheelApi.fetchRewardsCatalog();
                swipeRefreshHelper.addRequest(fetchRewardsId);
            } else {
                ToastUtils.showNoNetworkError();
                // offers is null before the first load, so clearing is guarded.
                if (offers != null) {
                    Analytics.log("MyList: clearing offers (no network on refresh)");
                    offers.clear();
                }
                adapter.setState(MyListState.ERROR);
            }
        }
    }

    @Override
    public final boolean onItemMoved(int oldPos, int newPos) {
        // `&&` binds tighter than `||`. In POPULATED row 0 is a header, and in
        // POPULATED_WITH_EXPIRED rows 0 and 1 are headers. For example, with expired offers oldPos
        // 1 is rejected and oldPos 2 is accepted; in any other state nothing can move. Only oldPos
        // is checked.
        final boolean isOffer = adapter.state == MyListState.POPULATED && oldPos != 0
                || adapter.state == MyListState.POPULATED_WITH_EXPIRED && oldPos > 1;
        if (isOffer) { // header views can't be rearranged

            int oldOfferPosition = adapter.getOfferIndex(oldPos);
            int newOfferPosition = adapter.getOfferIndex(newPos);
            Analytics.log(String.format(Locale.US, "MyList: swapping offers for drag. oldPos %d, newPos %d", oldOfferPosition, newOfferPosition));
            // The backing list is swapped before the adapter is notified, so rebinding reads the
            // new order; the order is then saved.
            Collections.swap(offers, oldOfferPosition, newOfferPosition);
            adapter.notifyItemMoved(oldPos, newPos);
            myOffersRepository.savePositions(offers);
            // Decorations are recomputed because offset and divider drawing can depend on the new
            // neighbours.
            offersView.invalidateItemDecorations();
        }
        return isOffer;
    }

    @Override
    public final void onItemSwiped(int position) {
        // Converts the swiped adapter row to an index in `offers` before the offer is looked up.
        int offerPosition = adapter.getOfferIndex(position);
        removeOffer(offers.get(offerPosition), offerPosition, position);
    }

    private void removeOffer(Offer offer, int offerPosition, int adapterPosition) {
        // The cached result is marked stale before any branch, even when the removal is then
        // refused for lack of network or waits for confirmation.
        MyOffersResult myOffersResult = model.getMyOffers();
        if (myOffersResult != null) {
            myOffersResult.setStale(true);
        }

        if (!offer.limitReached) {
            if (SocialSavingsApplication.isNetworkAvailable()) {
                removeOfferFromList(offer, offerPosition, adapterPosition);
            } else {
                // Rebinds the swiped row so it is drawn back in place instead of staying swiped
                // away.
                adapter.notifyItemChanged(adapterPosition);
                ToastUtils.showNoNetworkError();
            }
        } else {
            // offers at their limit are only removed once the user confirms
            new DeleteLimitDialogFragment().showWithListener(getFragmentManager(), MyOfferDialogClickListener.create(this, offer, offerPosition, adapterPosition));
        }
    }

    /**
     * The request is sent first because its id is both the pendingRemovals key and the
     * RefreshTracker entry. The offer is then removed locally, keeping offerPosition so a failure
     * can reinsert it at the same index.
     */
    final void removeOfferFromList(Offer offer, int offerPosition, int adapterPosition) {
        long requestId = cartwheelApi.removeOffer(offer);
        swipeRefreshHelper.addRequest(requestId);

        soundPlayer.play(getActivity(), R.raw.wood_block);

        Analytics.log(String.format(Locale.US, "MyList: removing offer. offerPos %d, adapterPos %d", offerPosition, adapterPosition));
        offers.remove(offerPosition);
        pendingRemovals.put(requestId, new OfferSelection(2, offer, offerPosition));
        // The adapter is notified only after the backing list has shrunk, keeping both the same
        // size.
        adapter.notifyItemRemoved(adapterPosition);
        offersView.invalidateItemDecorations();
    }

    @Override
    public final void onOfferClicked(Offer offer) {
        // Opens the detail screen with the offer id as a string and the "offer lists" source
        // label.
        OfferDetailFragment fragment = OfferDetailFragment.newInstance(String.valueOf(offer.offerId),
                "offer lists");
        analytics.trackEvent(new ItemTapEvent(offer, null));
        ((TabNavigator) getActivity()).showFragment(fragment);
    }

    @Override
    public final void onOfferDelete(Offer offer, int adapterPosition) {
        // Get the actual offer position
        int offerPosition = adapter.getOfferIndex(adapterPosition);

        // Delete the offer
        removeOffer(offer, offerPosition, adapterPosition);
    }

    @Override
    public final void onOfferMapClicked(Offer offer) {
        eventBus.post(new OfferEvent(offer));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveOfferComplete(OfferUserMetaDataEvent event) {
        final Offer offer = event.offer;

        // The event timestamp is the request id that removeOfferFromList used as the key.
        pendingRemovals.remove(event.getTimestamp());
        swipeRefreshHelper.removeRequest(event.getTimestamp());

        String message = SocialSavingsApplication.getAppContext().getString(R.string.accessibility_offer_remove_success);
        // The success toast appears only while accessibility is enabled.
        if (SocialSavingsApplication.getAccessibilityManager().isEnabled()) {
            Toast.makeText(SocialSavingsApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
        }

        analytics.trackEvent(new OfferRemovedEvent(offer));
        AnalyticsTracker.getInstance().trackEvent("offer_remove", String.valueOf(offer.offerId));

        // The user metadata returned with the removal replaces the adapter's copy.
        adapter.setUserMetaData(event.userMetaData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent event) {
        // Every failure frees its request id first, whatever the message, so refreshing is not
        // blocked.
        swipeRefreshHelper.removeRequest(event.getTimestamp());

        switch (event.message) {
            case "com.elvivik.socsav.removeOffer":
                // A null selection means no pending removal matches this id, and nothing is
                // restored.
                final OfferSelection selection = pendingRemovals.remove(event.getTimestamp());
                if (selection != null) {
                    // The offer is reinserted only into a non-null, non-empty list.
                    if (offers != null && !offers.isEmpty()) {
                        int position = selection.position;
                        Analytics.log(String.format(Locale.US, "MyList: putting back offer. offerPos %d", position));
                        offers.add(position, selection.offer);
                        // The header rows are added to the offer index to get the adapter position.
                        int headerRows = adapter.state == MyListState.POPULATED_WITH_EXPIRED ? 2 : 1;
                        // For example, offer index 3 goes back at adapter row 5 with the expired
                        // header and at row 4 without it.
                        adapter.notifyItemInserted(position + headerRows);
                    }

                    // server errors are shown only once
                    if (event.getStatusCategory() == 5 && !errorDisplayed) {
                        errorDisplayed = true;
                        showError();
                    } else {
                        // Non-server failures, and any server failure after the first, get a short
                        // snackbar instead.
                        Snackbar.make(swipeRefreshLayout, R.string.offer_remove_failed, Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;
            case "com.elvivik.socsav.getMyOffers":
                // A failed fetch empties the list and switches to ERROR; the server-error message
                // is still shown only once.
                if (offers != null) {
                    Analytics.log("Clearing offers due to failed my offers");
                    offers.clear();
                }
                adapter.setState(MyListState.ERROR);

                if (event.getStatusCategory() == 5 && !errorDisplayed) {
                    errorDisplayed = true;
                    showError();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myCartwheelUpdated(VoidEvent event) {
        // Any VoidEvent re-runs loadOffers, which may use the cache or fetch again.
        loadOffers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyOffersRetrieved(MyOffersEvent event) {
        swipeRefreshHelper.removeRequest(event.getTimestamp());
        // Stops the pull-to-refresh spinner as soon as my-offers returns, even while other ids are
        // still pending.
        swipeRefreshLayout.setRefreshing(false);

        MyOffersResult myOffersResult = model.getMyOffers();
        Analytics.log("My offers retrieved");
        if (myOffersResult != null) {
            // `offers` now refers to the model's own list, so later swaps and removals change that
            // list directly.
            offers = myOffersResult.offers;
            if (model.getUserMetaData() != null) {
                adapter.setUserMetaData(model.getUserMetaData());
            }
            if (offers != null) {
                // Saved positions are applied before display, and the resulting order is saved
                // back.
                myOffersRepository.assignPositions(offers);
                adapter.setOffers(offers);
                myOffersRepository.savePositions(offers);
            }

            // The list view is tracked only when the fragment is visible and offers were returned.
            if (getUserVisibleHint() && offers != null) {
                analytics.trackEvent(new OffersViewEvent(offers));
                AnalyticsTracker.getInstance().trackPageView("view", null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExpiredOffersRetrieved(ExpiredOffersEvent event) {
        swipeRefreshHelper.removeRequest(event.getTimestamp());

        // Only the count of expired offers reaches the adapter, not the offers themselves.
        int expiredCount = event.result.offers.size();
        adapter.setExpiredCount(expiredCount);
    }

    private void loadOffers() {
        // The in-memory result is used only when the model has offers and the tracker does not
        // flag added offers as changed.
        if (model.hasMyOffers() && !offersCache.addedOffersChanged) {
            Analytics.log("Loading offers from memory");
            final MyOffersResult offersResult = model.getMyOffers();
            offers = offersResult.offers;
            // This branch needs user metadata with a numeric totalFilledSlots. For example, 5
            // filled slots against 4 cached offers triggers a catalog fetch, while the 4 cached
            // offers are still displayed.
            if (Integer.parseInt(model.getUserMetaData().totalFilledSlots) != offersResult.offers.size()) {
                // the card count doesn't match the offer number so fetch the entire catalog
                long requestId = cartwheelApi.fetchRewardsCatalog();
                swipeRefreshHelper.addRequest(requestId);
            }
            myOffersRepository.assignPositions(offers);
            adapter.setOffers(offers);
        } else if (SocialSavingsApplication.isNetworkAvailable() && !errorDisplayed) {
            long requestId = cartwheelApi.getMyOffers(true);
            swipeRefreshHelper.addRequest(requestId);
        } else {
            if(!SocialSavingsApplication.isNetworkAvailable()) {
                ToastUtils.showNoNetworkError();
            }
            if (offers != null) {
                offers.clear();
            }
            adapter.setState(MyListState.ERROR);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag is written before super so it lands in the bundle that onCreate later reads.
        outState.putBoolean(KEY_HAS_ERROR_DISPLAYED, errorDisplayed);
        super.onSaveInstanceState(outState);
    }
}
