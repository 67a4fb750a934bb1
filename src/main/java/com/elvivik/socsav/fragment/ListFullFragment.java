/*
 * Lets the user remove one of their current offers so that a desired offer, passed in the
 * arguments, can be added. populateList shows the cached offers or requests fresh ones. Removing
 * an offer sends a remove request and stores its returned id; an OfferUserMetaDataEvent whose
 * timestamp matches that id sends the add request, whose id is stored in turn; the matching
 * OfferResponseEvent closes the progress dialog and pops the back stack. Failures arrive as
 * ErrorEvents keyed by message and reset the matching id, and bus events reach this fragment only
 * between onStart and onStop.
 */
package com.elvivik.socsav.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.list_full.ListFullAdapter;
import com.elvivik.socsav.adapter.list_full.OfferRemoveListener;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AnalyticsTracker;
import com.elvivik.socsav.analytics.event.CustomTapEvent;
import com.elvivik.socsav.analytics.event.OfferAddedEvent;
import com.elvivik.socsav.analytics.event.OfferRemovedEvent;
import com.elvivik.socsav.analytics.event.PageViewEvent;
import com.elvivik.socsav.analytics.page.SectionPage;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.data.myoffers.MyOffersTracker;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.MyOffersEvent;
import com.elvivik.socsav.events.offer.OfferResponseEvent;
import com.elvivik.socsav.events.offer.OfferUserMetaDataEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.util.ProgressDialogUtils;
import com.elvivik.socsav.view.decoration.DividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen to replace a current offer with another. Happens if a user tries to add an offer
 * but they have too many offers added already.
 */
