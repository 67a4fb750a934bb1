package com.elvivik.socsav.fragment.list;

import android.view.View;

/**
 * Click handler that asks for the location permission, ignoring which view was clicked.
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
      fragment.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 200);
  }
}
