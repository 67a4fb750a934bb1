/*
 * Binds a SearchOverlayController's views by returning a SearchOverlayControllerBinding for it; a
 * target of another type throws ClassCastException.
 */
package com.elvivik.socsav.search.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchOverlayController_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    SearchOverlayController controller = (SearchOverlayController) target;
    return new SearchOverlayControllerBinding<>(controller, finder, source);
  }
}
