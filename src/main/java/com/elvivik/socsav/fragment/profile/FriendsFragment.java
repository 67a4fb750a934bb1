/*
 * Shows the user's friends in a searchable list and adds an app-invite menu item. A load needs the
 * user's profile first: without it the profile is fetched, and a UserStatusUpdateEvent then forces
 * a friends load; with it, friends come from a background task, and its FriendsEvent or ErrorEvent
 * arrives on the event bus. Once friends are shown, the fragment may ask Facebook for the
 * user_friends permission and, with exactly one friend, show a promo dialog. A friend deep link
 * opens FriendDetailsFragment.
 */
package com.elvivik.socsav.fragment.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.profile.FriendsFilterAdapter;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AnalyticsTracker;
import com.elvivik.socsav.analytics.event.CustomTapEvent;
import com.elvivik.socsav.analytics.event.PageViewEvent;
import com.elvivik.socsav.analytics.page.SectionPage;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.FriendsTask;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadTask;
import com.elvivik.socsav.dialog.FacebookPromoDialogFragment;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.FriendsEvent;
import com.elvivik.socsav.events.offer.UserStatusUpdateEvent;
import com.elvivik.socsav.fragment.BaseFragment;
import com.elvivik.socsav.model.Friend;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.util.ToastUtils;
import com.elvivik.socsav.deeplink.DeepLink;
import com.elvivik.socsav.deeplink.FriendDeepLink;
import com.elvivik.socsav.view.CustomEditTextControl;
import com.elvivik.socsav.view.decoration.DividerItemDecoration;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * Lists the user's friends.
 */
public class FriendsFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {

    private Unbinder unbinder;
    /**
     * Facebook callback manager created in onCreate; showFriends registers the permission callback
     * on it.
     */
    private CallbackManager callbackManager;
    /**
     * Set on the first category-5 failure, so showError runs at most once per instance; nothing in
     * this class clears it.
     */
    private boolean retried;
    /**
     * True after any showFriends call, even when the model had no list, which lets
     * loadFriends(false) redraw from the model without a request.
     */
    private boolean friendsLoaded = false;

    @Inject
    Model model;

    @Inject
    EventBus eventBus;

    @Inject
    AnalyticsService analytics;

    @Inject
    CartwheelRequests cartwheelService;

