/*
 * Shows browsable offer categories in a two-column grid and opens a category screen when one is
 * tapped. Loading starts in onStart with cartwheelApi.refreshPerks(), and a RefreshTracker keeps
 * track of the request. Results and failures come back as EventBus events, handled on the main
 * thread. Each handler removes the tracked request and switches between the grid, the spinner and
 * the error stub, so the fragment must stay registered on the bus from onStart to onStop to
 * receive them. A synthetic "all" category goes at the head of the list and is also the target of
 * browse deep links.
 */
package com.elvivik.socsav.fragment.offers;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;
import com.elvivik.socsav.adapter.CategoriesAdapter;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.PageViewEvent;
import com.elvivik.socsav.analytics.page.SectionPage;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.data.images.CategoryImagePrefetchTask;
import com.elvivik.socsav.events.offer.CategoryResultEvent;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.fragment.BaseFragment;
import com.elvivik.socsav.fragment.offers.category.CategoryFragment;
import com.elvivik.socsav.model.Category;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.util.RefreshTracker;
import com.elvivik.socsav.util.ToastUtils;
import com.elvivik.socsav.deeplink.BrowseDeepLink;
import com.elvivik.socsav.deeplink.DeepLink;
import com.elvivik.socsav.view.ConditionCheck;
import com.elvivik.socsav.view.ScrollProxySwipeRefreshLayout;
import com.elvivik.socsav.view.ViewStubHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoriesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ConditionCheck {
    EventBus eventBus;
    AnalyticsService tracker;
    CartwheelRequests cartwheelApi;
    @BindView(R.id.categories)
    RecyclerView categoriesView;
    private CategoriesAdapter adapter;
    private GridLayoutManager layoutManager; // must be the same layout manager as categoriesView's

    @BindView(R.id.swipe_refresh_layout)
    ScrollProxySwipeRefreshLayout swipeRefreshLayout;
    /**
     * Counts outstanding refresh requests by timestamp, and onRefresh starts a new one only when
     * that count is zero.
     */
    private RefreshTracker refreshHelper;

    @BindView(R.id.loading)
    ProgressBar loadingView;
    private ViewStubHolder loadErrorView;

    private Unbinder unbinder;
    private List<Category> categories;
    /**
     * Set on the first failure with status category 5, so showError() runs at most once per
     * fragment instance.
     */
    private boolean categoryLoadRetried;

    public CategoriesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject(this) fills the bus, analytics and API fields that are used from onStart onward.
        SocialSavingsApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_categories, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The @BindView fields exist only from here until onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, view);
        loadErrorView = new ViewStubHolder(view, R.id.categories_load_error);
        refreshHelper = new RefreshTracker(swipeRefreshLayout);

        swipeRefreshLayout.setOnRefreshListener(this);
        // Passing this as the scroll proxy gives the layout access to isMet, which reports whether
        // the grid is scrolled away from its top.
        swipeRefreshLayout.setScrollProxy(this);

        // Kept in a field because isMet queries findFirstVisibleItemPosition on it.
        layoutManager = new GridLayoutManager(getContext(), 2);
        // A tap pushes a CategoryFragment for the tapped category; the hosting activity must
        // implement TabNavigator or the cast throws ClassCastException.
        adapter = new CategoriesAdapter(category -> {
            final CategoryFragment categoryFragment = CategoryFragment.newInstance(category);
            ((TabNavigator) getActivity()).showFragment(categoryFragment);
        });

        categoriesView.setLayoutManager(layoutManager);
        categoriesView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering before issuing the request lets this fragment receive that request's result
        // or error event.
        eventBus.register(this);
        loadingView.setVisibility(View.VISIBLE);
        // Every onStart issues a fresh load, so returning to the screen reloads the categories.
        refreshHelper.addRequest(cartwheelApi.refreshPerks());
    }

    @Override
    protected final void handleEvent(final DeepLink deepLink) {
        // Only browse links are handled here, and a browse link skips the grid and opens the
        // synthetic all category directly.
        if (deepLink instanceof BrowseDeepLink) {
            final CategoryFragment categoryFragment = CategoryFragment.newInstance(createAllCategory());
            ((TabNavigator) getActivity()).showFragment(categoryFragment);
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisible) {
        super.setUserVisibleHint(isVisible);

        // The isAdded check guards getContext and the trackers, because the hint can change while
        // the fragment is detached.
        if (isVisible && isAdded()) {
            //preload category images:
            if (categories != null) {
                final Category[] categoriesArray = categories.toArray(new Category[categories.size()]);
                new CategoryImagePrefetchTask(getContext()).execute(categoriesArray);
            }

            tracker.trackPage(new SectionPage("browse"));
            tracker.trackEvent(new PageViewEvent());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once unregistered, events that arrive while the fragment is stopped are not delivered
        // here, and onStart issues a new load anyway.
        eventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    // true when the list is scrolled away from its top
    @Override
    public final boolean isMet() {
        // For example, if the item at position 0 has its top at 8 px and the top padding is 16 px,
        // the grid counts as scrolled; an empty grid or a null view returns false.
        return categoriesView != null
                && categoriesView.getChildCount() > 0
                && (layoutManager.findFirstVisibleItemPosition() > 0 || categoriesView.getChildAt(0).getTop() < categoriesView.getPaddingTop());
    }

    @Override
    public final void onRefresh() {
        // A pull while any tracked request is still pending does nothing, so loads are not
        // stacked.
        if (refreshHelper.pendingCount() <= 0) {
            AccessibilityAnnouncer.announceResource(getView(), R.string.swipe_refresh_accessibility);
            if (SocialSavingsApplication.isNetworkAvailable()) {
                refreshHelper.addRequest(cartwheelApi.refreshPerks());
            } else {
                ToastUtils.showNoNetworkError();
                loadErrorView.show();
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Built locally instead of fetched; the id "all" sets it apart from server categories, and the
     * title comes from string resources.
     */
    private Category createAllCategory() {
        final Category category = new Category();
        category.name = getString(R.string.categories_all_title);
        category.categoryId = "all";
        return category;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryListRetrieved(final CategoryResultEvent event) {
        final long timestamp = event.getTimestamp();
        // Removing the request that has this timestamp lowers pendingCount, so pulls are accepted
        // again.
        refreshHelper.removeRequest(timestamp);
        loadErrorView.hide();
        loadingView.setVisibility(View.GONE);
        categoriesView.setVisibility(View.VISIBLE);
        // categories and adapter.categories are the same list object, so the "all" entry inserted
        // at index 0 also shows first in the grid; add needs that list to be mutable.
        categories = event.result.categories;
        categories.add(0, createAllCategory());
        adapter.categories = event.result.categories;
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(final ErrorEvent event) {
        final long timestamp = event.eventTime;
        refreshHelper.removeRequest(timestamp);
        // Only a failed category-list call changes this screen, but every ErrorEvent still
        // releases its tracked request above.
        if (event.message.equals("com.elvivik.socsav.getCategoryList")) {
            loadErrorView.show();
            loadingView.setVisibility(View.GONE);
            categoriesView.setVisibility(View.GONE);
            // showError() runs once per instance on status category 5; later failures of that kind
            // only show the error stub.
            if (event.getStatusCategory() == 5 && !categoryLoadRetried) {
                categoryLoadRetried = true;
                showError();
            }
        }
    }

}
