/*
 * Rx callback that casts each emitted marker to MarkerItem and appends it to the items list of the
 * StoreMapState given at construction.
 */
package com.elvivik.socsav.fragment.list;

import com.elvivik.socsav.instore.MarkerItem;
import com.elvivik.socsav.instore.StoreMapState;

import rx.functions.Action1;

final class AddToItemsAction implements Action1 {
  private final StoreMapState items;

  @Override
  public void call(Object marker) {
    items.items.add((MarkerItem) marker);
  }

  AddToItemsAction(
          StoreMapState items) {
    this.items = items;
  }
}
