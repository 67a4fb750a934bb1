/*
 * Forwards a click on the overlay background view to the controller's onOverlayBackgroundClicked
 * handler. The debouncing base class calls doClick and drops rapid repeated clicks. The binding
 * field is kept but not read.
 */
package com.elvivik.socsav.search.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OverlayBackgroundClickListener
  extends DebouncingOnClickListener
{
  final SearchOverlayControllerBinding binding;
  final SearchOverlayController controller;
  
  OverlayBackgroundClickListener(SearchOverlayControllerBinding binding, SearchOverlayController controller)
  {
    this.binding = binding;
    this.controller = controller;
  }
  
  @Override
  public final void doClick(View view)
  {
    this.controller.onOverlayBackgroundClicked();
  }
}
