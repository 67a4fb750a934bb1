/*
 * Click listener built through create; any click on the view it is set on calls the
 * InStoreMapFragment's openLocationSearch, and the clicked view is ignored.
 */
package com.elvivik.socsav.fragment.list;

import android.view.View;

final class StoreMapClickListener implements View.OnClickListener {
  private final InStoreMapFragment fragment;

  private StoreMapClickListener(InStoreMapFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(InStoreMapFragment fragment) {
    return new StoreMapClickListener(fragment);
  }

  @Override
  public final void onClick(View view) {
    fragment.openLocationSearch();
  }
}
