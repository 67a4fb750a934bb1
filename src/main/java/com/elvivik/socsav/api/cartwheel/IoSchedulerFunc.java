package com.elvivik.socsav.api.cartwheel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Stateless singleton transformer that subscribes on Schedulers.b() and observes on the Android
 * main thread.
 */
public final class IoSchedulerFunc implements rx.l {
  private static final IoSchedulerFunc INSTANCE = new IoSchedulerFunc();

  public static rx.l getInstance() {
    return INSTANCE;
  }

  private IoSchedulerFunc() {}

  @Override
  public Object call(Object o) {
    return ((rx.i_2) o)
        .b(Schedulers.b())
        .a(AndroidSchedulers.mainThread());
  }
}
