/*
 * Shared Rx transformer that subscribes the given Observable on the io scheduler and delivers its
 * items on the Android main thread. A non-Observable input causes a ClassCastException.
 */
package com.elvivik.socsav.api.cartwheel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class IoSchedulerFunc implements Observable.Transformer {
  private static final IoSchedulerFunc INSTANCE = new IoSchedulerFunc();

  public static Observable.Transformer create() {
    return INSTANCE;
  }

  private IoSchedulerFunc() {}

  @Override
  public Object call(Object o) {
    return ((Observable) o)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
