/*
 * Shows one offer collection. newInstance stores a collection id in the arguments, onResume starts
 * a network load, and the EventBus handlers either fill the list once the model holds that
 * collection or switch to an error view. The adapter keeps a header at position 0, so offer i in
 * details.offers sits at adapter position i + 1, and every add, remove and rollback relies on that
 * mapping. Adds and removals update the UI at once and are recorded in pendingActions by request
 * id, so an ErrorEvent with a matching key can revert that offer. Bus registration and the App
 * Indexing client are active only between onStart and onStop.
 */
package com.elvivik.socsav.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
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

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;
import com.elvivik.socsav.adapter.new_offers.CollectionDetailsAdapter;
import com.elvivik.socsav.adapter.new_offers.CollectionDetailsAdapter.CollectionHeaderHolder;
import com.elvivik.socsav.adapter.new_offers.OfferListViewHolder;
import com.elvivik.socsav.adapter.new_offers.OfferStateChange;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AnalyticsTracker;
import com.elvivik.socsav.analytics.event.CustomTapEvent;
import com.elvivik.socsav.analytics.event.ItemTapEvent;
import com.elvivik.socsav.analytics.event.OfferAddedEvent;
import com.elvivik.socsav.analytics.event.OfferRemovedEvent;
import com.elvivik.socsav.analytics.page.SectionPage;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.CollectionCall;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadTask;
import com.elvivik.socsav.data.myoffers.MyOffersTracker;
import com.elvivik.socsav.dialog.DeleteLimitDialogFragment;
import com.elvivik.socsav.events.OfferStatusEvent;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.OfferListDetailsEvent;
import com.elvivik.socsav.events.offer.OfferResponseEvent;
import com.elvivik.socsav.events.offer.OfferUserMetaDataEvent;
import com.elvivik.socsav.fragment.offers.OfferActionListener;
import com.elvivik.socsav.fragment.offers.OfferDetailFragment;
import com.elvivik.socsav.fragment.offers.OfferSelection;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.OfferListDetails;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.sharing.ShareHelper;
import com.elvivik.socsav.sound.SoundPlayer;
import com.elvivik.socsav.util.ImageUrlUtils;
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
 * Offer Collection screen that lists offers within a collection.
 */
