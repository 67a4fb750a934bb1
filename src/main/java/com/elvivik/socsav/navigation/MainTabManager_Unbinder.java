/*
 * Binds MainTabManager's five tab fields to views found in the source, and gives each view a click
 * listener that calls the matching handler. It keeps its own references to those views, so unbind
 * can detach the listeners after clearing the target's fields. unbind works once, and a second
 * call throws because target is null by then.
 */
package com.elvivik.socsav.navigation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.MainTabView;

public final class MainTabManager_Unbinder<T extends MainTabManager> implements Unbinder {

    /**
     * Cleared at the end of unbind, and used as the marker for bindings already cleared.
     */
    protected T target;

    /**
     * Held apart from the target's fields so that the listeners can still be removed after those
     * fields are nulled.
     */
    private View offersTabView;
    private View myDealsTabView;
    private View checkoutTabView;
    private View profileTabView;
    private View rewardsTabView;

    public MainTabManager_Unbinder(final T target, final Finder finder, final Object source) {
        this.target = target;

        View view;

        // findRequiredView fails, using this description, when the id is missing, so each of the
        // five tab views must exist in the source.
        view = finder.findRequiredView(source, R.id.tab_offers, "field 'offersTab' and method 'onOffersTabClicked'");
        // castView checks that the view is a MainTabView before it is stored in the target's
        // field.
        target.offersTab = finder.castView(view, R.id.tab_offers, "field 'offersTab'", MainTabView.class);
        offersTabView = view;
        // The listener receives this binding and the target, and on a click it calls the target's
        // onOffersTabClicked.
        view.setOnClickListener(new OffersTabClickListener(this, target));

        view = finder.findRequiredView(source, R.id.tab_deals, "field 'myDealsTab' and method 'onMyListTabClicked'");
        target.myDealsTab = finder.castView(view, R.id.tab_deals, "field 'myDealsTab'", MainTabView.class);
        myDealsTabView = view;
        view.setOnClickListener(new MyListTabClickListener(this, target));

        view = finder.findRequiredView(source, R.id.tab_checkout, "field 'checkoutTab' and method 'onCheckoutTabClicked'");
        target.checkoutTab = finder.castView(view, R.id.tab_checkout, "field 'checkoutTab'", MainTabView.class);
        checkoutTabView = view;
        view.setOnClickListener(new CheckoutTabClickListener(this, target));

        view = finder.findRequiredView(source, R.id.tab_profile, "field 'profileTab' and method 'onProfileTabClicked'");
        target.profileTab = finder.castView(view, R.id.tab_profile, "field 'profileTab'", MainTabView.class);
        profileTabView = view;
        view.setOnClickListener(new ProfileTabClickListener(this, target));

        view = finder.findRequiredView(source, R.id.tab_perks, "field 'rewardsTab' and method 'onPerksTabClicked'");
        target.rewardsTab = finder.castView(view, R.id.tab_perks, "field 'rewardsTab'", MainTabView.class);
        rewardsTabView = view;
        view.setOnClickListener(new PerksTabClickListener(this, target));
    }

    @Override
    public final void unbind() {
        // Order: the target fields are nulled, then each listener is removed before its view
        // reference is dropped, and target is cleared last so that a repeat call throws.
        final T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.offersTab = null;
        target.myDealsTab = null;
        target.checkoutTab = null;
        target.profileTab = null;
        target.rewardsTab = null;
        offersTabView.setOnClickListener(null);
        offersTabView = null;
        myDealsTabView.setOnClickListener(null);
        myDealsTabView = null;
        checkoutTabView.setOnClickListener(null);
        checkoutTabView = null;
        profileTabView.setOnClickListener(null);
        profileTabView = null;
        rewardsTabView.setOnClickListener(null);
        rewardsTabView = null;
        this.target = null;
    }
}
