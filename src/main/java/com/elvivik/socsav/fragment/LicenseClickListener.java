/*
 * Click listener tied to one LicenseFragment: every click, whatever view it comes from, goes to
 * that fragment's static onNavigationClicked. Callers build it through create.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

final class LicenseClickListener implements View.OnClickListener {

  private final LicenseFragment fragment;

  private LicenseClickListener(LicenseFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(LicenseFragment fragment) {
    return new LicenseClickListener(fragment);
  }

  @Override public final void onClick(View view) {
    LicenseFragment.onNavigationClicked(fragment);
  }
}
