/*
 * Map camera callback that calls the fragment's onMapReady() from onCameraSet(), so map setup
 * continues only after the camera has been set.
 */
package com.elvivik.socsav.fragment.list;

import com.torreria.maps.PIMap;

final class InStoreMapCameraCallback implements PIMap.CameraCallback {
  private final InStoreMapFragment fragment;

  private InStoreMapCameraCallback(InStoreMapFragment fragment) {
    this.fragment = fragment;
  }

  public static PIMap.CameraCallback create(InStoreMapFragment fragment) {
    return new InStoreMapCameraCallback(fragment);
  }

  @Override
  public void onCameraSet() {
    fragment.onMapReady();
  }
}
