/*
 * Spinner listener, created by InStoreMapFragment_ViewBinding, that forwards each floor selection
 * with all four arguments to the fragment's onFloorSelected; clearing the selection does nothing.
 */
package com.elvivik.socsav.fragment.list;

import android.view.View;
import android.widget.AdapterView;

final class FloorSelectListener implements AdapterView.OnItemSelectedListener{
  final InStoreMapFragment targetFragment;

  final InStoreMapFragment_ViewBinding binding;

  FloorSelectListener(final InStoreMapFragment_ViewBinding binding, final InStoreMapFragment targetFragment) {
    this.binding = binding;
    this.targetFragment = targetFragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    targetFragment.onFloorSelected(parent, view, position, id);
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
