/*
 * Click handler that reloads the list-full fragment's contents by calling its populateList on
 * every click; instances come only from the static create factory because the constructor is
 * private.
 */
package com.elvivik.socsav.fragment;

final class ListFullFragmentClickListener implements android.view.View.OnClickListener {
  private final ListFullFragment fragment;

  private ListFullFragmentClickListener(ListFullFragment listFullFragment) {
    this.fragment = listFullFragment;
  }

  public static android.view.View.OnClickListener create(ListFullFragment listFullFragment) {
    return new ListFullFragmentClickListener(listFullFragment);
  }

  @Override
  public final void onClick(android.view.View view) {
    fragment.populateList();
  }
}
