/*
 * Rx mapping function that turns a DpciResponse into the value of its getDpcisByOfferId();
 * getInstance always returns the one shared, stateless instance.
 */
package com.elvivik.socsav.fragment.list;

import com.elvivik.socsav.api.cartwheel.response.DpciResponse;

import rx.functions.Func1;

final class DpciResponseToDpcisFunc implements Func1 {
  private static final DpciResponseToDpcisFunc INSTANCE = new DpciResponseToDpcisFunc();

  private DpciResponseToDpcisFunc() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object dpciResponse) {
    // Any argument that is not a DpciResponse throws ClassCastException here.
    return ((DpciResponse) dpciResponse).getDpcisByOfferId();
  }
}
