/*
 * Shows one friend's offers and lets the user add or remove each one from their own list. The
 * friend id comes from the fragment arguments. Details are read from the model, or a background
 * call is started and the result is handled when a StringPairEvent or a matching ErrorEvent comes
 * in on the event bus, which the fragment only listens to between onStart and onStop. Add and
 * remove change the list and repository at once. Each request id is kept in pendingActions with
 * the offer and its adapter position, so a later failure can undo the change, while a success only
 * drops the entry.
 */
package com.elvivik.socsav.fragment.profile;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;
import com.elvivik.socsav.adapter.friendDetails.FriendDetailsAdapter;
import com.elvivik.socsav.adapter.new_offers.OfferListViewHolder;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AnalyticsTracker;
import com.elvivik.socsav.analytics.event.CustomTapEvent;
import com.elvivik.socsav.analytics.event.ItemTapEvent;
import com.elvivik.socsav.analytics.event.OfferAddedEvent;
import com.elvivik.socsav.analytics.event.OfferRemovedEvent;
import com.elvivik.socsav.analytics.event.OffersViewEvent;
import com.elvivik.socsav.analytics.page.SectionPage;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.FriendDetailsCall;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadTask;
import com.elvivik.socsav.data.myoffers.MyOffersTracker;
import com.elvivik.socsav.dialog.DeleteLimitDialogFragment;
import com.elvivik.socsav.events.OfferStatusEvent;
import com.elvivik.socsav.holder.EmptyHolder;
import com.elvivik.socsav.holder.PlaceholderHolder;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.OfferResponseEvent;
import com.elvivik.socsav.events.offer.OfferUserMetaDataEvent;
import com.elvivik.socsav.events.offer.StringPairEvent;
import com.elvivik.socsav.fragment.BaseFragment;
import com.elvivik.socsav.fragment.offers.OfferActionListener;
import com.elvivik.socsav.fragment.offers.OfferDetailFragment;
import com.elvivik.socsav.fragment.offers.OfferSelection;
import com.elvivik.socsav.model.FriendDetails;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.sound.SoundPlayer;
import com.elvivik.socsav.util.ToastUtils;
import com.elvivik.socsav.view.decoration.OfferItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Display a friend's list of offers
 */
public class FriendDetailsFragment extends BaseFragment implements OfferActionListener {

    /**
     * Argument key under which newInstance stores the friend id; onCreate and onResume both read
     * it back.
     */
    private static final String KEY_FRIEND_UNIQUE_ID = "friendDetailsId";
    /**
     * Id used to look up details in the model; onFriendDetailsRetrieved may replace it with the
     * short id from a response.
     */
    private String friendDetailsId;
    private FriendDetailsAdapter adapter;
    private LinearLayoutManager layoutManager;
    private Unbinder unbinder;
    /**
     * The loaded details, restored from saved state in onCreate and replaced by each load; its
     * offers list is edited in place when offers are added, removed or reverted.
     */
    private FriendDetails details;

    /**
     * Maps the id returned by an add or remove request to what was changed, so a failure event
     * with the same id can undo it; success events just remove the entry.
     */
    private Map<Long, OfferSelection> pendingActions;

    /**
     * Set on the first failure of status category 5, so showError runs at most once per fragment
     * instance; nothing in this class clears it.
     */
    private boolean retried;

    @Inject
    Model model;

    @Inject
    CartwheelRequests cartwheelService;

    @Inject
    EventBus eventBus;

    @Inject
    AnalyticsService analytics;

    @Inject
    MyOffersTracker myOffersRepository;

    @Inject
    AnalyticsTracker analyticsLogger;

