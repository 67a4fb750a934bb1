/*
 * Click listener built through create that asks the given HistoryFragment to load its history
 * again, by calling the fragment's static reload whenever the bound view is clicked.
 */
package com.elvivik.socsav.fragment.profile;

import android.view.View;

final class HistoryRetryClickListener
    implements View.OnClickListener
{
  private final HistoryFragment historyFragment;

  private HistoryRetryClickListener(HistoryFragment paramHistoryFragment)
  {
    this.historyFragment = paramHistoryFragment;
  }

  public static View.OnClickListener create(HistoryFragment paramHistoryFragment)
  {
    return new HistoryRetryClickListener(paramHistoryFragment);
  }

  @Override
  public final void onClick(View paramView)
  {
    HistoryFragment.reload(this.historyFragment);
  }
}
