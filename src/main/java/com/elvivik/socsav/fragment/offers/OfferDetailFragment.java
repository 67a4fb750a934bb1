/*
 * Shows the detail screen for one offer. It takes an offer id from its arguments and loads the
 * offer from the cached Model, or through a session-wrapped network task when the offer is missing
 * or stale, then fills the image, savings, friends, collections, brands, categories, fine print
 * and terms once the result arrives on the EventBus. An integer state stored on the offer by
 * setOfferState drives the add/remove button and the private switch; it is recomputed after each
 * load and after the add/remove completion events. Bus handlers run only between onStart and
 * onStop, and loadOffer runs on every resume. View holders live from onCreateView to
 * onDestroyView.
 */
package com.elvivik.socsav.fragment.offers;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;
import com.elvivik.socsav.adapter.FacepileAdapter;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AnalyticsTracker;
import com.elvivik.socsav.analytics.event.CustomTapEvent;
import com.elvivik.socsav.analytics.event.OfferAddedEvent;
import com.elvivik.socsav.analytics.event.OfferRemovedEvent;
import com.elvivik.socsav.analytics.event.OfferViewEvent;
import com.elvivik.socsav.analytics.page.SectionPage;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.OfferByIdTask;
import com.elvivik.socsav.api.cartwheel.OfferLookupTask;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadTask;
import com.elvivik.socsav.data.myoffers.MyOffersTracker;
import com.elvivik.socsav.events.BooleanEvent;
import com.elvivik.socsav.events.VoidEvent;
import com.elvivik.socsav.flag.BooleanFlag;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.OfferResponseEvent;
import com.elvivik.socsav.events.offer.OfferStringEvent;
import com.elvivik.socsav.events.offer.OfferUserMetaDataEvent;
import com.elvivik.socsav.events.offer.UserStatusUpdateEvent;
import com.elvivik.socsav.holder.HttpRequestHolder;
import com.elvivik.socsav.events.ui.TitleEvent;
import com.elvivik.socsav.fragment.BaseFragment;
import com.elvivik.socsav.model.Brand;
import com.elvivik.socsav.model.Friend;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.MyOffersResult;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.OfferCategory;
import com.elvivik.socsav.model.OfferList;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.sharing.ShareHelper;
import com.elvivik.socsav.sound.SoundPlayer;
import com.elvivik.socsav.util.ImageUrlUtils;
import com.elvivik.socsav.util.OfferStatusUtils;
import com.elvivik.socsav.util.OfferUtils;
import com.elvivik.socsav.util.ProgressDialogUtils;
import com.elvivik.socsav.util.UiUtils;
import com.elvivik.socsav.view.FlowLayout;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the current offer and one view holder per screen section. Every binding method writes into
 * those holders, so they may only run while the view exists. The class is also the toolbar's menu
 * listener, which it uses for the share item.
 */
@SuppressWarnings("FieldCanBeLocal") 
public class OfferDetailFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {

    /**
     * Argument key for the id that loadOffer rereads on every resume.
     */
    private static final String OFFER_ID = "offerId";
    /**
     * Argument key for the string later passed into OfferAddedEvent.
     */
    private static final String OFFER_FINDING_METHOD = "offerFindingMethod";
    /**
     * Read in onCreate, but newInstance never stores it, so offer starts null unless a caller puts
     * a parcelable under this key.
     */
    private static final String OFFER = "offer";

    // ====================================================================================================
    // Toolbar and title

    @SuppressWarnings("unused")
    @BindView(R.id.title) TextView title;

    /**
     * Hosts the share menu item. Its visibility is set in onViewCreated, in showOffer and in
     * showUnavailableState, and the last call wins.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;

    // ====================================================================================================
    // Loading and error views

    @SuppressWarnings("unused")
    @BindView(R.id.offer_detail_loading) View loadingView;

    /**
     * Made visible with a retry click listener by showError4, and hidden whenever loading starts
     * or an offer is shown.
     */
    @SuppressWarnings("unused")
    @BindView(R.id.offer_detail_unavailable) View errorView;

    // ====================================================================================================
    // Content View content_container + injections

    @SuppressWarnings("unused")
    @BindView(R.id.content) View contentContainer;

    /**
     * Offer cache keyed by id string. loadOffer uses it first, and onOfferDetailsRetrieved reads
     * the loaded result back from it rather than from the event.
     */
    @Inject
    Model model;

    @Inject
    EventBus eventBus;

    /**
     * Its isAdded answer decides between the add and remove button modes and the image overlay in
     * updateRedeemedBadge.
     */
    @Inject
    MyOffersTracker myOffers;

    @Inject
    SoundPlayer cacheManager;

    /**
     * Used directly for removal, and handed to the load tasks built in loadOffer.
     */
    @Inject
    CartwheelRequests cartwheelApi;

    /**
     * Receives the finished share intent from onMenuItemClick.
     */
    @Inject
    ShareHelper shareManager;

    /**
     * Page and event tracking; logger below is a second, separate sink.
     */
    @Inject
    AnalyticsService analytics;

    // accessibility descriptions for the add/remove button and private switch
    private String removeLabel;
    /**
     * Loaded once in onCreate, because getString needs an attached fragment, and reused by the
     * button state methods.
     */
    private String addLabel;
    private String addPrivatelyLabel;
    /**
     * Applied to the private switch only when the offer itself is private; it is never cleared for
     * a non-private offer.
     */
    private String privateOfferLabel;

    //Section to include the offer info(image, discount etc)
    @SuppressWarnings("WeakerAccess")
    OfferViewHolder sectionInfo;

