/*
 * Hosts two child fragments, a list and a store map, behind a two-tab strip and swaps them in one
 * content container. A tab's position indexes TAB_TAGS, tabFragments and savedTabStates alike, and
 * its tag doubles as the child fragment manager tag. Leaving a tab saves its fragment state, which
 * createTabFragment hands to the next fragment made for that position; states and the selected tab
 * also survive recreation through the instance Bundle. Event bus messages and deep links can
 * switch tabs.
 */
package com.elvivik.socsav.fragment.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.CustomTapEvent;
import com.elvivik.socsav.events.OfferEvent;
import com.elvivik.socsav.holder.BaseHolder;
import com.elvivik.socsav.fragment.BaseFragment;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.deeplink.BarcodeDeepLink;
import com.elvivik.socsav.deeplink.DeepLink;
import com.elvivik.socsav.deeplink.MapDeepLink;
import com.elvivik.socsav.sharing.ShareHelper;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Container for the list tab and the map tab
 */
public class MyListTabFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, Toolbar.OnMenuItemClickListener {
    /**
     * The order must match the tabs added in onViewCreated: index 0 is the list and 1 is the store
     * map.
     */
    private static final String[] TAB_TAGS = {"list", "store"};

    @BindView(R.id.my_deals_tabs)
    TabLayout tabs;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    Model model;
    @Inject
    AnalyticsService analytics;
    @Inject
    ShareHelper shareHelper;
    @Inject
    EventBus eventBus;

    private Unbinder unbinder;
    private Fragment[] tabFragments;
    /**
     * Indexed by tab position; a non-null entry seeds the next fragment created for that tab.
     */
    private Fragment.SavedState[] savedTabStates;
    private int selectedTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SocialSavingsApplication.getComponent().inject(this);

