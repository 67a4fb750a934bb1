package com.elvivik.socsav.fragment.list;

import android.view.View;

/**
 * Click handler that forwards every click to InStoreMapFragment.access$5800, ignoring which view
 * was clicked.
 */
final class InStoreMapClickListener implements View.OnClickListener {
  private final InStoreMapFragment fragment;

  private InStoreMapClickListener(InStoreMapFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(InStoreMapFragment fragment) {
    return new InStoreMapClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
      InStoreMapFragment.access$5800(fragment);
  }
}
