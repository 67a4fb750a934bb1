/*
 * Built through create, which wraps the given LocationSearchFragment; each click passes the
 * clicked view on to that fragment's onNavigationClick and does nothing else.
 */
package com.elvivik.socsav.fragment.list;

import android.view.View;

/**
 * Click handler that routes to the search fragment's navigation click.
 */
final class LocationSearchClickListener implements View.OnClickListener {
  private final LocationSearchFragment fragment;

  private LocationSearchClickListener(LocationSearchFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(LocationSearchFragment fragment) {
    return new LocationSearchClickListener(fragment);
  }

  @Override
  public final void onClick(View view) {
    fragment.onNavigationClick(view);
  }
}
