/*
 * Perks selection screen: it lists the rewards catalog, and a tap on a reward sends a
 * select-reward request behind a progress dialog. Results come back on the EventBus on the main
 * thread while the fragment is started: a SelectRewardEvent stores the reply's message and
 * requests collections, and a UserPerksProfileEvent or an error event closes the dialog, toasts
 * the stored message and moves to the Perks or Checkout tab. The catalog survives recreation
 * through the saved state bundle.
 */
package com.elvivik.socsav.fragment.perks;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.rewards.RewardViewHolder;
import com.elvivik.socsav.adapter.rewards.SelectPerksAdapter;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.RewardIdsEvent;
import com.elvivik.socsav.analytics.event.RewardSelectedEvent;
import com.elvivik.socsav.analytics.page.RewardsPage;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.SelectRewardCall;
import com.elvivik.socsav.api.cartwheel.request.SelectRewardRequestBody;
import com.elvivik.socsav.api.cartwheel.response.SelectRewardResponse;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadTask;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.SelectRewardEvent;
import com.elvivik.socsav.events.offer.UserPerksProfileEvent;
import com.elvivik.socsav.fragment.BaseFragment;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Reward;
import com.elvivik.socsav.model.RewardsCatalog;
import com.elvivik.socsav.navigation.MainTab;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.util.ProgressDialogUtils;
import com.elvivik.socsav.util.ToastUtils;
import com.elvivik.socsav.view.decoration.OfferItemDecoration;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerksSelectionFragment extends BaseFragment implements RewardClickListener {

    /**
     * model, eventBus, apiClient and appEventBus are injected in onCreate; eventBus carries API
     * results and appEventBus carries analytics.
     */
    Model model;
    EventBus eventBus;
    CartwheelRequests apiClient;
    AnalyticsService appEventBus;

    @BindView(R.id.rewards_load_error) ViewStub errorStub;
    @BindView(R.id.loading) View loadingView;
    @BindView(R.id.rewards_list) RecyclerView recyclerView;
    private SelectPerksAdapter rewardsAdapter;

    private RewardsCatalog catalog;
    /**
     * Set only by a select-reward reply that has a message and never cleared, so
     * showSelectionMessage shows the latest such message.
     */
    private SelectRewardResponse rewardResponse;

    private Unbinder unbinder;

    public static PerksSelectionFragment newInstance() {
        return new PerksSelectionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_perks_selection, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter reports taps back through onRewardClicked, since this fragment is its
        // RewardClickListener.
        rewardsAdapter = new SelectPerksAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new OfferItemDecoration(getContext(), RewardViewHolder.class));
        recyclerView.setAdapter(rewardsAdapter);

        // A saved catalog takes precedence over the model's, so a recreated screen keeps the list
        // it had.
        if (savedInstanceState != null) {
            catalog = savedInstanceState.getParcelable("rewardsCatalog");
        } else {
            catalog = model.getRewardsCatalog();
        }

        // With no catalog the list stays empty and no analytics are sent.
        if (catalog != null) {
            rewardsAdapter.rewards = catalog.getCatalog();
            rewardsAdapter.notifyDataSetChanged();
            appEventBus.trackPage(new RewardsPage("rewards:selection"));
            appEventBus.trackEvent(new RewardIdsEvent(catalog.getCatalog()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is tied to onStart and onStop, so results that arrive while the fragment is
        // stopped are not delivered to it.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // May store null when no catalog was found; the restore path then leaves the list empty.
        outState.putParcelable("rewardsCatalog", catalog);
    }

    @Override
    public final void onRewardClicked(Reward reward) {
        // A null reward is ignored before any analytics are sent.
        if (reward == null) {
            return;
        }

        appEventBus.trackEvent(new RewardSelectedEvent(reward));

        // The selection is tracked even without a network; only the request is skipped, with a
        // toast.
        if (!SocialSavingsApplication.isNetworkAvailable()) {
            ToastUtils.showNoNetworkError();
            return;
        }

        ProgressDialogUtils.show(getActivity(), getString(R.string.perks_selection_loading));
        // The progress dialog shown above stays open until an error or perks-profile event
        // dismisses it. Each request gets a new random long taken from a UUID.
        new SessionLoadTask(new SelectRewardCall(apiClient, new SelectRewardRequestBody(reward.getCatalogId()), UUID.randomUUID().getLeastSignificantBits())).execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent event) {
        // Failures are told apart by a message naming the failed call; errors from other calls are
        // ignored here.
        if (event.message.equals("com.elvivik.socsav.postSelectReward")) {
            ProgressDialogUtils.dismiss();
            // Checked before the status category, so a required terms acceptance always gets the
            // terms error, even for a category 5 failure.
            if (SocialSavingsApplication.isTermsAcceptanceRequired()) {
                CartwheelRequests.warmUp();
                int errorResId = R.string.connectivity_accept_terms_error;
                ToastUtils.showErrorTitle(errorResId);
            } else if (event.getStatusCategory() == 5) {
                showError();
            } else {
                Snackbar.make(recyclerView, R.string.generic_api_error, Snackbar.LENGTH_SHORT).show();
            }
        } else if (event.message.equals("com.elvivik.socsav.getPerksProfile")) {
            ProgressDialogUtils.dismiss();

            showSelectionMessage();

            navigateToCheckout();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectRewardComplete(SelectRewardEvent event) {
        SelectRewardResponse response = event.response;
        // A reply without a message leaves any earlier response in place.
        if (response != null && response.message != null) {
            rewardResponse = response;
        }

        // The progress dialog stays open here; the profile or error handlers close it.
        apiClient.fetchCollections();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardsProfileRetrieved(UserPerksProfileEvent event) {
        ProgressDialogUtils.dismiss();

        showSelectionMessage();

        // A profile with 2 rewards still available opens the Perks tab; with 0 the user goes to
        // checkout.
        if (event.profile.getAvailableRewardsCount() > 0) {
            TabNavigator tabNavigator = (TabNavigator) getActivity();
            tabNavigator.selectTab(MainTab.PERKS);
        } else {
            navigateToCheckout();
        }
    }

    private void showSelectionMessage() {
        if (rewardResponse != null) {
            Toast.makeText(getContext(), rewardResponse.message, Toast.LENGTH_SHORT).show();
        }
    }

    private void navigateToCheckout() {
        Bundle bundle = new Bundle();
        // The checkout tab receives showFirstCertificate set to true in its arguments.
        bundle.putBoolean("showFirstCertificate", true);

        TabNavigator tabNavigator = (TabNavigator) getActivity();
        tabNavigator.selectTabWithArguments(MainTab.CHECKOUT, bundle);
    }
}
