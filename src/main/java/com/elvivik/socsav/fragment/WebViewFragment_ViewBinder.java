/*
 * Butter Knife view binder for WebViewFragment. bind casts the target, which must be a
 * WebViewFragment, and returns a new WebViewFragmentUnbinder built from the finder and source.
 */
package com.elvivik.socsav.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebViewFragment_ViewBinder implements ViewBinder {

  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    WebViewFragment fragment = (WebViewFragment) target;
    return new WebViewFragmentUnbinder<WebViewFragment>(fragment, finder, source);
  }
}
