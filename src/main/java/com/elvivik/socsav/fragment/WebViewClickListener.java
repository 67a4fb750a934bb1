/*
 * Click listener built only through create. It forwards any click, whichever view it came from, to
 * the static WebViewFragment.onNavigationClicked for its fragment.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

final class WebViewClickListener implements View.OnClickListener {
  private final WebViewFragment fragment;

  private WebViewClickListener(WebViewFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(WebViewFragment fragment) {
    return new WebViewClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    WebViewFragment.onNavigationClicked(fragment);
  }
}
