/*
 * Forwards a debounced click on the tab_offers view to MainTabManager.onOffersTabClicked, which
 * tracks the tap and selects OFFERS.
 */
package com.elvivik.socsav.navigation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OffersTabClickListener extends DebouncingOnClickListener {
    final MainTabManager_Unbinder binding;
    final MainTabManager manager;

    OffersTabClickListener(final MainTabManager_Unbinder binding,
                           final MainTabManager manager)
    {
        this.binding = binding;
        this.manager = manager;
    }

    @Override
    public final void doClick(final View view)
    {
        // The clicked view is passed on unchanged, and the handler ignores it.
        manager.onOffersTabClicked(view);
    }

}
