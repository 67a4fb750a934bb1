/*
 * Keeps the tab bar's selection highlight in step with the current tab, and supplies one fragment
 * per tab. A tab click records a tap event with the tracker and then hands the tab to the
 * TabNavigator. A tap on the tab that is already current first drops that tab's cached fragment.
 * The fragments and savedStates maps, keyed by MainTab, are shared by getFragment,
 * saveCurrentFragmentState and clearFragment. The constructor binds the tab views and injects the
 * tracker, and both must be done before any click handler can run.
 */
package com.elvivik.socsav.navigation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.CustomTapEvent;
import com.elvivik.socsav.fragment.checkout.CheckoutTabFragment;
import com.elvivik.socsav.fragment.list.MyListTabFragment;
import com.elvivik.socsav.fragment.offers.OffersTabFragment;
import com.elvivik.socsav.fragment.perks.PerksTabFragment;
import com.elvivik.socsav.fragment.profile.ProfileTabFragment;
import com.elvivik.socsav.view.MainTabView;

import java.util.EnumMap;
import java.util.Map;

public class MainTabManager {
    @BindView(R.id.tab_offers)
    MainTabView offersTab;
    @BindView(R.id.tab_deals)
    MainTabView myDealsTab;
    @BindView(R.id.tab_checkout)
    MainTabView checkoutTab;
    @BindView(R.id.tab_profile)
    MainTabView profileTab;
    @BindView(R.id.tab_perks)
    MainTabView rewardsTab;
    public final View rootView;
    /**
     * Filled by the Dagger members injector inside the constructor, and used by every click
     * handler.
     */
    AnalyticsService tracker;
    /**
     * Null until the first selectTab call, and the click handlers compare against it to spot a
     * repeat tap on the active tab.
     */
    public MainTab currentTab;
    private final TabNavigator navigator;
    private final FragmentManager fragmentManager;
    /**
     * At most one cached fragment per tab, added by getFragment and removed by clearFragment.
     */
    private Map<MainTab, Fragment> fragments;
    /**
     * Instance states captured by saveCurrentFragmentState, which getFragment applies again to a
     * cached fragment that is not currently added.
     */
    private Map<MainTab, Fragment.SavedState> savedStates;

    public MainTabManager(final TabNavigator incomingNavigator,
                          final View view,
                          final FragmentManager ajFragManager)
    {
        navigator = incomingNavigator;
        rootView = view;
        fragmentManager = ajFragManager;
        // the tab views are looked up inside the given view
        ButterKnife.bind(this, view);
        // Sets the tracker field, so the tap tracking in the click handlers can run.
        SocialSavingsApplication.getAppComponent().inject(this);
        // EnumMap.get returns null for a tab with no entry, and for a null key, and getFragment
        // and saveCurrentFragmentState rely on that.
        fragments = new EnumMap<>(MainTab.class);
        savedStates = new EnumMap<>(MainTab.class);
    }

    /**
     * Moves the highlight: it clears the previous tab, skipped while none is set, then marks the
     * new one. Selecting the same tab twice clears it and sets it again, so it ends up selected. A
     * null tab throws from the switch in getTabView.
     */
    public final void selectTab(final MainTab mainTab) {
        if (currentTab != null) {
            getTabView(currentTab).setSelected(false);
        }
        getTabView(mainTab).setSelected(true);
        currentTab = mainTab;
    }