    FriendsFilterAdapter adapter;

    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.friends_list)
    RecyclerView friendsList;
    @BindView(R.id.loading)
    View loadingView;
    @BindView(R.id.unavailable)
    View errorView;
    @BindView(R.id.empty)
    View emptyView;
    @BindView(R.id.search)
    CustomEditTextControl search;

    /**
     * Static entry point for a forced reload; it does the same as retryLoadFriends.
     */
    static void reloadFriends(FriendsFragment fragment) {
        fragment.loadFriends(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getAppComponent().inject(this);
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friends, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        toolbar.setNavigationIcon(getUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        // The navigation click goes through FriendsActionClickListener.
        toolbar.setNavigationOnClickListener(FriendsActionClickListener.create(this));
        toolbar.inflateMenu(R.menu.friends);
        toolbar.setOnMenuItemClickListener(this);
        title.setText(getString(R.string.friends));
        search.addTextChangedListener(new SearchTextWatcher(this));

        // The adapter starts with the current profile, which may still be null;
        // onMyProfileRetrieved supplies it later.
        adapter = new FriendsFilterAdapter(model.getMyProfile());
        friendsList.setAdapter(adapter);
        friendsList.setLayoutManager(new LinearLayoutManager(getContext()));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext());
        dividerItemDecoration.drawable = ContextCompat.getDrawable(getContext(), R.drawable.teal_list_divider);
        friendsList.addItemDecoration(dividerItemDecoration);

        // Not forced, so a view re-created after a load redraws from the model.
        loadFriends(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        SocialSavingsApplication.getAppComponent().eventBus().register(this);
    }

    @Override
    protected final void handleEvent(DeepLink deepLink) {
        // Only friend deep links are handled; others are ignored.
        if (deepLink instanceof FriendDeepLink) {
            FriendDetailsFragment fragment = FriendDetailsFragment.newInstance(((FriendDeepLink) deepLink).friendId);
            ((TabNavigator) getActivity()).showFragment(fragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.trackPage(new SectionPage("friends"));
        analytics.trackEvent(new PageViewEvent());

        AnalyticsTracker.getInstance().trackPageView("view", null);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
        // Hides the soft keyboard of whichever view holds focus, if any, when the fragment stops.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public static FriendsFragment newInstance() {
        return new FriendsFragment();
    }

    /**
     * Picks the source. Without a profile, the profile is fetched first. A finished earlier load
     * is redrawn from the model unless forced. Otherwise a network fetch starts when online, or a
     * no-network toast shows. For example, after the first load, loadFriends(false) only redraws,
     * while loadFriends(true) fetches again.
     */
    private void loadFriends(boolean forceLoad) {
        if (model.getMyProfile() == null) {
            cartwheelService.fetchCheckoutProfile();
        } else if (!forceLoad && friendsLoaded) {
            showFriends();
        } else if (SocialSavingsApplication.isOnline()) {
            // The request id is the low 64 bits of a random UUID.
            long requestId = UUID.randomUUID().getLeastSignificantBits();
            new SessionLoadTask(new FriendsTask(cartwheelService, requestId)).execute();
            cartwheelService.syncWifiBadge();
        } else {
            ToastUtils.showNoNetworkError();
        }
    }

    private void showFriends() {
        // A null list leaves every view untouched but still marks friends as loaded below.
        List<Friend> friends = model.getMySortedFriends();

        if (friends != null) {
            loadingView.setVisibility(View.GONE);
            // The filtered list starts out as the full list, with no search applied.
            adapter.friends = friends;
            adapter.filteredFriends = friends;
            adapter.notifyDataSetChanged();
            // A Facebook session without user_friends starts a read-permission login, with the
            // callback registered on callbackManager first.
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null
                    && !accessToken.getPermissions().contains("user_friends")
                    && AccessToken.getCurrentAccessToken() != null) {

                LoginManager loginManager = LoginManager.getInstance();
                loginManager.registerCallback(callbackManager, new FriendsPermissionCallback(this));
                loginManager.logInWithReadPermissions(getActivity(), Arrays.asList("user_friends"));
            }

            // With exactly one friend the empty view is left as it is, and the promo dialog shows
            // when the account is not a social-experience one or is a Google login.
            if (friends.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else if (friends.size() == 1) {
                if (!model.isSocialExperience() || model.isGoogleLogin()) {
                    new FacebookPromoDialogFragment().show(getActivity().getSupportFragmentManager(), "facebookPromo");
                }
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
        friendsLoaded = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendsRetrieved(FriendsEvent friendsEvent) {
        // Error and empty views are hidden before the redraw; showFriends decides whether the
        // empty view returns.
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        showFriends();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyProfileRetrieved(UserStatusUpdateEvent profileEvent) {
        // The profile now exists, so the adapter is given it and friends are fetched again
        // whatever friendsLoaded says.
        adapter.userStatus = model.getMyProfile();
        adapter.notifyDataSetChanged();
        loadFriends(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent errorEvent) {
        // Only friend-list failures are handled; the error view gets a retry click listener.
        if (errorEvent.message.equals("com.elvivik.socsav.getMyFriends")) {
            errorView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            errorView.setOnClickListener(FriendsRetryClickListener.create(this));

            if ((errorEvent.getStatusCategory() == 5) && (!retried)) {
                retried = true;
                showError();
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Only the invite item acts, and false is returned for every item.
        switch (menuItem.getItemId()) {
            case R.id.action_app_invite:
                analytics.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - share"));

                Intent intent = new AppInviteInvitation.IntentBuilder(getString(R.string.invitation_title))
                        .setMessage(getString(R.string.invitation_message))
                        .setDeepLink(Uri.parse(getString(R.string.invitation_deep_link)))
                        .setCustomImage(Uri.parse(getString(R.string.invitation_custom_image)))
                        .setCallToActionText(getString(R.string.invitation_cta))
                        .build();
                // Started from the activity, so the result goes to the activity's
                // onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(intent, 27459);
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * Logs the back tap, then hands back handling to the activity.
     */
    static void navigateBack(FriendsFragment fragment) {
        fragment.analytics.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - back"));
        fragment.getActivity().onBackPressed();
    }

    /**
     * Forced reload; the same as reloadFriends.
     */
    static void retryLoadFriends(FriendsFragment fragment) {
        fragment.loadFriends(true);
    }
}
