package com.elvivik.socsav.fragment.list;

import rx.functions.Action1;

/**
 * Ignores the emitted value and marks a typed search as the source of the stores shown.
 */
final class LocationUpdateAction implements Action1 {
  private final LocationSearchFragment fragment;

  LocationUpdateAction(LocationSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call(Object value) {
    fragment.source = "GUEST";
  }
}
