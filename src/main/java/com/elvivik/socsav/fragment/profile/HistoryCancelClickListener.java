/*
 * Click listener that sends the user back from a HistoryFragment; it is built through create and
 * calls the fragment's static navigateBack with the fragment it was made for.
 */
package com.elvivik.socsav.fragment.profile;

import android.view.View;

final class HistoryCancelClickListener
    implements View.OnClickListener
{
  private final HistoryFragment historyFragment;

  private HistoryCancelClickListener(HistoryFragment paramHistoryFragment)
  {
    this.historyFragment = paramHistoryFragment;
  }

  public static View.OnClickListener create(HistoryFragment paramHistoryFragment)
  {
    return new HistoryCancelClickListener(paramHistoryFragment);
  }

  @Override
  public final void onClick(View paramView)
  {
    HistoryFragment.navigateBack(this.historyFragment);
  }
}
