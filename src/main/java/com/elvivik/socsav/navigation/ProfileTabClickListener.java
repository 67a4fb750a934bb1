/*
 * Forwards a debounced click on the tab_profile view to MainTabManager.onProfileTabClicked, which
 * tracks the tap and selects PROFILE.
 */
package com.elvivik.socsav.navigation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ProfileTabClickListener extends DebouncingOnClickListener {

    final MainTabManager_Unbinder binding;
    final MainTabManager manager;

    ProfileTabClickListener(final MainTabManager_Unbinder binding, final MainTabManager manager) {
        this.binding = binding;
        this.manager = manager;
    }

    @Override
    public final void doClick(final View view) {

        // The view is passed through unchanged, and the handler ignores it.
        manager.onProfileTabClicked(view);
    }

}
