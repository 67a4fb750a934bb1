/*
 * Click listener tied to one ListFullFragment: every click, whatever view it comes from, goes to
 * that fragment's static onNavigationClicked. Callers build it through create.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

final class ListFullClickListener implements View.OnClickListener {

  private final ListFullFragment fragment;

  private ListFullClickListener(ListFullFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ListFullFragment fragment) {
    return new ListFullClickListener(fragment);
  }

  @Override public final void onClick(View view) {
    ListFullFragment.onNavigationClicked(fragment);
  }
}
