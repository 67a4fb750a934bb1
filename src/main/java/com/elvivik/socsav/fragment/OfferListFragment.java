/*
 * Shows a scrollable list of offers under a header with a sort spinner and a count, plus
 * pull-to-refresh, a loading spinner and an error stub, while subclasses supply the adapter, the
 * loading and the sort handling. The lifecycle callbacks bind the views, keep the fragment on the
 * event bus from onStart to onStop, and decide in onResume whether to reload through
 * setLoadingState. Tapping an offer's add control flips its added flag at once, sends the add or
 * remove request, and stores it in pendingActions under the timestamp the API returns. Event-bus
 * responses drop that entry, while error events use it to roll the flag back and redraw the row.
 */
package com.elvivik.socsav.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.adapter.ExpandedChangeListener;
import com.elvivik.socsav.adapter.SortOptionAdapter;
import com.elvivik.socsav.adapter.new_offers.OfferListViewHolder;
import com.elvivik.socsav.adapter.new_offers.OfferStateChange;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AnalyticsTracker;
import com.elvivik.socsav.analytics.event.ItemTapEvent;
import com.elvivik.socsav.analytics.event.OfferAddedEvent;
import com.elvivik.socsav.analytics.event.OfferRemovedEvent;
import com.elvivik.socsav.analytics.modifier.AnalyticsModifier;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.data.myoffers.MyOffersTracker;
import com.elvivik.socsav.dialog.DeleteLimitDialogFragment;
import com.elvivik.socsav.events.OfferStatusEvent;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.OfferResponseEvent;
import com.elvivik.socsav.events.offer.OfferUserMetaDataEvent;
import com.elvivik.socsav.fragment.offers.OfferActionListener;
import com.elvivik.socsav.fragment.offers.OfferDetailFragment;
import com.elvivik.socsav.fragment.offers.OfferSelection;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.SortOption;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.offers.LoadMoreScrollListener;
import com.elvivik.socsav.offers.OnLoadMoreListener;
import com.elvivik.socsav.sound.SoundPlayer;
import com.elvivik.socsav.util.RefreshTracker;
import com.elvivik.socsav.util.ToastUtils;
import com.elvivik.socsav.view.ConditionCheck;
import com.elvivik.socsav.view.ScrollProxySwipeRefreshLayout;
import com.elvivik.socsav.view.ViewStubHolder;
import com.elvivik.socsav.view.decoration.OfferItemDecoration;
import com.elvivik.socsav.view.layoutmanager.HeaderLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that shows a list of offers
 * using a RecyclerView, a Header View,
 * a swipe to refresh behavior and an error stub
 * to show load errors.
 */
