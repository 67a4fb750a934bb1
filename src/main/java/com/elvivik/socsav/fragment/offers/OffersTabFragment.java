/*
 * Hosts the offers section: a ViewPager of offer pages with matching tabs, plus a search box that
 * opens a search overlay. A deep link goes either to a pager page or to a detail or search screen.
 * For a page, the link is stored on the pager adapter as a pending selection before that page's
 * tab is selected; other screens are pushed through the activity's TabNavigator. Suggestions
 * picked in the overlay come back through onSuggestion, which opens the search results and closes
 * the overlay.
 */
package com.elvivik.socsav.fragment.offers;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.CustomTapEvent;
import com.elvivik.socsav.holder.BaseHolder;
import com.elvivik.socsav.fragment.BaseFragment;
import com.elvivik.socsav.model.SortOption;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.search.SuggestionCallback;
import com.elvivik.socsav.search.ui.FadeSearchOverlayController;
import com.elvivik.socsav.search.ui.SearchBox;
import com.elvivik.socsav.search.ui.SearchOverlayController;
import com.elvivik.socsav.deeplink.BrowseDeepLink;
import com.elvivik.socsav.deeplink.CategoriesDeepLink;
import com.elvivik.socsav.deeplink.CollectionsDeepLink;
import com.elvivik.socsav.deeplink.DeepLink;
import com.elvivik.socsav.deeplink.FeaturedDeepLink;
import com.elvivik.socsav.deeplink.OfferDeepLink;
import com.elvivik.socsav.deeplink.RecommendedDeepLink;
import com.elvivik.socsav.deeplink.ScanDeepLink;
import com.elvivik.socsav.deeplink.SearchDeepLink;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class OffersTabFragment extends BaseFragment implements SuggestionCallback {

    EventBus eventBus;
    AnalyticsService tracker;

    @BindView(R.id.offers_tabs)
    TabLayout tabs;
    @BindView(R.id.offers_fragment_pager)
    ViewPager viewPager;
    @BindView(R.id.search_box)
    SearchBox searchBox;

    private OffersPagerAdapter pagerAdapter;
    private Unbinder unbinder;

    private SearchOverlayController searchOverlay;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_offers_tab, container, false);
        // The bindings are released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        pagerAdapter = new OffersPagerAdapter(getContext(), getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter, so the custom layout and title are
        // set on each tab after that.
        tabs.setupWithViewPager(viewPager);
        final int count = tabs.getTabCount();
        for (int i = 0; i < count; i += 1) {
            final TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_text);
                tab.setText(pagerAdapter.getPageTitle(i));
            }
        }

        // Keeps up to two pages on each side of the current one alive, so pages 0 to 2, which
        // handleEvent targets, survive switching among them.
        viewPager.setOffscreenPageLimit(2);

        // The overlay is inflated with the activity root for its layout params but not attached;
        // the controller gets the root, the search box and this fragment as the suggestion
        // callback.
        final ViewGroup root = (ViewGroup) getActivity().findViewById(R.id.activity_root);
        final View overlay = inflater.inflate(R.layout.search_overlay, root, false);

        searchOverlay = new FadeSearchOverlayController(overlay, searchBox, root, this);

        return view;
    }

    @Override
    protected final void handleEvent(final DeepLink deepLink) {
        if (deepLink instanceof ScanDeepLink) {
            // A scan link is passed on as a BaseHolder bus event instead of being handled here.
            eventBus.post(new BaseHolder());
        } else if (deepLink instanceof CategoriesDeepLink || deepLink instanceof BrowseDeepLink) {
            // The link is stored on the adapter before the tab is selected, so the page being
            // selected can find it.
            pagerAdapter.setPendingSelection(1, deepLink);
            tabs.getTabAt(1).select();
        } else if (deepLink instanceof FeaturedDeepLink || deepLink instanceof CollectionsDeepLink) {
            pagerAdapter.setPendingSelection(2, deepLink);
            tabs.getTabAt(2).select();

        } else if (deepLink instanceof RecommendedDeepLink) {
            pagerAdapter.setPendingSelection(0, deepLink);
            tabs.getTabAt(0).select();
        } else if (deepLink instanceof OfferDeepLink) {
            final OfferDeepLink offerLink = (OfferDeepLink) deepLink;
            // Only the offer id from the link is used, and the second argument is null.
            final OfferDetailFragment offerDetail = OfferDetailFragment.newInstance(offerLink.offerId, null);
            ((TabNavigator) getActivity()).showFragment(offerDetail);
        } else if (deepLink instanceof SearchDeepLink) {
            final SearchDeepLink searchLink = (SearchDeepLink) deepLink;

            // A link opens results with the link's sort option, no typed source and position -1,
            // unlike an overlay suggestion.
            final SearchOfferListFragment searchListFragment = SearchOfferListFragment.newInstance(
                    searchLink.searchTerm, searchLink.sortOption, null, -1
            );
            ((TabNavigator) getActivity()).showFragment(searchListFragment);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.search_box)
    public void onSearchBoxClicked() {
        tracker.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - search bar"));
        searchOverlay.show();
    }

    @Override
    public final void onSuggestion(final String term, final String source, final int position) {
        // A detached fragment cannot navigate, so the selection is logged as an exception instead;
        // Locale.US keeps the message format fixed.
        if (!isAdded()) {
            final String message = String.format(
                    Locale.US,
                    "Attempted to select search item while not added. Term: %s, Typed query: %s, selection index: %d",
                    term,
                    source,
                    position
            );
            com.reporting.analytics.Analytics.logException(new IllegalStateException(message));
        } else {
            // Suggestions always sort by relevance and pass on the typed query and the selected
            // index.
            final SearchOfferListFragment searchListFragment = SearchOfferListFragment.newInstance(
                    term, SortOption.SORT_TYPE_RELEVANCE, source, position
            );

            ((TabNavigator) getActivity()).showFragment(searchListFragment);
            // The overlay is hidden only after the results screen has been requested.
            searchOverlay.hide();
        }
    }
}
