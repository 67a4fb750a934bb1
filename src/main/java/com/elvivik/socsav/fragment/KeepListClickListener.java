/*
 * Debounced click handler that ListFullFragmentBinding attaches to the keep-list button; the
 * butterknife base class drops rapid repeat clicks, and each accepted click calls the fragment's
 * onKeepListClicked.
 */
package com.elvivik.socsav.fragment;

import butterknife.internal.DebouncingOnClickListener;

final class KeepListClickListener extends DebouncingOnClickListener {
  final com.elvivik.socsav.fragment.ListFullFragmentBinding binding;
  final ListFullFragment fragment;

  KeepListClickListener(com.elvivik.socsav.fragment.ListFullFragmentBinding binding, ListFullFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public final void doClick(android.view.View view) {
    fragment.onKeepListClicked();
  }
}