public abstract class OfferListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
		OfferActionListener, OnLoadMoreListener, ConditionCheck {

	/**
	 * Keys under which onSaveInstanceState stores the list, the pause time and the scroll
	 * position.
	 */
	private static final String ARG_KEY_SCROLL_POSITION = "argKeyScrollPosition";
	private static final String ARG_KEY_TOP_POSITION = "argKeyTopPosition";
	private static final String ARG_KEY_PAUSE_TIME = "argKeyPauseTime";
	private static final String ARG_KEY_LIST = "argKeyOfferList";

	@BindView(R.id.offer_list) public RecyclerView offerList;
	@BindView(R.id.swipe_refresh_layout) public ScrollProxySwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.offers_logged_out_message) public ViewStub loggedOutStub;
	@BindView(R.id.list_header) public View listHeader;
	@BindView(R.id.loading) ProgressBar loadingView;
	@BindView(R.id.sort_spinner) Spinner sortSpinner;
	@BindView(R.id.offer_count) TextView offerCount;

	@Inject AnalyticsTracker analytics;
	@Inject EventBus eventBus;
	@Inject CartwheelRequests cartwheelApi;
	@Inject AnalyticsService eventTracker;
	@Inject Model model;
	@Inject MyOffersTracker myOffersStore;
	@Inject SoundPlayer soundPlayer;

	/**
	 * Wraps the load-error ViewStub and is shown or hidden only through setErrorShown.
	 */
	private ViewStubHolder errorView;
	private LinearLayoutManager layoutManager;
	/**
	 * Counts pending refresh request ids, and onRefresh starts a reload only when none are
	 * pending.
	 */
	private RefreshTracker refreshController;
	/**
	 * The adapter seen as an ExpandedChangeListener, or null when createAdapter returns another
	 * type; onLoadMore does nothing while it is null.
	 */
	private ExpandedChangeListener offerAdapter;
	private RecyclerView.Adapter adapter;
	// Used for saving the 'pause' time
	private long pauseTimestamp;
	/**
	 * Keeps page loads from overlapping: onLoadMore and onResume set it, and finishLoadMore and
	 * onStop clear it.
	 */
	private boolean loadingMore;
	/**
	 * Lets only the first status-category-5 failure call showError, with later failures getting a
	 * snackbar; nothing in this class clears it.
	 */
	private boolean hasRetried;
	/**
	 * Kept apart from the spinner so a value set before the view exists is applied in
	 * onViewCreated, and so selections are ignored while the spinner is hidden.
	 */
	private boolean sortVisible;
	public View contentView;
	private Unbinder unbinder;
	/**
	 * Stays null until loaded or restored; a null or empty list makes onResume reload.
	 */
	public ArrayList<Offer> offers = null;
	public AnalyticsModifier trackingSource;
	private SortOptionAdapter sortAdapter;

	/**
	 * Keyed by the timestamp that cartwheelApi returns for each add or remove call; the value
	 * holds the action code (1 add, 2 remove), the offer and its row, so that a failure can be
	 * undone.
	 */
	private Map<Long, OfferSelection> pendingActions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SocialSavingsApplication.getComponent().inject(this);
		// -1 means no pause was recorded, so the 30-minute rule in onResume is skipped until
		// onPause sets a real time.
		pauseTimestamp = -1L;
		pendingActions = new HashMap<>();
		if (savedInstanceState != null) {
			// Restoring the list here lets onResume skip a reload when saved offers exist.
			onLoadInstance(savedInstanceState);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_offer_card_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
		ViewCompat.setElevation(listHeader, getResources().getDimensionPixelSize(R.dimen.offer_list_header_elevation));

		sortAdapter = new SortOptionAdapter(getSortOptions());
		sortSpinner.setAdapter(sortAdapter);
		// Applies any visibility that setSortVisible set before this view existed.
		sortSpinner.setVisibility(sortVisible ? View.VISIBLE : View.GONE);

		errorView = new ViewStubHolder(view, R.id.offers_load_error);

		swipeRefreshLayout.setOnRefreshListener(this);
		// Our delegate scroll logic, see isMet()
		swipeRefreshLayout.setScrollProxy(this);
		refreshController = new RefreshTracker(swipeRefreshLayout);

		adapter = createAdapter();
		offerList.setAdapter(adapter);
		layoutManager = new HeaderLinearLayoutManager(getContext());
		offerList.setLayoutManager(layoutManager);
		// This fragment is passed as the OnLoadMoreListener, so onLoadMore is the callback this
		// listener drives.
		offerList.addOnScrollListener(
				new LoadMoreScrollListener(8, layoutManager, this)
		);
		offerList.addItemDecoration(new OfferItemDecoration(getContext(), OfferListViewHolder.class));

		// Only an adapter that implements ExpandedChangeListener enables loading more, since
		// onLoadMore requires hasAdapter.
		if (adapter instanceof ExpandedChangeListener) {
			offerAdapter = (ExpandedChangeListener) adapter;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		swipeRefreshLayout.removeAllViews();
		if (unbinder != null) {
			unbinder.unbind();
		}
		contentView = null;
	}

	protected SortOption[] getSortOptions() {
		return SortOption.STANDARD_SORT_OPTIONS;
	}

	protected abstract RecyclerView.Adapter createAdapter();

	@Override
	public void onStart() {
		super.onStart();
		// Subscriber methods receive events only between this call and the unregister in onStop.
		eventBus.register(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// We check 30 mins in ms (60s * 30)) since the last pause
		// Or if the list is empty
		if ((pauseTimestamp != -1L &&
				(SystemClock.elapsedRealtime() - pauseTimestamp) >= 30 * 60 * DateUtils.SECOND_IN_MILLIS) ||
				offers == null || offers.isEmpty()) {
			setErrorShown(false);
			setLoadingShown(true);
			// The list is cleared in place, so the adapter, which holds the same list, is empty
			// before it is notified.
			if (offers != null) {
				offers.clear();
				adapter.notifyDataSetChanged();
			}
			// Blocks onLoadMore while the first page is fetched again.
			loadingMore = true;
			layoutManager.scrollToPosition(0);
			setLoadingState(true);
			// Reset so that the next reload caused by age needs a new pause.
			pauseTimestamp = -1L;
		}
	}

	/**
	 * Hook for subclasses to fetch the next page; loadingMore stays true until finishLoadMore or
	 * onStop.
	 */
	protected void loadMore() {
	}

	@Override
	public void onPause() {
		pauseTimestamp = SystemClock.elapsedRealtime();
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Once unregistered, the fragment gets no reply to a refresh still running, so the spinner
		// is stopped and the list cleared, which makes the next onResume reload.
		if (swipeRefreshLayout.isRefreshing()) {
			swipeRefreshLayout.setRefreshing(false);
			if (offers != null) {
				offers.clear();
			}
		}
		// Reset so that loading can start again after a restart.
		loadingMore = false;
		eventBus.unregister(this);
	}

	protected abstract void setLoadingState(boolean state);

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (offers != null) {
			outState.putParcelableArrayList(ARG_KEY_LIST, offers);
		}
		outState.putLong(ARG_KEY_PAUSE_TIME, pauseTimestamp);
		// ButterKnife's unbind nulls the bound fields, so offerList is null when no view is bound.
		if (offerList != null) {
			final int scrollPosition = layoutManager.findFirstVisibleItemPosition();
			final View v = offerList.getChildAt(0);
			// Pixel offset of the first visible child, or 0 when the list has no children.
			final int topPosition = (v == null) ? 0 : v.getTop();
			outState.putInt(ARG_KEY_SCROLL_POSITION, scrollPosition);
			outState.putInt(ARG_KEY_TOP_POSITION, topPosition);
		}
	}

	/**
	 * Restores the offer list and the pause time from the saved state.
	 *
	 * @param savedInstanceState The state
	 */
	private void onLoadInstance(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// When the key is missing, offers keeps its prior value, null on a fresh fragment.
			if (savedInstanceState.getParcelableArrayList(ARG_KEY_LIST) != null) {
				// Keep Data
				offers = savedInstanceState.getParcelableArrayList(ARG_KEY_LIST);
			}
			// Without the key, pauseTimestamp keeps the -1 set in onCreate.
			if (savedInstanceState.containsKey(ARG_KEY_PAUSE_TIME)) {
				pauseTimestamp = savedInstanceState.getLong(ARG_KEY_PAUSE_TIME);
			}
		}
	}

	@Override
	public final void onLoadMore() {
		// Needs no load in progress, an ExpandedChangeListener adapter, and at least one offer.
		if (!loadingMore && hasAdapter() && offers.size() > 0) {
			loadingMore = true;
			// finishLoadMore sends the matching onExpandedChanged(false).
			offerAdapter.onExpandedChanged(true);
			loadMore();
		}
	}

	/**
	 * The header and the error view are never visible together.
	 */
	public final void setErrorShown(boolean shown) {
		if (shown) {
			listHeader.setVisibility(View.GONE);
			errorView.show();
		} else {
			listHeader.setVisibility(View.VISIBLE);
			errorView.hide();
		}
	}

	public final void setLoadingShown(final boolean shown) {
		listHeader.setVisibility(shown ? View.GONE : View.VISIBLE);
		loadingView.setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	/**
	 * Ids added here count as pending in onRefresh until removeRefreshRequest.
	 */
	public final void addRefreshRequest(long requestId) {
		refreshController.addRequest(requestId);
	}

	/**
	 * Remove the api request id.
	 *
	 * @param requestId The api request id
	 */
	public final void removeRefreshRequest(long requestId) {
		refreshController.removeRequest(requestId);
	}

	public final void stopRefreshing() {
		swipeRefreshLayout.setRefreshing(false);
	}

	/**
	 * Ends the state that onLoadMore began and lets the next onLoadMore run.
	 */
	public final void finishLoadMore() {
		loadingMore = false;
		if (hasAdapter()) {
			offerAdapter.onExpandedChanged(false);
		}
	}

	protected boolean hasAdapter() {
		return offerAdapter != null;
	}

	public final void setOfferCount(String count) {
		offerCount.setText(count);
	}

	public final void setSortVisible(boolean visible) {
		sortVisible = visible;
		// The spinner is null before the view is bound, and onViewCreated then applies
		// sortVisible.
		if (sortSpinner != null) {
			sortSpinner.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Matches by reference. Example: with options [A, B, C] and sort B, index is 1 and
	 * setSelection(1) runs; a sort not in the array logs a warning and leaves the selection as it
	 * is.
	 */
	public final void selectSortOption(SortOption sort) {
		final SortOption[] options = sortAdapter.options;
		int index = -1;
		for (int i = 0; i < options.length; i++) {
			if (options[i] == sort) {
				index = i;
				break;
			}
		}
		if (index != -1) {
			sortSpinner.setSelection(index);
		} else {
			timber.log.Timber.w("Tried to set an invalid sort option %s", sort.toString());
		}
	}

	protected void onSortChanged(SortOption option) {
		// Handled by sub-classes
	}

	@Override
	public final void onRefresh() {
		// Only start a reload when no request of this list is still pending
		if (refreshController.pendingCount() == 0) {
			AccessibilityAnnouncer.announceResource(swipeRefreshLayout, R.string.swipe_refresh_accessibility);
			// Passes false, where onResume passes true for its reload after clearing the list.
			setLoadingState(false);
		}
	}

	/**
	 * Interface for telling the SwipeToRefresh
	 * view it's child elements scroll status.
	 *
	 * @return True if the RecyclerView is ableToScroll, false otherwise
	 */
	@Override
	public final boolean isMet() {
		// True when the list has moved off its top. Example: at position 0, a first child with top
		// 10 and padding top 16 gives 10 < 16, so it is true; with no children it is false.
		return offerList != null &&
				offerList.getChildCount() > 0 &&
				(this.layoutManager.findFirstVisibleItemPosition() > 0 ||
						offerList.getChildAt(0).getTop() < offerList.getPaddingTop());
	}

	@Override
	public void onAddOffer(Offer offer, int position) {
		// Despite its name this opens the offer's detail screen and records the tap; the activity
		// must implement TabNavigator or the cast throws.
		final OfferDetailFragment fragment = OfferDetailFragment.newInstance(String.valueOf(offer.offerId), getScreenName());
		// Tracking
		eventTracker.trackEvent(new ItemTapEvent(offer, trackingSource));
		// Navigate
		((TabNavigator) getActivity()).showFragment(fragment);
	}

	/**
	 * Implementation of the OfferAdapter's view holder that toggles
	 * offer states
	 *
	 * @param offer    The Offer clicked on
	 * @param position Current position of the offer you clicked on
	 */
	@Override
	public void onAddOfferPrivately(Offer offer, int position) {

		// Early exits
		if (swipeRefreshLayout.isRefreshing() || offers.size() == 0) {
			// Taps are ignored while a refresh runs or while the list is empty.
			return;
		}

		// An offer already in the store takes the remove path, and the removal is tracked before
		// any of the outcomes below.
		if (myOffersStore.isAdded(offer)) { // Remove
			eventTracker.trackEvent((new OfferRemovedEvent(offer, trackingSource)));
			// Offers at their limit go through a confirm dialog whose listener holds this
			// fragment, the offer and the position.
			if (offer.limitReached) {
				final DeleteLimitDialogFragment dialog = new DeleteLimitDialogFragment();
				dialog.showWithListener(
						getChildFragmentManager(),
						OfferDialogClickListener.create(this, offer, position)
				);
			} else if (SocialSavingsApplication.isNetworkAvailable()) {
				soundPlayer.play(getContext(), R.raw.wood_block);
				AccessibilityAnnouncer.announce(layoutManager.findViewByPosition(position), getString(R.string.accessibility_removed_offer));
				removeOffer(offer, position);
			} else {
				ToastUtils.showNoNetworkError();
			}
		} else { // Add
			eventTracker.trackEvent(new OfferAddedEvent(offer, getScreenName(), trackingSource));
			// When the list is full, an OfferStatusEvent is posted and no add request is sent.
			if (model.isListFull()) {
				eventBus.post(new OfferStatusEvent(offer, offer.privateOffer, getScreenName()));
			} else {
				// Private list
				if (SocialSavingsApplication.isNetworkAvailable()) {
					soundPlayer.play(getContext(), R.raw.air_pop);
					AccessibilityAnnouncer.announce(layoutManager.findViewByPosition(position), getString(R.string.accessibility_added_offer));
					// The returned timestamp is the key that the response and error events are
					// later matched against.
					final long timestamp = cartwheelApi.addOffer(offer, offer.privateOffer);
					pendingActions.put(timestamp, new OfferSelection(1, offer, position));
					// Changed before the server answers, and onApiCallFailed reverses it if the
					// request fails.
					offers.get(position).added = true;
					myOffersStore.updateOffer(offer);
					adapter.notifyItemChanged(position, OfferStateChange.ADDED);
				} else {
					ToastUtils.showNoNetworkError();
				}
			}
		}
	}

	@OnItemSelected(R.id.sort_spinner)
	public void onSortItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Selections made while the spinner is hidden do not reach onSortChanged.
		if (sortVisible) {
			onSortChanged(sortAdapter.options[position]);
		}
	}

	final void removeOffer(final Offer offer, int position) {
		// Code 2 in the OfferSelection marks a removal, which onApiCallFailed reverses by setting
		// added back to true.
		final long timestamp = cartwheelApi.removeOffer(offer);
		pendingActions.put(timestamp, new OfferSelection(2, offer, position));
		offers.get(position).added = false;
		myOffersStore.updateOffer(offer);
		adapter.notifyItemChanged(position, OfferStateChange.REMOVED);
	}

	/**
	 * Handle API Events from link Add/Remove requests
	 *
	 * @param event The response
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOfferAdded(final OfferResponseEvent event) {
		final Offer offer = event.offer;
		analytics.trackEvent("offer_add", String.valueOf(offer.offerId));
		// Removing the entry means a later error for this timestamp finds nothing to roll back.
		pendingActions.remove(event.getTimestamp());
	}

	/**
	 * Handle API Events from link Add/Remove requests
	 *
	 * @param event The response
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOfferRemoved(final OfferUserMetaDataEvent event) {
		final Offer offer = event.offer;
		analytics.trackEvent("offer_remove", String.valueOf(offer.offerId));
		pendingActions.remove(event.getTimestamp());
	}

	/**
	 * Handle errors from failed api add/delete offer results
	 *
	 * @param event The failed api response
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onApiCallFailed(final ErrorEvent event) {
		// Null when no action is pending under that time, for example one already answered; then
		// only the message handling below runs.
		OfferSelection selection = pendingActions.remove(event.eventTime);
		if (selection != null) {
			final Offer offer = selection.offer;
			// Reverses the change that was made at once: an add goes back to not added, and a
			// remove goes back to added.
			if (selection.index == 1) { // Was added
				offer.added = false;
				myOffersStore.updateOffer(offer);
			} else if (selection.index == 2) {
				offer.added = true;
				myOffersStore.updateOffer(offer);
			}
			int position = selection.position;
			// Uses the saved row only if it still holds this offer. Example: saved row 3 now shows
			// a different item id after a reload, so the list is searched by offerId. A row past
			// getItemCount compares -1 and also searches, and no row updates if the offer is gone.
			if ((position >= adapter.getItemCount() ? -1L : adapter.getItemId(position)) != offer.offerId || offers.size() < position) {
				for (int i = 0; i < offers.size(); i++) {
					if (offers.get(i).offerId == offer.offerId) {
						offers.set(i, offer);
						adapter.notifyItemChanged(i);
						break;
					}
				}
			} else {
				offers.set(position, offer);
				adapter.notifyItemChanged(position);
			}
		}
		// The message tells which request failed: an add or a remove.
		if (event.message.equals("com.elvivik.socsav.addOffer")) {
			// Only the first failure with status category 5 calls showError, and every other
			// failure shows a short snackbar.
			if (event.getStatusCategory() == 5 && !hasRetried) {
				hasRetried = true;
				showError();
			} else {
				Snackbar.make(swipeRefreshLayout, R.string.offer_add_failed, Snackbar.LENGTH_SHORT).show();
			}
		} else if (event.message.equals("com.elvivik.socsav.removeOffer")) {
			if (event.getStatusCategory() == 5 && !hasRetried) {
				hasRetried = true;
				showError();
			} else {
				Snackbar.make(swipeRefreshLayout, R.string.offer_remove_failed, Snackbar.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * The fragment's activity must be a MainActivity, or the cast throws ClassCastException.
	 */
	static void notifyActivity(OfferListFragment fragment) {
		((MainActivity) fragment.getActivity()).onOfferListCallback();
	}

	/**
	 * Used for the detail screen, OfferAddedEvent and OfferStatusEvent.
	 */
	protected abstract String getScreenName();
}
