/*
 * Click handler that opens the help center by passing a new HelpCenterFragment to the fragment's
 * host activity. The host must implement TabNavigator, or the cast throws ClassCastException.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

import com.elvivik.socsav.navigation.TabNavigator;

final class AccountMergeHelpClickListener implements View.OnClickListener {

    final AccountMergeFragment fragment;

    AccountMergeHelpClickListener(AccountMergeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        HelpCenterFragment helpFragment = new HelpCenterFragment();
        ((TabNavigator)fragment.getActivity()).showFragment(helpFragment);
    }
}
