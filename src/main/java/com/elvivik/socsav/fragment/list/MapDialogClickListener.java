package com.elvivik.socsav.fragment.list;

import android.content.DialogInterface;

/**
 * Dialog handler that shows Play services' error dialog for the code fixed at creation, not the
 * clicked item's "which".
 */
final class MapDialogClickListener implements DialogInterface.OnClickListener {
  private final InStoreMapFragment fragment;

  private final int index;

  private MapDialogClickListener(InStoreMapFragment fragment, int index) {
    this.fragment = fragment;
    this.index = index;
  }

  public static DialogInterface.OnClickListener create(InStoreMapFragment fragment, int index) {
    return new MapDialogClickListener(fragment, index);
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    com.google.android.gms.common.GooglePlayServicesUtil.showErrorDialogFragment(index, fragment.getActivity(), 0);
  }
}
