/*
 * Click handler that forwards every click, whatever view was clicked, to the fragment's
 * openLocationSearch(); instances come only from create, since the constructor is private.
 */
package com.elvivik.socsav.fragment.list;

import android.view.View;

final class InStoreMapActionClickListener implements View.OnClickListener {
  private final InStoreMapFragment fragment;

  private InStoreMapActionClickListener(InStoreMapFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(InStoreMapFragment fragment) {
    return new InStoreMapActionClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.openLocationSearch();
  }
}
