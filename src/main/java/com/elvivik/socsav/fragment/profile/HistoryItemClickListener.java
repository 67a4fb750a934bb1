/*
 * Forwards a tapped NewsItem from the history list to HistoryFragment's static openFriendDetails,
 * passing only the item itself.
 */
package com.elvivik.socsav.fragment.profile;

import com.elvivik.socsav.adapter.profile.NewsItemClickListener;
import com.elvivik.socsav.model.NewsItem;

final class HistoryItemClickListener
  implements NewsItemClickListener
{
  private final HistoryFragment historyFragment;

  HistoryItemClickListener(HistoryFragment paramHistoryFragment)
  {
    this.historyFragment = paramHistoryFragment;
  }

  @Override
  public final void onItemClick(NewsItem paramNewsItem)
  {
    HistoryFragment.openFriendDetails(paramNewsItem);
  }
}
