/*
 * Perks screen shown to celebrate an available reward. On each start it records a rewards page and
 * a celebration event; its select-perk button asks the hosting activity, as a TabNavigator, to
 * show a new PerksSelectionFragment. Views are bound in onCreateView and released in
 * onDestroyView.
 */
package com.elvivik.socsav.fragment.perks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.RewardCelebrationEvent;
import com.elvivik.socsav.analytics.page.Page;
import com.elvivik.socsav.analytics.page.RewardsPage;
import com.elvivik.socsav.fragment.BaseFragment;
import com.elvivik.socsav.navigation.TabNavigator;

public class PerksCelebrationFragment extends BaseFragment {

    public static PerksCelebrationFragment newInstance() {
        return new PerksCelebrationFragment();
    }

    AnalyticsService eventBus;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onStart, which dereferences eventBus.
        SocialSavingsApplication.getComponent().inject(this);
        setNavVisible(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so returning to this screen records the page and the event again.
        Page rewardsPage = new RewardsPage("redeem rewards message");
        eventBus.trackPage(rewardsPage);
        eventBus.trackEvent(new RewardCelebrationEvent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_perks_celebration, container, false);
        // Binding here rather than in onViewCreated means the click binding is in place before the
        // view is returned.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.select_perk)
    void onSelectPerkClicked() {
        PerksSelectionFragment perksFragment = PerksSelectionFragment.newInstance();

        // The cast assumes the hosting activity implements TabNavigator.
        TabNavigator tabNavigator = (TabNavigator) getActivity();
        tabNavigator.showFragment(perksFragment);
    }
}
