/*
 * Forwards a click on the checkout tab view to MainTabManager.onCheckoutTabClicked, through
 * ButterKnife's debouncing base class, which calls doClick only for clicks it does not drop.
 */
package com.elvivik.socsav.navigation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CheckoutTabClickListener
        extends DebouncingOnClickListener {
    final MainTabManager_Unbinder binding;
    final MainTabManager manager;

    CheckoutTabClickListener(final MainTabManager_Unbinder binding,
                             final MainTabManager manager) {
        super();
        this.binding = binding;
        this.manager = manager;
    }

    @Override
    public final void doClick(final View view) {
        // The clicked view is passed on unchanged, and the handler does not read it.
        manager.onCheckoutTabClicked(view);
    }

}