    @Inject
    SoundPlayer soundPlayer;

    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.friend_details_list)
    RecyclerView list;
    @BindView(R.id.loading_list_progress)
    View loadingView;
    @BindView(R.id.content_unavailable)
    View errorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before anything below reads the @Inject fields.
        SocialSavingsApplication.getAppComponent().inject(this);
        if (getArguments() != null) {
            friendDetailsId = getArguments().getString(KEY_FRIEND_UNIQUE_ID);
        }

        // Details survive recreation only through the saved state; when they are absent, onResume
        // loads them.
        if (savedInstanceState != null) {
            details = savedInstanceState.getParcelable("friendDetails");
        }

        pendingActions = new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here and released in onDestroyView, so the @BindView fields are only
        // usable between the two.
        unbinder = ButterKnife.bind(this, view);
        toolbar.setNavigationIcon(getUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(FriendDetailsBackClickListener.create(this));
        title.setText(getString(R.string.page_title_friend_detail));

        // This fragment is the adapter's OfferActionListener, whose callbacks are onAddOffer and
        // onAddOfferPrivately below.
        adapter = new FriendDetailsAdapter(new FriendDetailsMilestoneCallback(this), this);
        layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(new OfferItemDecoration(getContext(), OfferListViewHolder.class));
        list.setAdapter(adapter);
        // Restored details are shown straight away, before onResume starts its own load.
        if (details != null) {
            displayOffers();
            showList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // With registration here and removal in onStop, bus events posted while the fragment is
        // stopped do not reach it.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.trackPage(new SectionPage("friends offer list"));

        // Each resume resets the view to the loading state and reloads, so returning to the screen
        // picks up model changes.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        list.setVisibility(View.GONE);
        // Re-reading the argument undoes any short id swapped in by onFriendDetailsRetrieved.
        // getArguments() is not null-checked here, so the fragment needs an arguments bundle, as
        // newInstance supplies.
        friendDetailsId = getArguments().getString(KEY_FRIEND_UNIQUE_ID);
        loadFriendDetails();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void showErrorLayout() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        errorView.setOnClickListener(FriendDetailsRetryClickListener.create(this));
    }

    private void showList() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the model's cached details when present; otherwise starts a fetch and leaves the
     * loading view up until a bus event arrives. With a null id nothing happens and the loading
     * view stays.
     */
    final void loadFriendDetails() {
        if (friendDetailsId != null) {
            details = model.getFriendDetailsById(friendDetailsId);
            if (details == null) {
                // The low 64 bits of a random UUID serve as the request id.
                long requestId = UUID.randomUUID().getLeastSignificantBits();
                new SessionLoadTask(new FriendDetailsCall(cartwheelService, friendDetailsId, requestId)).execute();
                cartwheelService.syncWifiBadge();
            } else {
                displayOffers();
            }
        }
    }

    private void displayOffers() {
        if (details != null) {
            // The adapter gets a copy of details.offers, or an empty list when it is null; later
            // setOffers calls in this class pass details.offers itself.
            ArrayList<Offer> offers = details.offers == null ? new ArrayList<Offer>(0) : new ArrayList<>(details.offers);
            adapter.setOffers(offers);
            adapter.details = details;
            adapter.notifyDataSetChanged();

            showList();
            // Tracked on every display, including restores and reloads.
            analytics.trackEvent(new OffersViewEvent(details.offers));
        }
    }

    /**
     * The event pairs a requested id (key) with a short id (value). When the key matches the
     * current id, the fragment switches to the short id before querying the model. For example,
     * with current id "abc", event ("abc", "7") makes the lookup use "7", while event ("xyz", "7")
     * keeps "abc". A miss in the model shows the error layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendDetailsRetrieved(StringPairEvent stringPairEvent) {
        String id = stringPairEvent.key;
        String shortId = stringPairEvent.value;
        if ((shortId != null) && friendDetailsId.equals(id)) {
            friendDetailsId = shortId;
        }

        if (model.hasFriendId(friendDetailsId)) {
            details = model.getFriendDetailsById(friendDetailsId);
            displayOffers();
        } else {
            showErrorLayout();
        }
    }

    /**
     * Failure events are told apart by their message string, and messages not listed here are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent errorEvent) {
        // Every branch first calls showErrorLayout. NA1003 also shows a toast and posts a
        // PlaceholderHolder on the app event bus.
        if (errorEvent.message.equals("com.elvivik.socsav.getFriendDetails")) {
            showErrorLayout();

            // The first category-5 failure calls the inherited showError once; any later or other
            // failure goes on to the NA1003 check.
            if ((errorEvent.getStatusCategory() == 5) && (!retried)) {
                retried = true;
                showError();
            } else if ((errorEvent.errorResponse != null) && errorEvent.errorResponse.errorCode.equals("NA1003")) {
                // NA1003: the friend's details are not available
                Toast.makeText(getContext(), R.string.friend_detail_not_available, Toast.LENGTH_LONG).show();
                SocialSavingsApplication.getAppComponent().eventBus().post(new PlaceholderHolder());
            }

        } else if (errorEvent.message.equals("com.elvivik.socsav.addOffer") || errorEvent.message.equals("com.elvivik.socsav.removeOffer")) {
            // The event time finds the entry stored by onAddOfferPrivately or removeOffer; if no
            // entry is found, because it was already answered or was never recorded, the revert is
            // skipped.
            OfferSelection selection = pendingActions.remove(errorEvent.eventTime);
            if (selection != null) {
                Offer offer = selection.offer;
                // Index 1 marks an add and 2 a remove, as set where the entries are stored; the
                // optimistic added flag is flipped back and saved.
                if (selection.index == 1) {
                    offer.added = false;
                    myOffersRepository.updateOffer(offer);
                } else if (selection.index == 2) {
                    offer.added = true;
                    myOffersRepository.updateOffer(offer);
                }

                // The item at the stored position may have changed; find the offer by id if so
                int position = selection.position;
                // Adapter positions run one ahead of indexes in details.offers, so the offer at
                // index 3 is at adapter position 4. If the item id at the stored position no
                // longer matches, the offer is searched for by id, and nothing is redrawn when it
                // is not found.
                if (adapter.getItemId(position) != offer.offerId) {
                    for (int i = 0; i < details.offers.size(); i++) {
                        if (details.offers.get(i).offerId == offer.offerId) {
                            details.offers.set(i, offer);
                            adapter.notifyItemChanged(i + 1);
                            break;
                        }
                    }
                } else {
                    details.offers.set(position - 1, offer);
                    adapter.notifyItemChanged(position);
                }
            }

            // The retry flag is shared with the friend-details branch, so at most one showError
            // appears across both kinds of failure.
            if ((errorEvent.getStatusCategory() == 5) && (!retried)) {
                retried = true;
                showError();
            } else if (errorEvent.message.equals("com.elvivik.socsav.addOffer")) {
                Snackbar.make(list, R.string.offer_add_failed, Snackbar.LENGTH_SHORT).show();
            } else if (errorEvent.message.equals("com.elvivik.socsav.removeOffer")) {
                Snackbar.make(list, R.string.offer_remove_failed, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the offer's detail screen instead of changing the list. The hosting activity must
     * implement TabNavigator, or the cast throws.
     */
    @Override
    public final void onAddOffer(Offer offer, int i) {
        OfferDetailFragment fragment = OfferDetailFragment.newInstance(String.valueOf(offer.offerId), "friends offers - browse");
        analytics.trackEvent(new ItemTapEvent(offer, null));
        ((TabNavigator) getActivity()).showFragment(fragment);
    }

    /**
     * Toggles the offer: added offers are removed, others are added. The position is an adapter
     * position, so position-1 indexes details.offers. Analytics is recorded before the limit,
     * list-full and network checks, so it is logged even when no request is sent.
     */
    @Override
    public final void onAddOfferPrivately(Offer offer, int position) {
        if (myOffersRepository.isAdded(offer)) {
            analytics.trackEvent(new OfferRemovedEvent(offer, null));
            if (offer.limitReached) {
                // With the limit reached, the removal waits on the dialog, whose listener is given
                // the offer and position.
                new DeleteLimitDialogFragment().showWithListener(getChildFragmentManager(), RemoveOfferClickListener.create(this, offer, position));
            } else if (SocialSavingsApplication.isOnline()) {
                soundPlayer.play(getContext(), R.raw.wood_block);
                AccessibilityAnnouncer.announce(layoutManager.findViewByPosition(position), getString(R.string.accessibility_removed_offer));
                removeOffer(offer, position);
            } else {
                ToastUtils.showNoNetworkError();
            }
        } else {
            analytics.trackEvent(new OfferAddedEvent(offer, "friends offers - browse", null));
            if (model.isListFull()) {
                // A full list posts an OfferStatusEvent on the bus and sends no request.
                eventBus.post(new OfferStatusEvent(offer, offer.privateOffer, "friends offers - browse"));
            } else if (SocialSavingsApplication.isOnline()) {
                soundPlayer.play(getContext(), R.raw.air_pop);
                AccessibilityAnnouncer.announce(layoutManager.findViewByPosition(position), getString(R.string.accessibility_added_offer));
                // The returned id keys pendingActions. The success and failure handlers look it up
                // by the event's timestamp or eventTime, so those must carry this same value for
                // the entry to be cleared or reverted.
                long id = cartwheelService.addOffer(offer, offer.privateOffer);
                pendingActions.put(id, new OfferSelection(1, offer, position));
                // The flag is set before any reply comes; onApiCallFailed sets it back if the
                // request fails.
                details.offers.get(position-1).added = true;
                myOffersRepository.updateOffer(offer);
                adapter.setOffers(details.offers);
            } else {
                ToastUtils.showNoNetworkError();
            }
        }
    }

    /**
     * Same steps as the add path: sends the removal, records it with index 2, clears the added
     * flag at once and refreshes the adapter; position is an adapter position, one ahead of the
     * list index.
     */
    final void removeOffer(Offer offer, int position) {
        long id = cartwheelService.removeOffer(offer);
        pendingActions.put(id, new OfferSelection(2, offer, position));
        details.offers.get(position-1).added = false;
        myOffersRepository.updateOffer(offer);
        adapter.setOffers(details.offers);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfferAdded(OfferResponseEvent addOfferEvent) {
        Offer offer = addOfferEvent.offer;
        analyticsLogger.trackEvent("offer_add", String.valueOf(offer.offerId));
        pendingActions.remove(addOfferEvent.getTimestamp());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfferRemoved(OfferUserMetaDataEvent removeOfferEvent) {
        Offer offer = removeOfferEvent.offer;
        analyticsLogger.trackEvent("offer_remove", String.valueOf(offer.offerId));
        pendingActions.remove(removeOfferEvent.getTimestamp());
    }

    /**
     * Puts the friend id into the arguments that onCreate and onResume read.
     */
    public static FriendDetailsFragment newInstance(String friendDetailsUniqueId) {
        FriendDetailsFragment fragment = new FriendDetailsFragment();
        Bundle args = new Bundle();
        args.putString(KEY_FRIEND_UNIQUE_ID, friendDetailsUniqueId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static helper taking the fragment: logs the back tap, then lets the activity handle back.
     */
    static void navigateBack(FriendDetailsFragment fragment) {
        fragment.analytics.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - back"));
        fragment.getActivity().onBackPressed();
    }

    /** A tapped badge of the friend opens the badges screen. */
    static void onMilestoneSelected() {
        SocialSavingsApplication.getAppComponent().eventBus().post(new EmptyHolder());
    }
}