    // Section to include the Mutual Offer Friends
    private FriendsViewHolder sectionFriends;

    // Section to include all offer info (collection,brand,etc)
    private OfferInfoViewHolder sectionRedemptions;

    // Section to include details
    private DetailsViewHolder sectionDetails;

    // Section to include terms and conditions
    private TermsViewHolder sectionTerms;

    //AddRemove Button Section
    @SuppressWarnings("WeakerAccess")
    AddRemoveViewHolder addRemoveButtonSection;

    // Section for offer Private Switch
    private PrivateSwitchViewHolder sectionPrivate;

    // View is only inflated when the offer is unavailable
    @BindView(R.id.unavailable_button_stub) ViewStub unavailableButtonStub;
    /**
     * Stays null until the first showUnavailableState call. A ViewStub can be inflated only once,
     * so that call keeps the inflated view here and reuses it afterwards.
     */
    private View unavailableButton;

    /**
     * One instance is shared by every category link button built in bindOfferSections.
     */
    private View.OnClickListener categoryClickListener = new CategoryClickListener(this);
    /**
     * Attached to the add/remove button in showOffer, after an offer exists.
     */
    private View.OnClickListener addRemoveClickListener = new AddRemoveClickListener(this);

    /**
     * Built in onCreate, connected in onStart and disconnected in onStop. View actions can only be
     * started or ended while it is connected.
     */
    private GoogleApiClient googleApiClient;

    /**
     * Second analytics sink, fetched in onCreate; it records the detail page view and the add and
     * remove events keyed by offer id.
     */
    private AnalyticsTracker logger;
    /**
     * Both icons are created and tinted white in onCreateView and placed at the end of the button
     * text by the show states.
     */
    private Drawable addOfferIcon;
    private Drawable addedOfferIcon;

    /**
     * Returned by ButterKnife.bind; unbound in onDestroyView to release the bound views.
     */
    private Unbinder unbinder;
    
    /**
     * May be replaced by the API's own id in onOfferDetailsRetrieved, but loadOffer rereads the
     * argument, so each load starts again from the supplied id.
     */
    private String offerId;
    /**
     * Passed unchanged into OfferAddedEvent when an add completes.
     */
    String offerFindingMethod;

    /**
     * Only set to true, never reset here. It limits the showError path to the first qualifying
     * failure for the fragment's whole life.
     */
    private boolean apiErrorRetried;
    
    /**
     * The offer being displayed. Cache lookups and the add/remove events replace it, and
     * setOfferState writes its state field.
     */
    Offer offer;

    @SuppressWarnings(/* Required by FragmentManager */"unused")
    public OfferDetailFragment() {
    }

    /**
     * Static and routed through the application component instead of the injected field, so it can
     * be called without a fragment instance.
     */
    static void requestAuthentication() {
        SocialSavingsApplication.component().eventBus().post(new BooleanEvent(true));
    }

    /** Shows the progress dialog and asks the API to remove the current offer. */
    void removeOffer() {
        // The dialog stays up until removeOfferComplete or onApiCallFailed dismisses it.
        ProgressDialogUtils.show(getActivity(), getString(R.string.delete_offer_loading_msg));
        cartwheelApi.removeOffer(offer);
    }

    /**
     * Creates the fragment with its id and finding method in the argument bundle; the parcelable
     * offer key is not set here.
     */
    public static OfferDetailFragment newInstance(String offerId, String offerFindingMethod) {
        OfferDetailFragment instance = new OfferDetailFragment();
        Bundle args = new Bundle();
        args.putString(OFFER_ID, offerId);
        args.putString(OFFER_FINDING_METHOD, offerFindingMethod);
        instance.setArguments(args);
        return instance;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any injected field is touched; every later lifecycle method depends on
        // model, eventBus and the other injections.
        SocialSavingsApplication.component().inject(this);
        setNavVisible(false);
        
        if (getArguments() != null) {
            offerId = getArguments().getString(OFFER_ID);
            offerFindingMethod = getArguments().getString(OFFER_FINDING_METHOD);
            // getParcelable returns null when the key is absent, which is the case for fragments
            // made by newInstance.
            offer = getArguments().getParcelable(OFFER);
        }

        logger = AnalyticsTracker.getInstance();

        removeLabel = getString(R.string.accessibility_remove_button);
        addLabel = getString(R.string.accessibility_add_button);
        addPrivatelyLabel = getString(R.string.accessibility_add_privately_button);
        privateOfferLabel = getString(R.string.accessibility_private_offer);

        // Only the App Index API is added; the client is used solely for starting and ending view
        // actions.
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(AppIndex.API).build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_offer_detail, container, false);
        // Fills the @BindView fields from the inflated root. The section holders below use their
        // own findViewById lookups.
        unbinder = ButterKnife.bind(this, rootView);

        // containers
        sectionInfo = new OfferViewHolder(rootView.findViewById(R.id.section_info));
        sectionFriends = new FriendsViewHolder(rootView.findViewById(R.id.section_friends));
        // Tapping a face in the pile posts an HttpRequestHolder that wraps that friend's
        // friendRequest onto the bus.
        sectionFriends.friendsAdapter = new FacepileAdapter(getActivity(),
                friend -> eventBus.post(new HttpRequestHolder(friend.friendRequest)));
        sectionRedemptions = new OfferInfoViewHolder(rootView.findViewById(R.id.section_redemptions));
        sectionDetails = new DetailsViewHolder(rootView.findViewById(R.id.section_details));
        addRemoveButtonSection = new AddRemoveViewHolder(rootView.findViewById(R.id.add_remove_button));
        sectionTerms = new TermsViewHolder(rootView.findViewById(R.id.section_terms_and_conditions));
        sectionPrivate = new PrivateSwitchViewHolder(rootView.findViewById(R.id.section_private));