    public final void setPerksTabVisible(final boolean isVisible) {

        // GONE rather than INVISIBLE, so a hidden perks tab takes no space in the bar.
        getTabView(MainTab.PERKS).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the bound view for a tab, which is null once the unbinder has cleared the fields.
     * The default branch is reached by no current MainTab value.
     */
    private MainTabView getTabView(final MainTab tab) {
        final MainTabView tabView;

        switch (tab) {
            case OFFERS:
                tabView = offersTab;
                break;
            case MY_LIST:
                tabView = myDealsTab;
                break;
            case CHECKOUT:
                tabView = checkoutTab;
                break;
            case PROFILE:
                tabView = profileTab;
                break;
            case PERKS:
                tabView = rewardsTab;
                break;
            default:
                throw new IllegalArgumentException("Unknown tab " + tab);
        }

        return tabView;
    }

    @OnClick(R.id.tab_offers)
    public void onOffersTabClicked(final View view) {
        // A repeat tap removes the cached instance, so the following getFragment builds a new one
        // unless the fragment manager still holds a fragment tagged "OFFERS".
        if (currentTab == MainTab.OFFERS) {
            clearFragment(MainTab.OFFERS);
        }
        // The event is tracked before navigating, and each tab sends its own label under the same
        // "navTap" name.
        tracker.trackEvent(new CustomTapEvent("navTap", "extra persistent menu - search"));
        navigator.selectTab(MainTab.OFFERS);
    }

    @OnClick(R.id.tab_deals)
    public void onMyListTabClicked(final View view) {
        // Same steps as the offers handler: drop the cache on a repeat tap, track, then navigate.
        if (currentTab == MainTab.MY_LIST) {
            clearFragment(MainTab.MY_LIST);
        }
        tracker.trackEvent(new CustomTapEvent("navTap", "extra persistent menu - my cartwheel"));
        navigator.selectTab(MainTab.MY_LIST);
    }

    @OnClick(R.id.tab_checkout)
    public void onCheckoutTabClicked(final View view) {
        if (currentTab == MainTab.CHECKOUT) {
            clearFragment(MainTab.CHECKOUT);
        }
        tracker.trackEvent(new CustomTapEvent("navTap", "extra persistent menu - barcode"));
        navigator.selectTab(MainTab.CHECKOUT);
    }

    @OnClick(R.id.tab_profile)
    public void onProfileTabClicked(final View view) {
        if (currentTab == MainTab.PROFILE) {
            clearFragment(MainTab.PROFILE);
        }
        tracker.trackEvent(new CustomTapEvent("navTap", "extra persistent menu - profile"));
        navigator.selectTab(MainTab.PROFILE);
    }

    @OnClick(R.id.tab_perks)
    public void onPerksTabClicked(final View view) {
        if (currentTab == MainTab.PERKS) {
            clearFragment(MainTab.PERKS);
        }
        tracker.trackEvent(new CustomTapEvent("navTap", "extra persistent menu - rewards"));
        navigator.selectTab(MainTab.PERKS);
    }

    /**
     * Captures the current tab's fragment state so getFragment can restore it on a later reuse. It
     * does nothing when no tab is current, when that tab has no cached fragment, or when the
     * fragment is not added. The isAdded check keeps saveFragmentInstanceState to attached
     * fragments.
     */
    public final void saveCurrentFragmentState() {
        final Fragment currentFragment = fragments.get(currentTab);
        if (currentFragment != null && currentFragment.isAdded()) {
            savedStates.put(currentTab, fragmentManager.saveFragmentInstanceState(currentFragment));
        }
    }

    // Prefers the fragment already in the manager, then a cached one (with its saved state), else creates a new one.
    public final Fragment getFragment(final MainTab tab) {
        // Tags are the enum names, such as "OFFERS", so this lookup finds a fragment only if it
        // was added to the manager with tab.toString() as its tag.
        Fragment fragment = fragmentManager.findFragmentByTag(tab.toString());
        if (fragment == null) {
            fragment = fragments.get(tab);
            if (fragment != null) {
                final Fragment.SavedState savedState = savedStates.get(tab);
                // setInitialSavedState may be applied only to a fragment that is not added, hence
                // the check. The state stays in the map and is applied again on each reuse.
                if (savedState != null && !fragment.isAdded()) {
                    fragment.setInitialSavedState(savedState);
                }
            } else {
                switch (tab) {
                    case OFFERS:
                        fragment = new OffersTabFragment();
                        break;
                    case MY_LIST:
                        fragment = new MyListTabFragment();
                        break;
                    case CHECKOUT:
                        fragment = new CheckoutTabFragment();
                        break;
                    case PROFILE:
                        fragment = new ProfileTabFragment();
                        break;
                    case PERKS:
                        fragment = new PerksTabFragment();
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown tab " + tab);
                }
                // Caching the new fragment lets a later call reuse it, along with any state saved
                // for this tab, once it is no longer found by tag.
                fragments.put(tab, fragment);
            }
        }
        return fragment;
    }

    /**
     * Forgets only the cached instance. The saved state for the tab and any fragment still in the
     * fragment manager are left as they are.
     */
    public final void clearFragment(final MainTab tab) {
        fragments.remove(tab);
    }
}
