/*
 * Drives the perks tab: a toolbar with scan and info actions above a list showing the user's perks
 * profile and the reward catalog, with separate loading and error views. onViewCreated binds the
 * views and fills the adapter from the model's cached profile and any catalog saved in the Bundle.
 * onStart registers on the EventBus, picks the loading or content view and, when the network is
 * up, fires the collections, catalog and perks requests. The @Subscribe handlers then receive
 * profile, catalog and error events on the main thread. Handlers and lifecycle methods share
 * perksProfile, rewardsCatalog and the view fields, and onStop unregisters to pair with onStart.
 */
package com.elvivik.socsav.fragment.perks;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.rewards.PerksAdapter;
import com.elvivik.socsav.adapter.rewards.RewardViewHolder;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.CustomTapEvent;
import com.elvivik.socsav.analytics.event.RewardIdsEvent;
import com.elvivik.socsav.analytics.page.RewardsPage;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.RewardsCatalogCall;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadTask;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.RewardsCatalogEvent;
import com.elvivik.socsav.events.offer.UserPerksProfileEvent;
import com.elvivik.socsav.events.ui.OpenScanner;
import com.elvivik.socsav.fragment.BaseFragment;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.RewardsCatalog;
import com.elvivik.socsav.model.UserPerksProfile;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.util.ToastUtils;
import com.elvivik.socsav.view.decoration.OfferItemDecoration;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerksTabFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener, CelebrationListener {
    private Unbinder unbinder;

    @BindView(R.id.rewards_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.loading) View loadingView;
    @BindView(R.id.rewards_load_error) ViewStub errorStub;

    /**
     * These are filled by the component injection in onCreate. onViewCreated and onStart read
     * them, so that call must stay ahead of both.
     */
    EventBus eventBus;
    CartwheelRequests cartwheelService;
    Model model;
    AnalyticsService analyticsTracker;

    private PerksAdapter rewardsAdapter;
    private View errorView;
    /**
     * Set by the first qualifying API error and never reset here, so the error view and showError
     * run at most once per fragment instance.
     */
    private boolean errorReported;
    private UserPerksProfile perksProfile;
    private RewardsCatalog rewardsCatalog;
    /**
     * profileBound becomes true once a profile bind has animated, and onViewCreated then binds
     * without animation when the view is recreated.
     */
    private boolean profileBound, celebrationShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_perks_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        title.setText(R.string.perks_title);
        toolbar.inflateMenu(R.menu.perks);
        toolbar.setOnMenuItemClickListener(this);

        rewardsAdapter = new PerksAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new OfferItemDecoration(getContext(), RewardViewHolder.class));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(rewardsAdapter);
        // The catalog is restored from the Bundle written in onSaveInstanceState, while the
        // profile is re-read from the model instead.
        if(savedInstanceState != null) {
            rewardsCatalog = savedInstanceState.getParcelable("rewardsCatalog");
        }
        perksProfile = model.getUserPerksProfile();
        if (perksProfile != null) {
            // Example: a first creation with no saved state and profileBound false animates and
            // sets profileBound. A later view recreation, or any restore from saved state, binds
            // without animation.
            boolean animate = savedInstanceState == null && !profileBound;
            rewardsAdapter.updateProfile(perksProfile, animate);
            profileBound |= animate;
        }
        if (rewardsCatalog != null) {
            rewardsAdapter.setRewards(rewardsCatalog.getCatalog());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
        analyticsTracker.trackPage(new RewardsPage("rewards"));
        // With a cached profile the list shows at once. Otherwise the loading view stays up until
        // a profile event or a qualifying error event arrives.
        if (perksProfile != null) {
            showContent();
        } else {
            if (errorView != null) {errorView.setVisibility(View.GONE);}
            loadingView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        if(SocialSavingsApplication.isNetworkAvailable()) {
            cartwheelService.fetchCollections();
            // The id is the low 64 bits of a random UUID and is handed to the catalog call.
            long requestId = UUID.randomUUID().getLeastSignificantBits();
            // run the rewards catalog request on a background task
            new SessionLoadTask(new RewardsCatalogCall(cartwheelService, requestId)).execute(new Void[0]);
            cartwheelService.refreshPerks();
        } else {
            // Offline, no request is sent and the error view shows at once, hiding the list even
            // when a cached profile exists.
            showErrorState();
            ToastUtils.showNoNetworkError();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null catalog is stored as null, so restoring before any catalog arrived leaves the
        // list without rewards until the next catalog event.
        outState.putParcelable("rewardsCatalog", rewardsCatalog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // errorView came from inflating the stub, not from binding, so it is cleared by hand. The
        // next view gets a fresh stub to inflate.
        errorView = null;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        // Ids other than scan and info return false, which reports the item as unhandled.
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.action_scan:
                analyticsTracker.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - scan product"));
                eventBus.post(new OpenScanner());
                handled = true;
                break;
            case R.id.action_info:
                ((TabNavigator)getActivity()).showFragment(new PerksWelcomeFragment());
                handled = true;
                break;
        }
        return handled;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerksProfileRetrieved(UserPerksProfileEvent event) {
        UserPerksProfile previous = perksProfile;
        perksProfile = event.profile;
        // Animates on the first profile or when the goal or the current points changed. For
        // example, current points going from 40 to 55 animates, while the same numbers again
        // rebind without animation.
        boolean animate = previous == null || previous.getPointsGoal() != perksProfile.getPointsGoal() ||
                previous.getCurrentPoints() != perksProfile.getCurrentPoints();
        rewardsAdapter.updateProfile(perksProfile, animate);
        profileBound |= animate;
        // A profile event always switches to the content view, even after the error state was
        // shown.
        showContent();
        // Reward ids are tracked only if the catalog arrived first; the catalog handler sends no
        // such event.
        if (rewardsCatalog != null) {
            analyticsTracker.trackEvent(new RewardIdsEvent(rewardsCatalog.getCatalog()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardsCatalogRetrieved(RewardsCatalogEvent event) {
        rewardsCatalog = event.catalog;
        // Visibility is left alone here. The list only becomes visible through showContent, called
        // from onStart or a profile event.
        rewardsAdapter.setRewards(rewardsCatalog.getCatalog());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent errorEvent) {
        // Only failures of the profile or catalog call with status category 5 count, and only the
        // first of them. Other errors leave the current view unchanged.
        if ((errorEvent.message.equals("com.elvivik.socsav.getPerksProfile") ||
                errorEvent.message.equals("com.elvivik.socsav.getRewardsCatalog")) &&
                errorEvent.getStatusCategory() == 5 && !errorReported) {
            showErrorState();
            showError();
            errorReported = true;
        }
    }

    private void showErrorState() {
        if (errorView == null) {
            // A ViewStub can inflate only once, so the inflated view is cached and reused until
            // onDestroyView drops it.
            errorView = errorStub.inflate();
        }
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    private void showContent() {
        if (errorView != null) {errorView.setVisibility(View.GONE);}
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showCelebration() {
        // Does nothing unless the fragment is not detached, is visible, and the profile reports at
        // least one available reward.
        if (!isDetached() && isVisible()) {
            if(perksProfile != null && perksProfile.getAvailableRewardsCount() > 0) {
                PerksCelebrationFragment celebrationFragment = PerksCelebrationFragment.newInstance();
                ((TabNavigator)getActivity()).showFragment(celebrationFragment);
                celebrationShown = true;
            }
        }
    }
}
