/*
 * Shows the user's paged news history in a RecyclerView with pull-to-refresh and load-more.
 * fetchNews runs a NewsItemsTask and records its request id in a RefreshTracker. Results come back
 * as EventBus events: onNewsItemsRetrieved reads the page from the Model and then either replaces
 * newsItems or appends to it, depending on whether requestId marks a pending next-page request.
 * Failures reach onApiCallFailed, which shows a retry view.
 */
package com.elvivik.socsav.fragment.profile;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;
import com.elvivik.socsav.adapter.profile.HistoryAdapter;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AnalyticsTracker;
import com.elvivik.socsav.analytics.event.CustomTapEvent;
import com.elvivik.socsav.analytics.event.PageViewEvent;
import com.elvivik.socsav.analytics.page.SectionPage;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.NewsItemsTask;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadTask;
import com.elvivik.socsav.events.navigation.ShowFriendDetailsEvent;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.NewsItemsEvent;
import com.elvivik.socsav.fragment.BaseFragment;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.NewsItem;
import com.elvivik.socsav.model.NewsItemsResult;
import com.elvivik.socsav.model.NewsPublisher;
import com.elvivik.socsav.offers.LoadMoreScrollListener;
import com.elvivik.socsav.offers.OnLoadMoreListener;
import com.elvivik.socsav.util.RefreshTracker;
import com.elvivik.socsav.util.ToastUtils;
import com.elvivik.socsav.view.ScrollProxySwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryFragment

        extends BaseFragment

        implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

  CartwheelRequests cartwheelApi;
  AnalyticsService tracker;
  EventBus eventBus;
  Model model;

  @BindView(R.id.history_list) RecyclerView historyList;
  @BindView(R.id.swipe_refresh_layout) protected ScrollProxySwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.history_unavailable) View errorView;
  @BindView(R.id.loading) ProgressBar loadingView;
  @BindView(R.id.empty_text) TextView emptyView;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.app_bar) AppBarLayout appBarLayout;
  @BindView(R.id.title) TextView title;

  private HistoryAdapter adapter;
  /**
   * Lives on the fragment rather than on the view, so it outlasts onDestroyView and lets
   * onCreateView show the list again without a new request.
   */
  private List<NewsItem> newsItems;
  private Unbinder unbinder;
  /**
   * -1 means no next-page request is outstanding; any other value is the id fetchNews returned for
   * a load-more page, which makes the next result be appended.
   */
  private long requestId;
  /**
   * Limits the automatic showError call in onApiCallFailed to once per fragment instance.
   */
  private boolean retryAttempted;
  /**
   * Set once items have been shown; onCreateView checks it to restore the list instead of leaving
   * the spinner up.
   */
  private boolean dataLoaded;

  /**
   * Tracks the requests started from this screen that are still pending.
   */
  private RefreshTracker swipeHelper;

  public static HistoryFragment newInstance() {
    return new HistoryFragment();
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SocialSavingsApplication.getInstance().inject(this);
  }

  @Override
  public View onCreateView(
      final LayoutInflater inflater,
      final ViewGroup container,
      final Bundle savedInstanceState) {
    final View root = inflater.inflate(R.layout.fragment_history, container, false);
    unbinder = ButterKnife.bind(this, root);
    swipeRefreshLayout.setOnRefreshListener(this);
    // The tracker is built from the refresh layout bound just above, so it must come after
    // ButterKnife.bind.
    swipeHelper = new RefreshTracker(swipeRefreshLayout);

    adapter = new HistoryAdapter(new HistoryItemClickListener(this));
    historyList.setAdapter(adapter);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    historyList.setLayoutManager(layoutManager);
    historyList.addOnScrollListener(new LoadMoreScrollListener(3, layoutManager, this));

    loadingView.setVisibility(View.VISIBLE);

    // Toolbar
    toolbar.setNavigationIcon(getUpIcon());
    toolbar.setNavigationContentDescription(R.string.action_up_description);
    toolbar.setNavigationOnClickListener(HistoryCancelClickListener.create(this));
    // When items were loaded before the view was destroyed, this repeats the steps of
    // showNewsItems on the new views: hide the spinner, give the adapter the stored list, and show
    // the empty text only for an empty list.
    if (dataLoaded) {
      loadingView.setVisibility(View.GONE);
      adapter.newsItems = newsItems;
      adapter.notifyDataSetChanged();
      dataLoaded = true;
      if (newsItems != null && newsItems.size() == 0) {
        emptyView.setVisibility(View.VISIBLE);
      } else {
        emptyView.setVisibility(View.GONE);
      }
    }
    return root;
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    historyList.addOnScrollListener(new HistoryScrollListener(this));
  }

  @Override
  public void onStart() {
    super.onStart();
    SocialSavingsApplication.getInstance().getEventBus().register(this);
    // Clearing requestId means a next-page request still in flight from before the stop will have
    // its results treated as a fresh first page, replacing newsItems rather than appending to it.
    requestId = -1;
    if (newsItems == null || newsItems.isEmpty()) {
      loadNews(false);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    tracker.trackPage(new SectionPage("history"));
    title.setText(R.string.history_lower);
  }

  @Override
  public void onStop() {
    super.onStop();
    eventBus.unregister(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Children are removed before unbinding, because unbind sets the swipeRefreshLayout field to
    // null.
    swipeRefreshLayout.removeAllViews();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  private void loadNews(final boolean forceRefresh) {
    // A forced refresh or an empty list requests the first page with offset 0 and limit 10;
    // otherwise the cached list is redrawn.
    if (forceRefresh || newsItems == null || newsItems.size() <= 0) {
      final Map<String, String> params = new HashMap<>();
      params.put("offset", "0");
      params.put("limit", "10");
      fetchNews(params);
    } else {
      showNewsItems();
    }
  }

  private void showErrorView() {
    errorView.setVisibility(View.VISIBLE);
    emptyView.setVisibility(View.GONE);
    errorView.setOnClickListener(HistoryRetryClickListener.create(this));
  }

  /**
   * Returns the new request id, or -1 when offline, in which case only a toast is shown and
   * nothing is tracked. onLoadMore stores this value, so an offline load-more leaves requestId at
   * -1 and can be tried again.
   */
  private long fetchNews(final Map<String, String> params) {
    long requestId = -1;
    if (SocialSavingsApplication.isOnline()) {
      final CartwheelRequests api = cartwheelApi;
      // The random id goes to both NewsItemsTask and the RefreshTracker, so each request can be
      // removed on its own.
      requestId = UUID.randomUUID().getLeastSignificantBits();
      new SessionLoadTask(new NewsItemsTask(api, params, requestId)).execute();

      api.syncWifiBadge();
      swipeHelper.addRequest(requestId);
    } else {
      ToastUtils.showNoNetworkError();
    }
    return requestId;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onNewsItemsRetrieved(final NewsItemsEvent event) {
    // Removed before any check, so the request counts as finished even when the Model has no news
    // items.
    swipeHelper.removeRequest(event.getTimestamp());
    if (model.getMyNewsItems() != null) {
      errorView.setVisibility(View.GONE);
      emptyView.setVisibility(View.GONE);
      adapter.onExpandedChanged(false);
      final NewsItemsResult results = model.getMyNewsItems();
      if (results != null && results.newsItems != null) {
        tracker.trackPage(new SectionPage("history"));
        tracker.trackEvent(new PageViewEvent());
        AnalyticsTracker.getInstance().trackPageView("view", null);

        // A requestId other than -1 marks a next-page result, which is appended: 10 items on
        // screen plus a page of 10 gives 20. Otherwise the page replaces the list, and an empty
        // page leaves the previous list and the views unchanged.
        if (requestId != -1) {
          newsItems.addAll(results.newsItems);
          showNewsItems(); // No need to set newsItems
        } else if (results.newsItems.size() > 0) {
          newsItems = results.newsItems;
          showNewsItems();
        }
      } else {
        showErrorView();
      }
      requestId = -1;
    }
  }

  /**
   * Listens for API errors
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onApiCallFailed(final ErrorEvent event) {
    // Like a success, an error ends the tracked request, so pull-to-refresh is accepted again.
    swipeHelper.removeRequest(event.eventTime);
    // Only errors whose message names the news items call are handled; other API failures are
    // passed over.
    if (event.message.equals("com.elvivik.socsav.getMyNewsItems")) {
      showErrorView();
      requestId = -1;
      // showError runs at most once per fragment instance, and only when the status category is 5.
      if (event.getStatusCategory() == 5 && !retryAttempted) {
        retryAttempted = true;
        showError();
      }
    }
  }

  private void showNewsItems() {
    loadingView.setVisibility(View.GONE);
    adapter.newsItems = newsItems;
    adapter.notifyDataSetChanged();
    dataLoaded = true;
    if (newsItems != null && newsItems.size() == 0) {
      emptyView.setVisibility(View.VISIBLE);
    } else {
      emptyView.setVisibility(View.GONE);
    }
  }

  @Override public final void onRefresh() {
    // A pull is ignored while any tracked request is pending, so a refresh never starts on top of
    // a load that is still in progress.
    if (swipeHelper.pendingCount() <= 0) {
      AccessibilityAnnouncer.announceResource(swipeRefreshLayout, R.string.swipe_refresh_accessibility);
      loadNews(true);
    }
  }

  @Override
  public final void onLoadMore() {
    // Needs no outstanding page request and a next-page request in the Model; that request's
    // parameters are sent unchanged, so the paging position lives in the Model's result.
    if (requestId == -1 && model.getMyNewsItems() != null &&
        model.getMyNewsItems().getNextPageRequest() != null) {
      adapter.onExpandedChanged(true);
      final Map<String, String> params = model.getMyNewsItems().getNextPageRequest()
          .getUnmodifiableParameters();
      requestId = fetchNews(params);
    }
  }

  // Posts the publisher's request when a news item published by a friend is selected
  static void openFriendDetails(final NewsItem item) {
    // A null item, publisher or type, or any publisher type other than friend, posts nothing.
    if (item != null && item.publisher != null && item.publisher.type != null
        && item.publisher.type.equals(NewsPublisher.PublisherType.friend)) {
      final ShowFriendDetailsEvent event = new ShowFriendDetailsEvent(item.publisher.publisherRequest);
      SocialSavingsApplication.getInstance().getEventBus().post(event);
    }
  }

  /**
   * The tap is tracked before the back press; getActivity() must be non-null, so the fragment must
   * be attached.
   */
  static void navigateBack(final HistoryFragment fragment) {
    fragment.tracker.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - back"));
    fragment.getActivity().onBackPressed();
  }

  static void reload(final HistoryFragment fragment) {
    fragment.loadNews(true);
  }
}
