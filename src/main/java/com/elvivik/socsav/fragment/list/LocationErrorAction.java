package com.elvivik.socsav.fragment.list;

import rx.functions.Action1;

/**
 * Errors are only logged, so the fragment reference is not used here.
 */
final class LocationErrorAction implements Action1 {
  private final LocationSearchFragment fragment;

  LocationErrorAction(LocationSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call(Object value) {
    timber.log.Timber.e((Throwable) value, "Error in text watcher");
  }
}
