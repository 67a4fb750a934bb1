package com.elvivik.socsav.fragment.list;

import rx.functions.Action1;

/**
 * Ignores the emitted value and marks the nearby list as the source of the stores shown.
 */
final class LocationRefreshAction implements Action1 {
  private final LocationSearchFragment fragment;

  LocationRefreshAction(LocationSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call(Object value) {
    fragment.source = "LOCATION";
  }
}