        // From M onward the theme-aware getDrawable is used; older versions go through
        // VectorDrawableCompat so the vector resources still inflate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            addOfferIcon = getResources().getDrawable(R.drawable.ic_add_offer, getContext().getTheme());
            addedOfferIcon = getResources().getDrawable(R.drawable.ic_offer_added, getContext().getTheme());
        } else {
            addOfferIcon = android.support.graphics.drawable.VectorDrawableCompat.create(getResources(), R.drawable.ic_add_offer, null);
            addedOfferIcon = android.support.graphics.drawable.VectorDrawableCompat.create(getResources(), R.drawable.ic_offer_added, null);
        }
        // SRC_IN keeps each icon's shape but paints it fully white, so the icon shows the same on
        // both button backgrounds.
        addOfferIcon.setColorFilter(
            android.support.v4.content.ContextCompat.getColor(getActivity(), android.R.color.white), PorterDuff.Mode.SRC_IN);
        addedOfferIcon.setColorFilter(
            android.support.v4.content.ContextCompat.getColor(getActivity(), android.R.color.white), PorterDuff.Mode.SRC_IN);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both are hidden here; onResume then calls showLoading, which decides what is visible
        // while the offer loads.
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    
        toolbar.setNavigationIcon(getUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(OfferDetailBackClickListener.create(this));
        toolbar.inflateMenu(R.menu.share);
        toolbar.setOnMenuItemClickListener(this);
        title.setText(getString(R.string.page_title_offer_details));

        // At this point offer is only known if it came in the arguments; showOffer recalculates
        // this visibility once an offer is loaded.
        boolean visible = offer != null && offer.facebookInfo != null;
        toolbar.getMenu().findItem(R.id.action_share).setVisible(visible);
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.trackPage(new SectionPage("offer detail"));

        // Shows the loading view before loadOffer, so a cache hit moves straight to content and a
        // network load keeps the loading view until an event arrives.
        showLoading();

        loadOffer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so results posted while the fragment is stopped are not
        // delivered to these handlers.
        eventBus.register(this);

        // Skips connecting when the client is still connected, so a second onStart does not start
        // another connection.
        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);

        // Only end the view action when one could have been started
        if (offer != null
                && offer.offerDetailsRequest != null
                && offer.offerDetailsRequest.appUrl != null
                && offer.offerDetailsRequest.webUrl != null) {
            // Ends the action that showOffer started under the same URL checks; a fresh but equal
            // action is built for the call.
            AppIndex.AppIndexApi.end(googleApiClient, buildViewAction());
        }
        // Disconnects every time, so the next onStart reconnects.
        googleApiClient.disconnect();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancel any pending image load
        Picasso.with(getActivity()).cancelRequest(sectionInfo.imageView);
        sectionInfo.imageView = null;

        // All holders are dropped. The bus was already unregistered in onStop, which runs before
        // this, so no handler should touch them afterwards.
        sectionInfo = null;
        sectionFriends = null;
        sectionRedemptions = null;
        sectionDetails = null;
        sectionTerms = null;
        addRemoveButtonSection = null;
        sectionPrivate = null;
        unavailableButton = null;

        // Null when onCreateView never ran, for example if the view was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Has three paths. A fresh cached copy is shown at once; a stale cached copy goes to
     * OfferByIdTask; an uncached id goes to OfferLookupTask. Both network tasks are wrapped in
     * SessionLoadTask, and the fragment then waits for bus events. A null id does nothing, so the
     * loading view from onResume stays visible.
     */
    final void loadOffer() {
        offerId = getArguments().getString(OFFER_ID);
        if (offerId != null) {
            if (model.hasOfferId(offerId)) {
                // We have an id, and we have a cached copy of the offer
                if (!model.getOfferById(offerId).isStale) {
                    offer = model.getOfferById(offerId);
                    showOffer();
                } else {
                    // The cached copy is stale, so reload it
                    CartwheelRequests api = cartwheelApi;
                    // A random 64-bit request id taken from the low half of a fresh UUID, made new
                    // for every load.
                    long requestId = UUID.randomUUID().getLeastSignificantBits();
                    new SessionLoadTask(new OfferByIdTask(api, offerId, requestId)).execute();
                    api.syncWifiBadge();
                }
            } else {
                // The offer is not cached, so load its details from the network
                CartwheelRequests api = cartwheelApi;
                long requestId = UUID.randomUUID().getLeastSignificantBits();
                new SessionLoadTask(new OfferLookupTask(api, offerId, requestId)).execute();
                api.syncWifiBadge();
            }
        }
    }

    /**
     * Runs in this order: tracking and indexing, swap to the content view, bind the info section,
     * compute the button state, then friends, sections, terms, state-specific details and finally
     * the accessibility announcement of the title.
     */
    private void showOffer() {
        toolbar.getMenu().findItem(R.id.action_share).setVisible(offer.facebookInfo != null);

        if (offer != null) {
            offer.pageName = 9;
            analytics.trackEvent(new OfferViewEvent(offer));
            // Recorded each time showOffer runs, including reloads on resume.
            logger.trackPageView("offer_detail_view", String.valueOf(offer.offerId));

            // Indexing needs both URLs present because buildViewAction parses webUrl; onStop
            // checks the same three conditions before ending the action.
            if (offer.offerDetailsRequest != null
                    && offer.offerDetailsRequest.appUrl != null
                    && offer.offerDetailsRequest.webUrl != null) {
                AppIndex.AppIndexApi.start(googleApiClient, buildViewAction());
            }
        }

        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        // Content is made visible before binding, so sections that are hidden below start from
        // their layout defaults.
        contentContainer.setVisibility(View.VISIBLE);

        if (offer == null) {
            // Without an offer only the info section is hidden here; the other sections decide
            // their own visibility further down.
            sectionInfo.rootView.setVisibility(View.GONE);
        } else {
            // Bind image
            if (offer.imageRequest != null) {
                // A blank URL skips the request entirely, leaving whatever the image view already
                // shows; otherwise the image is fitted, centred inside, shown without fade and
                // reported to OfferDetailImageCallback.
                String imageUrl = ImageUrlUtils.getImageUrl(offer.imageRequest);
                if (!UiUtils.isBlank(imageUrl)) {
                    RequestCreator request = Picasso.with(getActivity()).load(imageUrl);
                    request.noFade();
                    request.fit()
                        .placeholder(R.drawable.offer_image_placeholder)
                        .centerInside()
                        .into(sectionInfo.imageView,
                            new OfferDetailImageCallback(this));
                }
            }

            // Bind core offer details: discount, title, subtitle
            sectionInfo.rootView.setVisibility(View.VISIBLE);
            // The savings text comes from the discount value and type together, through
            // OfferUtils.formatSavings.
            sectionInfo.percentOffText.setText(
                    OfferUtils.formatSavings(getActivity(), offer.discount.value, offer.discount.type));
            sectionInfo.titleText.setText(offer.title);
            sectionInfo.subtitleText.setText(offer.subtitle);

            // Bind buttons
            addRemoveButtonSection.rootView.setOnClickListener(addRemoveClickListener);

            // Toolbar menu item Share
            if (offer.hidden) {
                toolbar.getMenu().findItem(R.id.action_share).setVisible(false);
            }
            else {
                toolbar.getMenu().findItem(R.id.action_share).setVisible(true);
            }

            if (offer.privateOffer) {
                sectionPrivate.privateSwitch.setContentDescription(privateOfferLabel);
            }

            // Bind fine print (exclusion, expiration)
            if (offer.details != null && !UiUtils.isBlank(offer.details.exclusion)) {
                sectionInfo.exclusionText.setText(offer.details.exclusion);
            }

            bindExpiration();

            // Do after offer is fully bound
            setOfferState(OfferStatusUtils.computeStatus(
                    offer.privateOffer,
                    offer.limitReached,
                    myOffers.isAdded(offer),
                    offer));
        }

        // Stays null when there is no offer or no social context, which hides the friends section
        // below.
        List<Friend> socialFriends = null;
        if (offer != null && offer.socialContext != null) {
            socialFriends = offer.socialContext.diggedFriends;
        }

        // Bind Mutual Friends Digs, don't show if there's no friends
        if (socialFriends != null && !socialFriends.isEmpty()) {
            sectionFriends.rootView.setVisibility(View.VISIBLE);

            // The count is passed twice for the first string, once to pick the plural form and
            // once as its format argument; for 3 friends the "other" form is formatted with 3. The
            // suffix only uses the count to pick its form.
            final int numFriendDigs = socialFriends.size();

            SpannableStringBuilder diggedText = new SpannableStringBuilder();
            String digsText = getResources().getQuantityString(
                    R.plurals.offer_details_dig_friends,
                    numFriendDigs,
                    numFriendDigs);
            String digsSuffixText = getResources().getQuantityString(
                    R.plurals.offer_details_dig_friends_suffix, numFriendDigs);
            diggedText.append(digsText)
                    .append(digsSuffixText);

            sectionFriends.friendDigMessage.setText(diggedText);
            // A new horizontal layout manager is attached on every showOffer, replacing the one
            // from any earlier bind.
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            sectionFriends.facepileList.setLayoutManager(manager);
            sectionFriends.friendsAdapter.setFriends(socialFriends);
            sectionFriends.facepileList.setAdapter(sectionFriends.friendsAdapter);
        } else {
            sectionFriends.rootView.setVisibility(View.GONE);
        }

        bindOfferSections();

        // bind legal copy
        if (offer != null && !TextUtils.isEmpty(offer.legalCopy)) {
            sectionTerms.rootView.setVisibility(View.VISIBLE);
            sectionTerms.termsText.setText(offer.getLegalCopy());
        } else {
            sectionTerms.rootView.setVisibility(View.GONE);
        }

        // On the first showOffer the switch is set by setOfferState before this listener is
        // attached; every later call replaces the listener with a fresh one.
        sectionPrivate.privateSwitch.setOnCheckedChangeListener(new OfferDetailSwitchListener(this));

        // States that show the details section and the unavailable button
        switch (offer.state) {
            case 99:
            case 111:
            case 333:
                sectionDetails.rootView.setVisibility(View.VISIBLE);
                sectionInfo.exclusionText.setVisibility(View.GONE);
                sectionDetails.detailsText.setVisibility(View.VISIBLE);
                sectionDetails.detailsText.setText(offer.details != null ? offer.details.description : null);
                bindExpiration();
                CharSequence onYourCard = sectionInfo.expiresText.getText();
                sectionInfo.expiresText.setText(onYourCard);
                showUnavailableState();
                break;

            case 222:
                if (offer.details == null) {
                    sectionDetails.rootView.setVisibility(View.GONE);
                } else {
                    sectionDetails.rootView.setVisibility(View.VISIBLE);
                    sectionInfo.exclusionText.setVisibility(View.GONE);
                    sectionDetails.detailsText.setVisibility(View.VISIBLE);
                    sectionDetails.detailsText.setText(offer.details.description);
                    bindExpiration();
                    showUnavailableState();
                }
                break;

            // Other states show the details section only when details exist, and hide the
            // description line when its text is empty.
            default:
                if (offer.details == null) {
                    sectionDetails.rootView.setVisibility(View.GONE);
                } else {
                    sectionDetails.rootView.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(offer.details.description)) {
                        sectionDetails.detailsText.setVisibility(View.GONE);
                    } else {
                        sectionDetails.detailsText.setVisibility(View.VISIBLE);
                        sectionDetails.detailsText.setText(offer.details.description);
                    }
                }
                break;
        }

        // Runs after all binding so accessibility services announce the title once the content is
        // in place.
        AccessibilityAnnouncer.announce(getView(), offer.title);
    }

    /**
     * Handles the result of either load task. The offer is read back from the model under the id
     * used for the request, not taken from event.offer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onOfferDetailsRetrieved(OfferStringEvent event) {
        offer = model.getOfferById(offerId);
        String originalSuppliedOfferId = event.key;
        int retrievedOfferId = event.offer.offerId;
        // Example: a lookup for "1234" whose result carries offerId 5678 sets offerId to "5678". A
        // zero id, or a key that does not match the current offerId, leaves it unchanged.
        if (retrievedOfferId != 0 && offerId.equals(originalSuppliedOfferId)) {
            // Switch to the id returned by the API for the supplied one
            offerId = String.valueOf(retrievedOfferId);
        }
        if (offer != null) {
            showOffer();
        } else {
            // A result that is not in the model is treated as not found: the retry view is shown,
            // and a toast appears when the fragment is still attached.
            showError4();
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "This item could not be found", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onMyProfileRetrieved(UserStatusUpdateEvent event) {
        // Re-broadcasts the status update as a VoidEvent and changes nothing in this fragment.
        eventBus.post(new VoidEvent());
    }

    /**
     * Dispatches on the failed call's name; failures from any other call are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onApiCallFailed(ErrorEvent event) {
        if (event.message.equals("com.elvivik.socsav.getOfferDetails")) {
            // A failed detail load always shows the retry view. On the first failure with status
            // category 5 it also calls showError; any other failure shows the not-found toast.
            showError4();

            if (event.getStatusCategory() == 5 && !apiErrorRetried) {
                apiErrorRetried = true;
                showError();
            } else {
                Toast.makeText(getActivity(), "This item could not be found", Toast.LENGTH_LONG).show();
            }
        } else if (event.message.equals("com.elvivik.socsav.addOffer") ||
                event.message.equals("com.elvivik.socsav.removeOffer")) {
            // Add and remove failures only close the progress dialog, plus the same one-time
            // showError for status category 5; the button state is left untouched.
            ProgressDialogUtils.dismiss();
            if (event.getStatusCategory() == 5 && !apiErrorRetried) {
                apiErrorRetried = true;
                showError();
            }
        }
    }

    /** Loading problem. Show refresh button with failed message. */
    private void showError4() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // A new retry listener is attached on every call, replacing the previous one.
        errorView.setOnClickListener(new RefreshClickListener(this, (byte) 0));
        contentContainer.setVisibility(View.GONE);
    }

    /** Show a progress bar until the offer has finished loading. */
    final void showLoading() {
        // Shows only the loading view; showOffer or showError4 later replaces it.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
    }

    /**
     * Callers must check that offer and offerDetailsRequest.webUrl are non-null first. The
     * description joins title and subtitle with one space, so "Shoes" and "20% off" become "Shoes
     * 20% off".
     */
    private Action buildViewAction() {
        String title = offer.title;
        String description = offer.title + " " + offer.subtitle;
        Uri uri = Uri.parse(offer.offerDetailsRequest.webUrl);

        Thing thing = new Thing.Builder()
                .setName(title)
                .setDescription(description)
                .setUrl(uri)
                .build();

        // Builds a completed view action whose object is the offer, addressed by its web URL.
        return new Action.Builder("http://schema.org/ViewAction")
                .setObject(thing)
                .setActionStatus("http://schema.org/CompletedActionStatus")
                .build();
    }

    /** Collections, Brands, Categories, Redemptions */
    private void bindOfferSections() {
        // Each part below hides its own label and layout when it has no data; a null offer hides
        // the whole section.
        if (offer == null) {
            sectionRedemptions.rootView.setVisibility(View.GONE);
        } else {
            // Collections and brands
            sectionRedemptions.rootView.setVisibility(View.VISIBLE);

            // Shown only for a positive count on non-DMC offers, grouped in US format, so 12345
            // becomes "12,345" on any device locale.
            if (offer.totalRedemptions > 0 && !offer.isDMCOffer()) {
                sectionRedemptions.totalRedemptions.setText(NumberFormat.getInstance(Locale.US).format(offer.totalRedemptions));
            } else {
                sectionRedemptions.totalRedemptionsLabel.setVisibility(View.GONE);
                sectionRedemptions.totalRedemptions.setVisibility(View.GONE);
            }

            sectionRedemptions.offerIdText.setText(String.valueOf(offer.offerId));

            // Offer collections
            List<OfferList> offerLists = offer.details != null ? offer.details.featuredIn : null;
            if (offerLists != null && !offerLists.isEmpty()) {
                FlowLayout flowLayout = sectionRedemptions.collectionsLayout;
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                flowLayout.removeAllViews();
                // Each name gets a trailing comma except one equal to the last entry, so A, B, C
                // read "A," "B," "C" and a single collection gets no comma.
                OfferList lastCollection = offerLists.get(offerLists.size() - 1);

                for (OfferList offerList : offerLists) {
                    Button button = (Button) inflater.inflate(R.layout.link_button, flowLayout, false);
                    // The host activity is cast to TabNavigator, so this screen requires an
                    // activity that implements it.
                    button.setOnClickListener(new CollectionClickListener((TabNavigator) getActivity(), model, offerList));
                    flowLayout.addView(button);
                    boolean addComma = offerLists.size() > 1 && !offerList.equals(lastCollection);
                    if (addComma) {
                        button.setText(offerList.name + ",");
                    } else {
                        button.setText(offerList.name);
                    }
                }
            } else {
                sectionRedemptions.collectionLabel.setVisibility(View.GONE);
                sectionRedemptions.collectionsLayout.setVisibility(View.GONE);
            }

            // Offer brands
            List<Brand> brands = offer.details != null ? offer.details.brands.other : null;
            if (brands != null && !brands.isEmpty()) {
                bindBrands(sectionRedemptions.brandLayout, brands);
            } else {
                sectionRedemptions.brandLabel.setVisibility(View.GONE);
                sectionRedemptions.brandLayout.setVisibility(View.GONE);
            }

            // Offer categories, shown from the top-level parent down to the first category
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            List<OfferCategory> categories = offer.details != null ? offer.details.categories : null;
            // The layout is cleared every time so repeated binds do not stack duplicate links.
            sectionRedemptions.categoryLayout.removeAllViews();

            if (categories != null && !categories.isEmpty()) {
                // Only the first category is used. Walking up parentCategory pushes a button and
                // then an arrow for each level, and popping reverses the order, so Sneakers under
                // Shoes under Apparel shows as Apparel > Shoes > Sneakers. The chain must end in
                // null for the loop to stop.
                Stack<View> stack = new Stack<>();

                // Walk to top-level parent category
                OfferCategory selected = categories.get(0);
                OfferCategory current;

                while (selected != null) {
                    current = selected;

                    Button button = (Button) inflater.inflate(R.layout.link_button, sectionRedemptions.categoryLayout, false);
                    button.setText(current.name);
                    // The category object is attached as the button's tag, and the shared
                    // categoryClickListener is set on it.
                    button.setTag(current);
                    button.setOnClickListener(this.categoryClickListener);
                    stack.push(button);

                    // Arrow
                    selected = current.parentCategory;
                    if (selected != null) {
                        TextView arrow = (TextView) inflater.inflate(R.layout.link_arrow, sectionRedemptions.categoryLayout, false);
                        stack.push(arrow);
                    }
                }

                while (!stack.empty()) {
                    sectionRedemptions.categoryLayout.addView(stack.pop());
                }
            } else {
                sectionRedemptions.categoryLabel.setVisibility(View.GONE);
                sectionRedemptions.categoryLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the layout, then adds one link button per brand with the same comma rule as
     * collections: every name except one equal to the last entry ends in a comma.
     */
    private void bindBrands(FlowLayout flowLayout, List<Brand> brands) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        flowLayout.removeAllViews();
        // Requires a non-empty list; the caller only calls this after checking that.
        Brand lastBrand = brands.get(brands.size() - 1);
        boolean addComma;

        for (Brand brand : brands) {
            Button button = (Button) inflater.inflate(R.layout.link_button, flowLayout, false);
            button.setOnClickListener(new BrandClickListener(model, brand));
            flowLayout.addView(button);
            addComma = brands.size() > 1 && !brand.equals(lastBrand);
            if (addComma) {
                button.setText(brand.name + ",");
            } else {
                button.setText(brand.name);
            }
        }
    }

    /** Shows the expiration date, or hides it when the offer has none. */
    private void bindExpiration() {
        // Safe to call repeatedly, because it rebuilds the whole text each time. An empty
        // expiration string hides the line.
        if (TextUtils.isEmpty(offer.getLongExpirationDateString())) {
            sectionInfo.expiresText.setVisibility(View.GONE);
        } else {
            sectionInfo.expiresText.setVisibility(View.VISIBLE);
            // The label wording depends on isExpired, and both wordings take the long date string
            // as their format argument.
            StringBuilder expirationDateText = new StringBuilder(
                getString(
                    offer.isExpired() ?
                        R.string.offer_details_label_expired_date : R.string.offer_details_label_expiration_date,
                        offer.getLongExpirationDateString()));
            if (offer.isDMCOffer()) {
                // DMC offers get two spaces and the coupon note appended after the date.
                expirationDateText.append("  ").append(getString(R.string.mfr_coupon));
            }
            sectionInfo.expiresText.setText(expirationDateText.toString());
        }
    }

    /**
     * Runs when an add succeeds. It marks the my-offers list stale, closes the dialog, announces
     * the change, replaces the offer with the one from the response, tracks it together with its
     * private flag and finding method, flags the model entry for this id, and refreshes the badge
     * and button state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void addOfferComplete(OfferResponseEvent event) {
        MyOffersResult myOffersResult = model.getMyOffers();
        if (myOffersResult != null) {
            myOffersResult.setStale(true);
        }
        ProgressDialogUtils.dismiss();
        AccessibilityAnnouncer.announceResource(addRemoveButtonSection.rootView, R.string.accessibility_added_offer);
        eventBus.post(new VoidEvent());

        Offer newOffer = event.offer;
        offer = newOffer;

        analytics.trackEvent(
            new OfferAddedEvent(
                newOffer,
                newOffer.privateOffer,
                offerFindingMethod));

        logger.trackEvent("offer_add", String.valueOf(offer.offerId));
        model.setLoadedOfferStale(String.valueOf(offer.offerId));
        updateRedeemedBadge();
        // Here the state comes from OfferStatusUtils.getStatus on the returned offer rather than
        // from computeStatus.
        setOfferState(OfferStatusUtils.getStatus(offer));
    }

    /**
     * Same sequence as addOfferComplete for a removal, except that the removal event carries no
     * private flag or finding method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void removeOfferComplete(OfferUserMetaDataEvent event) {
        ProgressDialogUtils.dismiss();
        AccessibilityAnnouncer.announceResource(addRemoveButtonSection.rootView, R.string.accessibility_removed_offer);
        MyOffersResult myOffersResult = model.getMyOffers();
        if (myOffersResult != null) {
            myOffersResult.setStale(true);
        }

        Offer newOffer = event.offer;
        eventBus.post(new VoidEvent());
        offer = newOffer;
        analytics.trackEvent(new OfferRemovedEvent(newOffer));
        logger.trackEvent("offer_remove", String.valueOf(offer.offerId));
        model.setLoadedOfferStale(String.valueOf(offer.offerId));
        updateRedeemedBadge();
        setOfferState(OfferStatusUtils.getStatus(offer));
    }

    /**
     * Ignored before any offer is loaded. The private flag comes from the switch, so a position
     * the user has chosen but not yet saved is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onAddedOffersUpdated(BooleanFlag f) {
        if (offer != null) {
            updateRedeemedBadge();
            setOfferState(OfferStatusUtils.computeStatus(
                    sectionPrivate.privateSwitch.isChecked(),
                    offer.limitReached,
                    myOffers.isAdded(offer),
                    offer));
        }
    }

    /**
     * Has three outcomes. A redeemed DMC offer gets the redeemed icon and a 0.2 alpha image; an
     * added offer shows the selection overlay with the same dimming; otherwise the overlay is
     * hidden and full opacity is restored.
     */
    final void updateRedeemedBadge() {
        if (offer != null && sectionInfo.imageView != null) {
            // For DMC offers label must be non-null, because equalsIgnoreCase is called on it.
            if (offer.isDMCOffer() && offer.label.equalsIgnoreCase("redeemed")) {
                sectionInfo.selectedImageView.setImageResource(R.drawable.redeemed_icon);
                sectionInfo.selectedImageView.setVisibility(View.VISIBLE);
                sectionInfo.imageView.setAlpha(0.2f);
            } else if (myOffers.isAdded(offer)) {
                if (sectionInfo.selectedImageView != null) {
                    sectionInfo.selectedImageView.setVisibility(View.VISIBLE);
                    sectionInfo.imageView.setAlpha(0.2f);
                }
            } else {
                if (sectionInfo.selectedImageView != null) {
                    sectionInfo.selectedImageView.setVisibility(View.GONE);
                    sectionInfo.imageView.setAlpha(1.0f);
                }
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Only the share item is handled, and the method returns false for every item.
        switch (item.getItemId()) {
            case R.id.action_share:
                analytics.trackEvent(
                    new CustomTapEvent("mainMenuTaps", "main menu - share"));

                Offer targetOffer = offer;

                // Without a share URL the user sees a failure toast, a warning is logged and no
                // intent is sent.
                if(targetOffer.facebookInfo == null || targetOffer.facebookInfo.facebookURL == null){
                    Toast.makeText(
                        getContext(),
                        R.string.offer_share_failed,
                        Toast.LENGTH_SHORT)
                            .show();
                    timber.log.Timber.w("Failed to offer, no offer meta data");
                    break;
                }

                String facebookURL = targetOffer.facebookInfo.facebookURL;
                String savings = OfferUtils.formatSavings(getContext(), targetOffer.discount.value, targetOffer.discount.type);
                // The savings text goes into the share template, and the result is then combined
                // with the URL into the full text; the message and URL are also attached as
                // separate extras.
                String shareMessage = String.format(getString(R.string.share_offer), savings);
                String longSharingString = getString(R.string.share_generic_format, shareMessage, facebookURL);

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, longSharingString);
                share.putExtra("cartwheelMessage", shareMessage);
                share.putExtra("cartwheelUrl", facebookURL );

                shareManager.share((android.support.v7.app.AppCompatActivity) getActivity(), share);

                break;
            default:
                break;
        }
        return false;
    }
    /**
     * Updates the add/remove button and the private switch for the given offer state and
     * stores the state on the offer.
     */
    final void setOfferState(int state) {
        // The state is stored before any view change, because showOffer's switch statement reads
        // offer.state back right after calling this.
        offer.state = state;
        switch (state) {
            // States 11 to 44 all show the remove button with the private switch locked; only 11
            // also shows the private icon and forces the switch on.
            case 11:
                showRemoveState();
                addRemoveButtonSection.privateIcon.setVisibility(View.VISIBLE);
                sectionPrivate.privateSwitch.setChecked(true);
                sectionPrivate.privateSwitch.setEnabled(false);
                break;

            case 22:
                showRemoveState();
                addRemoveButtonSection.privateIcon.setVisibility(View.GONE);
                sectionPrivate.privateSwitch.setEnabled(false);
                break;

            case 33:
                showRemoveState();
                addRemoveButtonSection.privateIcon.setVisibility(View.GONE);
                sectionPrivate.privateSwitch.setEnabled(false);
                break;

            case 44:
                addRemoveButtonSection.privateIcon.setVisibility(View.GONE);
                sectionPrivate.privateSwitch.setEnabled(false);
                showRemoveState();
                break;

            // Here showAddPrivateState may enable the switch, but the line below disables it
            // again, so 55 always ends locked with the private icon shown.
            case 55:
                showAddPrivateState();
                addRemoveButtonSection.privateIcon.setVisibility(View.VISIBLE);
                sectionPrivate.privateSwitch.setEnabled(false);
                break;

            // Leaves the switch enabled or locked according to whether the offer itself is
            // private.
            case 66:
                showAddPrivateState();
                break;

            case 77:
                addRemoveButtonSection.privateIcon.setVisibility(View.GONE);
                sectionPrivate.privateSwitch.setEnabled(false);
                showAddState();
                break;

            // The only state that resets the switch to off and lets the user change it.
            case 88:
                showAddState();
                addRemoveButtonSection.privateIcon.setVisibility(View.GONE);
                sectionPrivate.privateSwitch.setChecked(false);
                sectionPrivate.privateSwitch.setEnabled(true);
                break;

            // States 99, 111 and 222 hide the button and show the unavailable button. 333 and any
            // unknown value change nothing here; showOffer handles 333.
            case 99:
            case 111:
            case 222:
                showUnavailableState();
                break;

            default:
                break;
        }
    }

    /**
     * Hides any unavailable button and turns the add/remove button into remove mode. The "REMOVE"
     * tag is one of three tag strings that tell the button's modes apart.
     */
    private void showRemoveState() {
        if (unavailableButton != null) {
            unavailableButton.setVisibility(View.GONE);
        }
        addRemoveButtonSection.rootView.setVisibility(View.VISIBLE);
        addRemoveButtonSection.rootView.setClickable((true));
        addRemoveButtonSection.addRemoveText.setText(getString(R.string.remove_offer_button));
        addRemoveButtonSection.rootView.setContentDescription(removeLabel);
        addRemoveButtonSection.rootView.setTag("REMOVE");
        // Letter spacing exists only from Lollipop on, so older devices keep the default spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            addRemoveButtonSection.addRemoveText.setLetterSpacing(0.2f);
        }
        addRemoveButtonSection.rootView.setBackgroundResource(R.drawable.teal_button_selector);
        addRemoveButtonSection.addRemoveText.setCompoundDrawablesWithIntrinsicBounds(null, null, addedOfferIcon, null);
        // The text appearance setter that takes a Context is used before M, and the one-argument
        // form from M on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            addRemoveButtonSection.addRemoveText.setTextAppearance(getActivity(), R.style.turtlewax_remove_button);
        } else {
            addRemoveButtonSection.addRemoveText.setTextAppearance(R.style.turtlewax_remove_button);
        }
    }

    /**
     * Mirror of showRemoveState for add mode: "ADD" tag, red selector and the plus icon.
     */
    private void showAddState() {
        if (unavailableButton != null) {
            unavailableButton.setVisibility(View.GONE);
        }
        addRemoveButtonSection.rootView.setVisibility(View.VISIBLE);
        addRemoveButtonSection.rootView.setClickable((true));
        addRemoveButtonSection.rootView.setContentDescription(addLabel);
        addRemoveButtonSection.addRemoveText.setText(getString(R.string.add_offer_button));
        addRemoveButtonSection.rootView.setTag("ADD");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            addRemoveButtonSection.addRemoveText.setLetterSpacing(0.2f);
        }
        addRemoveButtonSection.rootView.setBackgroundResource(R.drawable.red_button_selector);
        addRemoveButtonSection.addRemoveText.setCompoundDrawablesWithIntrinsicBounds(null, null, addOfferIcon, null);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            addRemoveButtonSection.addRemoveText.setTextAppearance(getActivity(), R.style.turtlewax_add_button);
        } else {
            addRemoveButtonSection.addRemoveText.setTextAppearance(R.style.turtlewax_add_button);
        }
    }

    /**
     * Starts from add mode, then overrides the description and tag and turns the private switch
     * on; the switch stays editable only when the offer is not private itself.
     */
    private void showAddPrivateState() {
        showAddState();
        addRemoveButtonSection.rootView.setContentDescription(addPrivatelyLabel);
        addRemoveButtonSection.rootView.setTag("ADD_PRIVATE");
        addRemoveButtonSection.rootView.setVisibility(View.VISIBLE);

        sectionPrivate.privateSwitch.setChecked(true);
        if (offer.privateOffer) {
            // Is Private and Can't change
            sectionPrivate.privateSwitch.setEnabled(false);
        } else {
            sectionPrivate.privateSwitch.setEnabled(true);
        }

    }

    /**
     * Tracks the tap before handing back navigation to the activity.
     */
    final void onBackClicked() {
        analytics.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - back"));
        getActivity().onBackPressed();
    }

    // the unavailable offer's button searches for offers like it
    final void onSecondaryClicked() {
        // Posts the offer title as a TitleEvent.
        eventBus.post(new TitleEvent(offer.title));
    }

    /**
     * Hides the add/remove button, locks the switch and hides share. Later binding in showOffer
     * does not turn share back on after this has run.
     */
    private void showUnavailableState() {
        addRemoveButtonSection.rootView.setVisibility(View.GONE);
        sectionPrivate.privateSwitch.setEnabled(false);

        toolbar.getMenu().findItem(R.id.action_share).setVisible(false);

        if (unavailableButton == null) {
            unavailableButton = unavailableButtonStub.inflate();
        }
        unavailableButton.setVisibility(View.VISIBLE);
        // The click listener is replaced with a fresh one on every call.
        unavailableButton.setOnClickListener(OfferDetailSecondaryClickListener.create(this));
    }
}
