/*
 * Click handler for the expired-offers row's close button; it sets the adapter's expired count to
 * zero, which removes that row when it is showing.
 */
package com.elvivik.socsav.adapter.my_list;

import android.view.View;

final class DismissExpiredClickListener implements View.OnClickListener {

  private final MyListAdapter adapter;

  @Override
  public final void onClick(final View view) { this.adapter.setExpiredCount(0); }

  private DismissExpiredClickListener(final MyListAdapter adapter) { this.adapter = adapter; }

  public static View.OnClickListener forAdapter(final MyListAdapter adapter) { return new DismissExpiredClickListener(adapter); }
}
