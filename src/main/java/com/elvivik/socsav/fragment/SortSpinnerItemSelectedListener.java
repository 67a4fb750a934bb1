package com.elvivik.socsav.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards spinner selections to the fragment's onSortItemSelected; clearing the selection is
 * ignored.
 */
final class SortSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
  final com.elvivik.socsav.fragment.OfferListFragmentBinding binding;
  final OfferListFragment fragment;

  SortSpinnerItemSelectedListener(com.elvivik.socsav.fragment.OfferListFragmentBinding binding, OfferListFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /** 
    * A callback method invoked when an item is selected in this view.
    * @param parent the parent view of the view in which the item was selected
    * @param view the selected view within the parent
    * @param id the row id of the selected item
    */
  @Override
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    fragment.onSortItemSelected(parent, view, position, id);
  }

  /** 
    * A callback method invoked when there is no selection in this view.
    * @param parent the parent view that should stop tracking its selection
    */
  @Override
  public final void onNothingSelected(AdapterView<?> parent) {
  }
}
