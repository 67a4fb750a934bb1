/*
 * Wires a search overlay controller to its views. The constructor looks up the required views
 * through the Finder, stores the background and search box in the controller's fields, and
 * attaches the two click listeners. unbind reverses all of this. It may run only once per binding,
 * because target is cleared at its end and a second call throws.
 */
package com.elvivik.socsav.search.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class SearchOverlayControllerBinding<T extends SearchOverlayController>
  implements Unbinder
{
  protected T target;
  private View viewOverlayBackground;
  private View viewStateIcon;
  
  public SearchOverlayControllerBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // findRequiredView throws, using this description, when the id is absent, so a layout without
    // it fails here rather than later.
    View view = finder.findRequiredView(source, R.id.overlay_background, "field 'overlayBackground' and method 'onOverlayBackgroundClicked'");
    target.overlayBackground = view;
    this.viewOverlayBackground = view;
    view.setOnClickListener(new OverlayBackgroundClickListener(this, target));
    target.overlaySearchBox = finder.findRequiredViewAsType(source, R.id.search_box, "field 'overlaySearchBox'", SearchBox.class);
    this.viewStateIcon = finder.findRequiredView(source, R.id.search_box_state_icon, "method 'onOverlayStateIconClicked'");
    this.viewStateIcon.setOnClickListener(new OverlayStateIconClickListener(this, target));
  }
  
  @Override
  public final void unbind()
  {
    SearchOverlayController controller = this.target;
    if (controller == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    controller.overlayBackground = null;
    controller.overlaySearchBox = null;
    // Listeners are detached so the views stop referencing this binding and the controller after
    // unbinding.
    this.viewOverlayBackground.setOnClickListener(null);
    this.viewOverlayBackground = null;
    this.viewStateIcon.setOnClickListener(null);
    this.viewStateIcon = null;
    this.target = null;
  }
}
