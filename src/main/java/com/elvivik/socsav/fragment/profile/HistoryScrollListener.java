/*
 * Turns the HistoryFragment's pull-to-refresh on or off as its history list scrolls.
 */
package com.elvivik.socsav.fragment.profile;

import android.support.v7.widget.RecyclerView;

final class HistoryScrollListener extends RecyclerView.OnScrollListener
{
  final HistoryFragment historyFragment;

  HistoryScrollListener(HistoryFragment paramHistoryFragment)
  {
    this.historyFragment = paramHistoryFragment;
  }

  @Override
  public final void onScrollStateChanged(RecyclerView paramRecyclerView, int paramInt)
  {
    super.onScrollStateChanged(paramRecyclerView, paramInt);
  }

  @Override
  public final void onScrolled(RecyclerView paramRecyclerView, int paramInt1, int paramInt2)
  {
    // Pull-to-refresh is only enabled while the first child is not scrolled above the top
    int i = 0;
    // A null or empty list leaves the offset at 0, which keeps refresh enabled. A first child at
    // top -12 disables it, and one back at 0 re-enables it. The fragment's swipeRefreshLayout must
    // still be bound when this runs.
    if ((paramRecyclerView != null) && (paramRecyclerView.getChildCount() != 0))
      i = paramRecyclerView.getChildAt(0).getTop();
    this.historyFragment.swipeRefreshLayout.setEnabled(i >= 0);
  }
}