        // Both arrays hold exactly two tabs; a restored states array is copied element by element,
        // so null entries stay null.
        tabFragments = new Fragment[2];
        savedTabStates = new Fragment.SavedState[2];
        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt("selected_tab", 0);
            Parcelable[] states = savedInstanceState.getParcelableArray("tab_states");
            if (states != null) {
                for (int i = 0; i < states.length; i++) {
                    savedTabStates[i] = (Fragment.SavedState) states[i];
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_deals_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        toolbar.inflateMenu(R.menu.my_deals);
        toolbar.setOnMenuItemClickListener(this);
        title.setText(getString(R.string.my_list_title));

        // Cached fragments are dropped each time a view is created, while saved states carry over.
        for (int i = 0; i < tabFragments.length; i++) {
            tabFragments[i] = null;
        }

        tabs.addTab(tabs.newTab().setCustomView(R.layout.tab_text).setText(R.string.my_deals_tab_list).setTag("list"));
        tabs.addTab(tabs.newTab().setCustomView(R.layout.tab_text).setText(R.string.my_deals_tab_store).setTag("store"));
        tabs.setOnTabSelectedListener(this);

        Bundle args = getArguments();
        // A displayed_screen value of screen.list forces the list tab. The key is removed for any
        // value, so a later view recreation keeps the selected tab.
        if (args != null && args.containsKey("displayed_screen")) {
            String screenTag = args.getString("displayed_screen");
            if (screenTag != null && screenTag.equals("screen.list")) {
                selectedTab = 0;
            }
            args.remove("displayed_screen");
        }

        String tab = TAB_TAGS[selectedTab];
        // After the clearing loop this cache entry is always null, so a new fragment is built and
        // seeded with any saved state.
        Fragment fragment = tabFragments[selectedTab] == null ? createTabFragment(tab, selectedTab) : tabFragments[selectedTab];
        showTabFragment(fragment, tab);
        tabs.getTabAt(selectedTab).select();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so onNavigateToOfferOnMap is not called
        // while the fragment is stopped.
        eventBus.register(this);
    }

    @Override
    protected final void handleEvent(DeepLink event) {
        // A map link selects the store tab at position 1, a barcode link selects the list tab at
        // 0, and other links are ignored.
        if (event instanceof MapDeepLink) {
            tabs.getTabAt(1).select();
        } else if (event instanceof BarcodeDeepLink) {
            tabs.getTabAt(0).select();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String tab = TAB_TAGS[selectedTab];

        FragmentManager fragmentManager = getChildFragmentManager();
        // Only the visible tab is saved here; the other tab's entry was filled when it was
        // unselected, or it stays null if that tab was never shown.
        Fragment fragment = fragmentManager.findFragmentByTag(tab);
        if (fragment != null) {
            Fragment.SavedState state = fragmentManager.saveFragmentInstanceState(fragment);
            savedTabStates[selectedTab] = state;
        }
        outState.putParcelableArray("tab_states", savedTabStates);
        outState.putInt("selected_tab", selectedTab);
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        String tag = (String) tab.getTag();
        if (tag != null) {
            selectedTab = tab.getPosition();

            Fragment fragment = tabFragments[selectedTab];
            if (fragment == null) {
                fragment = createTabFragment(tag, selectedTab);
                // Cached so that returning to this position while the view lives reuses the same
                // instance.
                tabFragments[selectedTab] = fragment;
            }

            showTabFragment(fragment, tag);
        }
    }

    private Fragment createTabFragment(String tag, int position) {
        Fragment fragment;

        // Any tag other than list or store throws IllegalArgumentException.
        switch (tag) {
            case "list":
                fragment = new MyListFragment();
                break;
            case "store":
                fragment = new InStoreMapFragment();
                break;
            default:
                throw new IllegalArgumentException("Unknown tab tag " + tag);
        }

        if (savedTabStates[position] != null) {
            // setInitialSavedState only works before the fragment is added, so it is applied right
            // after construction.
            fragment.setInitialSavedState(savedTabStates[position]);
        }

        return fragment;
    }

    private void showTabFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // replace adds the fragment under its tab tag, which is how findFragmentByTag finds it
        // later.
        fragmentManager.beginTransaction().replace(R.id.tab_content, fragment, tag).commit();
        // Running at once attaches the fragment before this method returns, so onTabUnselected or
        // onSaveInstanceState can find it by tag.
        fragmentManager.executePendingTransactions(); // run the pending transaction right away
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // The leaving fragment is still in the child manager here, so its state is saved before
        // the next tab's fragment replaces it.
        Fragment fragment = fragmentManager.findFragmentByTag((String) tab.getTag());
        if (fragment != null) {
            Fragment.SavedState state = fragmentManager.saveFragmentInstanceState(fragment);
            savedTabStates[tab.getPosition()] = state;
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_scan:
                analytics.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - scan product"));
                eventBus.post(new BaseHolder());
                break;
            case R.id.action_share:
                analytics.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - share"));
                // Without offer data there is no list URL, so a toast is shown and a warning
                // logged instead.
                if (model.getMyOffers() != null) {
                    String url = model.getMyOffers().meta.facebookInfo.facebookURL;
                    String message = getString(R.string.share_barcode);
                    // The share_generic_format string combines the share_barcode message and the
                    // URL; both are also passed as separate extras.
                    String text = getString(R.string.share_generic_format, message, url);

                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                    intent.putExtra("cartwheelMessage", message);
                    intent.putExtra("cartwheelUrl", url);

                    analytics.trackEvent(new CustomTapEvent("offerListTaps", "my offer list - share offer list"));

                    shareHelper.share((android.support.v7.app.AppCompatActivity) getActivity(), intent);
                } else {
                    Toast.makeText(getContext(), R.string.my_deals_share_failed, Toast.LENGTH_SHORT).show();
                    timber.log.Timber.w("Failed to share list, no offer meta data");
                }
                break;
        }
        // false is returned for every item, handled or not.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavigateToOfferOnMap(OfferEvent event) {
        // This replaces any cached map fragment; when the selection moves to tab 1, onTabSelected
        // finds it and shows it.
        tabFragments[1] = InStoreMapFragment.newInstance(event.offer);
        tabs.getTabAt(1).select();
    }
}
