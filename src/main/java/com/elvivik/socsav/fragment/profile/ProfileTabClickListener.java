/*
 * Opens the screen behind a tapped profile grid cell by position: 0 is history, 1 friends, 2
 * badges and 3 settings. Each case builds the fragment and hands it to the hosting activity, which
 * must implement TabNavigator or the cast throws ClassCastException. Any other position does
 * nothing.
 */
package com.elvivik.socsav.fragment.profile;

import android.view.View;
import android.widget.AdapterView;

import com.elvivik.socsav.fragment.SettingsFragment;
import com.elvivik.socsav.fragment.profile.badges.BadgesFragment;
import com.elvivik.socsav.navigation.TabNavigator;

final class ProfileTabClickListener implements AdapterView.OnItemClickListener {
    final ProfileTabFragment profileTabFragment;

    ProfileTabClickListener(ProfileTabFragment paramProfileTabsFragment) {
        this.profileTabFragment = paramProfileTabsFragment;
    }

    @Override
    public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        // The adapter draws position n from entry n of ProfileTabFragment's tab arrays, so these
        // cases must stay in step with the order of those arrays.
        if (paramInt == 0) {
            HistoryFragment localHistoryFragment = HistoryFragment.newInstance();
            TabNavigator localProfileNavigator = (TabNavigator) this.profileTabFragment.getActivity();
            localProfileNavigator.showFragment(localHistoryFragment);
        }
        if (paramInt == 1) {
            FriendsFragment localFriendsFragment = FriendsFragment.newInstance();
            TabNavigator localProfileNavigator = (TabNavigator) this.profileTabFragment.getActivity();
            localProfileNavigator.showFragment(localFriendsFragment);
        }
        if (paramInt == 2) {
            BadgesFragment localBadgesFragment = BadgesFragment.newInstance();
            TabNavigator localProfileNavigator = (TabNavigator) this.profileTabFragment.getActivity();
            localProfileNavigator.showFragment(localBadgesFragment);
        }
        if (paramInt == 3) {
            SettingsFragment localSettingsFragment = new SettingsFragment();
            TabNavigator localProfileNavigator = (TabNavigator) this.profileTabFragment.getActivity();
            localProfileNavigator.showFragment(localSettingsFragment);
        }
    }
}
