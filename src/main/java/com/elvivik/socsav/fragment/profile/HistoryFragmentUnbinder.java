/*
 * Binds the views of a HistoryFragment's layout into its fields and later clears them. The
 * constructor resolves each id in the source object through the ButterKnife Finder and stores the
 * typed view in the target. unbind nulls the same eight fields and forgets the target, so it may
 * be called once per binding, and the fragment must stop using those fields afterwards.
 */
package com.elvivik.socsav.fragment.profile;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.ScrollProxySwipeRefreshLayout;

public final class HistoryFragmentUnbinder<T extends HistoryFragment>
    implements Unbinder
{
  protected T target;

  public HistoryFragmentUnbinder(T paramT, Finder paramFinder, Object paramObject)
  {
    this.target = paramT;
    // All lookups are required: a missing id makes the constructor throw, with the quoted
    // description naming the field. Only errorView is bound as a plain View rather than a typed
    // one.
    paramT.appBarLayout = paramFinder.findRequiredViewAsType(paramObject, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    paramT.historyList = paramFinder.findRequiredViewAsType(paramObject, R.id.history_list, "field 'historyList'", RecyclerView.class);
    paramT.emptyView = paramFinder.findRequiredViewAsType(paramObject, R.id.empty_text, "field 'emptyView'", TextView.class);
    paramT.loadingView = paramFinder.findRequiredViewAsType(paramObject, R.id.loading, "field 'loadingView'", ProgressBar.class);
    paramT.errorView = paramFinder.findRequiredView(paramObject, R.id.history_unavailable, "field 'errorView'");
    paramT.swipeRefreshLayout = paramFinder.findRequiredViewAsType(paramObject, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", ScrollProxySwipeRefreshLayout.class);
    paramT.toolbar = paramFinder.findRequiredViewAsType(paramObject, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    paramT.title = paramFinder.findRequiredViewAsType(paramObject, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public final void unbind()
  {
    HistoryFragment localHistoryFragment = this.target;
    if (localHistoryFragment == null)
      throw new IllegalStateException("Bindings already cleared.");
    localHistoryFragment.appBarLayout = null;
    localHistoryFragment.historyList = null;
    localHistoryFragment.emptyView = null;
    localHistoryFragment.loadingView = null;
    localHistoryFragment.errorView = null;
    localHistoryFragment.swipeRefreshLayout = null;
    localHistoryFragment.toolbar = null;
    localHistoryFragment.title = null;
    this.target = null;
  }
}
