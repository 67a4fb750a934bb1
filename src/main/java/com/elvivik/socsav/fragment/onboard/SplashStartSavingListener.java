/*
 * Click listener for the splash start-saving button, built with the unbinder and the fragment by
 * the splash unbinder.
 */
package com.elvivik.socsav.fragment.onboard;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SplashStartSavingListener extends DebouncingOnClickListener {
    final SplashFragmentUnbinder unbinder;
    final SplashFragment fragment;

    SplashStartSavingListener(SplashFragmentUnbinder unbinder,
                              SplashFragment fragment) {
        this.unbinder = unbinder;
        this.fragment = fragment;
    }

    /**
     * Called by the debouncing base class for an accepted click; passes the clicked view to the
     * fragment.
     */
    @Override
    public final void doClick(View it) {
        this.fragment.onStartSavingClicked(it);
    }
}
