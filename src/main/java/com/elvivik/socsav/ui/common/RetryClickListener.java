/*
 * Calls onRetry on the given StateViewController on each click; StateViewController sets it on its
 * error container or on that container's content_unavailable child.
 */
package com.elvivik.socsav.ui.common;

import android.view.View;

final class RetryClickListener
  implements View.OnClickListener
{
  final StateViewController stateView;

  RetryClickListener( final StateViewController stateView )
  {
    this.stateView = stateView;
  }

  @Override
  public final void onClick( final View view )
  {
    stateView.onRetry();
  }
}
