package com.elvivik.socsav.fragment.list;

import rx.functions.Action1;

/**
 * Errors go to a static handler, so the fragment reference is not used here.
 */
final class LocationErrorAction implements Action1 {
  private final LocationSearchFragment fragment;

  LocationErrorAction(LocationSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call(Object value) {
    LocationSearchFragment.handleError((Throwable) value);
  }
}
