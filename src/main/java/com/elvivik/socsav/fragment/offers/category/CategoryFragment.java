/*
 * Shows one offer category as a toolbar, an optional tab strip and a pager whose pages come from
 * CategoryPagerAdapter. onCreate injects the tracker and reads the required category argument, and
 * onCreateView builds a search overlay inside the activity root. onViewCreated then binds the
 * views and wires the toolbar, pager and tabs; the bound fields stay null until ButterKnife.bind
 * runs, so that step must come first. Tapping the search action reveals the overlay from the
 * icon's position. A chosen suggestion comes back through onSuggestion and opens a
 * relevance-sorted search result fragment through the host activity.
 */
package com.elvivik.socsav.fragment.offers.category;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.CustomTapEvent;
import com.elvivik.socsav.fragment.BaseFragment;
import com.elvivik.socsav.fragment.offers.SearchOfferListFragment;
import com.elvivik.socsav.model.Category;
import com.elvivik.socsav.model.SortOption;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.search.SuggestionCallback;
import com.elvivik.socsav.search.ui.CircularRevealSearchOverlayController;

import java.util.Locale;

public class CategoryFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener, SuggestionCallback {

    @BindView(R.id.category_tabs)
    TabLayout tabs;

    @BindView(R.id.category_fragment_pager)
    ViewPager viewPager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title)
    TextView title;

    /**
     * Package-visible so the injector can assign it and BackClickListener can read it; it is null
     * until onCreate runs the injection.
     */
    AnalyticsService tracker;
    private Unbinder unbinder;
    private CircularRevealSearchOverlayController searchOverlay;
    private Category category;

    /**
     * The category travels as a parcelable argument under "arg.category", and onCreate refuses to
     * run without it.
     */
    public static CategoryFragment newInstance(final Category category) {
        final Bundle args = new Bundle();
        args.putParcelable("arg.category", category);
        final CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getComponent().inject(this);
        // A missing category is rejected here instead of failing later, when onViewCreated reads
        // its name.
        category = getArguments().getParcelable("arg.category");
        if (category == null) {
            throw new IllegalArgumentException("Category argument not present.");
        }
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        // The overlay is inflated against the activity root with attachToRoot false, so it is not
        // added here; the controller receives the overlay, the root and this fragment as the
        // suggestion callback.
        final ViewGroup root = (ViewGroup) getActivity().findViewById(R.id.activity_root);
        final View overlay = inflater.inflate(R.layout.search_overlay, root, false);
        searchOverlay = new CircularRevealSearchOverlayController(overlay, root, this);
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        toolbar.setNavigationIcon(getUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(BackClickListener.create(this));
        toolbar.inflateMenu(R.menu.search);
        toolbar.setOnMenuItemClickListener(this);
        title.setText(category.name);
        final CategoryPagerAdapter adapter = new CategoryPagerAdapter(category, getContext(), getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // With no children the adapter has a single page, so the tab strip is hidden instead of
        // showing one lone tab.
        if (category.children == null || category.children.isEmpty()) {
            tabs.setVisibility(View.GONE);
        } else {
            tabs.setupWithViewPager(viewPager);
            // setupWithViewPager creates one tab per adapter page; each tab then gets the tab_text
            // layout and its title from the adapter.
            for (int i = 0, count = tabs.getTabCount(); i < count; i++) {
                final TabLayout.Tab tab = tabs.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(R.layout.tab_text);
                    tab.setText(adapter.getPageTitle(i));
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            tracker.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - search bar"));
            // The search action's window coordinates become the reveal center, so the circle grows
            // from the icon's top-left corner.
            final View action = toolbar.findViewById(R.id.action_search);
            final int[] location = new int[2];
            action.getLocationInWindow(location);
            searchOverlay.setRevealCenter(location[0], location[1]);
            searchOverlay.show();
        }
        // Returns false even for the search item, so the click is reported as not consumed.
        return false;
    }

    @Override
    public final void onSuggestion(final String search,
            final String typedQuery,
            final int selectedIndex) {
        // A suggestion can arrive while the fragment is detached and getActivity cannot be relied
        // on, so the case is logged as a non-fatal IllegalStateException carrying the term, typed
        // query and index, and then ignored.
        if (!isAdded()) {
            final String errorMessage = String.format(Locale.US,
                    "Attempted to select search item while not added. Term: %s, Typed query: %s, selection index: %d",
                    search, typedQuery, selectedIndex);
            com.reporting.analytics.Analytics.logException(new IllegalStateException(errorMessage));
            return;
        }
        // The host activity must implement TabNavigator; otherwise this cast throws
        // ClassCastException.
        final TabNavigator navigator = (TabNavigator) getActivity();
        final SearchOfferListFragment fragment =
                SearchOfferListFragment.newInstance(search, SortOption.SORT_TYPE_RELEVANCE,
                        typedQuery, selectedIndex
                );
        navigator.showFragment(fragment);
        // The overlay is hidden only after the results fragment has been handed to the navigator.
        searchOverlay.hide();
    }
}