public class ListFullFragment extends BaseFragment implements OfferRemoveListener {
  Model model;
  CartwheelRequests cartwheelApi;
  MyOffersTracker myOffersStore;
  AnalyticsTracker metricsLogger;
  EventBus eventBus;
  AnalyticsService tracker;

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.title)
  TextView title;

  private Unbinder unbinder;

  /**
   * These three values come from the arguments written by newInstance and are used only when
   * adding the desired offer and logging that add.
   */
  private Offer desiredOffer;
  private boolean desiredOfferPrivate;
  private String desiredOfferFindingMethod;

  private ListFullAdapter adapter;

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  // Button that allows user to go back and stick with their current list.
  @BindView(R.id.keep_list_button)
  Button keepListButton;

  // Id so we can know when the offer is removed so that it can be added.
  private long removingOfferId;
  /**
   * Id returned by addOffer and matched against the timestamp of OfferResponseEvent; -1 means no
   * add is pending.
   */
  private long addingOfferId;


  public static ListFullFragment newInstance(Offer desiredOffer,
                                             boolean desiredOfferPrivate,
                                             String desiredOfferFindingMethod) {
    // The keys must match those read back in onCreate.
    Bundle args = new Bundle();
    args.putParcelable("desiredOffer", desiredOffer);
    args.putBoolean("desiredOfferPrivate", desiredOfferPrivate);
    args.putString("desiredOfferFindingMethod", desiredOfferFindingMethod);

    ListFullFragment fragment = new ListFullFragment();
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SocialSavingsApplication.getComponent().inject(this);

    // Hide the nav bar.
    setNavVisible(false);
    tracker.trackPage(new SectionPage("list full"));
    tracker.trackEvent(new PageViewEvent());

    Bundle args = getArguments();
    desiredOffer = args.getParcelable("desiredOffer");
    desiredOfferPrivate = args.getBoolean("desiredOfferPrivate");
    desiredOfferFindingMethod = args.getString("desiredOfferFindingMethod");

    // -1 is the sentinel for no outstanding request; onOfferRemove and both event handlers rely on
    // it.
    removingOfferId = -1L;
    addingOfferId = -1L;
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.list_full_fragment, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views are bound here rather than in onCreateView, so bound fields are usable only from this
    // point on.
    unbinder = ButterKnife.bind(this, view);

    title.setText(R.string.list_full_page_title);

    toolbar.setNavigationIcon(getUpIcon());
    toolbar.setNavigationContentDescription(R.string.action_up_description);
    toolbar.setNavigationOnClickListener(ListFullClickListener.create(this));

    adapter = new ListFullAdapter(this);

    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext());
    dividerItemDecoration.drawable = ContextCompat.getDrawable(getContext(), R.drawable.teal_list_divider);

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(dividerItemDecoration);

    // Must run after the adapter is created and attached, since both branches of populateList
    // write to it.
    populateList();
  }

  @Override
  public void onStart() {
    super.onStart();
    // The bus is registered from onStart to onStop, so responses posted while the fragment is
    // stopped are not delivered here and their ids stay set.
    eventBus.register(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    tracker.trackPage(new SectionPage("list full"));
    tracker.trackEvent(new PageViewEvent());
  }

  @Override
  public void onStop() {
    super.onStop();
    eventBus.unregister(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  static void onNavigationClicked(ListFullFragment fragment) {
    fragment.tracker.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - back"));
    fragment.getActivity().onBackPressed();
  }

  final void populateList() {
    // Cached offers are used only when the model has them and the store has not flagged added
    // offers as changed; otherwise the list shows its empty state and a refresh is requested,
    // whose result arrives as MyOffersEvent.
    if (model.hasMyOffers() && !myOffersStore.addedOffersChanged) {
      List<Offer> offers = model.getMyOffers().offers;
      adapter.setOffers(offers);
    } else {
      adapter.setEmptyState(true);
      cartwheelApi.getMyOffers(true);
    }
  }

  @OnClick(R.id.keep_list_button)
  public void onKeepListClicked() {
    getActivity().getSupportFragmentManager().popBackStack();
  }

  @Override
  public final void onOfferRemove(Offer offerToRemove) {
    // Only one removal runs at a time; further taps are ignored until success or an error resets
    // the id to -1.
    if (removingOfferId == -1L) {
      removingOfferId = cartwheelApi.removeOffer(offerToRemove);
      ProgressDialogUtils.show(getContext(), getString(R.string.list_full_removing, offerToRemove.title));
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMyOffersRetrieved(MyOffersEvent event) {
    adapter.setOffers(event.result.offers);
    adapter.setEmptyState(false);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onOfferRemoved(OfferUserMetaDataEvent event) {
    // Responses are matched by timestamp; if removeOffer returned 42, only the event stamped 42
    // starts the add, and any other removal event is ignored.
    if (event.getTimestamp() == removingOfferId) {
      tracker.trackEvent(new OfferRemovedEvent(event.offer));
      metricsLogger.trackEvent("offer_remove", String.valueOf(event.offer.offerId));
      removingOfferId = -1L;

      // The desired offer is added only after the removal is confirmed, so the list has room for
      // it.
      addingOfferId = cartwheelApi.addOffer(desiredOffer, desiredOfferPrivate);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onOfferAdded(OfferResponseEvent event) {
    // Only the add this screen requested closes it; other add responses are ignored.
    if (event.getTimestamp() == addingOfferId) {
      tracker.trackEvent(new OfferAddedEvent(event.offer, desiredOfferPrivate, desiredOfferFindingMethod));
      metricsLogger.trackEvent("offer_add", String.valueOf(event.offer.offerId));

      addingOfferId = -1L;
      ProgressDialogUtils.dismiss();
      getActivity().getSupportFragmentManager().popBackStack();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onApiCallFailed(ErrorEvent event) {
    // The switch keys on the failed call's name, and any message not listed here is ignored.
    switch (event.message) {
      case "com.elvivik.socsav.getMyOffers":
        adapter.setEmptyState(false);
        // The retry action goes through a listener created for this fragment, and the empty state
        // is cleared so the list is not left waiting.
        Snackbar.make(getSnackbarHost(), getString(R.string.list_full_failed_my_offers), Snackbar.LENGTH_LONG)
          .setAction(R.string.retry, ListFullFragmentClickListener.create(this))
          .setActionTextColor(ContextCompat.getColor(getContext(), R.color.turtlewax_teal))
          .show();
        break;
      case "com.elvivik.socsav.removeOffer":
        ProgressDialogUtils.dismiss();
        removingOfferId = -1L;
        Snackbar.make(getSnackbarHost(), getString(R.string.offer_remove_failed), Snackbar.LENGTH_SHORT).show();
        break;
      case "com.elvivik.socsav.addOffer":
        ProgressDialogUtils.dismiss();
        addingOfferId = -1L;
        Snackbar.make(getSnackbarHost(), getString(R.string.offer_add_failed_named, desiredOffer.title), Snackbar.LENGTH_SHORT).show();
        // The screen is left even though the chosen offer was already removed, since only the add
        // failed.
        getActivity().getSupportFragmentManager().popBackStack();
        break;
    }
  }
}
