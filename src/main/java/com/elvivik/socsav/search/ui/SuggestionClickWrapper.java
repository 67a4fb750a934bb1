/*
 * Click listener for one suggestion row that reports the holder's current suggestion and adapter
 * position to a SuggestionClickListener.
 */
package com.elvivik.socsav.search.ui;

import android.view.View;

final class SuggestionClickWrapper
  implements View.OnClickListener
{
  private final SuggestionClickListener clickListener;
  private final SuggestionViewHolder holder;
  
  private SuggestionClickWrapper(SuggestionViewHolder holder, SuggestionClickListener clickListener)
  {
    this.holder = holder;
    this.clickListener = clickListener;
  }
  
  public static View.OnClickListener create(SuggestionViewHolder holder, SuggestionClickListener clickListener)
  {
    return new SuggestionClickWrapper(holder, clickListener);
  }
  
  @Override
  public final void onClick(View view)
  {
    // Both values are read when the click happens, so a recycled holder reports whatever it was
    // last bound to.
    this.clickListener.onSuggestionClicked(this.holder.suggestion, this.holder.getAdapterPosition());
  }
}
