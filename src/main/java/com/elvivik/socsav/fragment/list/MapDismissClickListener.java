/*
 * Built through create; whichever button is pressed, it asks the fragment for coarse location
 * access with request code 200, which the fragment's permission result callback receives.
 */
package com.elvivik.socsav.fragment.list;

import android.content.DialogInterface;

/**
 * Dialog handler that asks for the location permission on any button press.
 */
final class MapDismissClickListener implements DialogInterface.OnClickListener {
  private final InStoreMapFragment fragment;

  private MapDismissClickListener(InStoreMapFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnClickListener create(InStoreMapFragment fragment) {
    return new MapDismissClickListener(fragment);
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    fragment.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 200);
  }
}