public class CollectionDetailFragment extends BaseFragment
        implements Toolbar.OnMenuItemClickListener, OfferActionListener {
    /**
     * Bundle keys: the collection id comes from the arguments set in newInstance, and the offer
     * list comes from saved instance state.
     */
    private static final String COLLECTION_ID_KEY = "collectionId";
    private static final String COLLECTION_OFFER_LIST_KEY = "collectionOfferList";
    @Inject
    EventBus eventBus;
    @Nullable
    private String collectionId;
    private CollectionDetailsAdapter detailsAdapter;
    @BindView(R.id.collection_offer_list)
    RecyclerView list;
    @BindView(R.id.content_unavailable)
    View errorView;
    private LinearLayoutManager layoutManager;
    private Unbinder unbinder;
    private OfferListDetails details;
    private GoogleApiClient apiClient;
    /**
     * Set after the first collection failure in status category 5. This means showError() is used
     * at most once, and later failures fall through to the inline error view.
     */
    private boolean retried;
    /**
     * Becomes true only once showCollection has displayed a non-empty list; while it is true,
     * onResume redraws from details instead of fetching. It is not saved in instance state, so a
     * recreated fragment fetches again even when details was restored.
     */
    private boolean loaded = false;
    @Inject
    AnalyticsService analytics;
    @Inject
    MyOffersTracker myOffers;
    @Inject
    AnalyticsTracker eventLogger;
    @Inject
    CartwheelRequests cartwheelApi;
    @Inject
    Model collectionModel;
    @Inject
    SoundPlayer soundPlayer;
    @Inject
    ShareHelper shareHelper;
    @BindView(R.id.loading_list_progress)
    View loadingView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Optimistic add or remove requests, keyed by the id the API call returned. The response
     * handlers drop an entry on success, and onApiCallFailed uses a matching entry to undo the
     * change.
     */
    private Map<Long, OfferSelection> pendingActions;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any injected field is used, and onResume and the bus handlers
        // all use them.
        SocialSavingsApplication.getComponent().inject(this);

        final Bundle args = getArguments();
        if (args != null) {
            collectionId = args.getString(COLLECTION_ID_KEY);
        }

        // A restored details lets onResume show the title right away, but loadCollection still
        // fetches because loaded starts out false.
        if (savedInstanceState != null) {
            details = savedInstanceState.getParcelable(COLLECTION_OFFER_LIST_KEY);
        }

        pendingActions = new HashMap<>();
        // Built here, connected in onStart and disconnected in onStop, so it stays in step with
        // the App Indexing start and end calls.
        apiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(AppIndex.API)
                .build();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.collection_detail, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ButterKnife fills the @BindView fields from this view; they stay valid until unbind runs
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        toolbar.setNavigationIcon(getUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(CollectionDetailClickListener.create(this));
        toolbar.inflateMenu(R.menu.collection_details);
        toolbar.setOnMenuItemClickListener(this);
        // Share stays hidden until showCollection has a non-empty collection to share.
        toolbar.getMenu().findItem(R.id.action_share).setVisible(false);

        layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);

        detailsAdapter = new CollectionDetailsAdapter(this);
        list.setAdapter(detailsAdapter);

        list.addItemDecoration(new OfferItemDecoration(getContext(),
                OfferListViewHolder.class, CollectionHeaderHolder.class));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events posted while the fragment is stopped are not delivered to it, since none of its
        // subscriptions is sticky.
        eventBus.register(this);

        if (!apiClient.isConnected()) {
            apiClient.connect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before the title is set. With a restored details, the cached name shows while the
        // fresh load runs; otherwise the title stays blank until onCollectionRetrieved sets it.
        loadCollection();

        if (details != null) {
            title.setText(details.name);

            // track screen Analytics event
            analytics.trackPage(new SectionPage("list detail:" + details.name));
        } else {
            title.setText("");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);

        // Ends the view action that showCollection started, rebuilt from the current details. The
        // hasShareAction check guards the webUrl dereference inside buildShareAction.
        if (details != null && hasShareAction(details)) {
            AppIndex.AppIndexApi.end(apiClient, buildShareAction(details));
        }
        apiClient.disconnect();
    }

    /** Whether the collection has both the web and app URLs that its share action needs. */
    private static boolean hasShareAction(final OfferListDetails details) {
        return details.offerListRequest != null && details.offerListRequest.webUrl != null
                && details.offerListRequest.appUrl != null;
    }

    /**
     * Builds a schema.org ViewAction whose object is a Thing named and described by the collection
     * name and pointing at its web URL. The start and end calls each rebuild it from details.
     */
    private static Action buildShareAction(final OfferListDetails details) {
        final String title = details.name;
        // Requires offerListRequest and its webUrl to be non-null; callers check hasShareAction
        // first.
        final Uri url = Uri.parse(details.offerListRequest.webUrl);
        final Thing webPage = new Thing.Builder().setName(title).setDescription(title).setUrl(url).build();

        return new Action.Builder("http://schema.org/ViewAction")
                .setObject(webPage)
                .setActionStatus("http://schema.org/CompletedActionStatus")
                .build();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        // Only the share item is handled, and every path returns false.
        if (item.getItemId() == R.id.action_share) {
            if (details == null || details.facebookInfo == null) {
                Snackbar.make(list, R.string.collection_share_failed, Snackbar.LENGTH_LONG).show();
                return false;
            }

            final String defaultMessage = details.facebookInfo.facebookURL;
            // With no Facebook URL nothing is shared, but the share tap is still tracked below.
            if (defaultMessage != null) {
                final String title = getString(R.string.share_collection);
                final String imageUrl = ImageUrlUtils.getImageUrl(details.imageRequest);
                final String message = getString(R.string.share_generic_format, title, defaultMessage);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                // These extras carry the title, URL and image URL separately from the combined
                // text in EXTRA_TEXT.
                shareIntent.putExtra("cartwheelMessage", title);
                shareIntent.putExtra("cartwheelUrl", defaultMessage);
                shareIntent.putExtra("cartwheelImageUrl", imageUrl);
                shareHelper.share((android.support.v7.app.AppCompatActivity) getActivity(), shareIntent);
            }

            // track menu shared Analytics event
            analytics.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - share"));
        }

        return false;
    }

    /**
     * Only opens the offer's detail screen with the source "featured lists"; toggling the offer in
     * the list goes through onAddOfferPrivately.
     */
    @Override
    public final void onAddOffer(@NonNull final Offer offer, final int position) {
        OfferDetailFragment offerDetailFrag =
                OfferDetailFragment.newInstance(String.valueOf(offer.offerId), "featured lists");

        // track offer tapped Analytics event
        analytics.trackEvent(new ItemTapEvent(offer, null));

        ((TabNavigator) getActivity()).showFragment(offerDetailFrag);
    }

    /**
     * Toggles the offer in My Offers, based on myOffers.isAdded. Removing an offer whose limit is
     * reached first asks for confirmation through DeleteLimitDialogFragment; otherwise removal
     * needs network and goes through removeOffer. Adding posts an OfferStatusEvent instead when
     * the model's list is full, and only shows a toast when there is no network. position is the
     * adapter position, so the backing offer is details.offers at position - 1.
     */
    @Override
    public final void onAddOfferPrivately(@NonNull final Offer offer, final int position) {
        if (myOffers.isAdded(offer)) {
            // track remove offer Analytics event
            analytics.trackEvent(new OfferRemovedEvent(offer, null));

            if (offer.limitReached) {
                final DeleteLimitDialogFragment dialog = new DeleteLimitDialogFragment();
                dialog.showWithListener(getChildFragmentManager(),
                        OfferConfirmListener.create(this, offer, position));
            } else if (SocialSavingsApplication.isNetworkAvailable()) {
                soundPlayer.play(getContext(), R.raw.wood_block);
                AccessibilityAnnouncer.announce(layoutManager.findViewByPosition(position),
                        getString(R.string.accessibility_removed_offer));
                removeOffer(offer, position);
            } else {
                ToastUtils.showNoNetworkError();
            }
        } else {
            // add offer
            // track add offer Analytics event
            analytics.trackEvent(new OfferAddedEvent(offer, "featured lists", null));

            // A full list sends no request here; handling the OfferStatusEvent is left to other
            // bus subscribers.
            if (collectionModel.isListFull()) {
                final OfferStatusEvent event =
                        new OfferStatusEvent(offer, offer.privateOffer, "featured lists");
                eventBus.post(event);
            } else if (SocialSavingsApplication.isNetworkAvailable()) {
                soundPlayer.play(getContext(), R.raw.air_pop);
                AccessibilityAnnouncer.announce(layoutManager.findViewByPosition(position),
                        getString(R.string.accessibility_added_offer));
                // The returned id keys pendingActions, so a later ErrorEvent can find and undo
                // this add.
                final long requestId = cartwheelApi.addOffer(offer, offer.privateOffer);
                // 1 marks a pending add
                pendingActions.put(requestId,
                        new OfferSelection(1, offer, position));

                // set the 'added state' immediately.. this may be undone as we process api responses
                details.offers.get(position - 1).added = true;
                myOffers.updateOffer(offer);
                detailsAdapter.notifyItemChanged(position, OfferStateChange.ADDED);
            } else {
                ToastUtils.showNoNetworkError();
            }
        }
    }

    /**
     * Mirrors the add path. It sends the removal, records it as kind 2 under the returned request
     * id, clears added on the backing offer at itemPosition - 1, and refreshes that row with the
     * REMOVED payload before any response arrives.
     */
    final void removeOffer(final Offer offer, final int itemPosition) {
        final long requestId = cartwheelApi.removeOffer(offer);
        // 2 marks a pending removal
        pendingActions.put(requestId,
                new OfferSelection(2, offer, itemPosition));

        // set the 'added state' immediately.. this may be undone as we process api responses
        details.offers.get(itemPosition - 1).added = false;
        myOffers.updateOffer(offer);
        detailsAdapter.notifyItemChanged(itemPosition, OfferStateChange.REMOVED);
    }

    /**
     * Replaces the list and spinner with the inline error view and makes a tap on that view retry
     * through CollectionDetailRetryListener.
     */
    private void showError2() {
        list.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);

        errorView.setOnClickListener(CollectionDetailRetryListener.create(this));

    }

    /**
     * Fetches only while nothing has been shown yet. The request id is random, taken from the low
     * 64 bits of a fresh UUID. Any copy of this collection already in the model is removed before
     * the request. The result comes back on the bus as an OfferListDetailsEvent or an ErrorEvent.
     */
    final void loadCollection() {
        if (!loaded) {
            list.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);

            final long requestId = UUID.randomUUID().getLeastSignificantBits();
            Model.getInstance().removeLoadedCollection(collectionId);
            new SessionLoadTask(new CollectionCall(cartwheelApi, collectionId, requestId)).execute();
            cartwheelApi.syncWifiBadge();
        } else {
            showCollection();
        }
    }

    /**
     * Every collection result reaches this handler, so it shows data only once the model holds the
     * current collectionId. If count is non-zero and listName equals the current id, the id is
     * first switched to count as a string. For example, id "summer", listName "summer" and count
     * 42 make the lookup use "42".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionRetrieved(final OfferListDetailsEvent event) {
        final String resultCollectionId = event.listName;
        final int resultAnalyticsId = event.count;
        if (resultAnalyticsId != 0 && collectionId.equals(resultCollectionId)) {
            collectionId = String.valueOf(resultAnalyticsId);
        }

        if (collectionModel.hasLoadedCollection(collectionId)) {
            details = collectionModel.getCollectionById(collectionId);
            title.setText(details.name);
            showCollection();
        }
    }

    /**
     * On success, the entry keyed by the event timestamp is dropped from pendingActions, so it can
     * no longer be rolled back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfferAdded(final OfferResponseEvent event) {
        final Offer offer = event.offer;
        eventLogger.trackEvent("offer_add",
                String.valueOf(offer.offerId));
        pendingActions.remove(event.getTimestamp());
    }

    /**
     * Same as the add handler, for a completed removal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfferRemoved(final OfferUserMetaDataEvent event) {
        final Offer offer = event.offer;
        eventLogger.trackEvent("offer_remove",
                String.valueOf(offer.offerId));
        pendingActions.remove(event.getTimestamp());
    }

    /**
     * First undoes any optimistic change whose key matches event.eventTime: kind 1 (add) sets
     * added back to false, kind 2 (remove) sets it back to true, and myOffers is updated. It then
     * maps the message to a code and shows the matching feedback; unknown messages get only the
     * rollback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(final ErrorEvent event) {
        final OfferSelection failedSelection = pendingActions.remove(event.eventTime);
        if (failedSelection != null) {
            final Offer offer = failedSelection.offer;
            if (failedSelection.index == 1) {
                offer.added = false;
                myOffers.updateOffer(offer);
            } else if (failedSelection.index == 2) {
                offer.added = true;
                myOffers.updateOffer(offer);
            }

            final int i = failedSelection.position;

            // make sure that our offer is in the right position.. fix it if not
            final boolean isLoc = detailsAdapter.getItemId(i) == offer.offerId;
            if (!isLoc) {
                for (int j = 0; j < details.offers.size(); j++) {
                    final boolean isthis = details.offers.get(j).offerId == offer.offerId;
                    if (isthis) {
                        details.offers.set(j, offer); // replace original offer
                        detailsAdapter.notifyItemChanged(j + 1);
                        break;
                    }
                }
            } else {
                details.offers.set(i - 1, offer); // replace original offer
                detailsAdapter.notifyItemChanged(i);
            }
        }

        final String message = event.message;
        // -1 leaves the second switch with nothing to do.
        int code = -1; // default case
        switch(message) {
            case "com.elvivik.socsav.getCollection":
                code = 0;
                break;
            case "com.elvivik.socsav.addOffer":
                code = 1;
                break;
            case "com.elvivik.socsav.removeOffer":
                code = 2;
                break;
            default:
        }

        switch(code) {
            case 0:
                // collection failed.. show the retry error view
                if (event.getStatusCategory() == 5 && !retried) {
                    retried = true;
                    showError();
                } else {
                    showError2();
                }
                break;
            case 1:
                Snackbar.make(list, R.string.offer_add_failed,
                        Snackbar.LENGTH_SHORT).show();
                break;
            case 2:
                Snackbar.make(list, R.string.offer_remove_failed,
                        Snackbar.LENGTH_SHORT).show();
                break;
            default:
        }
    }

    /**
     * Requires details to be non-null and copies its offers, so the adapter holds its own list. An
     * empty collection is treated as an error. Otherwise it hands the offers and header to the
     * adapter, reveals share, shows the list, logs the page and the collection view with the
     * analytics id, starts the App Indexing action when both URLs exist, and sets loaded so that
     * onResume will not fetch again.
     */
    private void showCollection() {
        final ArrayList<Offer> offers = new ArrayList<>(details.offers);
        if (offers.size() > 0) {
            detailsAdapter.offers = offers;
            detailsAdapter.notifyDataSetChanged();
            detailsAdapter.details = details;
            // Position 0 is the header, which is bound from details.
            detailsAdapter.notifyItemChanged(0);
            list.setAdapter(detailsAdapter);
            toolbar.getMenu().findItem(R.id.action_share).setVisible(true);

            list.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);

            if (details != null && details.offers != null) {
                final String collectionName = details.name;
                final int theAnalyticsId = details.analyticsId;

                // track screen Analytics event
                analytics.trackPage(new SectionPage("list detail:" + collectionName));

                // track collection view event in Analytics
                analytics.trackEvent(new com.elvivik.socsav.analytics.event.CollectionViewEvent(
                        details.offers, String.valueOf(theAnalyticsId)));

                // track Cartwheel Analytics event
                eventLogger.trackPageView("collection_view",
                        String.valueOf(theAnalyticsId));

                if (hasShareAction(details)) {
                    // attach share actions to this client
                    AppIndex.AppIndexApi.start(apiClient, buildShareAction(details));
                }
            }
            loaded = true;
        } else {
            showError2();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored even when details is still null; onCreate reads it back.
        outState.putParcelable(COLLECTION_OFFER_LIST_KEY, details);
    }

    /**
     * onCreate reads back the id stored here; without it, collectionId stays null.
     */
    public static CollectionDetailFragment newInstance(@NonNull String collectionId) {
        final CollectionDetailFragment fragment = new CollectionDetailFragment();
        final Bundle args = new Bundle();
        args.putString(COLLECTION_ID_KEY, collectionId);
        fragment.setArguments(args);
        return fragment;
    }

    // tracks the up navigation tap and goes back
    static void navigateUp(final CollectionDetailFragment fragment) {
        fragment.analytics.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - back"));
        fragment.getActivity().onBackPressed();
    }
}
